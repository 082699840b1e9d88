/*
 * Settings section of the hamburger menu. After inflation it adds a titled text layout, then one
 * clickable row per HamburgerSetting value, in values() order. Each row's tag holds its setting,
 * and this view is every row's click listener, turning a click into a HamburgerSettingEvent for
 * that setting.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import events.HamburgerSettingEvent;

import app.util3.ContextColors;

import app.databinding.HamburgerSettingBinding;
import app.databinding.LinearTextBinding;

public class HamburgerSettingView extends LinearLayout implements View.OnClickListener {

    public LinearTextBinding binding;

    public HamburgerSettingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int textStability = LinearTextBinding.stability;
        binding = LinearTextBinding.inflate(LayoutInflater.from(getContext()), HamburgerSettingView.this, true);
        binding.textView.setText(getResources().getString(2131952280));
        binding.textView.setTextColor(ContextColors.getColorSafe(getContext(), 2131100245));

        // HamburgerSetting分だけ回してそれぞれ表示したい.
        for (HamburgerSetting setting : HamburgerSetting.values()) {
            int settingStability = HamburgerSettingBinding.stability;
            // attachToRoot is false so that rootLayout's layout params apply while the row is
            // added explicitly below, after its tag and listener are set.
            final HamburgerSettingBinding settingBinding = HamburgerSettingBinding.inflate(LayoutInflater.from(getContext()), binding.rootLayout, false);
            settingBinding.setSetting(setting);
            settingBinding.getRoot().setTag(setting);
            settingBinding.getRoot().setOnClickListener(this);
            binding.rootLayout.addView(settingBinding.getRoot());
        }
    }

    @Override
    public final void onClick(View v) {
        // The cast holds because only the setting rows register this listener, and each is tagged
        // with its setting.
        HamburgerSetting tag = (HamburgerSetting) v.getTag();
        EventBus.getDefault().post(new HamburgerSettingEvent(tag));
    }
}
