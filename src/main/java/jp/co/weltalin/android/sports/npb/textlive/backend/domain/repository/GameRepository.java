/*
 * Wraps a LiveGameClient built from a primary and a secondary URL and keeps two result callbacks:
 * a LiveGameRefreshObserver as gameCallback and a LiveGameObserver as teamCallback. The client
 * receives a PrimaryGameCallback and a SecondaryGameCallback, each built around this repository.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import api.LiveGameClient;

import app.match.FeedResponse;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LiveGameObserver;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LiveGameRefreshObserver;

/**
 * LiveGameClientのラッパー
 */
public final class GameRepository {

    public final LiveGameClient refresher;
    public final ResultCallback<FeedResponse> gameCallback;
    public final ResultCallback<FeedResponse> teamCallback;

    public GameRepository(String
                           primaryLiveGameUrl,
                   String secondaryLiveGameUrl,
                   LiveGameRefreshObserver gameCallBack,
                   LiveGameObserver teamCallBack) {

        // Both callbacks are assigned before the client is created, so they are already set when
        // this repository is passed to PrimaryGameCallback and SecondaryGameCallback.
        this.gameCallback = gameCallBack;
        this.teamCallback = teamCallBack;
        this.refresher = new LiveGameClient(
                primaryLiveGameUrl,
                secondaryLiveGameUrl,
                new PrimaryGameCallback(this),
                new SecondaryGameCallback(this));

    }
}
