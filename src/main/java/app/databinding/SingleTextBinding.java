package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with a single text view and no observed fields.
 */
public abstract class SingleTextBinding extends ViewDataBinding {
	public static final int NO_ID;
	@NonNull
	public final TextView textView;

	public SingleTextBinding(Object component, View view, TextView textView) {
		super(component, view, 0);
		this.textView = textView;
	}

	static {
		NO_ID = 0;
	}
}
