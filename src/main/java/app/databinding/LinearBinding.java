/*
 * Base binding for a layout whose only held view is a LinearLayout. Subclasses implement
 * updateViews. NO_ID is a constant 0, set in a static block.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {
	public static final int NO_ID;
	@NonNull
	public final LinearLayout rootLayout;

	public LinearBinding(Object component, View view, LinearLayout rootLayout) {
		// No observable local fields are tracked.
		super(component, view, 0);
		this.rootLayout = rootLayout;
	}

	public abstract void updateViews();

	static {
		NO_ID = 0;
	}
}
