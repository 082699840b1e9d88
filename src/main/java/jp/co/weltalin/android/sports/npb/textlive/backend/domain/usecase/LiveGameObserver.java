/*
 * Result callback that turns a fetched FeedResponse into a GameLive through
 * LiveGameUseCase.translateLiveGame and reports it to the owner's listener. A null response, a
 * failed translation and a failed request all end in onError.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResultCallback;

import app.match.FeedResponse;

public final class LiveGameObserver implements ResultCallback {

    public final LiveGameUseCase owner;

    public LiveGameObserver(LiveGameUseCase owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a FeedResponse or null, or the cast throws ClassCastException.
        FeedResponse feedResponse = (FeedResponse) obj;
        if (feedResponse == null) {
            owner.listener.onError();
            return;
        }
        GameLive gameLive = LiveGameUseCase.translateLiveGame(owner, feedResponse);
        if (gameLive != null) {
            owner.listener.onLiveGame(gameLive);
        } else {
            owner.listener.onError();
        }
    }

    @Override
    public final void onFailure() {
        owner.listener.onError();
    }
}
