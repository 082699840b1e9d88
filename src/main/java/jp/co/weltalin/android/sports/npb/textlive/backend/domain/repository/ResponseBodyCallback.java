/*
 * Adapts a Retrofit Callback for a raw ResponseBody onto a ResultCallback supplied as a
 * GameListResponseHandler. A successful response with a body is handed to onSuccess. A null
 * response, a failing status, a null body, a transport error, or an IOException or
 * TranslateException thrown while onSuccess handles the body each end in onFailure.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import java.io.IOException;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TranslateException;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.GameListResponseHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseBodyCallback implements Callback<ResponseBody> {

    public final ResultCallback<ResponseBody> callback;

    public ResponseBodyCallback(GameListResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            try {
                callback.onSuccess(response.body());
            } catch (Exception e) {
                e.toString();
                // Only these two exception types become failures; any other exception from
                // onSuccess is rethrown to the caller of onResponse.
                if (e instanceof IOException || e instanceof TranslateException) {
                    callback.onFailure();
                } else {
                    throw e;
                }
            }
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // ネットワークエラー、接続不可
        callback.onFailure();
    }
}
