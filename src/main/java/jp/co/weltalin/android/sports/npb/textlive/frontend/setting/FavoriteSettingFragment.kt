/*
 * Shows the favorite settings screen. It logs a user action each time the fragment starts. Once
 * the view exists, it sets up the action bar, lets the lifecycle drive a SettingViewModel,
 * data-binds the layout to it and warns when Google Play is unavailable.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import app.analytics.screen.ScreenLog as ScreenLogUtils
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.async.GooglePlayUtils
import app.databinding.SettingBinding
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

class FavoriteSettingFragment(private val userActionLoggerUtils: ScreenLogUtils) : Fragment(R.layout.setting) {

    /**
     * The factory runs on first access, which is in onViewCreated. The fragment is attached by
     * then, so the error branch is only hit if access moves earlier.
     */
    private val viewModel by viewModels<SettingViewModel> {
        val app = activity?.application ?: error("can not create FavoriteSettingViewModel")
        SettingViewModel.SettingViewModelFactory(app)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the screen, so one visit can log several times.
        userActionLoggerUtils.log(SettingUserActionLogger.FAVORITE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.run {
            title = HamburgerSetting.FAVORITE.text
            setHomeAsUpIndicator(R.drawable.ic_back)
        }

        lifecycle.addObserver(viewModel)
        // bind returns null for a view that isn't a data binding root, and then nothing is bound.
        DataBindingUtil.bind<SettingBinding>(view)?.setSettings(viewModel)

        // Checked on every view creation, so the dialog can appear again after recreation.
        if (!GooglePlayUtils.isAvailable(context)) {
            GooglePlayUtils.showErrorDialog(activity)
        }
    }
}
