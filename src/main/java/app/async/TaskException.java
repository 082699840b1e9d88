/*
 * Task failure carrying an optional ResponseData; only the two-argument constructor sets it, and
 * the others leave errorInfo null.
 */
package app.async;

/**
 * Exception for task.
 */
public final class TaskException extends Exception {
	public final ResponseData errorInfo;

	public TaskException(String message, ResponseData errorData) {
		super(message);
		this.errorInfo = errorData;
	}

	public TaskException(String message) {
		this(message, null);
	}

	public TaskException(TaskException e) {
		super(e);
		this.errorInfo = null;
	}
}
