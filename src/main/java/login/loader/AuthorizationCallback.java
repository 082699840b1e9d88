package login.loader;

import androidx.annotation.Nullable;

import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;

/** Outcome of the authorization step (the redirect to the custom scheme). */
public interface AuthorizationCallback {
    void onAuthorizationFailed(@Nullable String errorCode);

    void onAuthorizationSucceeded(AuthorizationResult authorizationResult);
}
