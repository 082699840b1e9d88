/*
 * Runs a BackgroundTask's doInBackground with the stored parameters on whatever thread executes
 * it, then calls finish.
 */
package app.async;

/**
 * Runnable adapter
 */
public final class TaskRunner implements Runnable {
	public final BackgroundTask task;
	public final Object[] params;

	public TaskRunner(BackgroundTask task, Object[] objArr) {
		this.task = task;
		this.params = objArr;
	}

	/**
	 * Runs the task and reports its outcome.
	 */
	@Override
	public final void run() {
		BackgroundTask task = this.task;
		Object[] params = this.params;

		try {
			task.doInBackground(params);
			task.finish();
		} catch (Exception e) {
			// Only the exception's message is kept; finishing here still reports the failure to
			// the host.
			task.error = new TaskException(e.getMessage());
			task.finish();
		}
	}
}
