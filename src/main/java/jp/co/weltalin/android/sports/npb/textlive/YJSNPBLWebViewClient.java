/*
 * Routes each URL that a YJSNPBLWebViewActivity WebView tries to open. Store and order links,
 * settings deeplinks, app-to-app links, intent: URLs, login URLs and the close host are each
 * handled by the app and return true, which stops the WebView from loading them. Other URLs return
 * false and load normally, unless the current page is on the redirect.example host. The branches
 * read and change the activity's public fields (errorView, webView, isRootPage) and may finish it.
 * The page callbacks keep the action bar title, subtitle and navigation buttons in step with the
 * page.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import app.textlive.binding.DeeplinkHelper;
import events.ToSetting;
import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingDeeplink;
import jp.co.weltalin.yconnect.YJLoginManager;
import org.greenrobot.eventbus.EventBus;
import jp.co.weltalin.yconnect.sso.OneTapLoginViewActivity;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import app.util3.UrlChecks;

public final class YJSNPBLWebViewClient extends CommonWebViewClient {

    public final YJSNPBLWebViewActivity activity;

    public YJSNPBLWebViewClient(YJSNPBLWebViewActivity activity, CommonWebView webView, View errorView, View progressView) {
        super(webView, errorView, progressView);
        this.activity = activity;
    }

    @Override // jp.co.weltalin.android.sports.npb.textlive.CommonWebViewClient, android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload delegates to the String version, so both WebView callback
        // paths share one routing.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override // jp.co.weltalin.android.sports.npb.textlive.CommonWebViewClient, android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String targetUrl) {
        // A null view cancels the load, since the checks below need view.getUrl().
        if (view == null) {
            return true;
        }
        // Market URLs open externally and hide the error view. When the page currently shown is on
        // the redirect.example host, the activity also finishes. Both paths return true.
        if (UrlChecks.isMarketUrl(targetUrl)) {
            this.activity.errorView.setVisibility(View.GONE);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetUrl));
            this.activity.startActivity(intent);
            String currentLoadingUrl = view.getUrl();
            if (!TextUtils.isEmpty(currentLoadingUrl) && "redirect.example".equals(Uri.parse(currentLoadingUrl).getHost())) {
                this.activity.finish();
                return true;
            }
            return true;
        } else if (UrlChecks.isOrderUrl(targetUrl)) {
            // Order URLs go through the activity's result launcher instead of startActivity, so
            // any result returns to that launcher.
            this.activity.getStartActivityLauncher().launch(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
            return true;
        } else {
            SettingDeeplink deeplink = SettingDeeplink.Parser.INSTANCE.fromUrl(targetUrl);
            if (deeplink != null) {
                // Posted sticky so a subscriber that registers after this activity finishes still
                // gets the settings deeplink. The result -1 is RESULT_OK.
                EventBus.getDefault().postSticky(new ToSetting(deeplink));
                this.activity.setResult(-1);
                this.activity.finish();
                return true;
            }
            if (targetUrl.contains("example-app://toWeb")) {
                // Returns true even when the target app is absent, so the link is dropped rather
                // than loaded in the WebView.
                if (DeeplinkHelper.isTargetAppInstalled(this.activity.getApplicationContext())) {
                    String linkUrl = (String) AppConfig.parseQueryParameters(targetUrl).get("url");
                    Map<String, String> extras = new HashMap<>();
                    extras.put("genre_id", SpnaviDeeplinkDataStore.Tab.Id.TOP.getValue());
                    extras.put("from", "npb_app_webview");
                    if (!TextUtils.isEmpty(linkUrl)) {
                        extras.put("url", linkUrl);
                    }
                    // Extras come from a HashMap, so the order of the query parameters is not
                    // fixed. The url parameter is added only when the incoming link had one that
                    // is not empty.
                    Uri.Builder withExtras = Uri.parse("example-app://toTab").buildUpon();
                    for (Map.Entry<String, String> entry : extras.entrySet()) {
                        withExtras.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, withExtras.build()));
                    return true;
                }
                return true;
            } else if ("intent".equals(Uri.parse(targetUrl).getScheme())) {
                // intent: URLs open the target app, or its store page when the app is missing
                Intent intent;
                try {
                    intent = Intent.parseUri(targetUrl, Intent.URI_INTENT_SCHEME);
                    // Adds the BROWSABLE category and clears any component and selector taken from
                    // the URL. The intent then resolves only through its action, data and package.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    // A URL that fails to parse leaves intent null, which shows the error toast
                    // below.
                    e.getMessage();
                    intent = null;
                }
                if (intent == null) {
                    Toast.makeText(this.activity, 2131952313, Toast.LENGTH_SHORT).show();
                } else {
                    String packageName = intent.getPackage();
                    // A named package with no matching activity sends the user to that app's store
                    // page. If no activity can handle the market intent, the store's web page
                    // opens instead.
                    if (packageName != null && this.activity.getPackageManager().resolveActivity(intent, 0) == null) {
                        try {
                            this.activity.startActivity(this.activity.createMarketIntent(packageName));
                        } catch (ActivityNotFoundException e) {
                            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
                        }
                    } else if (this.activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                        Toast.makeText(this.activity, 2131952313, Toast.LENGTH_SHORT).show();
                    } else {
                        this.activity.startActivity(intent);
                    }
                }
                return true;
            } else {
                if (UrlChecks.isLoginUrl(targetUrl)) {
                    // Loading stops before login so the WebView does not show the login page. The
                    // .done query value is captured for the callback below.
                    this.activity.webView.stopLoading();
                    String doneUrl = (String) AppConfig.parseQueryParameters(targetUrl).get(".done");
                    LoginCallbacks loginCallbacks = new LoginCallbacks() {
                        @Override // jp.co.weltalin.android.sports.npb.textlive.LoginCallbacks, app.account.ui.LoginListenerAdapter
                        public void onLoginSuccess(SSOLoginTypeDetail ssoLoginTypeDetail) {
                            super.onLoginSuccess(ssoLoginTypeDetail);
                            YJLoginManager.getInstance().v();
                            // After login succeeds or fails, the WebView loads the decoded .done
                            // URL, so the user returns to the page that asked for login.
                            YJSNPBLWebViewClient.this.activity.webView.loadUrl(Uri.decode(doneUrl));
                        }

                        @Override // jp.co.weltalin.android.sports.npb.textlive.LoginCallbacks, app.account.ui.LoginListenerAdapter
                        public void onLoginFailed(SSOLoginTypeDetail ssoLoginTypeDetail) {
                            super.onLoginFailed(ssoLoginTypeDetail);
                            YJLoginManager.getInstance().v();
                            YJSNPBLWebViewClient.this.activity.webView.loadUrl(Uri.decode(doneUrl));
                        }
                    };
                    // The callback is registered before the login activity starts, so it is in
                    // place when login reports its result.
                    YJLoginManager.getInstance().y(loginCallbacks);
                    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), OneTapLoginViewActivity.class));
                    return true;
                }
                // Any URL reaching this point marks the page as no longer the root, even the
                // close-host URL handled next.
                this.activity.isRootPage = false;
                if ("close.app.example".equals(Uri.parse(targetUrl).getHost())) {
                    this.activity.finishWebView(false);
                    return true;
                }
                String currentLoadingUrl2 = view.getUrl();
                // Returning false lets the WebView load the URL itself. Only a navigation from a
                // redirect.example page is loaded explicitly through loadUrl and returns true.
                if (TextUtils.isEmpty(currentLoadingUrl2) || !"redirect.example".equals(Uri.parse(currentLoadingUrl2).getHost())) {
                    return false;
                }
                this.activity.webView.loadUrl(targetUrl);
                return true;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Navigation buttons update after each finished load, so back and forward states match the
        // new history. The bar then shows the page title with its URL.
        this.activity.updateNavigationButtons();
        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(view.getTitle());
            actionBar.setSubtitle(url);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            // The title is cleared at page start because the previous page's title no longer
            // applies. It is refilled in onPageFinished.
            actionBar.setTitle("");
            actionBar.setSubtitle(url);
        }
    }
}
