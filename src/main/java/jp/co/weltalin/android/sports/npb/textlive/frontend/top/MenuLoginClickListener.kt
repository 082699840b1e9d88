/*
 * Handles a tap on the menu login entry. It first disables the tapped view against repeated taps.
 * It then registers a fresh LoginStateListener with the login manager and opens the one-tap login
 * screen from the menu fragment's activity.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.LoginStateListener
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.OneTapLoginViewActivity
import clicklisteners.DispatchRunnable

/**
 * アカウントログインリスナー
 */
internal class MenuLoginClickListener(private val menuFragment: MenuFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // 多重タップ抑制
        v.isEnabled = false
        // The view stays disabled at least until DispatchRunnable, holding the view, runs on the
        // main looper 1500 ms later.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(v, 1), 1500)
        val activity = menuFragment.activity
        val tapLoginListener = LoginStateListener()
        YJLoginManager.getInstance().y(tapLoginListener)
        // The fragment must be attached at tap time, because activity is asserted non-null here.
        activity!!.startActivity(Intent(activity.applicationContext, OneTapLoginViewActivity::class.java))
    }
}
