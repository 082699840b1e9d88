package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Session reports (CustomLogAnalytics): sessionActive opens a session for the app's hierarchy id
 * and works out whether it is the first one of its day, week and month; sessionInactive closes it
 * and sends a "_session" event with its length and those flags. countWidgetUser sends one
 * "_widget" event a day while widgets are placed. The last reported periods are kept in the
 * "yssens_session" preferences.
 */
public final class SessionManager {

    public static final SessionStore sessionLock = SessionStore.instance;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static SessionManager instance;

    public final Context context;

    private SessionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("yssens_session", Context.MODE_PRIVATE);
    }

    private static String hierarchyId() {
        return CustomLogPrivate.getInstance().hierarchyId;
    }

    public static void sessionActive(Context context) {
        try {
            SessionManager analytics = getInstance(context);
            String hierarchyId = hierarchyId();
            synchronized (sessionLock) {
                SessionStore.SessionRecord record = sessionLock.findRecord("", hierarchyId);
                if (record == null) {
                    record = sessionLock.createRecord("", hierarchyId);
                }
                if (record.sessionTime == 0L) {
                    record.sessionTime = System.currentTimeMillis() / 1000L;
                }
                record.reportTime = 0L;
            }
            executor.execute(new SessionUpdateTask(analytics, "", hierarchyId));
        } catch (Exception ex) {
            CustomLogUtils.logException("CustomLogAnalytics.sessionActive", ex);
        }
    }

    public static void sessionInactive(Context context) {
        try {
            SessionManager analytics = getInstance(context);
            String hierarchyId = hierarchyId();
            synchronized (sessionLock) {
                SessionStore.SessionRecord record = sessionLock.findRecord("", hierarchyId);
                if (record == null || record.sessionTime == 0L) {
                    return;
                }
                record.reportTime = System.currentTimeMillis();
            }
            executor.execute(new SessionReportTask(analytics, "", hierarchyId));
        } catch (Exception ex) {
            CustomLogUtils.logException("CustomLogAnalytics.sessionInactive", ex);
        }
    }

    /**
     * Sends the closed session of (accountId, hierarchyId): its length in seconds ("_sl") and the
     * day, week and month values ("_sd", "_sw", "_sm"), then stores those values and drops the
     * record.
     */
    public void reportSession(String accountId, String hierarchyId, long reportMillis) {
        SessionStore.SessionRecord record;
        synchronized (sessionLock) {
            record = sessionLock.findRecord(accountId, hierarchyId);
            if (record == null || record.reportTime != reportMillis) {
                return;
            }
            sessionLock.removeRecord(accountId, hierarchyId);
        }
        CustomLogPageData data = new CustomLogPageData();
        data._put("_sl", Long.toString(Math.max(0L, reportMillis / 1000L - record.sessionTime)));
        data._put("_sd", record.dailyKey);
        data._put("_sw", record.weeklyKey);
        data._put("_sm", record.monthlyKey);
        if (CustomLogger.getInstance().logEvent("_session", CustomLogSessionSender.parseHierarchyId(hierarchyId), data)) {
            SharedPreferences.Editor editor = preferences().edit();
            putPeriod(editor, buildKey('d', accountId, hierarchyId), record.dailyKey);
            putPeriod(editor, buildKey('w', accountId, hierarchyId), record.weeklyKey);
            putPeriod(editor, buildKey('m', accountId, hierarchyId), record.monthlyKey);
            editor.apply();
        }
    }

    private static void putPeriod(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value.substring(0, value.indexOf(':')));
        }
    }

    /** The period last reported under key, or null. */
    public String getStoredValue(String key) {
        return preferences().getString(key, null);
    }

    public static String buildKey(char kind, String accountId, String hierarchyId) {
        return "session_" + kind + "_" + accountId + "_" + hierarchyId;
    }

    /**
     * "<time>:1" when time is a new period against the stored one, "<time>:0" when the period was
     * already reported.
     */
    public static String mergeValue(char kind, String time, String origVal) {
        return time + (time.equals(origVal) ? ":0" : ":1");
    }

    /** The ISO week of millis as "yyyyWww", e.g. "2026W51". */
    public static String formatWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setTimeInMillis(millis);
        return String.format(Locale.US, "%04dW%02d", calendar.getWeekYear(), calendar.get(Calendar.WEEK_OF_YEAR));
    }

    /**
     * Sends one "_widget" event a day with the number of placed widgets; nothing when none are
     * placed or logging is off.
     */
    public static void countWidgetUser(String hierarchyId, int[] appWidgetIds) {
        try {
            Context context = CustomLogPrivate.getInstance().context;
            if (context == null || appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }
            SessionManager analytics = getInstance(context);
            String day = new java.text.SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new java.util.Date());
            String key = buildKey('g', "", hierarchyId);
            if (day.equals(analytics.getStoredValue(key))) {
                return;
            }
            CustomLogPageData data = new CustomLogPageData();
            data._put("_wc", Integer.toString(appWidgetIds.length));
            if (CustomLogger.getInstance().logEvent("_widget", CustomLogSessionSender.parseHierarchyId(hierarchyId), data)) {
                analytics.preferences().edit().putString(key, day).apply();
            }
        } catch (Exception ex) {
            CustomLogUtils.logException("CustomLogAnalytics.countWidgetUser", ex);
        }
    }
}
