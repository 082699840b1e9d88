/*
 * Holds the shared state of an in-app WebView login: the activity, WebView, listener, layout,
 * progress handler and a finished flag. The listener and click classes in this package read and
 * change this state. showErrorView hides the WebView behind an error panel and fills the panel
 * according to a code. finish reports a failure to the listener, then drops the listener and
 * activity references. Once activity is null, code that reaches findViewById or startActivity
 * through it throws NullPointerException.
 */
package app.login.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import jp.co.weltalin.android.customlog.R;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.LinearLayoutWithListener;

import app.account.ui.AuthorizationController;
import app.account.ui.ProgressHandler;

/**
 * ログイン用クライアント
 * Webログイン画面のイベント待ち受け
 * 通信エラーハンドリング
 */
@SuppressLint("SetJavaScriptEnabled")
public final class AuthFlowController {
    public static final int NO_ERROR = 0;

    /**
     * Set by the redirect client when it handles the custom-scheme redirect. After that,
     * navigation and load errors are ignored.
     */
    public boolean finished;
    public FragmentActivity activity;
    public LinearLayoutWithListener layout;
    public ProgressHandler messageHandler;
    public LoginListener listener;
    public WebView webView;
    public YJLoginManager loginManager;

    /**
     * 通信エラー画面の表示
     * @param host ログイン管理
     * @param errorCode エラーコード
     */
    public static void showErrorView(final AuthFlowController host, final int errorCode) {
        // host.activity must still be set. After finish has run it is null, and this line throws.
        final FragmentActivity activity = host.activity;
        final View networkErrorView = activity.findViewById(R.id.appsso_webview_network_error);
        final TextView errorTitle = (TextView) activity.findViewById(R.id.appsso_error_title);
        final TextView errorDescription = (TextView) activity.findViewById(R.id.appsso_error_description);
        final Button errorButton = (Button) activity.findViewById(R.id.appsso_error_btn);
        final TextView backToAppLink = (TextView) activity.findViewById(R.id.appsso_webview_back_link);

        // The back link always ends the flow as a network error, whatever the code.
        backToAppLink.setOnClickListener(new RetryClickListener(host));
        host.webView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
        
        // RedirectWebViewClient passes 0 when no network is available, 999 when one is, and 2 for
        // a date-invalid SSL error. Any other code shows the panel with whatever text it already
        // held.
        switch (errorCode) {
            // SSLエラー(日付不正)
            case 2: {
                errorTitle.setText(R.string.appsso_date_invalid_error_title);
                errorDescription.setVisibility(View.VISIBLE);
                errorDescription.setText(R.string.appsso_date_invalid_error_description);
                // Only the date error shows the action button. The other cases do not hide a
                // button shown by an earlier call.
                errorButton.setVisibility(View.VISIBLE);
                errorButton.setText(R.string.appsso_date_invalid_error_button);
                errorButton.setOnClickListener(new DateSettingsClickListener(host));
                break;
            }
            // ネットワーク未接続
            case 0: {
                errorTitle.setText(R.string.appsso_network_not_connecting_error_title);
                errorDescription.setVisibility(View.VISIBLE);
                errorDescription.setText(R.string.appsso_network_not_connecting_error_description);
                break;
            }
            // その他のエラー
            case 999: {
                errorTitle.setText(R.string.appsso_unknown_error_title);
                errorDescription.setVisibility(View.VISIBLE);
                errorDescription.setText(R.string.appsso_webview_login_retry);
                break;
            }
        }
    }

    public final void finish(@Nullable final String aError) {
        // The listener is cast to AuthorizationController, so every listener passed here must be
        // one.
        final LoginListener listener = this.listener;
        if (listener != null) {
            ((AuthorizationController)listener).onAuthorizationFailed(aError);
        }
        final LinearLayoutWithListener layout = this.layout;
        if (layout != null) {
            layout.a = null;
        }
        this.listener = null;
        this.activity = null;
        // messageHandler must be non-null. Unlike listener and layout, it is not checked.
        this.messageHandler.activity = null;
    }
}
