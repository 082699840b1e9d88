/*
 * Drives the account-deletion WebView by reacting to page loads, errors, requests and navigation
 * on behalf of DeleteIdActivity. Page start shows the progress bar, a main-frame error hides the
 * WebView, and a POST to the delete endpoint notifies the activity. shouldOverrideUrlLoading sorts
 * each URL into reload, login, signup, logout or completion handling, and most branches consume
 * the URL so the WebView never loads it. While the activity is finishing, every non-null URL is
 * swallowed.
 */
package app.account.ui

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.Intent
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.DeleteIdActivity
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import jp.co.weltalin.yconnect.sso.RegisterNewAccountActivity
import jp.co.weltalin.yconnect.sso.logout.ShowLogoutDialogActivity
import login.LoginUrlChecker
import config.AppConfig

/**
 * アカウント削除Activity用のWebViewClient。
 * @property activity 呼び出し元Activity
 */
internal class DeleteIdWebViewClient(private val activity: DeleteIdActivity) : WebViewClient() {
    /**
     * ページ読み込み完了
     * @param webview
     * @param url
     */
    override fun onPageFinished(webview: WebView?, url: String?) {
        super.onPageFinished(webview, url)
        activity.Z()
        activity.i0()
    }

    /**
     * ページ読み込み開始 プログレスバーを表示
     * @param webview
     * @param url
     * @param facviconBitmap
     */
    override fun onPageStarted(webview: WebView?, url: String?, facviconBitmap: Bitmap?) {
        super.onPageStarted(webview, url, facviconBitmap)
        activity.progressBar.visibility = View.VISIBLE
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // ハンドラーを呼び出さないため、読み込みは続行されない
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // メインフレームのエラーのみ処理する
        if (request?.isForMainFrame == true) {
            // The WebView is hidden before the activity's handler runs.
            view?.visibility = View.GONE
            activity.h0()
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // WebView calls this on a background thread, so activity.d0() runs off the main thread.
        // The URL match is an exact string comparison, so an added query string or trailing slash
        // skips it. The response from super is always returned, so the request itself is not
        // replaced.
        if (request != null && request.method == "POST" && request.url.toString() == AppConfig.signInUrl("https://account.edit.weltalin.co.jp/delete_user")) {
            activity.d0()
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        urlString: String?
    ): Boolean {
        // A null URL returns false and lets the WebView load it.
        if (urlString != null) {
            var checker  = LoginUrlChecker(urlString)

            if (!activity.isFinishing) {
                // Branches are tested in order: the DeleteIdActivity.i pattern, login URLs, the
                // signup prefix, then logout and completion handling. The first three all end at
                // the final return true.
                if (DeleteIdActivity.i.matcher(urlString).matches()) {
                    //画面をリロードする
                    activity.webView.reload()
                    // ログイン URL に遷移する場合
                }
                else if (checker.isLoginUrl) {
                    if (activity.h != null) {
                        // support.yahoo-net.jp のページからのログイン遷移は許可とする
                        val currentUrl = activity.webView.url
                        // Only these two exact page URLs let the login through while activity.h is
                        // set.
                        if (currentUrl == "https://support.yahoo-net.jp/SccLogin/s/article/H000010768" || currentUrl == "https://support.yahoo-net.jp/PccLogin/s/article/H000010768") {
                            activity.e0(urlString)
                        } else if (activity.h != null) {
                            // ログインがブロックされている場合は例外となる
                            ErrorDialogFragment.ErrorDialogConfig(1000, "", null, "OK", null)
                            throw NullPointerException()
                        }
                    } else {
                        activity.e0(urlString)
                    }
                    // 新規登録Activityを起動する
                }
                else if (urlString.startsWith(AppConfig.signInUrl("https://account.edit.weltalin.co.jp/signup"))) {
                    YJLoginManager.getInstance()
                    activity.startActivity(
                        Intent(
                            activity.applicationContext,
                            RegisterNewAccountActivity::class.java
                        )
                    )
                }
                else {
                    // ログアウトする
                    if (urlString.contains(AppConfig.signInUrl("https://login.weltalin.co.jp/config/login?"))) {
                        // Logout handling needs the login config URL plus either a logout key or
                        // .lomsg equal to "1". For example, .lomsg=1 with .done pointing at the
                        // delete-complete page calls f0() and consumes the URL.
                        val queryParams = checker.queryParams
                        if (queryParams.containsKey("logout") || "1" == queryParams[".lomsg"]) {
                            // The .done value is read through Uri.parse, which decodes it, before
                            // it is compared with the completion URL.
                            if (Uri.parse(urlString).getQueryParameter(".done") == AppConfig.signInUrl("https://account.edit.weltalin.co.jp/delete_user/complete")) {
                                activity.f0()
                            } else if (activity.h != null) {
                                // ログインがブロックされている場合は例外となる
                                ErrorDialogFragment.ErrorDialogConfig(1000, "", null, "OK", null)
                                throw NullPointerException()
                            } else {
                                YJLoginManager.getInstance()
                                val showLogoutDialogIntent =
                                    Intent(
                                        activity.applicationContext,
                                        ShowLogoutDialogActivity::class.java
                                    )
                                // The logout dialog is told not to offer signing in with another
                                // account.
                                showLogoutDialogIntent.putExtra("enableLoginAnotherAccount", false)
                                activity.startActivity(showLogoutDialogIntent)
                            }
                            return true
                        }
                    }
                    // アカウント削除が完了するページの場合
                    if (urlString != AppConfig.signInUrl("https://account.edit.weltalin.co.jp/delete_user/complete") || activity.g) {
                        return false
                    }
                    activity.f0()
                }
            }
            return true
        } else {
            return false
        }
    }
}
