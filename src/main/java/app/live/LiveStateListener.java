/*
 * Adapts the polling use case's callbacks to GameLiveViewModel. Data updates go straight to the
 * static handleLiveUpdate. Pause and resume are posted to the view model's main handler. A retry
 * before the first update switches the view model to WEB_API_MODE and restarts updates, and a
 * later retry posts an error status instead.
 */
package app.live;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveStatus;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LivePollingUseCase;
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel;
import app.textlive.livedata.GameLiveUpdater;

/**
 * LivePollingUseCase のコールバックを GameLiveViewModel に橋渡しするアダプタ。
 */
public final class LiveStateListener implements LivePollingUseCase.LiveUpdateListener {

    public final GameLiveViewModel viewModel;

    public LiveStateListener(GameLiveViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onUpdate(GameLive model) {
        // Runs on the thread that delivers the callback, not through mainHandler.
        GameLiveViewModel.handleLiveUpdate(viewModel, model);
    }

    @Override
    public final void onPause() {
        // The false and true flags passed here and in onResume are the only difference between the
        // two callbacks.
        viewModel.mainHandler.post(new LiveConnectionRunnable(viewModel, false));
    }

    @Override
    public final void onResume() {
        viewModel.mainHandler.post(new LiveConnectionRunnable(viewModel, true));
    }

    @Override
    public final void onRetry() {
        // isFirstUpdate() decides between changing the request mode and only reporting the
        // failure.
        if (viewModel.isFirstUpdate()) {
            // ポーリングを止めて WebAPI モードで更新を再開する
            LivePollingUseCase liveUseCase = viewModel.liveUseCase;
            // Polling is deactivated and its timer cancelled before the mode switch, so it cannot
            // keep firing alongside the WebAPI updates started next.
            liveUseCase.active = false;
            liveUseCase.cancelTimer();
            viewModel.setRequestMode(GameLiveViewModel.LiveRequestMode.WEB_API_MODE);
            viewModel.startUpdates();
        } else {
            // isFirstUpdate() is read again here rather than reused from the check above.
            LiveStatus livingStatus = new LiveStatus(
                    null,
                    viewModel.isFirstUpdate()
            );
            viewModel.mainHandler.post(new GameLiveUpdater(1, viewModel, livingStatus));
        }
    }
}
