/*
 * Base binding holding a single TextView. inflate builds the
 * game_live_pitch_content_ball_text_view layout through DataBindingUtil with the default
 * component. NO_ID is a constant 0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
	public static final int NO_ID;
	@NonNull
	public final TextView text;

	public SingleTextBinding(Object component, View view, TextView textView) {
		// No observable local fields are tracked.
		super(component, view, 0);
		this.text = textView;
	}

	static {
		NO_ID = 0;
	}

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding the library builds for this layout must extend SingleTextBinding, or the
        // inferred return type does not hold.
        return DataBindingUtil.inflate(inflater, R.layout.game_live_pitch_content_ball_text_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
