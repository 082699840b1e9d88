/*
 * Declares the Room DAO for the `logs` buffer: it inserts records, reads and updates them by
 * process state, and prunes the table.
 */
package jp.co.weltalin.android.yas.core;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class LogDao {

    /**
     * Runs in one transaction, so the ids that are read and the delete see the same rows. It keeps
     * the `count` newest rows by created_date; for example, count 100 on 150 rows deletes the 50
     * oldest.
     */
    @Transaction
    public void deleteExceptLatest(long count) {
        deleteByIdsNotIn(getLatestIds(count));
    }

    /**
     * REPLACE overwrites any row with the same id; the method returns the inserted row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(ArrayList<BufferLogs> arrayList);

    @Query("SELECT id FROM logs ORDER BY created_date DESC LIMIT :count")
    public abstract ArrayList<Long> getLatestIds(long count);

    @Query("DELETE FROM logs WHERE id IN(:ids)")
    public abstract void deleteByIds(ArrayList<Long> ids);

    @Query("DELETE FROM logs WHERE id NOT IN(:ids)")
    public abstract void deleteByIdsNotIn(List<Long> ids);

    @Query("UPDATE logs SET process_state = :processState WHERE id IN(:ids)")
    public abstract void updateProcessState(int processState, ArrayList<Long> ids);

    @Query("SELECT * FROM logs WHERE process_state = :processState")
    public abstract ArrayList<BufferLogs> getLogsByProcessState(int processState);
}
