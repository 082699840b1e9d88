/*
 * Adapts the game use case's callbacks to GameLiveViewModel. A live game goes straight to
 * handleLiveUpdate, and an error is posted to the main handler as a status with no data.
 */
package app.live;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveStatus;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LiveGameUseCase;
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel;
import app.textlive.livedata.GameLiveUpdater;

/**
 * LiveGameUseCase のコールバックを GameLiveViewModel に橋渡しするアダプタ。
 */
public final class LiveUpdateListener implements LiveGameUseCase.LiveGameListener {

    public final GameLiveViewModel viewModel;

    public LiveUpdateListener(GameLiveViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onLiveGame(GameLive model) {
        GameLiveViewModel.handleLiveUpdate(viewModel, model);
    }

    @Override
    public final void onError() {
        // The first argument is null and the second carries whether the first update is still
        // pending.
        LiveStatus livingStatus = new LiveStatus(
                null,
                viewModel.isFirstUpdate()
        );
        // Posting to mainHandler runs the update on that handler's thread rather than on the
        // callback's thread.
        viewModel.mainHandler.post(new GameLiveUpdater(1, viewModel, livingStatus));
    }
}
