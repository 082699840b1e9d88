/*
 * Binds a layout whose root is a ConstraintLayout. bind checks that three children exist, in a
 * fixed order, and keeps only the title view. If a child is missing, it throws and names that
 * child's resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemContentBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final TextView titleView;

	public ItemContentBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView) {
		this.rootLayout = rootLayout;
		this.contentLayout = contentLayout;
		this.titleView = titleView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return this.rootLayout;
	}

	@NonNull
	public static ItemContentBinding bind(@NonNull View view) {
		// Tracks the id of the view being looked up, for the error message
		int id = 2131362140;
		// The ImageView is checked only for presence and is not kept in the binding.
		if ((ImageView) ViewBindings.findChildViewById(view, 2131362140) != null) {
			// The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
			ConstraintLayout layout = (ConstraintLayout) view;
			id = 2131362149;
			TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131362149);
			if (titleView != null) {
				id = 2131362150;
				// The second text view is also required but is not stored.
				if ((TextView) ViewBindings.findChildViewById(view, 2131362150) != null) {
					// The same root layout object fills both rootLayout and contentLayout.
					return new ItemContentBinding(layout, layout, titleView);
				}
			}
		}
		// id still holds the lookup that failed, so the message names the first missing child.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
