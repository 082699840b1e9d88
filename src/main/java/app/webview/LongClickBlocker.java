package app.webview;

import android.view.View;

/**
 * Consumes long presses so the WebView shows no context menu.
 */
public final class LongClickBlocker implements View.OnLongClickListener {
	public LongClickBlocker() {
	}

	/**
	 * @return always true
	 */
	@Override
	public final boolean onLongClick(View view) {
		// Returning true consumes the press, so the default context menu never appears.
		return true;
	}
}
