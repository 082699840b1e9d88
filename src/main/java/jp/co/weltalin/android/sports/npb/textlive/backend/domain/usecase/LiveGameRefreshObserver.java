/*
 * Result callback whose success path matches LiveGameObserver: translate the feed and report
 * onLiveGame, or onError on a null response or a failed translation. On request failure it does
 * not report an error but sends the request again.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResultCallback;
import api.LiveGameClient;

import app.match.FeedResponse;

public final class LiveGameRefreshObserver implements ResultCallback {

    public final LiveGameUseCase owner;

    public LiveGameRefreshObserver(LiveGameUseCase owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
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
        // request the live game again
        LiveGameClient refresher = owner.repository.refresher;
        // Each failure builds the service and enqueues another request with the refresher's stored
        // query and callback. This code places no limit on the number of repeats.
        refresher.retrofit.create(LiveGameClient.Service.class).get(refresher.query).enqueue(refresher.callback);
    }
}
