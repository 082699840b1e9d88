/*
 * Changes only reload: a null url and an empty url both count as nothing loaded and fall back to
 * the superclass reload. Otherwise the current url is requested again.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui

import android.content.Context
import android.util.AttributeSet

/**
 * トップテキストライブのnewsのWebView。
 * 表示中のURLがあればloadUrlで読み込み直し、
 * なければsuperのreloadを行う。
 *
 */
class TopNewsWebView(context: Context, attrs: AttributeSet?) : CommonWebView(context, attrs) {
    override fun reload() {
        if (url == null || url!!.isEmpty()) {
            super.reload()
        } else loadUrl(url!!)
    }
}
