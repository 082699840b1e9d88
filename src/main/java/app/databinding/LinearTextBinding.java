/*
 * Base binding holding a LinearLayout and a TextView. inflate builds the hamburger_menu layout
 * through DataBindingUtil with the default component. It returns whichever binding the library
 * maps to that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
	public static final int stability;
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final TextView textView;

	/**
	 * The argument order is view, layout, text view, then component, which differs from the
	 * superclass order of component, view, count.
	 */
	public LinearTextBinding(View view, LinearLayout rootLayout, TextView textView, Object component) {
		super(component, view, 0);
		this.rootLayout = rootLayout;
		this.textView = textView;
	}

	static {
		stability = 0;
	}

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned type is inferred from this method's return type, so the binding built for
        // this layout must extend LinearTextBinding.
        return DataBindingUtil.inflate(inflater, R.layout.hamburger_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
