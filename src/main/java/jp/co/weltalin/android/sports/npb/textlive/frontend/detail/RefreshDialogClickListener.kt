/*
 * Clears the shared dialogShown flag and runs the fragment's onRefresh again, so a retry tap
 * repeats the network check and shows the dialog again if the device is still offline.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.DialogInterface
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity

/**
 * 試合詳細のスタッツWebリフレッシュエラーダイアログのボタン用リスナー
 *
 * @see GameStatsWebFragment
 * @see GameStatsWebFragment.onRefresh
 */
class RefreshDialogClickListener(private val fragment: GameStatsWebFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        TextLiveTopActivity.dialogShown = false
        fragment.onRefresh()
    }
}
