package jp.co.weltalin.android.sports.npb.textlive;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
	public final YJSNPBLWebViewActivity activity;
	public ReloadClickListener(YJSNPBLWebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param view The view that was clicked.
	 */
	@Override
	public final void onClick(View view) {
		// Goes through getWebView, so the view is bound and wired even if it is not yet cached.
		activity.getWebView().reload();
	}
}
