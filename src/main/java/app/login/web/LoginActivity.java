/*
 * Turns a login redirect URL into an authorization result, and as an activity clears WebView data
 * when created. parseAuthorizationResult reads the query and fragment into one parameter table. It
 * then checks, in order, for an error, an empty table, the state, the code and the id_token. The
 * first failed check throws AuthorizationException. Both web view clients in this package call it
 * when navigation reaches the custom scheme.
 */
package app.login.web;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;

import prefs.AccountPrefs;
import token.DefaultResponseUrlParser;
import login.token.ResponseUrlParser;

@SuppressLint("SetJavaScriptEnabled")
public final class LoginActivity extends FragmentActivity {

    public LoginListener listener;

    /**
     * Yahoo ID連携ログインの結果を解析する.<br />
     * @param url 認証結果のリダイレクト先URL（エンコード済み）
     * @param redirectUri 認証結果のリダイレクト先URIのベース
     * @param state 認証要求時のstateパラメーター
     * @return Yahoo ID連携ログインの結果
     * @throws jp.co.weltalin.yconnect.core.oauth2.AuthorizationException 認可フロー失敗時
     */
    @NonNull
    public final static AuthorizationResult parseAuthorizationResult(@NonNull final Uri url, @NonNull final String redirectUri, @NonNull final String state) throws AuthorizationException {
        final ResponseUrlParser responseUrlParser = new DefaultResponseUrlParser();
        final HttpParameters parameters = new HttpParameters();
        // Both parse calls below fill this same table, which is then read for every check.
        responseUrlParser.parameters = parameters;

        if (url == null) {
            throw new AuthorizationException("Not Found Response Url.", "");
        }
        url.toString();

        if (redirectUri == null || !url.toString().startsWith(redirectUri)) {
            throw new AuthorizationException("Invalid Response Url.", url.toString());
        }

        final String queriesText = url.getEncodedQuery();
        responseUrlParser.parseResponseUrl(queriesText);

        // Parameters may arrive in the fragment as well as the query, so both parts are parsed.
        final String fragmentsText = url.getEncodedFragment();
        responseUrlParser.parseResponseUrl(fragmentsText);

        // error
        final String error = parameters.get("error");
        // A provider error is reported before any other check, with error_description as its
        // detail.
        if (error != null) {
            final String errorDescription = parameters.get("error_description");
            throw new AuthorizationException(error, errorDescription);
        }

        if (parameters.isEmpty()) {
            throw new AuthorizationException("Not Found Authorization Parameters.", "");
        }

        // state
        if (state == null) {
            throw new AuthorizationException("Request parameter 'state' is null.", "");
        }

        parameters.get("state");

        // The returned state must equal the one stored for the request. A missing state parameter
        // also fails here, because equals(null) is false.
        if (!state.equals(parameters.get("state"))) {
            throw new AuthorizationException("Not match state.", "");
        }

        // code
        final String code = parameters.get("code");
        if (code == null) {
            throw new AuthorizationException("No authorization code parameter.", "");
        }

        // id_token
        final String idToken = parameters.get("id_token");
        // code and id_token are both required. service_url is optional and may be null in the
        // result.
        if (idToken == null) {
            throw new AuthorizationException("Not found id_token parameters.", "");
        }

        // service_url
        final String serviceUrl = parameters.get("service_url");

        return new AuthorizationResult(code, idToken, serviceUrl);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // A throwaway WebView is made only to clear stored web data and to resume timers, which is
        // a process-wide call for all WebViews.
        final WebView webView = new WebView(this);
        AccountPrefs.clearWebData(webView);
        webView.resumeTimers();
    }
}
