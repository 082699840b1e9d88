/*
 * Dialog button handler that clears the shared dialogShown flag and then asks the activity's
 * gameLiveViewModel to refresh; the button id is ignored.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.DialogInterface
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity

class GameDetailRefreshDialogListener(private val activity: GameDetailActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        TextLiveTopActivity.dialogShown = false
        activity.gameLiveViewModel.refresh()
    }
}
