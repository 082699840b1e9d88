/*
 * An abstract binding for the ad frame layout. It holds the ad container, the ad frame and a
 * nested grid binding as final fields, each set once by the constructor. inflate goes through
 * DataBindingUtil with the default component, so the registered mapper for that layout id decides
 * which concrete class is created.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameAdBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final GridBinding gridBinding;

    static {
        DEFAULT_STATE = 0;
    }

    public FrameAdBinding(Object _bindingComponent, View _root, RelativeLayout adContainer, FrameLayout adFrame, GridBinding gridBinding) {
        super(_bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.adFrame = adFrame;
        this.gridBinding = gridBinding;
    }

    public abstract void updateViews();

    @NonNull
    public static FrameAdBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attach is false, so the caller must add the returned root view to
        // a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_grid2, null, false, DataBindingUtil.getDefaultComponent());
    }
}
