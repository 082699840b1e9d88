/*
 * Abstract binding for the ad_native_image_nm layout, holding its root constraint layout and an
 * included overlay binding. inflate creates the layout's binding through DataBindingUtil with the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AdIconOverlayBinding contentInfo;

    static {
        DEFAULT_FLAG = 0;
    }

    public ContentBaseBinding(Object _bindingComponent, View _root, ConstraintLayout RootLayout, AdIconOverlayBinding ContentInfo) {
        super(_bindingComponent, _root, 1);
        this.rootLayout = RootLayout;
        this.contentInfo = ContentInfo;
    }

    @NonNull
    public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a view hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.ad_native_image_nm, null, false, DataBindingUtil.getDefaultComponent());
    }
}
