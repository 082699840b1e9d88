/*
 * Plain view binding with no data or rebind logic. bind looks up two required child views once and
 * wraps them together with the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.android.sports.npb.textlive.R;

/**
 * View binding of the news list include: its error layout and the retry button inside it.
 */
public final class NewsListBinding implements ViewBinding {
	@NonNull
	public final View rootView;
	@NonNull
	public final View errorLayout;
	@NonNull
	public final View retryButton;

	public NewsListBinding(@NonNull View rootView, @NonNull View errorLayout, @NonNull View retryButton) {
		this.rootView = rootView;
		this.errorLayout = errorLayout;
		this.retryButton = retryButton;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return this.rootView;
	}

	@NonNull
	public static NewsListBinding bind(@NonNull View view) {
		int id = R.id.webview_error;
		// Looked up inside view, with errorLayout checked first. retryButton is searched from the
		// same view, not from inside errorLayout.
		View errorLayout = ViewBindings.findChildViewById(view, id);
		if (errorLayout != null) {
			id = R.id.webview_reload;
			View retryButton = ViewBindings.findChildViewById(view, id);
			if (retryButton != null) {
				return new NewsListBinding(view, errorLayout, retryButton);
			}
		}
		// id still holds the id of the lookup that failed, so the message names the missing view.
		// For example, a missing reload button reports webview_reload.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
