package jp.co.weltalin.android.customlog;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds log rows until they are sent: add stores a row, fill copies the waiting rows (and their
 * ids) into a batch, completeRows drops the rows of a batch the server took.
 */
public interface LogBuffer {

    boolean isReady();

    void add(CustomLogEntry entry);

    void fill(JSONArray rows, ArrayList<Integer> rowIds);

    void completeRows(ArrayList<Integer> rowIds);
}
