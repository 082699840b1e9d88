package ads.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad SDK's shared background executor for beacons and latency logs.
 */
public final class TaskRepository {

    public static final TaskRepository INSTANCE = new TaskRepository();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskRepository() {
    }

    public boolean isExecutorActive() {
        return !executor.isShutdown();
    }

    public static void submit(Runnable runnable) {
        INSTANCE.executor.execute(runnable);
    }
}
