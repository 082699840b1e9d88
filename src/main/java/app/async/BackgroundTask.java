/*
 * Base for off-main-thread work: a subclass implements doInBackground, and finish delivers the
 * recorded error, or null, to the host on the main thread.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Base class for background tasks.
 */
public abstract class BackgroundTask<Params, Result> {
	public final ResultCallback host;

	public TaskException error = null;

	public BackgroundTask(ResultCallback host) {
		this.host = host;
	}

	public abstract void doInBackground(Object... objArr);

	public final void finish() {
		if (this.error != null) {
			LogLevel.logWarning();
		}
		if (this.host != null) {
			new Handler(Looper.getMainLooper())
					.post(new ResultDispatcher(this));
		}
	}
}
