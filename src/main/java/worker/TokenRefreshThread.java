package worker;

/**
 * The background thread a token refresh runs on.
 */
public final class TokenRefreshThread extends Thread {

    public TokenRefreshThread(Runnable task) {
        super(task);
    }
}
