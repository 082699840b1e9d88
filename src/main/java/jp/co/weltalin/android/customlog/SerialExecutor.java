/*
 * Runs submitted tasks one at a time, in submission order, on a single pool thread. execute wraps
 * each command so that when it finishes, even by throwing, the next queued task is started. Both
 * methods lock the instance, so the queue and currentTask change together.
 */
package jp.co.weltalin.android.customlog;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * タスクを1件ずつ順番に実行する Executor
 */
public final class SerialExecutor implements Executor {
    public static final SerialExecutor INSTANCE = new SerialExecutor();
    
    public final ExecutorService threadPool = Executors.newFixedThreadPool(1);
    
    public final LinkedList<Runnable> taskQueue = new LinkedList<Runnable>();
    
    public Runnable currentTask;
    
    @Override
    public synchronized void execute(final Runnable command) {
        taskQueue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // Starts the queue only when nothing is running; otherwise the running task's finally
        // block picks up the new one.
        if (currentTask == null) {
            scheduleNext();
        }
    }
    
    public final synchronized void scheduleNext() {
        currentTask = taskQueue.poll();
        if (currentTask != null) {
            threadPool.execute(currentTask);
        }
    }
}
