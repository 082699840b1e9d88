/*
 * Implements the Room database that buffers log records in a single `logs` table. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and validates that table and passes
 * lifecycle events on to registered callbacks. The configured platform factory then wraps that
 * helper. getLogDao lazily hands out one shared LogDao_Impl, and clearAllTables empties the table,
 * checkpoints the WAL and vacuums. The invalidation tracker watches only `logs`.
 */
package jp.co.weltalin.android.yas.core;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BufferDatabase_Impl extends BufferDatabase {
    /**
     * Cached DAO instance; it is volatile so that the unsynchronized null check in getLogDao sees
     * an instance fully published by another thread.
     */
    public volatile LogDao_Impl logDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The two hash strings at the end are the identity hash, which is also
        // written into room_master_table, and the legacy hash that Room compares on open to detect
        // schema changes.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log` TEXT, `process_state` INTEGER NOT NULL, `created_date` INTEGER NOT NULL)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_logs_process_state` ON `logs` (`process_state`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that Room checks on later opens; it must match the
                // first hash passed to RoomOpenHelper below.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3003e619953ce889cb0bdb74ebb65db9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `logs`");
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // Publishes the opened database to the base class and sets up invalidation
                // tracking before any registered onOpen callback runs.
                mDatabase = database;
                internalInitInvalidationTracker(database);
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Room's standard pre-migration step, which drops FTS content-sync triggers.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                // The Column arguments are the name, declared type, not-null flag, primary-key
                // position (1 for id, 0 for the rest), default value and creation source.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, 1));
                columns.put("process_state", new TableInfo.Column("process_state", "INTEGER", true, 0, null, 1));
                columns.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(1);
                indices.add(new TableInfo.Index("index_logs_process_state", false,
                        Arrays.asList("process_state"), Arrays.asList("ASC")));
                TableInfo expected = new TableInfo("logs", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(database, "logs");
                // Any mismatch in the columns or the index against the table on disk fails
                // validation, with a message that lists both schemas, and Room raises an error on
                // open.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "logs(jp.co.weltalin.android.yas.core.BufferLogs).\n Expected:\n" + expected + "\n Found:\n"
                                    + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3003e619953ce889cb0bdb74ebb65db9", "372ae7a7567db603edca64abe8850816");
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(helper).build();
        // The factory builds the real SQLite helper with the RoomOpenHelper as its callback, so
        // the delegate above runs on create, open and migrate.
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only `logs` is tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "logs");
    }

    @Override
    public void clearAllTables() {
        // This must not run on the main thread. The checkpoint and VACUUM sit in finally, so they
        // run even if the delete throws. VACUUM is skipped while an outer transaction is still
        // open, because SQLite cannot vacuum inside a transaction.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `logs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogDao getLogDao() {
        LogDao logDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock ensures that only one instance is created.
        if (this.logDao != null) {
            return this.logDao;
        }
        synchronized (this) {
            if (this.logDao == null) {
                this.logDao = new LogDao_Impl(this);
            }
            logDao = this.logDao;
        }
        return logDao;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(LogDao.class, Collections.emptyList());
        return map;
    }
}
