package app.reflect;

import java.util.concurrent.RejectedExecutionException;

import ads.sdk.TaskRepository;
import app.database.BeaconRequestTask;
import app.database.BeaconRequestData;

/**
 * Util for executor call.
 */
public abstract class ExecutorUtils {
	/**
	 * Runs the work on the shared executor, or on a new thread when that is
	 * inactive or rejects it.
	 */
	public static final void runInBackground(BeaconRequestData beaconRequestData) {
		Runnable runnable = new BeaconRequestTask(beaconRequestData);

		if (TaskRepository.INSTANCE.isExecutorActive()) {
			try {
				TaskRepository.submit(runnable);
			} catch (RejectedExecutionException e) {
				new Thread(runnable).start();
			}
		} else {
			new Thread(runnable).start();
		}
	}
}
