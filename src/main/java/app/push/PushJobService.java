/*
 * Runs push intents as background work. enqueue finds, once, the most derived subclass of
 * PushJobService among the app's declared services and queues the intent to it. onHandleWork
 * passes RECEIVE intents to the subclass's onPushIntent and only logs DELETE intents. The found
 * class is cached in a static field shared by every caller.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import androidx.core.app.JobIntentService;

import app.async.LogLevel;

public abstract class PushJobService extends JobIntentService {
    /**
     * Set on the first successful lookup and reused afterwards; it stays null if the package
     * lookup throws.
     */
    public static Class serviceClass;

    public abstract void onPushIntent(Intent intent);

    public static void enqueue(Context context, Intent intent) {
        if (serviceClass == null) {
            try {
                // 4 = PackageManager.GET_SERVICES
                serviceClass = findMostDerivedService(context.getPackageManager().getPackageInfo(context.getPackageName(), 4).services, PushJobService.class);
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
                int level = LogLevel.WARN.value;
            }
        }
        // Every call uses the same job id, 10221, for all enqueued intents.
        JobIntentService.enqueueWork(context, serviceClass, 10221, intent);
    }

    // Returns the deepest subclass of baseClass among the declared services, or baseClass itself.
    public static Class findMostDerivedService(ServiceInfo[] services, Class baseClass) {
        Class<?> derived = null;
        for (ServiceInfo serviceInfo : services) {
            try {
                Class<?> candidate = Class.forName(serviceInfo.name);
                // Only direct subclasses match, and the search then recurses from the match: with
                // B extending PushJobService and C extending B, the result is C. A later match in
                // the loop overwrites an earlier one.
                if (candidate.getSuperclass() == baseClass) {
                    derived = findMostDerivedService(services, candidate);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return derived != null ? derived : baseClass;
    }

    @Override // androidx.core.app.JobIntentService
    public final void onHandleWork(Intent intent) {
        LogLevel.logWarning();
        String action = intent.getAction();
        LogLevel.logWarning();
        if (intent.getExtras() != null) {
            intent.getExtras().toString();
            LogLevel.logWarning();
        }
        getApplicationContext();
        if ("jp.co.weltalin.pushpf.RECEIVE".equals(action)) {
            LogLevel.logWarning();
            onPushIntent(intent);
        } else if ("jp.co.weltalin.pushpf.DELETE".equals(action)) {
            LogLevel.logWarning();
        }
        LogLevel.logWarning();
    }
}
