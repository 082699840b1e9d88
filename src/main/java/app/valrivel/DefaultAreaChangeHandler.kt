/*
 * Shows the available-area dialog through SsoHelper with the config's alert settings when the area
 * is GDPR, and asks it to dismiss that dialog for any other area type, both through the activity's
 * support fragment manager.
 */
package app.valrivel

import androidx.fragment.app.FragmentActivity
import app.login.account.SsoHelper
import jp.co.weltalin.android.yrequiredcondition.valrivel.AreaType
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration

/**
 * エリア変更を受け取る
 */
class DefaultAreaChangeHandler(
    private val config: AvailableAreaCheckConfiguration
) :
    AreaChangeHandler {
    private val dialogHelper: AvailableAreaDialogController = SsoHelper
    override fun handleAreaChange(activity: FragmentActivity, areaType: AreaType) {
        if (areaType == AreaType.GDPR) {
            // 施行エリア判定
            dialogHelper.showAvailableAreaDialog(activity.supportFragmentManager, config.alertConfig)
        } else {
            dialogHelper.dismissAvailableAreaDialog(activity.supportFragmentManager)
        }
    }
}
