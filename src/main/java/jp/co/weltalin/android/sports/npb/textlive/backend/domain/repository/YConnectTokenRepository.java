/*
 * Static helpers around YJLoginManager: reading and refreshing the access token, reading the user
 * name, comparing it with the user id kept by TrackerManager, updating a stored premium flag, and
 * opening the login screen. When the token is expired, token reads start a refresh on a
 * TokenRefreshThread, read the token at once, and if it is empty refresh on the calling thread and
 * read again. The premium flag lives in the application_pref shared preferences under keys passed
 * through HashUtil.INSTANCE.md5OrOriginal. PremiumStatusTask writes the flag off the main thread
 * and posts an OnRequestUserInfo event.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.account.ui.CustomizeViewHolder;

import api.PremiumStatus;

import org.greenrobot.eventbus.EventBus;

import events.OnRequestUserInfo;

import app.storage.TrackerManager;

import app.util3.HashUtil;

import worker.TokenRefreshThread;

import java.lang.ref.WeakReference;

import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils;
import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

@SuppressWarnings("rawtypes")
public final class YConnectTokenRepository {

    public static final int NO_ERROR = 0;

    /**
     * LoginRefreshTask calls this after both of its calls succeed; it carries no result.
     */
    public interface LoginCallback {
        void onComplete();
    }

    /**
     * 前回ログインしているアカウントが、現在のアカウントと違うかを確認する。
     */
    public static Boolean hasAccountChanged(Context context) {
        // getUserName may refresh the token and returns an empty string when n is false or on an
        // exception; a null is also treated as empty here.
        String current = getUserName(context);
        if (current == null) {
            current = "";
        }
        String old = null;
        TrackerManager instance = TrackerManager.instance;
        // When TrackerManager is not ready, the stored id counts as empty, and the method then
        // reports no change.
        if (instance.isReady()) {
            old = instance.store.userId;
        }
        if (old == null) {
            old = "";
        }
        // A change is reported only when both ids are non-empty and differ. Example: current a
        // with stored b gives true, current a with stored a gives false, and an empty value on
        // either side gives false.
        if (!current.isEmpty() && !old.isEmpty()) {
            return !current.equals(old);
        }
        return false;
    }

    /**
     * アクセストークンを取得する。
     *
     * @return 未ログインの場合はnull
     */
    public static String getAccessToken(Context context) {
        // When YJLoginManager.n returns false, null is returned without reading or refreshing the
        // token.
        if (!YJLoginManager.n(context)) {
            return null;
        }
        YJLoginManager lm = YJLoginManager.getInstance();
        // An expired token only starts a background refresh; this method does not wait for it, so
        // the read below can still see the old token.
        if (lm.isAccessTokenExpired(context)) {
            Long timestamp = DeliveryUtils.DEFAULT_TIMEOUT;
            // トークンを更新するスレッドを実行する
            final Context refreshContext = context;
            Runnable refreshTask = new Runnable() {
                @Override
                public void run() {
                    refreshToken(refreshContext, lm);
                }
            };
            // The refresh runs on its own thread, so it can overlap the refresh on the calling
            // thread below if the read comes back empty.
            new TokenRefreshThread(refreshTask).start();
        }

        String token = YJLoginManager.p(context);
        // A null or empty token leads to a refresh on the calling thread and one more read; the
        // second result is returned even if it is still empty.
        if (TextUtils.isEmpty(token)) {
            refreshToken(context, lm);
            token = YJLoginManager.p(context);
        }
        return token;
    }

    /**
     * Activityからアクセストークンを取得する。
     *
     * @return 未ログインの場合はnull
     */
    public static String getAccessTokenForActivity(FragmentActivity activity) {
        // Same flow as getAccessToken, but the YJLoginManager calls receive the activity's
        // application context, except the expiry check, which receives the activity itself.
        if (!YJLoginManager.n(activity.getApplicationContext())) {
            return null;
        }
        YJLoginManager lm = YJLoginManager.getInstance();
        if (lm.isAccessTokenExpired(activity)) {
            // トークンを更新するスレッドを実行する
            final Activity refreshActivity = activity;
            final YJLoginManager loginManager = lm;
            Runnable refreshTask = new Runnable() {
                @Override
                public void run() {
                    refreshToken(refreshActivity.getApplicationContext(), loginManager);
                }
            };
            new TokenRefreshThread(refreshTask).start();
        }

        Context context = activity.getApplicationContext();
        String token = YJLoginManager.p(context);
        if (TextUtils.isEmpty(token)) {
            refreshToken(context, lm);
            token = YJLoginManager.p(context);
        }
        return token;
    }

    /**
     * Fetches the premium flag off the main thread, stores it, and returns whether it differs from
     * the stored value. The context is held weakly; if it has been collected, the task returns
     * false without writing anything.
     */
    public static final class PremiumStatusTask extends AsyncTask<Void, Void, Boolean> {

        public WeakReference<Context> weakContext;

        public PremiumStatusTask() { }

        @Override
        protected Boolean doInBackground(Void... voids) {
            YJLoginManager lm = YJLoginManager.getInstance();
            Context context = weakContext.get();
            if (context == null) {
                return false;
            }
            boolean changed = false;
            boolean isPremium = false;
            UserInfoObject userInfo;
            try {
                userInfo = YJLoginManager.w(context);
                YJLoginManager.x(context, userInfo);
                // parseBoolean gives true only for a case-insensitive "true"; null or any other
                // text gives false.
                isPremium = Boolean.parseBoolean(userInfo.a());
                // 保存済みのプレミアム状態から変わったかどうか
                changed = isPremium != context.getSharedPreferences(HashUtil.INSTANCE.md5OrOriginal("application_pref"), Context.MODE_PRIVATE)
                        .getBoolean(HashUtil.INSTANCE.md5OrOriginal("premium_yconnect_premium_user_key"), false);
            } catch (ApiClientException | RefreshTokenException | NumberFormatException e) {
                // On a caught exception, isPremium and changed both keep their false defaults.
                e.getMessage();
                Long timestamp = DeliveryUtils.DEFAULT_TIMEOUT;
            } finally {
                // The finally block overwrites the stored flag on every path, with the fetched
                // value on success and false after a caught exception. Example: stored false and
                // fetched true give changed true; stored true and fetched true give false.
                context.getSharedPreferences(HashUtil.INSTANCE.md5OrOriginal("application_pref"), Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(HashUtil.INSTANCE.md5OrOriginal("premium_yconnect_premium_user_key"), isPremium)
                        .apply();
            }
            return changed;
        }

        @Override
        protected void onPostExecute(Boolean isPremium) {
            // The posted value is the changed result from doInBackground.
            EventBus.getDefault().post(new OnRequestUserInfo(isPremium));
        }
    }

    public static String getUserName(Context context) {
        // Returns an empty string, not null, when YJLoginManager.n is false.
        if (!YJLoginManager.n(context)) {
            return "";
        }
        String name = "";
        // Each call refreshes the token before reading user info through q; any exception, or a
        // null info, leaves the name empty.
        try {
            refreshToken(context, YJLoginManager.getInstance());
            UserInfoObject info = YJLoginManager.q(context);
            if (info != null) {
                name = info.c();
            }
        } catch (Exception e) {
            e.getMessage();
            Long timestamp = DeliveryUtils.DEFAULT_TIMEOUT;
        }
        return name;
    }

    // スキームとホストから組み立てたURIを渡す
    public static void refreshToken(Context context, YJLoginManager lm) {
        lm.m(context, context.getString(R.string.yconnect_scheme) + "://" + context.getString(R.string.yconnect_host));
    }

    public static void updatePremiumStatus(Context context) {
        // A null context does nothing.
        if (context == null) {
            return;
        }

        // When n is true, the task fetches and stores the flag asynchronously; otherwise the
        // stored flag is reset to false at once, but only when PremiumStatus.isPremiumUser reports
        // true.
        if (YJLoginManager.n(context)) {
            PremiumStatusTask task = new PremiumStatusTask();
            // weakContext must be set before execute, because doInBackground reads it without a
            // null check.
            task.weakContext = new WeakReference<>(context);
            task.execute();
        } else if (PremiumStatus.isPremiumUser(context)) {
            // 未ログインならプレミアム状態を解除する
            context.getSharedPreferences(HashUtil.INSTANCE.md5OrOriginal("application_pref"), Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(
                            HashUtil.INSTANCE.md5OrOriginal("premium_yconnect_premium_user_key"), false
                    )
                    .apply();
        }
    }

    /**
     * Yahoo!IDログイン画面に遷移する
     */
    public static void startLoginActivity(final Activity activity) {
        // Fills the CustomizeViewInfo fields with the asset paths, sizes, message and colors,
        // wraps it in a CustomizeViewHolder passed to z, then starts the Intent returned by l.
        YJLoginManager lm = YJLoginManager.getInstance();
        CustomizeViewInfo customizeViewInfo = new CustomizeViewInfo();
        activity.getApplicationContext();

        String imgUrl = "file:///android_asset/teiki_img.png";
        String imgLogoUrl = "file:///android_asset/teiki_rogo.png";

// 画像のサイズ(Width x Height)
        int[] imageSize = { 300, 124 };
// ロゴのサイズ（Width x Height）
        int[] logoImprementSize = { 200, 38 };
// 説明文
        String fromMessage = "\u6295\u7968\u306b\u306fYahoo! JAPAN ID\u3067\u306e\u30ed\u30b0\u30a4\u30f3\u304c\u5fc5\u8981\u3067\u3059\u3002";
        int fromTextBgColor = 0xF4F4F4;

// 画像URL
        customizeViewInfo.d = imgUrl;
// ロゴ（URL）
        customizeViewInfo.a = imgLogoUrl;
// 画像のサイズ(Width x Height)
        customizeViewInfo.e = imageSize[0];
        customizeViewInfo.f = imageSize[1];
// ロゴのサイズ（Width x Height）
        customizeViewInfo.b = logoImprementSize[0];
        customizeViewInfo.c = logoImprementSize[1];
// 説明文
        customizeViewInfo.h = fromMessage;
        // Masks the color to 24 bits and formats it as six uppercase hex digits, so 0xF4F4F4
        // becomes #F4F4F4.
        customizeViewInfo.g = "#" + String.format("%06X", (0xFFFFFF & fromTextBgColor));
        customizeViewInfo.i = "#E50020";

        CustomizeViewHolder holder = new CustomizeViewHolder();
        holder.customizeViewInfo = customizeViewInfo;
        lm.z(holder);
        activity.startActivity(lm.l(activity));
    }
}
