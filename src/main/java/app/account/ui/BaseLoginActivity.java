/*
 * Base screen for the login flow: it raises a progress dialog through a ProgressHandler and may
 * report a confirmation step when created, and handleLoginResult hides the dialog, optionally
 * reports completion and publishes a success or failure event, then finishes. Progress requests
 * travel as messages to the handler, which holds them while the activity is paused and replays
 * them in onResume. Both reporting paths fetch the same event forwarder, map the subclass's
 * getLoginTypeDetail() ordinal to a type label and skip logging when the label is null. onCreate
 * must run before any progress call, since it creates the handler.
 */
package app.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import collect.MapUtils;

import java.util.Map;

import jp.co.weltalin.android.customlog.R;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

import config.AppConfig;
import app.auth.idtoken.IdToken;
import kotlin.Pair;
import login.LoginIntentHelper;
import prefs.AccountPrefs;
import app.secretstore.SecretStore;

public abstract class BaseLoginActivity extends AppCompatActivity implements LoginView {
    /**
     * Created in onCreate; showProgress or hideProgress called before that throws a
     * NullPointerException on this null field.
     */
    public ProgressHandler handler;
    /**
     * Final and true, so onCreate always raises the progress dialog.
     */
    public final boolean showProgress = true;
    /**
     * Read once in onCreate; false skips the confirmation log and the onReady callback.
     */
    public boolean confirmationEnabled = true;
    /**
     * Taken from the launching intent in onCreate and passed to LoginIntentHelper.applyTo on every
     * resume while non-null; nothing here clears it.
     */
    @Nullable
    public Integer pendingRequest = null;

    /**
     * 読み込み中にメッセージを返します。
     */
    @NonNull
    public String getProgressMessage() {
        // Subclasses may override this text; ProgressHandler falls back to the same text when a
        // show message carries none.
        return "読み込み中...";
    }

    public void showProgress() {
        // Posted rather than shown directly: the dialog appears when the handler runs the message,
        // or after onResume if the activity is paused.
        handler.sendMessage(handler.obtainMessage(ProgressHandler.MSG_SHOW, getProgressMessage()));
    }

    public final void hideProgress() {
        handler.sendMessage(handler.obtainMessage(ProgressHandler.MSG_HIDE));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appsso_webview_app_login);
        pendingRequest = LoginIntentHelper.fromIntent(getIntent());
        handler = new ProgressHandler();
        // The handler must hold the activity before showProgress, otherwise processMessage drops
        // the show message.
        handler.activity = this;
        if (showProgress) {
            showProgress();
        }

        if (confirmationEnabled) {
            // The result is passed on as the first argument of the confirmation log.
            boolean hasValidIdToken = YJLoginManager.o(this);
            SSOLoginTypeDetail detail = getLoginTypeDetail();

            EventForwarder event = YJLoginManager.getInstance().h();
            if (event != null) {
                String type;
                // Example: ordinal 1 or 7 gives login_onetap, while ordinal 5 gives null here, so
                // no confirmation is logged, although handleLoginResult maps 5 to login_zerotap.
                switch (detail.ordinal()) {
                    case 0:
                        type = "login_zerotap";
                        break;
                    case 1:
                    case 7:
                        type = "login_onetap";
                        break;
                    case 2:
                        type = "login_promo";
                        break;
                    case 3:
                        type = "login_deeplink";
                        break;
                    default:
                        type = null;
                        break;
                }
                // onReady fires whenever a forwarder exists, even when the type is null and
                // nothing is logged.
                if (event.listener != null) event.listener.onReady();
                if (type != null) {
                    YConnectUlt.b(hasValidIdToken, "confirmation", type, "new");
                    if (event.listener != null) event.listener.onConfirmationShown();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes later or queued messages be ignored instead of touching a
        // destroyed activity.
        handler.activity = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // From here on, progress messages are copied into the handler's queue instead of being
        // shown.
        handler.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRequest != null) {
            LoginIntentHelper.applyTo(this, pendingRequest);
        }
        handler.activity = this;
        // activity is reassigned before the flush so queued show and hide messages replay, oldest
        // first, against this instance.
        handler.flushPendingMessages();
    }

    @Override
    public final void onLoadingStarted() {
        showProgress();
    }

    public abstract SSOLoginTypeDetail getLoginTypeDetail();

    @Override
    public void onServiceUrlLoaded(@NonNull String serviceUrl) {
    }

    @Override
    public void onProgressDismissed() {
        hideProgress();
    }

    public final void handleLoginResult(@Nullable String serviceUrl, boolean showToast, boolean finish) {
        // Dismissal is queued first, so the dialog goes away even when showToast and finish are
        // both false.
        hideProgress();

        if (showToast) {
            boolean isValidIdToken = YJLoginManager.o(getApplicationContext());
            SSOLoginTypeDetail detail = getLoginTypeDetail();

            EventForwarder event = YJLoginManager.getInstance().h();
            if (event != null) {
                String type;
                switch (detail.ordinal()) {
                    case 0:
                    case 5:
                        type = "login_zerotap";
                        break;
                    case 1:
                    case 7:
                        type = "login_onetap";
                        break;
                    case 2:
                        type = "login_promo";
                        break;
                    case 3:
                        type = "login_deeplink";
                        break;
                    default:
                        type = null;
                        break;
                }
                // The completion log is gated by type, but the LiveData event below is posted for
                // every detail.
                if (type != null) {
                    YConnectUlt.b(
                            isValidIdToken,
                            "completion",
                            type,
                            isValidIdToken ? "success" : "faild");

                    if (event.listener != null) event.listener.onConfirmationShown();
                }


                MutableLiveData<Map<String, Object>> liveData = event.eventsLiveData;
                // A null serviceUrl yields onLoginSuccess; a non-null one yields
                // onLoginSuccessForWebView with the URL under service_url.
                if (isValidIdToken) {
                    if (serviceUrl == null) {
                        // postValue delivers later on the main thread; if several values are
                        // posted before delivery, observers see only the last.
                        liveData.postValue(MapUtils.mapOf(new Pair<>("event", "onLoginSuccess"),
                                new Pair<>("login_type_detail", detail)));

                        if (event.listener != null) event.listener.onLoginSuccess(detail);
                    } else {
                        liveData.postValue(MapUtils.mapOf(new Pair<>("event", "onLoginSuccessForWebView"),
                                new Pair<>("login_type_detail", detail), new Pair<>("service_url", serviceUrl)));

                        if (event.listener != null) event.listener.onLoginSuccessForWebView();
                    }
                } else {
                    liveData.postValue(MapUtils.mapOf(new Pair<>("event", "onLoginFailure"),
                            new Pair<>("login_type_detail", detail)));

                    if (event.listener != null) event.listener.onLoginFailed(detail);
                }
            }
        }

        // The toast needs the finish flag, a true result from i() and a stored ID token; its text
        // puts the token alias before a fixed suffix.
        if (finish && YJLoginManager.getInstance().i()) {
            Context appContext = getApplicationContext();
            IdToken idToken = SecretStore.getInstance().getCurrentIdToken(appContext);
            if (idToken != null) {
                String alias = idToken.alias;
                int level = AppConfig.Defaults.level;
                Toast.makeText(getApplicationContext(), alias + "でログインしました", Toast.LENGTH_LONG).show();
            } else {
                int level = AppConfig.Defaults.level;
            }
        }

        AccountPrefs.reset();

        // Reached on every path whatever the flags, so each call ends the activity.
        finish();
    }
}
