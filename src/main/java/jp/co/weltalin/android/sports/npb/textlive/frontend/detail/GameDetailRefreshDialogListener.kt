package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.DialogInterface
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLBaseActivity

class GameDetailRefreshDialogListener(private val activity: GameDetailActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        // Cleared first so a later failure can show the dialog again.
        YJSNPBLBaseActivity.dialogShown = false
        activity.gameLiveViewModel.refresh()
    }
}
