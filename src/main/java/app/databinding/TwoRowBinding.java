/*
 * Declares the views and bindable labels of a two-row layout: each row is a LinearLayout with a
 * size-adjusting value text view. The two labels are set through abstract setters that a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.FontAdjustSmallMinSizeTextView;

public abstract class TwoRowBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final FontAdjustSmallMinSizeTextView firstValueView;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final FontAdjustSmallMinSizeTextView secondValueView;
    @Bindable
    public String mFirstLabel;
    @Bindable
    public String mSecondLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes 0 observed fields to the superclass and stores the four views as given.
     */
    public TwoRowBinding(Object bindingComponent, View root, LinearLayout firstRow, FontAdjustSmallMinSizeTextView firstValueView, LinearLayout secondRow, FontAdjustSmallMinSizeTextView secondValueView) {
        super(bindingComponent, root, 0);
        this.firstRow = firstRow;
        this.firstValueView = firstValueView;
        this.secondRow = secondRow;
        this.secondValueView = secondValueView;
    }

    public abstract void setFirstLabel(@Nullable String item);

    public abstract void setSecondLabel(@Nullable String item);
}
