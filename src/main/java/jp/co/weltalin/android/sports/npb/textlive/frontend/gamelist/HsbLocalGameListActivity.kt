/*
 * Shows the local schedule for one prefecture event: an optional PrefectureParam is read from the
 * launch intent, its eventName becomes the action bar title, and the same parameter is passed to a
 * HsbLocalScheduleFragment placed in the container. The activity stays registered with the default
 * EventBus between onStart and onStop. It also keeps a CommonWebView whose timers are paused in
 * onPause and resumed in onResume, so onCreate must set the lateinit webView before either
 * callback runs.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import app.databinding.FragmentBindingBase
import org.greenrobot.eventbus.EventBus
import jp.co.weltalin.android.sports.npb.textlive.GameNavigationActivity
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.PrefectureParam
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView

class HsbLocalGameListActivity : GameNavigationActivity() {
    lateinit var webView: CommonWebView

    /**
     * Returns null when the extra is missing; when it is present, the cast throws unless the
     * stored value is a non-null PrefectureParam.
     */
    private fun getPrefectureParam(): PrefectureParam? {
        return if (intent.hasExtra("hsb_local_game_list_intent_key_param")) {
            // API 33 (TIRAMISU) and later use the class-typed overload; older versions fall back
            // to the deprecated untyped one.
            val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("hsb_local_game_list_intent_key_param", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("hsb_local_game_list_intent_key_param")
            }
            parcelable as PrefectureParam
        } else {
            null
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.cancel)
            it.title = getPrefectureParam()?.eventName.orEmpty()
        }

        // Added only on first creation, because on recreation the fragment manager restores the
        // existing fragment; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, HsbLocalScheduleFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("hsb_local_game_list_prefecture_param", getPrefectureParam())
                    }
                })
                .commitNow()
        }

        // onPause/onResume でタイマーを制御する WebView を生成しておく
        if (!::webView.isInitialized) {
            webView = CommonWebView(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home, shown with the cancel icon, closes the screen; super is still called for every
            // item.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onStart() {
        super.onStart()
        // register runs only while isRegistered(this) is false and unregister only while it is true, so repeated start or
        // stop calls do not repeat them.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    public override fun onPause() {
        super.onPause()
        // 画面が非アクティブ時に WebView のタイマーを停止
        webView.pauseTimers()
    }

    public override fun onResume() {
        super.onResume()
        // 画面がアクティブ時に WebView のタイマーを再開
        webView.resumeTimers()
    }
}
