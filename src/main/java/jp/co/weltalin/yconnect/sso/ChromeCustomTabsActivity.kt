/*
 * Opens the URL passed in EXTRA_URL in a Custom Tab and closes itself when the user comes back.
 * onCreate asks CustomTabsManager to connect. Whether the callback reports connected or
 * disconnected, it opens the tab if a Custom Tabs package is found and then sets customTabOpened.
 * onResume finishes the activity only once that flag is set. A resume that comes before the tab
 * opens therefore leaves the activity running.
 */
package jp.co.weltalin.yconnect.sso

import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import customtab.CustomTabsConnectionCallback
import customtab.CustomTabsManager

class ChromeCustomTabsActivity : AppCompatActivity() {
    private lateinit var url: Uri
    private var customTabOpened: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uri.parse throws on a null string, so the starting intent must carry EXTRA_URL.
        url = Uri.parse(intent.getStringExtra(EXTRA_URL))
        CustomTabsManager.getInstance().connect(
            applicationContext,
            url,
            object : CustomTabsConnectionCallback {
                override fun onConnected() {
                    // If no Custom Tabs package is found, nothing opens and the flag stays false,
                    // so later resumes never finish this activity.
                    CustomTabsManager.getCustomTabsPackage(applicationContext)?.let {
                        CustomTabsManager.getInstance().openCustomTab(
                            this@ChromeCustomTabsActivity,
                            it,
                            url,
                            null
                        )
                        customTabOpened = true
                    }
                }

                override fun onDisconnected() {
                    // Does the same as onConnected, so the tab still opens when the connection is
                    // lost.
                    CustomTabsManager.getCustomTabsPackage(applicationContext)?.let {
                        CustomTabsManager.getInstance().openCustomTab(
                            this@ChromeCustomTabsActivity,
                            it,
                            url,
                            null
                        )
                        customTabOpened = true
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        if (customTabOpened) {
            finish()
        }
    }

    companion object {
        internal const val EXTRA_URL = "EXTRA_URL"
    }
}
