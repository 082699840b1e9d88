package app.login3;

/** The screen waiting for a token refresh (the MVP vote list); it is sent to re-login when the refresh token is invalid. */
public interface ResponseCallback {
}
