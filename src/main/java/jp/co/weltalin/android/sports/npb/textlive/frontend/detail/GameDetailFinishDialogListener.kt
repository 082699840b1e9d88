/*
 * Dialog button handler that clears the shared TextLiveTopActivity.dialogShown flag and then
 * finishes the given GameDetailActivity, whichever button was pressed.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.DialogInterface
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity

class GameDetailFinishDialogListener(private val activity: GameDetailActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        TextLiveTopActivity.dialogShown = false
        activity.finish()
    }
}
