/*
 * Base activity for the text-live screens. It shows one blocking dialog at a time, applies the
 * keep-screen-on preference, opens player and external pages in a web view, and checks the shared
 * data on restart. When onRestart finds the session cache or store missing or empty, it sets
 * returnToGameList and finishes the task's activities. onDestroy then clears the TextLiveCache and
 * TextLiveStore instances and relaunches the game list.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import events.OpenExternalUrl
import org.greenrobot.eventbus.Subscribe

open class TextLiveTopActivity : FragmentActivity() {

    /**
     * Set by onRestart when the cached data is unusable. onDestroy reads it to decide whether to
     * relaunch the game list.
     */
    var returnToGameList = false

    private var shownDialog: AlertDialog? = null

    val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultListener(),
    )

    fun showAlertDialog(
        title: String, message: String, positiveText: String, positiveOnClickListener: DialogInterface.OnClickListener?, negativeText: String?, negativeOnClickListener: DialogInterface.OnClickListener?) {
        // dialogShown lives in the companion object, so a dialog open in any instance suppresses
        // this one. Activities that are finishing are skipped as well.
        if (dialogShown || isFinishing) return

        val builder = AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveOnClickListener)

        // With a null negativeText, only the positive button is added.
        negativeText?.let {
            builder.setNegativeButton(negativeText, negativeOnClickListener)
        }
        // The dialog is not cancelable, so back presses and outside touches do not close it; only
        // its buttons do.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.ownerActivity = this
        dialog.show()
        shownDialog = dialog

        dialogShown = true
    }

    fun showErrorDialog(clickListener: DialogInterface.OnClickListener?) {
        showAlertDialog(
                title = getString(R.string.dialog_title_warning),
                message = getString(R.string.dialog_error_message_game_deleted),
                positiveText = getString(R.string.dialog_btn_ok),
                positiveOnClickListener = clickListener,
                negativeText = getString(R.string.dialog_btn_cancel),
                negativeOnClickListener = CancelClickListener(),
        )
    }

    fun applyKeepScreenOnSetting() {
        val context = this.applicationContext
        // The preference defaults to true, so the screen stays on unless the user turned the
        // setting off.
        if (!PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean(context.getString(R.string.preference_key_screen_keep_on), true)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun openPlayerPage(category: String?, playerId: String?) {
        val urlString = if (category.isNullOrEmpty() || playerId.isNullOrEmpty()) {
            ""
        } else if ("tokyo2020" == category) {
            "https://games2020.example/organisation/olympic/JPN/player/$playerId"
        } else {
            Uri.Builder().also { uriBuilder ->
                uriBuilder.scheme("https").encodedAuthority("baseball.example").path("$category/player/$playerId/top/")
            }.toString()
        }
        if (TextUtils.isEmpty(urlString)) {
            return
        }

        YJSNPBLWebViewActivity.openUrl(this@TextLiveTopActivity, urlString, resultLauncher)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel = ViewModelProvider(this).get(SessionViewModel::class.java)
        // Registering the view model as an observer makes its lifecycle callbacks follow this
        // activity.
        lifecycle.addObserver(viewModel)

        actionBar?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_sb_h0, null))
    }

    override fun onDestroy() {
        if (isFinishing) {
            dialogShown = false
        }
        // Dismisses a dialog that is still showing so it is not leaked with the destroyed window,
        // and clears the shared flag.
        shownDialog?.takeIf { it.isShowing }?.let {
            it.dismiss()
            shownDialog = null
            dialogShown = false
        }
        if (returnToGameList) {
            dialogShown = false
            // Clears each static instance while holding that object's lock, before the game list
            // is started.
            synchronized(TextLiveCache.getInstance()) {
                if (TextLiveCache.inst != null) {
                    TextLiveCache.inst = null
                }
            }
            synchronized(TextLiveStore.getInstance()) {
                if (TextLiveStore.inst != null) {
                    TextLiveStore.inst = null
                }
            }

            val intent = Intent(this.applicationContext, YJSNPBLGameListActivity::class.java)
            intent.action = "jp.co.weltalin.android.sports.npb.textlive.ACTION_START_GAME_LIST"
            // CLEAR_TOP removes the activities above an existing game list instance in its task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        super.onDestroy()
    }

    final override fun onRestart() {
        val session = TextLiveCache.getInstance()
        val store = TextLiveStore.getInstance()

        // Each failed check ends in finishAffinity with returnToGameList set, so onDestroy
        // relaunches the game list. The checks are: a session that is not ready, no store, or a
        // store with null or empty caches.
        if (session == null || !session.isReady) {
            returnToGameList = true
            finishAffinity()
        } else if (store == null) {
            returnToGameList = true
            finishAffinity()
        } else {
            val rows = store.caches
            if (rows == null) {
                store.ready = false
            } else if (rows.size == 0) {
                store.ready = false
            }
            if (!store.ready) {
                returnToGameList = true
                finishAffinity()
            }
        }

        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    @Subscribe
    open fun requestStartModalWebViewActivity(event: OpenExternalUrl?) {
        // EventBus subscriber for OpenExternalUrl. A null event or an empty URL is ignored.
        event?.run {
            val url = this.url
            if (!TextUtils.isEmpty(url)) {
                YJSNPBLWebViewActivity.openUrl(this@TextLiveTopActivity, url, resultLauncher)
            }
        }
    }

    companion object {
        @JvmField var dialogShown = false
    }
}
