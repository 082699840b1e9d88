/*
 * Handles the button for setting FIDO up later: it guards against double taps, sends the close
 * link log, then finishes the hosting activity to leave the promotion.
 */
package fido.promotion

import android.os.Handler
import android.view.View

class FidoPromotionCancelClickListener(private val fragment: FidoPromotionStartFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        //二度押し防止
        v.isEnabled = false
        // Handler() binds to the calling thread's looper, here the UI thread, so the view is
        // re-enabled after 1000 ms.
        Handler().postDelayed(ViewEnableRunnable(v), 1000)
        // 後で設定するボタンを押した時にログ送信
        FidoPromotionStartFragment.sendLinkLog(FidoPromotionStartFragment.Companion.closeLinkData)
        // promotionをやめる
        this.fragment.requireActivity().finish()
    }
}
