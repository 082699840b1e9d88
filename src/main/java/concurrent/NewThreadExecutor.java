package concurrent;

import java.util.concurrent.Executor;

/** Runs each task on its own background thread. */
public final class NewThreadExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        new Thread(command, "yconnect-shared-data").start();
    }
}
