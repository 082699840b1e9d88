/*
 * Stores log rows in SQLite until the server accepts them, implementing LogBuffer. add turns an
 * entry into one row, deleting the row with the lowest ID first when the count has reached
 * maxRows. fill reads up to maxRows rows oldest first and rebuilds their JSON. completeRows
 * deletes rows by ID once a batch is taken. database, insertStatement, countStatement and maxRows
 * must be set before these calls. All table access holds the one static lock.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SQLite event buffer (CustomLogSQLiteEventBuffer): rows wait in the EventLog table of the
 * "CustomLogger" database until the server accepts them. At most maxRows rows are kept; the oldest
 * row makes room for a new one.
 */
public final class KotlinType implements LogBuffer {

    /**
     * Static, so every instance locks the same monitor around the shared table.
     */
    public static final Object lock = new Object();

    public SQLiteDatabase database;
    /**
     * add binds parameters 1 to 10 in TIMESTAMP-to-RESERVED order, so this statement must take
     * them that way.
     */
    public SQLiteStatement insertStatement;
    /**
     * Must yield the row count, which add compares with maxRows.
     */
    public SQLiteStatement countStatement;
    public int maxRows;
    /**
     * Volatile so that a ready flag set on one thread is seen by callers of isReady on others.
     */
    public volatile boolean ready;

    public static final class DatabaseHelper extends SQLiteOpenHelper {
        public Context context;

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The AUTOINCREMENT ID only grows, which lets add evict by MIN(ID) and fill read in
            // insertion order; every other column is TEXT.
            db.execSQL("CREATE TABLE IF NOT EXISTS EventLog (ID INTEGER PRIMARY KEY AUTOINCREMENT, TIMESTAMP TEXT,"
                    + " TIMESTAMP_MS TEXT, ETYPE TEXT, HIERARCHYID TEXT, ASID TEXT, PAGEPARAMS TEXT, LINKDATA TEXT,"
                    + " CLICKINFO TEXT, LOGLEVEL TEXT, RESERVED TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade recreates the table empty, so unsent rows are lost.
            db.execSQL("DROP TABLE IF EXISTS EventLog");
            onCreate(db);
        }
    }

    @Override
    public boolean isReady() {
        return ready && database != null;
    }

    @Override
    public void add(CustomLogEntry entry) {
        // The JSON is built before the lock is taken; only its pagedata, linkdata and click values
        // are stored, as JSON text.
        JSONObject row = entry.toJson();
        synchronized (lock) {
            // Checking the count and then inserting must happen under the lock. With maxRows 100
            // and 100 rows, the oldest row goes and the insert brings the count back to 100. Only
            // one row is removed per add.
            if (countStatement.simpleQueryForLong() >= maxRows) {
                database.execSQL("DELETE FROM EventLog WHERE ID = (SELECT MIN(ID) FROM EventLog)");
            }
            // The statement is reused, so old bindings are cleared before new values are bound.
            insertStatement.clearBindings();
            bind(1, entry.timestampSeconds);
            bind(2, entry.unixTimeMs);
            bind(3, entry.typeCode);
            bind(4, entry.hierarchyId);
            bind(5, entry.pageSessionId);
            bind(6, jsonText(row.opt("pagedata")));
            bind(7, jsonText(row.opt("linkdata")));
            bind(8, jsonText(row.opt("click")));
            // LOGLEVEL is always "0" and RESERVED is always NULL.
            bind(9, "0");
            bind(10, null);
            insertStatement.executeInsert();
        }
    }

    /**
     * bindString rejects null, so null values are bound as SQL NULL instead.
     */
    private void bind(int index, String value) {
        if (value == null) {
            insertStatement.bindNull(index);
        } else {
            insertStatement.bindString(index, value);
        }
    }

    /**
     * toString on a JSONObject or JSONArray gives JSON text that toRow parses back.
     */
    private static String jsonText(Object value) {
        return value == null ? null : value.toString();
    }

    @Override
    public void fill(JSONArray rows, ArrayList<Integer> rowIds) {
        synchronized (lock) {
            // ORDER BY ID with LIMIT maxRows sends the oldest rows first and caps a batch at
            // maxRows.
            Cursor cursor = database.rawQuery("SELECT ID, TIMESTAMP_MS, ETYPE, HIERARCHYID, PAGEPARAMS, LINKDATA, CLICKINFO"
                    + " FROM EventLog ORDER BY ID LIMIT ?", new String[]{Integer.toString(maxRows)});
            try {
                while (cursor.moveToNext()) {
                    // rows and rowIds grow together, so index i in one matches index i in the
                    // other. A row whose JSON fails to parse is left out of both and stays in the
                    // table.
                    try {
                        rows.put(toRow(cursor));
                        rowIds.add(cursor.getInt(0));
                    } catch (JSONException e) {
                        CustomLogUtils.logException("CustomLogSQLiteEventBuffer.fill", e);
                    }
                }
            } finally {
                // The cursor closes even when a put throws.
                cursor.close();
            }
        }
    }

    /** The row as CustomLogEntry.toJson wrote it. */
    private static JSONObject toRow(Cursor cursor) throws JSONException {
        // TIMESTAMP, ASID and LOGLEVEL are stored but not read back here.
        JSONObject row = new JSONObject();
        row.put("p", "custom_log");
        row.put("cs_unixtime_ms", cursor.getString(1));
        row.put("data_source", "android");
        String type = cursor.getString(2);
        // Only the codes ev, cl and lv get a "d" value; any other code leaves "d" out.
        if ("ev".equals(type)) {
            row.put("d", "event");
        } else if ("cl".equals(type)) {
            row.put("d", "click");
        } else if ("lv".equals(type)) {
            row.put("d", "view");
        }
        String hierarchyId = cursor.getString(3);
        // A hierarchy id of "0" is treated like no hierarchy id.
        if (hierarchyId != null && !hierarchyId.equals("0")) {
            row.put("hierarchy_id", hierarchyId);
        }
        // SQL NULL columns are left out, and so are the keys that had no value in add.
        if (!cursor.isNull(5)) {
            row.put("linkdata", new JSONArray(cursor.getString(5)));
        }
        if (!cursor.isNull(4)) {
            row.put("pagedata", new JSONObject(cursor.getString(4)));
        }
        if (!cursor.isNull(6)) {
            row.put("click", new JSONObject(cursor.getString(6)));
        }
        return row;
    }

    @Override
    public void completeRows(ArrayList<Integer> rowIds) {
        // An empty list means nothing to delete, so no SQL runs and the lock is not taken.
        if (rowIds.isEmpty()) {
            return;
        }
        StringBuilder marks = new StringBuilder();
        Object[] args = new Object[rowIds.size()];
        for (int i = 0; i < rowIds.size(); i++) {
            // For example, IDs [5, 6, 9] give "?,?,?" with args 5, 6, 9, so the values go in as
            // bound arguments.
            marks.append(i == 0 ? "?" : ",?");
            args[i] = rowIds.get(i);
        }
        synchronized (lock) {
            database.execSQL("DELETE FROM EventLog WHERE ID IN (" + marks + ")", args);
        }
    }
}
