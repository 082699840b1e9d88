/*
 * Abstract binding for a settings entry that holds three final text views and a bindable
 * SettingViewModel in settings_; subclasses implement setSettings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingViewModel;

public abstract class SettingBinding extends ViewDataBinding {
    @Bindable
    public SettingViewModel settings_;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public abstract void setSettings(@Nullable SettingViewModel settingViewModel);

    /**
     * Arguments arrive as title, subtitle, action. All three share a type, so only the caller's
     * order decides which view lands in which field.
     */
    public SettingBinding(Object _bindingComponent, View _root, TextView titleText, TextView subtitleText, TextView actionText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
}
