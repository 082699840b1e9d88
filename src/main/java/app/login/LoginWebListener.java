/*
 * Listener with one callback per login web outcome: success, failure, cancel and timeout.
 */
package app.login;

import java.util.EventListener;

/**
 * WebView listener.
 */
public interface LoginWebListener extends EventListener {
	void onSuccess();

	void onFailure();

	void onCancel();

	void onTimeout();
}
