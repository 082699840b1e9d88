package app.login;

/** Result of a logout. */
public interface LoginCallback {
    void onSuccess();

    void onFailure();
}
