/*
 * Shows a web page inside the app, in the WebView from the activity's layout, with JavaScript on
 * and the page scaled to fit the screen width. Page navigation is handed to an
 * AccountWebViewClient. The activity-result launcher is created as a field and sends its results
 * to an ActivityResultHandler. It is exposed so the web client can start other screens through it.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import jp.co.weltalin.android.customlog.R

import prefs.AccountPrefs

import app.account.ui.AccountWebViewClient

import resultcallbacks.ActivityResultHandler

/**
 * ネイティブアプリ内でアカウント管理ページを開くためのActivity
 */
class AccountManagementWebActivity : AppCompatActivity(R.layout.appsso_account_management_web) {
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * launcher is created at construction rather than when first needed.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AccountPrefs.configureWebView runs first, and the settings below are applied after it on
        // the same view.
        AccountPrefs.configureWebView(findViewById(R.id.appsso_webview))

        findViewById<WebView>(R.id.appsso_webview).apply {
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            setInitialScale(100)
            loadUrl(ASURL)
            webViewClient = AccountWebViewClient(this@AccountManagementWebActivity)
        }
    }

    /** The launcher AccountWebViewClient starts the login screen with. */
    internal val a: ActivityResultLauncher<Intent> get() = activityLauncher

    override fun onResume() {
        super.onResume()
        // WebView timers are process-wide, so this also resumes the timers of any other WebView in
        // the app.
        findViewById<WebView>(R.id.appsso_webview).resumeTimers()
    }

    companion object {
        private const val ASURL = "https://account.edit.portal.example/authdevice"
    }
}
