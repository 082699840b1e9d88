package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.net.Uri;

import java.util.Properties;

import config.AppConfig;

/**
 * Public entry of the custom log: start turns logging on (CustomLogPrivate.start2); logEvent
 * sends one event row. The log server is the one AppConfig names unless the properties say
 * otherwise.
 */
public final class CustomLogger {

    private static final String SDK_VERSION = "1.0.0";
    private static final int SDK_VERSION_CODE = 1;

    private static CustomLogger instance;

    public static synchronized CustomLogger getInstance() {
        if (instance == null) {
            instance = new CustomLogger();
        }
        return instance;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static boolean isEmpty(String text) {
        return !CustomLogUtils.isNotEmpty(text);
    }

    /**
     * Starts logging to the server of AppConfig: its host (and port) is the log destination, and
     * an http address turns secure transport off.
     */
    public void start(Context context) {
        Properties properties = new Properties();
        Uri server = Uri.parse(AppConfig.getServerBase());
        String host = server.getHost();
        if (host != null) {
            properties.put("CONFIG_KEY_LOG_DESTINATION_PRODUCTION", server.getPort() == -1 ? host : host + ":" + server.getPort());
        }
        properties.put("CONFIG_KEY_SECURE_TRANSPORT", "https".equals(server.getScheme()) ? "1" : "0");
        start(context, properties);
    }

    public void start(Context context, Properties properties) {
        CustomLogPrivate.getInstance().start2(context, properties);
    }

    public boolean isStarted() {
        return CustomLogPrivate.getInstance().enabled;
    }

    /**
     * Sends event name with pageData under the given hierarchy id. Returns false when logging is
     * off or the row could not be added.
     */
    public boolean logEvent(String name, long hierarchyId, CustomLogPageData pageData) {
        CustomLogPrivate manager = CustomLogPrivate.getInstance();
        if (!manager.enabled) {
            return false;
        }
        ClickData click = new ClickData();
        click._put("_cl_module", name);
        return manager.addEvent(CustomLogEntry.LogType.EVENT, hierarchyId, "", pageData, null, click);
    }
}
