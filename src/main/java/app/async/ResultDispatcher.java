/*
 * Posted by BackgroundTask.finish only when a host exists; on the main thread it passes the task's
 * error field, possibly null, to that host.
 */
package app.async;

/**
 * Runnable adapter
 */
public final class ResultDispatcher implements Runnable {
	public final BackgroundTask task;

	public ResultDispatcher(BackgroundTask task) {
		this.task = task;
	}

	/**
	 * On main loop
	 */
	@Override
	public final void run() {
		BackgroundTask task = this.task;
		task.host.onResult(task.error);
	}
}
