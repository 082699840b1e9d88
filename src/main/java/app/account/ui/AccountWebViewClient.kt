/*
 * Keeps account management pages inside the WebView and sends other navigation elsewhere.
 * onPageFinished stores the first finished page URL once, and shouldOverrideUrlLoading compares
 * later requests against it. Login URLs start IssueRefreshTokenActivity, different http or https
 * URLs open in an external app, and everything else loads in place. Until the first page finishes,
 * only login URLs are diverted.
 */
package app.account.ui

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.co.weltalin.yconnect.sso.AccountManagementWebActivity
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity
import login.LoginUrlChecker
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * AccountManagementWebActivity用のWebViewClient。
 * @property activity 呼び出し元Activity
 */
internal class AccountWebViewClient(private val activity: AccountManagementWebActivity): WebViewClient() {

    /**
     * Set only from the first finished page and never reset, so later redirects do not replace the
     * baseline.
     */
    var lastUrl: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (lastUrl == null) {
            lastUrl = url
        }
    }
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val checker = LoginUrlChecker(url)
        if (checker.isLoginUrl) {
            // The .done query value is URL-decoded as UTF-8; when it is absent or decoding fails,
            // null is passed instead.
            val intent = IssueRefreshTokenActivity.createIntent(activity.applicationContext,
                try {
                    LoginUrlChecker(url).queryParameters[".done"]?.let { URLDecoder.decode(it, "UTF-8") }
                } catch (e: UnsupportedEncodingException) {
                    null
                }, true, true, "login", false)
            activity.a.launch(intent)
            return true
        } else if (lastUrl != null &&
            lastUrl != url &&
            (url.startsWith("http:") || url.startsWith("https:"))) {
            // 最初に読み込んだURLとロード対象URLが相違し、ロード対象URLがHTTPまたはHTTPSの場合
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Example: with page A as the baseline, a tapped https link to B opens in a new task
            // outside the WebView, while a link back to A stays inside.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            activity.startActivity(intent)
            return true
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // ハンドラーを呼び出さないため、読み込みは続行されない
    }
}
