package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LatestInformation;

/**
 * Title, body and footer text views, with two independent variables: a LatestInformation and a
 * plain String.
 */
public abstract class LatestInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final TextView footerView;
    @Bindable
    public LatestInformation mLatestInformation;
    @Bindable
    public String mText;
    public LatestInfoBinding(Object _bindingComponent, View _root,
        TextView titleView, TextView bodyView, TextView footerView) {
        // No observed fields, so changes reach the views only through the two setters.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }
    public abstract void setLatestInformation(@Nullable LatestInformation latestInformation);
    public abstract void setText(@Nullable String text);
}
