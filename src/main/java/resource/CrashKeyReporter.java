/*
 * Uncaught-exception handler that sends one fixed analytics event about encrypting the secret key,
 * whatever the thread or throwable. The event goes through a tracker built from the stored context
 * and the login manager's c() value.
 */
package resource;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import jp.co.weltalin.yconnect.YJLoginManager;

public final class CrashKeyReporter implements Thread.UncaughtExceptionHandler {

    public final YJLoginManager login;
    public final Context context;

    public CrashKeyReporter(Context context, YJLoginManager login) {
        this.login = login;
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // A new tracker is built on every call, so the login value is read at the moment of the
        // crash.
        AnalyticsTracker tracker = new AnalyticsTracker(this.context, this.login.c());
        tracker.sendEvent("YCSecure", "error:encrypt SecretKey");
    }
}
