package app.login;

/** Result of a logout. */
public interface LogoutCallback {
    void onSuccess();

    void onFailure();
}
