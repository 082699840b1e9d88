/*
 * Static helpers shared by the logger. They cover stack-trace text and reporting exceptions as
 * logger events, building and caching the user agent, small string and date checks, and keeping
 * one shared B cookie across installed apps signed with the same certificate. The static fields
 * userAgent, defaultUserAgent and sharedBCookie are shared by all callers. getUserAgent,
 * syncSharedBCookie and initSharedBCookie lock the class, so those steps do not interleave. Most
 * helpers read CustomLogPrivate.getInstance(), so that instance and its context must be set up
 * before they are called.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebSettings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.weltalin.customlogpv.YJPvLibrary;
import jp.co.weltalin.yconnect.AppLoginExplicit;

import listener.CustomLogSharedBCookieListener;

public final class CustomLogUtils {
    
    /**
     * Caches the finished user agent. Once it is non-null, getUserAgent returns it unchanged, so a
     * later change to customUserAgent has no effect. loadSharedBCookie also reloads when this is
     * still null.
     */
    public static String userAgent = null;
    /**
     * Caches the WebView default agent so that the platform is asked for it only until the first
     * success.
     */
    public static String defaultUserAgent = null;
    /**
     * null means no shared B cookie is loaded yet. loadSharedBCookie fills it, and
     * initSharedBCookie clears it before syncing.
     */
    public static String sharedBCookie = null;
    
    /**
     * Prints the trace into an in-memory writer and returns the text, or returns "" if printing
     * fails.
     */
    public static String stackTraceToString(Throwable e) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
    
    /**
     * Reports an exception as a logger event. The trace has its tabs turned into spaces and is cut
     * to at most 10 lines, each followed by "|", so the lines "a" and "b" give "a|b|". The event
     * carries the method name and this text, is sent only when a CustomLogger instance exists, and
     * any failure while reporting is swallowed.
     */
    public static void  logException(String method, Throwable e) {
        try {
            String stackTrace = stackTraceToString(e);
            touchDebugFlagAfterError();
            touchDebugFlagAfterError();
            String methodstr = method;
            String stackstr = stackTrace;
            if (stackstr == null) {
                stackstr = "";
            }
            // タブを空白に置換してトレース先頭10行を取得
            stackstr = stackstr.replaceAll("\t", " ");
            String[] splittedStack = stackstr.split("\n");
            StringBuilder sb = null;
            if (splittedStack != null) {
                int tracelen = 0;
                sb = new StringBuilder();
                for (int i = 0; i < 10 && i < splittedStack.length; i++) {
                    sb.append(splittedStack[i]);
                    sb.append("|");
                    tracelen += splittedStack[i].length() + 1;
                    // tracelen counts each line plus its delimiter. Since the check runs after
                    // appending, the text can pass 1000 characters by the line that crossed the
                    // limit.
                    if (tracelen > 1000) {
                        break;
                    }
                }
                stackstr = sb.toString();
            }
            // 例外をログ出力する
            CustomLogger ins = CustomLogger.getInstance();
            if (ins != null) {
                CustomLogPageData pageData = new CustomLogPageData();
                pageData._put("_err_mtd", methodstr);
                pageData._put("_err_st", stackstr);
                ins.logEvent("customlogger_exception", 2080370568L, pageData);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    
    /**
     * Returns at once unless consoleLog is on.
     */
    public static void logDebugMessage(SdkUsageError category, SdkErrorCategory detail) {
        boolean logType = CustomLogPrivate.getInstance().consoleLog;
        if (!logType) {
            return;
        }
        category.toString();
        detail.toString();
    }
    
    public static void logDebug() {
        touchDebugFlag();
    }

    public static void logError() {
        touchDebugFlagAfterError();
    }

    /**
     * Prints the trace of e only when consoleLog is on.
     */
    public static void logException(Throwable e) {
        if (CustomLogPrivate.getInstance().consoleLog) {
            stackTraceToString(e);
        }
    }

    public static void touchDebugFlag() {
        boolean consoleLog = CustomLogPrivate.getInstance().consoleLog;
    }
    
    public static void touchDebugFlagAfterError() {
        boolean consoleLog = CustomLogPrivate.getInstance().consoleLog;
    }
    
    public enum SdkUsageError {
        USAGE,
        ;
        
        @Override
        public String toString() {
            switch (this) {
                case USAGE:
                    return "[SDK利用方法エラー]";
                default: return "";
            }
        }
    }
    
    public enum SdkErrorCategory {
        CONFIG,
        ORDER,
        MSTPARAM,
        PRMCONTEXT,
        ;
        
        @Override
        public String toString() {
            switch (this) {
                case CONFIG:
                    return "[初期設定]";
                case ORDER:
                    return "[メソッド実行順序]";
                case MSTPARAM:
                    return "[必須パラメータ]";
                case PRMCONTEXT:
                    return "[パラメータフォーマット]";
                default: return "";
            }
        }
    }
    
    /**
     * The offset in milliseconds divided by 36000 and rounded gives hundredths of an hour. For
     * example, +9h is 32,400,000 ms, which gives 900 and then "9.00", and +5:30 gives 550 and then
     * "5.50". String.format uses the default locale, so the decimal separator follows that locale.
     */
    public static String getTimezoneOffsetHours() {
        Date date = new Date();
        double offset = TimeZone.getDefault().getOffset(date.getTime());
        offset = Math.round(offset / 36000.0) / 100.0;
        return String.format("%.2f", offset);
    }
    
    /**
     * Only null and "" count as empty, so a string of blanks passes.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !str.equals("");
    }
    
    /**
     * Null or empty text counts as valid. Otherwise the text must have the same length as the
     * pattern, so unpadded fields fail before parsing. Non-lenient parsing then rejects
     * out-of-range fields.
     */
    public static boolean isValidDate(String text, String format) {
        boolean ret = true;
        if (CustomLogUtils.isNotEmpty(text)) {
            if (text.length() != format.length()) {
                return false;
            }
            try {
                DateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                sdf.setLenient(false);
                sdf.parse(text);
            } catch (Exception e) {
                ret = false;
            }
        }
        return ret;
    }
    
    /**
     * Puts the delimiter only between elements, so [a, b, c] with ',' gives "a,b,c". An empty
     * collection or null gives "".
     */
    public static String join(Collection<?> objList, char delimiter) {
        if (objList == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        int count = 0;
        int size = objList.size();
        for (Object obj : objList) {
            sb.append(obj.toString());
            count++;
            if (count < size) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }
    
    /**
     * Builds the agent once, in this order: the WebView default, or buildUserAgent_YJPv if that is
     * unavailable, then a space and customUserAgent when set, then " CustomLogger/" with the SDK
     * version. Because the method is synchronized, callers at the same time see one cached result.
     */
    public static synchronized String getUserAgent() {
        if (userAgent != null) {
            return userAgent;
        }
        if (defaultUserAgent == null) {
            try {
                Context context = CustomLogPrivate.getInstance().context;
                defaultUserAgent = WebSettings.getDefaultUserAgent(context);
            } catch (final Throwable e) {
                stackTraceToString(e);
                touchDebugFlagAfterError();
            }
        }
        userAgent = defaultUserAgent;
        if (userAgent == null) {
            userAgent = CustomLogUtils.buildUserAgent_YJPv();
        }
        String customUserAgent = CustomLogPrivate.getInstance().customUserAgent;
        if (CustomLogUtils.isNotEmpty(customUserAgent)) {
            userAgent = userAgent + " " + customUserAgent;
        }
        userAgent += " CustomLogger/" + CustomLogger.getSdkVersion();
        return userAgent;
    }
    
    /**
     * Builds a browser-style agent from build and locale values. For example, release "12", locale
     * en_US, model "X1" and build id "B2" give "Mozilla/5.0 (Linux; U; Android 12; en-us; X1
     * Build/B2)". An empty release becomes "1.0". Any exception returns "".
     */
    public static String buildUserAgent_YJPv() {
        try {
            StringBuffer buffer = new StringBuffer();
            String version = Build.VERSION.RELEASE;
            buffer.append(version.length() > 0 ? version : "1.0");
            buffer.append("; ");
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            if (language != null) {
                buffer.append(language.toLowerCase());
                String country = locale.getCountry();
                if (country != null) {
                    buffer.append("-");
                    buffer.append(country.toLowerCase());
                }
            } else {
                buffer.append("ja-jp");
            }
            String model = Build.MODEL;
            if (model.length() > 0) {
                buffer.append("; ");
                buffer.append(model);
            }
            String id = Build.ID;
            if (id.length() > 0) {
                buffer.append(" Build/");
                buffer.append(id);
            }
            String result = String.format("Mozilla/5.0 (Linux; U; Android %s)",
                    buffer);
            return result;
        } catch (final Exception e) {
            stackTraceToString(e);
            touchDebugFlagAfterError();
            return "";
        }
    }
    
    /**
     * Returns whatever AppLoginExplicit gives for the current context. It returns "" when that
     * call throws or when the class cannot be loaded at runtime.
     */
    public static String getAccessToken2() {
        String str = "";
        try {
            final Context context = CustomLogPrivate.getInstance().context;
            AppLoginExplicit yconnect = AppLoginExplicit.getInstance();
            str = yconnect.getAccessToken(context);
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
        } catch (NoClassDefFoundError e) {
            CustomLogUtils.touchDebugFlagAfterError();
        }
        return str;
    }
    
    /**
     * 共有 BCookie が未取得の場合、プリファレンスから読み込む。
     */
    public static void loadSharedBCookie() {
        // Reads the shared cookie from preferences through YJPvLibrary. If reading throws, the
        // previous value is kept.
        if (sharedBCookie == null || userAgent == null) {
            try {
                Context context = CustomLogPrivate.getInstance().context;
                sharedBCookie = YJPvLibrary.getInstance().getSharedBCookieFromPreferences(context);
            } catch (Exception e) {
                CustomLogUtils.stackTraceToString(e);
                CustomLogUtils.touchDebugFlagAfterError();
            }
        }
    }
    
    /**
     * The map has a "B" entry only when a shared cookie is known after one load attempt; otherwise
     * it is empty.
     */
    public static HashMap<String, String> buildCookieMap() {
        HashMap<String, String> cookieMap = new HashMap<String, String>();
        if (CustomLogUtils.sharedBCookie == null) {
            CustomLogUtils.loadSharedBCookie();
        }
        String bcookie = CustomLogUtils.sharedBCookie;
        if (bcookie != null) {
            cookieMap.put("B", bcookie);
        }
        return cookieMap;
    }
    
    /**
     * Compares the first signature of every installed app with this app's own, so the result
     * includes this app's package. Any exception ends the scan and returns the packages collected
     * so far. The list holds package name strings.
     */
    public static ArrayList getSameSignatureApps(Context context) {
        ArrayList sameSignatureApps = new ArrayList();
        try {
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> allApps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            String mySha1 = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures[0].toCharsString();
            String checkSha1 = "";
            String pkgName = "";
            for (final ApplicationInfo appInfo : allApps) {
                pkgName = appInfo.packageName;
                checkSha1 = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
                        .signatures[0].toCharsString();
                if (mySha1.equals(checkSha1)) {
                    // 同じ署名なら対象に追加
                    sameSignatureApps.add(pkgName);
                }
            }
        } catch (Exception e) {}
        return sameSignatureApps;
    }
    
    /**
     * Chooses, from this app's stored values and each listed app's provider, the cookie with the
     * earliest non-zero timestamp. A tie goes to the package name that sorts first, and a stored
     * timestamp of 0 lets any provider value win. For example, with own 500, then "b" at 300, then
     * "a" at 300, "b" wins on time and then "a" wins the tie. The winning cookie and time are
     * written to preferences only when the winner is another package.
     */
    public static synchronized void syncSharedBCookie(Context context, ArrayList stringArray) {
        String query = null;
        String myPackageName = context.getPackageName();
        String str = "app_shared_id";
        String str2 = "timestamp";
        String[] strArray = { str, str2 };
        String bestPackage = myPackageName;
        String bestPackage2 = myPackageName;
        String bestBcookie = YJPvLibrary.getInstance().getSharedBCookieFromPreferences(context);
        long bestTimstamp = YJPvLibrary.getInstance().getSharedBCookieTimestampFromPreferences(context);
        long aTimestamp = 0;
        String aBCookie = null;
        for (final Object item : stringArray) {
            final String id = (String) item;
            // This app's values were already read from preferences above.
            if (id.equals(myPackageName)) {
                continue;
            }
            Uri uri = Uri.parse("content://" + id + ".appsharedidprovider/appsharedid");
            try (final Cursor cursor = context.getContentResolver()
                    .query(uri, strArray, query, null, null)) {
                    if (cursor == null) {
                        // id を使わない
                        continue;
                    }
                    // In this do-while, continue jumps to the moveToNext check, so a row with a
                    // null cookie or a zero timestamp is skipped and the next row is read.
                    cursor.moveToFirst();
                    do {
                        aBCookie = cursor.getString(cursor.getColumnIndex(strArray[0]));
                        aTimestamp = cursor.getLong(cursor.getColumnIndex(strArray[1]));
                        if (aBCookie == null) {
                            // id を使わない
                            continue;
                        }
                        if (aTimestamp == 0) {
                            // id を使わない
                            continue;
                        }
                        touchDebugFlag();
                        // A strictly earlier time wins; when both are equal, the package name
                        // decides.
                        if (aTimestamp < bestTimstamp) {
                            // そのID
                            bestPackage = id;
                            bestBcookie = aBCookie;
                            bestTimstamp = aTimestamp;
                        } else if (bestTimstamp == 0) {
                            // そのID
                            bestPackage = id;
                            bestBcookie = aBCookie;
                            bestTimstamp = aTimestamp;
                        } else if (aTimestamp == bestTimstamp) {
                            if (id.compareTo(bestPackage) < 0) {
                                // そのID
                                bestPackage = id;
                                bestBcookie = aBCookie;
                                bestTimstamp = aTimestamp;
                            }
                        }
                    } while (cursor.moveToNext());
                } catch (Exception ex) {
                    // インストールしていないAPPなど
                    // 無視する。
                    touchDebugFlag();
            }
        }
        // bestPackage2 keeps this app's own name, so this compares the winner with it.
        if (!bestPackage2.equals(bestPackage)) {
            YJPvLibrary.getInstance().setSharedBCookieToPreferences(context, bestBcookie, bestTimstamp);
            touchDebugFlag();
        }
    }
    
    /**
     * The inner block takes the class lock this method already holds, which Java allows. After the
     * sync writes preferences, loadSharedBCookie picks up the result. If there is still no shared
     * cookie, a stored plain B cookie is saved as shared with the current time. Otherwise a
     * listener is registered and an EICookie is created when none exists.
     */
    public static synchronized void initSharedBCookie(Context context) {
        CustomLogUtils.sharedBCookie = null;
        synchronized (CustomLogUtils.class) {
            ArrayList sameSignatureApps = getSameSignatureApps(context);
            syncSharedBCookie(context, sameSignatureApps);
        }
        if (CustomLogUtils.sharedBCookie == null) {
            CustomLogUtils.loadSharedBCookie();
        }
        if (CustomLogUtils.sharedBCookie == null) {
            // Bcookie のみ存在する場合は、
            // EICookie を生成せず、現在時刻で共有 BCookie として保存する。
            String bCookie = YJPvLibrary.getInstance().getBCookieFromPreferences(context);
            if (bCookie != null) {
                long now = System.currentTimeMillis();
                YJPvLibrary.getInstance().setSharedBCookieToPreferences(context, bCookie, now);
                touchDebugFlag();
            } else {
                // 共有 BCookie のリスナーを設定
                YJPvLibrary.getInstance().setYJPvSharedBCookieListener(new CustomLogSharedBCookieListener(context));
                // EICookie を生成
                CustomLogEICookieManager manager = new CustomLogEICookieManager(context);
                String eiCookieStr = manager.getEICookie();
                // Generating only when none is stored keeps an existing EICookie.
                if (eiCookieStr == null) {
                    manager.generateEICookie();
                }
            }
        }
    }
}
