/*
 * Sends analytics events through a logging library looked up by reflection, so the app runs
 * whether or not that library is present. The constructor first tries the custom logger classes.
 * It falls back to the sensor and beaconer classes only if a reflection step throws, keeping the
 * found objects and Method handles in fields. sendEvent then builds a fixed parameter map and
 * invokes whichever path those fields allow. Failures are caught and the event is dropped.
 */
package app.analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import config.AppConfig;
import login.DeviceUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 解析/Beacon 送信を集約するトラッカー。
 */
public final class AnalyticsTracker {

    /**
     * Sent as id_cid with every event; it is the domain passed to the constructor.
     */
    public final String cid;
    public final String deviceType;
    public Object smartSensorInstance = null;
    public Object beaconer = null;
    public Method isStartedMethod = null;
    public Method doEventBeaconMethod = null;
    public Object customLoggerInstance = null;
    public Object customLogSender = null;
    public Method customLoggerIsStartedMethod = null;
    public Method logEventMethod = null;

    public AnalyticsTracker(@NonNull Context context, @NonNull String domain) {
        cid = domain;
        // Sent as opttype; for example, "tablet" when isPccSite is true for this context.
        deviceType = DeviceUtil.isPccSite(context) ? "tablet" : "smartphone";
        ClassLoader classLoader = context.getClassLoader();
        // CustomLogger をリフレクションで取得する
        try {
            Class<?> clazz = classLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogger");
            if (clazz == null) {
                return;
            }

            // getInstance is static, so it is invoked with a null receiver.
            Method getMethod = clazz.getMethod("getInstance");
            Object instance = getMethod.invoke(null);
            customLoggerInstance = instance;
            customLoggerIsStartedMethod = clazz.getMethod("isStarted");

            Class<?> clazz2 = classLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogSender");
            if (clazz2 == null) {
                return;
            }

            // The sender is the object logEvent is later invoked on, separate from the singleton
            // checked for isStarted.
            Constructor constructor = clazz2.getConstructor(Context.class, String.class, String.class);
            Object instance2 = constructor.newInstance(context, "", "YOUR_SPACE_ID");
            customLogSender = instance2;
            logEventMethod = clazz2.getMethod("logEvent", String.class, HashMap.class);
            // Returning here skips the sensor fallback once every custom logger lookup has
            // succeeded.
            return;
        } catch (InvocationTargetException e) {
            // Fields assigned before the throw stay set, so customLoggerInstance can be non-null
            // while logEventMethod is null; sendEvent then takes the sensor path.
            int level = AppConfig.current.value;
        } catch (IllegalAccessException | InstantiationException e) {
            int level = AppConfig.current.value;
        } catch (NoSuchMethodException e) {
            int level = AppConfig.current.value;
        } catch (ClassNotFoundException e) {
            int level = AppConfig.current.value;
        }

        // CustomLogger が使えない場合は YSmartSensor を利用する
        try {
            // Reached only when a step of the custom logger block threw.
            Class<?> clazz = classLoader.loadClass("jp.co.weltalin.android.yssens.YSmartSensor");
            if (clazz == null) {
                return;
            }

            Method getMethod = clazz.getMethod("getInstance");
            Object instance = getMethod.invoke(null);
            smartSensorInstance = instance;
            isStartedMethod = clazz.getMethod("isStarted");

            Class<?> clazz2 = classLoader.loadClass("jp.co.weltalin.android.yssens.YSSensBeaconer");
            if (clazz2 == null) {
                return;
            }

            Constructor constructor = clazz2.getConstructor(Context.class, String.class, String.class);
            Object instance2 = constructor.newInstance(context, "", "YOUR_SPACE_ID");
            beaconer = instance2;
            doEventBeaconMethod = clazz2.getMethod("doEventBeacon", String.class, HashMap.class);
        } catch (InvocationTargetException e) {
            int level = AppConfig.current.value;
        } catch (IllegalAccessException | InstantiationException e) {
            int level = AppConfig.current.value;
        } catch (NoSuchMethodException e) {
            int level = AppConfig.current.value;
        } catch (ClassNotFoundException e) {
            int level = AppConfig.current.value;
        }
    }

    /**
     * リフレクションで取得したロガーへイベントを送信する。
     * 利用可能なクライアントが無い場合は送信を行わない。
     *
     * @param action リソースID(id_act)
     * @param label  リソースID(id_stat)
     */
    public final void sendEvent(
            @NonNull @Size(max = 300) String action,
            @NonNull @Size(max = 300) String label) {
        // For sendEvent("login", "ok") on a tablet, the map holds service, sdk_ver,
        // opttype=tablet, id_cid=domain, id_act=login and id_stat=ok.
        HashMap params = new HashMap();
        params.put("service", "yconnect_sdk");
        params.put("sdk_ver", "6.11.0");
        params.put("opttype", deviceType);
        params.put("id_cid", cid);
        params.put("id_act", action);
        params.put("id_stat", label);

        // The CustomLogger path is chosen only when customLoggerInstance and logEventMethod were
        // both found; otherwise the YSmartSensor path is used.
        if (customLoggerInstance != null && logEventMethod != null) {
            // The event goes out only if the isStarted lookup is absent or returns true. A stopped
            // logger drops the event rather than trying the sensor path.
            try {
                // CustomLoggerが起動していればイベント送信出来る
                if (customLoggerIsStartedMethod == null || (Boolean) customLoggerIsStartedMethod.invoke(customLoggerInstance)) {
                    if (logEventMethod != null) {
                        // Invoked on customLogSender, not on the singleton, with "yconnect" as the
                        // event name.
                        logEventMethod.invoke(customLogSender, "yconnect", params);
                    }
                } else {
                    int level = AppConfig.current.value;
                }
            } catch (IllegalAccessException e) {
                int level = AppConfig.current.value;
            } catch (InvocationTargetException e) {
                int level = AppConfig.current.value;
            }
        } else {
            // Here a send is skipped only when isStarted can be called and returns false. A
            // missing sensor or isStarted method still lets the beaconer send.
            try {
                // YSmartSensorが起動していればイベント送信出来る
                if (smartSensorInstance != null && isStartedMethod != null && !((Boolean) isStartedMethod.invoke(smartSensorInstance))) {
                    int level = AppConfig.current.value;
                    return;
                }
                // Both are set only when every sensor lookup succeeded, so after a partial failure
                // no event is sent.
                if (beaconer != null && doEventBeaconMethod != null) {
                    doEventBeaconMethod.invoke(beaconer, "yconnect", params);
                }
            } catch (InvocationTargetException e) {
                int level = AppConfig.current.value;
            } catch (IllegalAccessException e) {
                int level = AppConfig.current.value;
            }
        }
    }
}
