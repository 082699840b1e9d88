/*
 * Holds process-wide logging state in a static CoreState and provides the start-up and logging
 * entry points. getInstance must run before init or sendLog, because both read the static state it
 * creates. init fills that state once with a context, storage, a queue and app metadata. sendLog
 * then hands each event to an executor for payload building and triggers sending.
 */
package jp.co.weltalin.android.yas.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public final class YasManager {
    public static YasManager instance;
    public static volatile CoreState state;

    /**
     * Guarded by the class lock, so concurrent callers share one instance and one CoreState.
     */
    public static synchronized YasManager getInstance() {
        YasManager yasManager;
        synchronized (YasManager.class) {
            if (instance == null) {
                instance = new YasManager();
            }
            if (state == null) {
                state = new CoreState();
            }
            yasManager = instance;
        }
        return yasManager;
    }

    public static void init(Context context) {
        CoreState coreState = state;
        // Runs only until initialization succeeds; a null context returns early with initialized
        // still false, so a later call can retry.
        if (!coreState.initialized) {
            if (context == null) {
                coreState.initialized = false;
                return;
            }
            if (coreState.context == null) {
                coreState.context = context;
            }
            if (coreState.storeHolder == null) {
                coreState.storeHolder = new StoreHolder();
                Context context2 = coreState.context;
                // If LogStore construction throws, closing the database is attempted and
                // storeHolder is reset to null, and initialization carries on anyway.
                try {
                    coreState.storeHolder.store = new LogStore(context2);
                } catch (Throwable e) {
                    e.printStackTrace();
                    StoreHolder storeHolder = coreState.storeHolder;
                    if (storeHolder != null) {
                        try {
                            LogStore logStore = storeHolder.store;
                            if (logStore != null) {
                                LogStore.closeDatabase();
                            }
                        } catch (Throwable th2) {
                        }
                    }
                    coreState.storeHolder = null;
                }
            }
            if (coreState.logQueue == null) {
                coreState.logQueue = new LogQueue();
            }
            ((Application) coreState.context.getApplicationContext()).registerActivityLifecycleCallbacks(coreState.lifecycleCallbacks);
            CoachHost c = CoachHost.getInstance();
            c.packageName = context.getPackageName();
            String str = null;
            PackageManager packageManager = context.getPackageManager();
            try {
                str = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            // appVersion stays null when the package lookup fails.
            c.appVersion = str;
            // A smallest width of 600dp or more counts as a tablet; for example, 360 gives
            // "mobile" and 800 gives "tablet".
            c.deviceType = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "mobile";
            coreState.initialized = true;
        }
    }

    public static void sendLog(String str, String str2, String str3, String str4) {
        try {
            CoreState coreState = state;
            // Events sent before initialization are dropped, and any Throwable thrown here is
            // swallowed.
            if (coreState.initialized) {
                long currentTimeMillis = System.currentTimeMillis();
                coreState.pendingCount++;
                // The timestamp is taken on the caller's thread, so the event keeps its call time
                // even when the executor runs the task later.
                coreState.executor.execute(new PayloadTask(coreState, str, str2, str3, str4, currentTimeMillis));
                // A send starts when none is scheduled. It also starts whenever 50 or more events
                // are pending, even if a send is already scheduled.
                if (!coreState.sendScheduled) {
                    coreState.sendLogs();
                }
                if (coreState.pendingCount >= 50) {
                    coreState.sendLogs();
                }
            }
        } catch (Throwable th) {
        }
    }
}
