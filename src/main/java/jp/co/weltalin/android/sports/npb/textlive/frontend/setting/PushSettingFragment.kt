/*
 * Shows the push settings screen: sets the action bar title and back icon, binds the layout to a
 * PushSettingViewModel, and shows an error dialog when Google Play services are unavailable. The
 * view model observes this fragment's lifecycle, so its start logging and resume notification
 * check follow the fragment's lifecycle.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.databinding.BasePushSettingBinding
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting
import app.async.GooglePlayUtils

class PushSettingFragment : Fragment(R.layout.base_push_setting) {
    /**
     * Lazily created for this fragment; the first access throws IllegalStateException if no
     * activity is attached.
     */
    private val pushSettingViewModel: PushSettingViewModel by viewModels {
        PushSettingViewModel.Factory(
            checkNotNull(activity?.application) { "can not create PushSettingViewModel" }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup toolbar
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            title = HamburgerSetting.PUSH.text
            setHomeAsUpIndicator(R.drawable.ic_back_24_white)
        }
        // setup logger
        lifecycle.addObserver(pushSettingViewModel)
        // setup dataBinding
        DataBindingUtil.bind<BasePushSettingBinding>(view)?.apply {
            this.viewModel = pushSettingViewModel
            // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and the
            // banner follows each resume check.
            pushSettingViewModel.pushDisableNotificationVisibility.observe(viewLifecycleOwner) {
                this.disableNotificationLayout.visibility = it
            }
        }
        if (!GooglePlayUtils.isAvailable(context)) {
            GooglePlayUtils.showErrorDialog(activity)
        }
    }
}
