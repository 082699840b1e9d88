package jp.co.weltalin.android.customlog;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Posts one batch of rows on the sender's executor; the rows' ids are completed when the server
 * takes them.
 */
public final class SendTask implements Runnable {

    public final CustomLogSender2 sender;
    public final JSONArray rows;
    public final ArrayList<Integer> rowIds;

    public SendTask(CustomLogSender2 sender, JSONArray rows, ArrayList<Integer> rowIds) {
        this.sender = sender;
        this.rows = rows;
        this.rowIds = rowIds;
    }

    @Override
    public void run() {
        sender.sendAndNotify(rows, rowIds, false);
    }
}
