package jp.co.weltalin.android.customlog;

import java.util.HashMap;

/**
 * The session store: one record per (account id, hierarchy id) holding when the session began
 * (seconds), when it was reported (ms) and the day, week and month values worked out for it.
 * Callers lock the store while they read or change records.
 */
public final class SessionStore {

    public static final SessionStore instance = new SessionStore();

    public static final class SessionRecord {
        public long sessionTime;
        public long reportTime;
        public String dailyKey;
        public String weeklyKey;
        public String monthlyKey;

        public Long getSessionTime() {
            return sessionTime;
        }

        public Long getReportTime() {
            return reportTime;
        }
    }

    private final HashMap<String, SessionRecord> records = new HashMap<>();

    private static String key(String accountId, String hierarchyId) {
        return accountId + "\t" + hierarchyId;
    }

    public SessionRecord findRecord(String accountId, String hierarchyId) {
        return records.get(key(accountId, hierarchyId));
    }

    public SessionRecord createRecord(String accountId, String hierarchyId) {
        SessionRecord record = new SessionRecord();
        records.put(key(accountId, hierarchyId), record);
        return record;
    }

    public void removeRecord(String accountId, String hierarchyId) {
        records.remove(key(accountId, hierarchyId));
    }
}
