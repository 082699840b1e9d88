/*
 * Holds one shared context, config, token store and subscription. init sets them up; after that
 * the manager runs subscribe and unsubscribe tasks on short-lived executors. init maps the
 * config's log mode to a global log level, records whether the app is debuggable and builds the
 * token store. If building the store fails, it clears context and config so isReady stays false.
 * requestUpdate and resetSession do nothing until isReady passes, and each shuts down its own
 * single-thread executor right after queuing the task.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import app.async.LogLevel;
import app.async.ResultCallback;
import app.async.TaskException;
import app.async.TaskRunner;

import push.subscription.BaseSubscription;
import push.token.TokenStore;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TrackerManager {
    /**
     * Created eagerly; every field starts null until init runs.
     */
    public static final TrackerManager instance = new TrackerManager();
    public SdkConfig config = null;
    public BaseSubscription store = null;
    public Context context = null;
    public TokenStore client = null;

    /**
     * True only after init has set config, context and store; a failed init clears config and
     * context, so it returns false.
     */
    public final boolean isReady() {
        if (this.config != null && this.context != null && this.store != null) {
            return true;
        }
        int level = LogLevel.level.value;
        return false;
    }

    public final void init(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
        SdkConfig.LogMode mode = config.mode;
        // Ordinals 0 to 4 map to OFF, ERROR, WARN, INFO and DEBUG; any other ordinal falls back to
        // WARN and logs a warning.
        switch (mode.ordinal()) {
            case 0:
                LogLevel.level = LogLevel.OFF;
                break;
            case 1:
                LogLevel.level = LogLevel.ERROR;
                break;
            case 2:
                LogLevel.level = LogLevel.WARN;
                break;
            case 3:
                LogLevel.level = LogLevel.INFO;
                break;
            case 4:
                LogLevel.level = LogLevel.DEBUG;
                break;
            default:
                LogLevel.level = LogLevel.WARN;
                LogLevel.logWarning();
        }
        // flag 2 marks a debuggable application
        boolean debuggable = (this.context.getApplicationInfo().flags & 2) == 2;
        if (debuggable) {
            LogLevel.logWarning();
        } else {
            LogLevel.logWarning();
        }
        // The global enabled switch follows the debuggable bit, so a non-debuggable app turns it
        // off whatever the mode.
        LogLevel.enabled = debuggable;

        mode.toString();
        LogLevel.logInfo();

        try {
            this.client = new TokenStore(this.context, this.config);
        } catch (TaskException e) {
            this.context = null;
            this.config = null;
            int level = LogLevel.level.value;
            return;
        }

        // store comes from the new token store's subscription and is assigned only after the store
        // is built.
        this.store = this.client.subscription;
        LogLevel.logWarning();
    }

    /**
     * An empty set queues nothing and does not invoke the callback here. Otherwise the topics are
     * joined with commas in iteration order, e.g. {a, b} becomes "a,b", and are sent with the flag
     * "true" to a SetFlagTask.
     */
    public final void requestUpdate(Set<String> topics, ResultCallback callback) {
        if (this.isReady()) {
            if (topics.isEmpty()) {
                int level = LogLevel.level.value;
            } else {
                SetFlagTask task = new SetFlagTask(this, callback);
                String joined = TextUtils.join(",", topics);
                String flag = Boolean.toString(true);
                String[] params = new String[]{joined, flag};
                // Each call gets a new executor; calling shutdown after execute still lets the
                // queued task finish, then releases the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new TaskRunner(task, params));
                executor.shutdown();
            }
        }
    }

    /**
     * Queues a RemoveTask with a single null parameter, so unsubscribe receives null.
     */
    public final void resetSession(ResultCallback callback) {
        if (this.isReady()) {
            LogLevel.logWarning();
            RemoveTask task = new RemoveTask(this, callback);
            String[] params = new String[]{null};
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new TaskRunner(task, params));
            executor.shutdown();
        }
    }
}
