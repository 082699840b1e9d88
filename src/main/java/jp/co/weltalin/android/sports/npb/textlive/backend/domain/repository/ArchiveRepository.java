/*
 * Builds a TextLiveGameClient from a primary and a secondary base URL and keeps the given
 * GameInfoCallback as its result callback, and the client receives a RawBodyCallback built around
 * this repository.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import api.TextLiveGameClient;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.GameInfoCallback;

public final class ArchiveRepository {

    public final TextLiveGameClient client;
    public final ResultCallback<String> callback;

    public ArchiveRepository(String primaryBaseUrl, String secondaryBaseUrl, GameInfoCallback callback) {
        this.callback = callback;
        // The callback field is assigned first, so it is already set when this repository is
        // handed to RawBodyCallback.
        this.client = new TextLiveGameClient(primaryBaseUrl, secondaryBaseUrl, new RawBodyCallback(this));
    }

}
