package auth;

import android.content.Context;

import java.io.IOException;

import app.account.ui.ResultCallback;
import jp.co.weltalin.yconnect.YJLoginManager;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * On a 401, refreshes the access token once and repeats the request with the new token. A refresh
 * failure (RefreshTokenException) propagates to the caller.
 */
public final class ApiAuthenticator implements Authenticator {

    public YJLoginManager loginManager;
    public ResultCallback callback;
    public Context context;

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.priorResponse() != null) {
            return null;
        }
        String oldToken = YJLoginManager.getAccessToken(context);
        loginManager.refreshToken(context);
        String newToken = YJLoginManager.getAccessToken(context);
        if (newToken == null || newToken.equals(oldToken)) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", "Bearer " + newToken).build();
    }
}
