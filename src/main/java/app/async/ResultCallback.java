package app.async;

/**
 * Receives the outcome of a background task on the main thread: null on success.
 */
public interface ResultCallback {
    void onResult(TaskException taskException);
}
