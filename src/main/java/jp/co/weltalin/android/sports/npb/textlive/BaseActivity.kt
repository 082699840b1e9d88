/*
 * Base activity that registers its SessionViewModel as a lifecycle observer, keeps the screen on
 * according to the model's enabledData, and answers EventBus OpenExternalUrl events by opening the
 * URL in a web view activity. Results of activities started that way go to ActivityResultListener
 * through the shared launcher.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import events.OpenExternalUrl
import org.greenrobot.eventbus.Subscribe

open class BaseActivity : AppCompatActivity() {

    val viewModel: SessionViewModel by viewModels()

    /**
     * Set up as a field because AndroidX only accepts result registrations made before the
     * activity reaches STARTED.
     */
    val startActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultListener()
    )

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data.toString()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        // Tied to this activity's lifecycle, so the window flag is only changed while the activity
        // is started and the observer is dropped on destroy.
        viewModel.enabledData.observe(this) { enabled -> onMessageChanged(enabled) }
    }

    @Subscribe
    open fun onStartModalWebViewActivity(event: OpenExternalUrl) {
        YJSNPBLWebViewActivity.openUrl(
            this@BaseActivity, event.url, startActivityLauncher
        )
    }

    // The screen is kept on only while the flag is false.
    private fun onMessageChanged(enabled: Boolean) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
