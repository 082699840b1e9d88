/*
 * Looks up the session record for one account and hierarchy id under the shared session lock. If
 * the record holds a nonzero report time, it passes that time to SessionManager.reportSession
 * after a 100 ms pause. The lock is released before the pause and the report, and any exception is
 * only logged.
 */
package jp.co.weltalin.android.customlog;

public final class SessionReportTask implements Runnable {

    public final SessionManager analytics;

    public final String accountId;
    public final String hierarchyId;

    public SessionReportTask(SessionManager analytics, String accountId, String hierarchyId) {
        this.analytics = analytics;
        this.accountId = accountId;
        this.hierarchyId = hierarchyId;
    }

    @Override
    public final void run() {
        try {
            Long millis = null;
            SessionStore lock = SessionManager.sessionLock;
            synchronized (lock) {
                SessionStore.SessionRecord data = lock.findRecord(this.accountId, this.hierarchyId);
                if (data != null) {
                    millis = data.getReportTime();
                } else {
                    CustomLogUtils.touchDebugFlagAfterError();
                    // A missing record counts as 0, which skips the report.
                    millis = 0L;
                }
            }
            if (millis != 0L) {
                CustomLogUtils.touchDebugFlag();
                try {
                    Thread.sleep(100);
                } catch (Exception ignored) {
                }
                
                this.analytics.reportSession(this.accountId, this.hierarchyId, millis);
                
            }
        } catch (Exception ex) {
            CustomLogUtils.logException("CustomLogAnalytics.sessionActive", ex);
        }
    }
}
