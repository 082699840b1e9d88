package app.valrivel

import androidx.fragment.app.FragmentManager
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration

/**
 * Shows and hides the "not available in this area" dialog.
 */
interface AvailableAreaDialogController {
    fun showAvailableAreaDialog(
        fragmentManager: FragmentManager,
        alertConfig: AvailableAreaCheckConfiguration.AlertConfig
    )

    fun dismissAvailableAreaDialog(fragmentManager: FragmentManager)
}
