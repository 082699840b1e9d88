/*
 * Updates the daily, weekly and monthly period values of one session record, identified by account
 * and hierarchy id, from its session time. Under the shared session lock it finds or creates the
 * record and reads the time in seconds. For each period it then formats that time and merges it
 * with the stored value through SessionManager.mergeValue outside the lock, and writes the result
 * into the record under the lock again. A zero session time skips all three updates.
 */
package jp.co.weltalin.android.customlog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SessionUpdateTask implements Runnable {

    public final SessionManager analytics;

    public final String accountId;
    public final String hierarchyId;

    public SessionUpdateTask(SessionManager analytics, String accountId, String hierarchyId) {
        this.analytics = analytics;
        this.accountId = accountId;
        this.hierarchyId = hierarchyId;
    }

    @Override
    public final void run() {
        try {
            Long seconds = null;
            SessionStore lock = SessionManager.sessionLock;
            synchronized (lock) {
                SessionStore.SessionRecord data = lock.findRecord(this.accountId, this.hierarchyId);
                if (data == null) {
                    lock.createRecord(this.accountId, this.hierarchyId);
                    data = lock.findRecord(this.accountId, this.hierarchyId);
                }
                // Seconds since the epoch, multiplied by 1000 below for the date formats.
                seconds = data.getSessionTime();
            }
            if (seconds != 0L) {
                CustomLogUtils.touchDebugFlag();
                long millis = seconds * 1000L;
                
                // Uses the default locale and time zone, so the same instant can fall on different
                // days on different devices.
                String time = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(millis));
                String origVal = this.analytics.getStoredValue(SessionManager.buildKey('d', this.accountId, this.hierarchyId));
                String logval = SessionManager.mergeValue('d', time, origVal);
                synchronized (lock) {
                    // The record is looked up again because the lock was released while merging.
                    // If the record is gone, the write is skipped.
                    SessionStore.SessionRecord data = lock.findRecord(this.accountId, this.hierarchyId);
                    if (data != null) {
                        data.dailyKey = logval;
                    }
                }
                origVal = this.analytics.getStoredValue(SessionManager.buildKey('w', this.accountId, this.hierarchyId));
                time = SessionManager.formatWeek(millis);
                logval = SessionManager.mergeValue('w', time, origVal);
                synchronized (lock) {
                    SessionStore.SessionRecord data = lock.findRecord(this.accountId, this.hierarchyId);
                    if (data != null) {
                        data.weeklyKey = logval;
                    }
                }
                origVal = this.analytics.getStoredValue(SessionManager.buildKey('m', this.accountId, this.hierarchyId));
                time = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date(millis));
                logval = SessionManager.mergeValue('m', time, origVal);
                synchronized (lock) {
                    SessionStore.SessionRecord data = lock.findRecord(this.accountId, this.hierarchyId);
                    if (data != null) {
                        data.monthlyKey = logval;
                    }
                }
            }
        } catch (Exception ex) {
            CustomLogUtils.logException("CustomLogAnalytics.sessionActive", ex);
        }
    }
}
