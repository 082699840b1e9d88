/*
 * Supplies the device, app and network facts that go into log records, and checks parameter keys
 * and values before use. Every getter except getAppVersion reads its Context from the
 * CustomLogPrivate singleton through context(). Each getter wraps its platform calls in a
 * try/catch that calls CustomLogUtils.touchDebugFlagAfterError and returns "" on failure, so
 * callers get a string and never an exception. getMcc and getMnc split the same operator string
 * that networkOperator reads.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.regex.Pattern;

/**
 * Device, app and parameter facts the logger adds to its records. Each getter returns "" when the
 * fact cannot be read.
 */
public final class DeviceInfo {

    /**
     * matches() must cover the whole key, so "user_id" passes while "user-id" and "" fail.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("^[A-Za-z0-9_]{1,64}$");
    private static final int MAX_VALUE_LENGTH = 1024;

    private DeviceInfo() {
    }

    public static String getLibraryVersion() {
        return CustomLogger.getSdkVersion();
    }

    /** Letters, digits and underscores, 1 to 64 characters. */
    public static boolean isValidKey(String key) {
        // The null check comes first because matcher(null) would throw.
        return key != null && KEY_PATTERN.matcher(key).matches();
    }

    /** Non-empty and at most 1024 characters. */
    public static boolean isValidValue(String value) {
        // Length is counted in UTF-16 chars, not bytes.
        return value != null && value.length() > 0 && value.length() <= MAX_VALUE_LENGTH;
    }

    /** Keys starting with "_" belong to the logger and are never persisted. */
    public static boolean isPersistableKey(String key) {
        // Only a leading underscore is rejected, so "" and "a_b" count as persistable.
        return key != null && !key.startsWith("_");
    }

    /**
     * If the singleton's context is null, the caller's next call on it throws
     * NullPointerException, which the getter's catch turns into "".
     */
    private static Context context() {
        return CustomLogPrivate.getInstance().context;
    }

    /**
     * Unlike the other getters, this one uses the Context passed in rather than the singleton's.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
            return "";
        }
    }

    public static String getAppVersionCode() {
        try {
            Context context = context();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The long version code is written in decimal, e.g. versionCode 42 gives "42".
            return Long.toString(info.getLongVersionCode());
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
            return "";
        }
    }

    /** "wifi", "mobile" or another network type name in lower case; "" when offline. */
    public static String getConnectionType() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network both end in the offline "" below.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            // The platform type name is lower-cased, e.g. "WIFI" becomes "wifi".
            return info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
            return "";
        }
    }

    /** Mobile network type name, e.g. "LTE"; "" without telephony. */
    public static String getNetworkType() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // Only mobile connections give a subtype, so on Wi-Fi this returns "" even on a phone.
            if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "";
            }
            return info.getSubtypeName() == null ? "" : info.getSubtypeName();
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
            return "";
        }
    }

    /** "<width>x<height>" in pixels. */
    public static String getScreenResolution() {
        try {
            DisplayMetrics metrics = context().getResources().getDisplayMetrics();
            // For example 1080 by 2400 pixels gives "1080x2400".
            return metrics.widthPixels + "x" + metrics.heightPixels;
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
            return "";
        }
    }

    private static String networkOperator() {
        try {
            TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            // The operator is the numeric country code followed by the network code; a missing
            // manager or value gives "".
            String operator = manager == null ? null : manager.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
            return "";
        }
    }

    /** Mobile country code: the first three digits of the network operator. */
    public static String getMcc() {
        String operator = networkOperator();
        // For example "44010" gives "440"; anything shorter than three characters gives "".
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** Mobile network code: the digits after the country code. */
    public static String getMnc() {
        String operator = networkOperator();
        // For example "44010" gives "10"; exactly three characters gives "".
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    /** Version name of Google Play services, "" when not installed. */
    public static String getGpv() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
            return "";
        }
    }
}
