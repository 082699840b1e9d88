/*
 * Adapts a Retrofit Callback for FeedResponse onto a ResultCallback. A successful response with a
 * body goes to onSuccess; anything else, transport errors included, goes to onFailure with no
 * detail.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import app.match.FeedResponse;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LiveGameRefreshObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback field is a raw ResultCallback, so the FeedResponse body reaches it as an Object.
 */
public final class GameStatsWebViewClient implements Callback<FeedResponse> {

    public final ResultCallback callback;

    public GameStatsWebViewClient(LiveGameRefreshObserver callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
        // A 2xx status with a null body also counts as failure, so onSuccess never receives null.
        if (response.body() != null && response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<FeedResponse> call, Throwable t) {
        t.getMessage();
        // The caller learns only that the request failed, not the cause.
        callback.onFailure();
    }
}
