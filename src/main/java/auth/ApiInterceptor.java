/*
 * Puts the current access token on every outgoing OkHttp request as an Authorization Bearer
 * header.
 */
package auth;

import android.content.Context;

import java.io.IOException;

import app.account.ui.ResultCallback;
import jp.co.weltalin.yconnect.YJLoginManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the current account's access token as a Bearer Authorization header. */
public final class ApiInterceptor implements Interceptor {

    public ResultCallback callback;
    public Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String accessToken = YJLoginManager.getAccessToken(context);
        // With no token the request goes on unchanged. header() replaces any Authorization value
        // that is already set.
        if (accessToken != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
        }
        return chain.proceed(request);
    }
}
