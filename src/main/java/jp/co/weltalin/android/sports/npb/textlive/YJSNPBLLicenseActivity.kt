/*
 * Shows the bundled licence page in a CommonWebView that fills the whole screen, with an up arrow
 * in the action bar that closes the screen.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView

/**
 * The licence screen of the hamburger menu: shows the open-source licence page bundled with the
 * app (assets/licenses.html).
 */
class YJSNPBLLicenseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val webView = CommonWebView(this)
        setContentView(webView)
        webView.loadUrl("file:///android_asset/licenses.html")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow (android.R.id.home) finishes this activity and reports the item as handled,
        // and every other item goes to the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
