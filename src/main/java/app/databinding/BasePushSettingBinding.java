/*
 * Declares the push setting screen's views as final fields, plus a bindable PushSettingViewModel.
 * Subclasses implement setViewModel and store the model in mViewModel, which getViewModel returns.
 * It stays null until the first setViewModel call.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.PushSettingViewModel;

/**
 * Base of fragment_push_setting: the push setting entries and the banner shown while notifications are off.
 */
public abstract class BasePushSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView optionOneText;
    @NonNull
    public final TextView optionTwoText;
    @NonNull
    public final TextView optionThreeText;
    @NonNull
    public final TextView optionFourText;
    @NonNull
    public final TextView optionFiveText;
    @NonNull
    public final LinearLayout disableNotificationLayout;

    /**
     * Protected, so only subclasses write it. Code outside reads it through getViewModel.
     */
    @Bindable
    protected PushSettingViewModel mViewModel;

    protected BasePushSettingBinding(Object bindingComponent, View root, TextView titleText, TextView optionOneText,
            TextView optionTwoText, TextView optionThreeText, TextView optionFourText, TextView optionFiveText,
            LinearLayout disableNotificationLayout) {
        // One local field slot, unlike the ad bindings, which pass 0. The subclass can register
        // one observable, and its changes arrive through onFieldChange with local field id 0.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.optionOneText = optionOneText;
        this.optionTwoText = optionTwoText;
        this.optionThreeText = optionThreeText;
        this.optionFourText = optionFourText;
        this.optionFiveText = optionFiveText;
        this.disableNotificationLayout = disableNotificationLayout;
    }

    public abstract void setViewModel(@Nullable PushSettingViewModel viewModel);

    @Nullable
    public PushSettingViewModel getViewModel() {
        return mViewModel;
    }
}
