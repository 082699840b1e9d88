/*
 * Runs the token step of a login off the main thread. loadInBackground first verifies the ID token
 * against the nonce and code. Only if that check passes does it exchange the code for tokens and
 * wrap them in a new AccessToken with an absolute expiry. Work starts at most once per instance,
 * and the result, which may be null, goes to the loader callbacks.
 */
package login.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import app.auth.idtoken.IdTokenVerifier;
import login.token.AccessToken;
import login.token.AuthorizationCodeRequest;

import java.util.Date;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;

/**
 * Verifies the ID token and exchanges the authorization code for an access token.
 */
public final class TokenLoader extends AsyncTaskLoader<AccessToken> {

    public final String nonce;
    public final String idToken;
    public final String code;
    /**
     * Guards onStartLoading and stays true for the rest of the loader's lifetime.
     */
    private boolean started;

    public TokenLoader(@NonNull Context context,
                       @NonNull String nonce,
                       @NonNull String idToken,
                       @NonNull String code) {
        super(context);
        this.nonce = nonce;
        this.idToken = idToken;
        this.code = code;
    }

    @Override
    public void onStartLoading() {
        // The authorization code is single-use, so a later start does not exchange it again.
        if (!started) {
            started = true;
            forceLoad();
        }
    }

    @Override
    public AccessToken loadInBackground() {
        // Stays null when verification fails or a RefreshTokenException is thrown; LoginCallbacks
        // treats a null result as a token error.
        AccessToken accessToken = null;
        try {
            YJLoginManager yjLoginManager = YJLoginManager.getInstance();
            boolean validToken = IdTokenVerifier.verifyIdToken(idToken,
                    yjLoginManager.c(), nonce, code);
            if (validToken) {
                AuthorizationCodeRequest request = new AuthorizationCodeRequest(code,
                        yjLoginManager.d(), yjLoginManager.c(), yjLoginManager.b);
                request.exchangeAuthorizationCode();
                AccessToken response = request.token;
                // Expiry in epoch seconds, one minute early
                long expiresAt = new Date().getTime() / 1000L + response.expirationTime - 60L;
                yjLoginManager.b = "";
                accessToken = new AccessToken(expiresAt, response.accessToken, response.refreshToken);
            }
        } catch (RefreshTokenException e) {
        }
        return accessToken;
    }
}
