/*
 * Shows a URL passed in intent extras inside a CommonWebView, with back, forward, refresh and
 * open-in-browser buttons, a fullscreen container for custom views, and a result code set when the
 * screen closes. The static openUrl routes a URL either to an external viewer, to the settings
 * flow via EventBus, or to a new instance of this activity. getWebView binds the web view lazily
 * and installs its clients, and onCreate calls it before loading. finishWebView sets webView to
 * null, which is why the lifecycle and key handlers check it for null and onDestroy looks the view
 * up again.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import events.ToSetting;
import app.util3.UrlChecks;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingDeeplink;

/**
 * アプリ内で Web ページを表示する簡易ブラウザ
 */
public class YJSNPBLWebViewActivity extends BaseActivity {
    /**
     * Intent extra keys written by openUrl and read by onCreate; both sides must use the same key.
     */
    private static final String WEB_URL = "WEB_URL";
    private static final String WEB_NO_MENU = "WEB_NO_MENU";
	public static final int ZERO_VALUE = 0;

    /**
     * Looked up lazily in showVideo, looked up again in hideCustomView, and set to null by
     * finishWebView.
     */
    public FrameLayout fullscreenContainer;
    /**
     * hideCustomView acts only when customView is non-null and then calls this callback, so the
     * two must be set together.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public View customView;
    public View progressView;
    public View reloadButton;
    public View errorView;
    public ImageButton backButton;
    public ImageButton forwardButton;

    /**
     * In this file it is only set to true in onCreate; finishWebView combines it with fromSystem
     * to choose the result code.
     */
    public boolean isRootPage;

    /**
     * URL を外部アプリ、設定画面、または新しいこの画面で開く。
     */
    public static void openUrl(Activity activity, String url, ActivityResultLauncher<Intent> launcher) {
        // The checks run in order: order URLs, then market URLs, then setting deep links, so a URL
        // that matches an earlier check never reaches a later one.
        if (UrlChecks.isOrderUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } else if (UrlChecks.isMarketUrl(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            // A null parse result means the URL is not a setting deep link, so it falls through to
            // this screen.
            SettingDeeplink settingDeepLink = SettingDeeplink.Parser.INSTANCE.fromUrl(url);
            if (settingDeepLink != null) {
                EventBus.getDefault().post(new ToSetting(settingDeepLink));
            } else {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), YJSNPBLWebViewActivity.class);
                intent.putExtra(WEB_URL, url);
                intent.putExtra(WEB_NO_MENU, false);
                launcher.launch(intent);
            }
        }
    }

    /**
     * Each button is enabled only when the WebView can move in that direction; a disabled button
     * gets a tint, and a null filter removes it. webView must be non-null when this runs.
     */
    public final void updateNavigationButtons() {
        if (webView.canGoBack()) {
            backButton.setEnabled(true);
            backButton.setColorFilter(null);
        } else {
            backButton.setEnabled(false);
            backButton.setColorFilter(0xAA808080);
        }

        if (webView.canGoForward()) {
            forwardButton.setEnabled(true);
            forwardButton.setColorFilter(null);
        } else {
            forwardButton.setEnabled(false);
            forwardButton.setColorFilter(0xAA808080);
        }
    }

    /**
     * Null until getWebView runs, and null again after finishWebView.
     */
    public CommonWebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npbl_web_view_layout);

        // The home indicator becomes a close icon, and tapping it is handled in
        // onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setSubtitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_baseline_clear_white_24);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        isRootPage = true;
        // This must run before the click listener and the load below, because both use webView.
        webView = getWebView();

        Intent intent = getIntent();
        String fromUrl = intent.getStringExtra(WEB_URL);
        boolean hideMenu = intent.getBooleanExtra(WEB_NO_MENU, false);
        backButton = findViewById(R.id.webview_back_button);
        forwardButton = findViewById(R.id.webview_forward_button);
        ImageButton refreshButton = findViewById(R.id.webview_refresh_button);
        ImageButton openBrowserButton = findViewById(R.id.webview_open_browser_button);
        // One listener serves all four buttons and dispatches on the view id. Back and forward
        // check history again because the button state is refreshed only by
        // updateNavigationButtons.
        View.OnClickListener onClickListener = view -> {
            if (view.getId() == R.id.webview_back_button) {
                if(webView.canGoBack()) {
                    webView.goBack();
                }
            } else if (view.getId() == R.id.webview_forward_button) {
                if(webView.canGoForward()) {
                    webView.goForward();
                }
            } else if (view.getId() == R.id.webview_refresh_button) {
                getWebView().reload();
            } else if (view.getId() == R.id.webview_open_browser_button) {
				// A missing or empty current URL, for example before any page has loaded, skips
				// the launch so Uri.parse is never given null.
				if(!TextUtils.isEmpty(getWebView().getUrl())) {
					Uri uri = Uri.parse(webView.getUrl());
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
					YJSNPBLWebViewActivity.this.getStartActivityLauncher().launch(launchBrowser);
				}

            }
        };
        backButton.setOnClickListener(onClickListener);
        forwardButton.setOnClickListener(onClickListener);
        refreshButton.setOnClickListener(onClickListener);
        openBrowserButton.setOnClickListener(onClickListener);

        // Hidden buttons keep their listeners; only their visibility changes.
        if (hideMenu) {
            // Menuを非表示
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
            openBrowserButton.setVisibility(View.GONE);
        }
        // Login URLs are loaded with one extra request header that marks an in-app web view; every
        // other URL is loaded without extra headers.
        if (UrlChecks.isLoginUrl(fromUrl)) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-YahooJ-InApp-WebView-Access", "os 'android'; ckey 'YOUR_CONSUMER_KEY'; version '3.5.2'; allow-smartlogin 'true'");
            webView.loadUrl(fromUrl, headers);
        } else {
            webView.loadUrl(fromUrl);
        }
        // This reflects the history right after the first load, which on a fresh view normally
        // leaves both buttons disabled.
        updateNavigationButtons();

        getViewModel().loadSetting();
    }

	/**
	 * The first call finds the views, wires the error reload button to ReloadClickListener (which
	 * calls back into this method), and installs the web view and chrome clients. Later calls
	 * return the cached view. After finishWebView the field is null, so another call would bind
	 * again and reinstall the clients.
	 */
	public final CommonWebView getWebView() {
		if (webView != null) {
			return webView;
		}
		webView = findViewById(R.id.npbl_web_view);
		progressView = findViewById(R.id.webview_progress);
		reloadButton = findViewById(R.id.webview_reload);
		reloadButton.setOnClickListener(new ReloadClickListener(this));
        errorView = findViewById(R.id.webview_error);
        webView.setWebViewClient(new YJSNPBLWebViewClient(this, webView, errorView, progressView));
		webView.setWebChromeClient(new YJSNPBLWebChromeClient(this));
		return webView;
    }

    @Override
    public final void onDestroy() {
        // While the view is still held, any fullscreen view is hidden before the WebView is
        // destroyed.
        if (webView != null) {
            hideCustomView();
            webView.destroy();
        } else {
            // finishWebView clears the field, so the bound view is looked up again to release it.
            CommonWebView boundWebView = findViewById(R.id.npbl_web_view);
            if (boundWebView != null) {
                boundWebView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The close icon finishes with fromSystem false, so this path always sets RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            finishWebView(false);
            return true;
		}
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping while a fullscreen view is shown notifies its callback.
        if (customView != null && customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // WebView.pauseTimers pauses timers for all WebViews in the process, not only this one.
        if (webView != null) {
            webView.pauseTimers();
        }
	}

    @Override
    public final void onResume() {
        // Timers resume before super.onResume, which mirrors the pause order in onPause.
        if (webView != null) {
            webView.resumeTimers();
        }
        super.onResume();
    }

	public final Intent createMarketIntent(@NonNull String packageName) {
    	Uri uri = new Uri.Builder()
				.scheme("market")
				.authority("details")
				.appendQueryParameter("id", packageName)
				.appendQueryParameter("referrer", Uri.decode(getPackageName()))
				.build();
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    	intent.addCategory(Intent.CATEGORY_BROWSABLE);
    	intent.setPackage("com.android.vending");
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

    @Override
	public final boolean onCreateOptionsMenu(@NonNull Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_menuxml, menu);
        return true;
    }

    /**
     * "Back"キーは {@link #dispatchKeyEvent(KeyEvent)} で処理するため、ここでは何もしない。
     */
    @Override
	public final void onBackPressed() {}

    /**
     * On BACK key-down the cases run in order: close the fullscreen view, else go back in history
     * if the WebView is focused and has history, else finish with fromSystem true. Only the first
     * two cases return true directly. For example, on the root page with an unfocused WebView the
     * result is RESULT_CANCELED.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = event.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (customView != null) {
                        hideCustomView();
                        return true;
                    } else if (webView != null && webView.isFocused() && webView.canGoBack()) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                        return true;
                    } else {
                        finishWebView(true);
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * フルスクリーン表示用のカスタムビュー(動画など)を WebView の代わりに表示する。
     */
	public void showVideo(View view) {
        // Reversed by hideCustomView: the view is added and shown, while the WebView and the
        // action bar are hidden. This method does not set customView.
        if (fullscreenContainer == null) {
            fullscreenContainer = (FrameLayout) findViewById(R.id.custom_view_container);
        }
        view.setVisibility(View.VISIBLE);
        fullscreenContainer.addView(view);
        fullscreenContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

	/**
	 * RESULT_CANCELED is set only when isRootPage and fromSystem are both true, so the back key
	 * gives CANCELED and the close icon gives OK. Either way the result intent carries an empty
	 * bundle.
	 */
	public final void finishWebView(boolean fromSystem) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        if (isRootPage && fromSystem) {
            setResult(Activity.RESULT_CANCELED, intent);
        } else {
            setResult(Activity.RESULT_OK, intent);
        }

        // This must run before webView is set to null, because hideCustomView makes the WebView
        // visible again.
        hideCustomView();

        fullscreenContainer = null;

        // The clients are detached, an empty page is loaded, and the reference is dropped;
        // onDestroy then finds the view by id to destroy it.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            unregisterForContextMenu(webView);
            webView.loadData("", "text/html; charset=utf-8", "UTF-8");
            webView = null;
        }
        finish();
    }

	/**
	 * The container is looked up again because finishWebView may have set it to null. customView
	 * is cleared before the callback runs, and any exception thrown in this block is caught.
	 */
	public final void hideCustomView() {
        try {
            if (customView != null) {
                fullscreenContainer = findViewById(R.id.custom_view_container);
                customView.setVisibility(View.GONE);
                fullscreenContainer.removeView(customView);
                fullscreenContainer.setVisibility(View.GONE);
                customView = null;
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                webView.setVisibility(View.VISIBLE);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
