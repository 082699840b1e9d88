package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.DialogInterface
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity

/**
 * Button listener of the text page's offline refresh dialog: it retries the refresh.
 */
class GameTextRefreshDialogListener(private val fragment: GameTextFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // Cleared before retrying so onRefresh can show the error dialog again.
        TextLiveTopActivity.dialogShown = false
        fragment.onRefresh()
    }
}
