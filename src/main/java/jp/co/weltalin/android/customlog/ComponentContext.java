package jp.co.weltalin.android.customlog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The in-memory event buffer (CustomLogInMemoryEventBuffer), used when the SQLite buffer cannot
 * be opened: rows in arrival order, at most maxRows, the oldest making room for a new one.
 */
public final class ComponentContext implements LogBuffer {

    public int maxRows;
    public LinkedHashMap<Integer, JSONObject> events;
    public int count;
    public volatile boolean ready;

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public synchronized void add(CustomLogEntry entry) {
        if (events.size() >= maxRows) {
            Iterator<Integer> oldest = events.keySet().iterator();
            oldest.next();
            oldest.remove();
        }
        count++;
        events.put(count, entry.toJson());
    }

    @Override
    public synchronized void fill(JSONArray rows, ArrayList<Integer> rowIds) {
        for (Map.Entry<Integer, JSONObject> event : events.entrySet()) {
            rows.put(event.getValue());
            rowIds.add(event.getKey());
        }
    }

    @Override
    public synchronized void completeRows(ArrayList<Integer> rowIds) {
        for (Integer id : rowIds) {
            events.remove(id);
        }
    }

    public synchronized void clear() {
        if (events != null) {
            events.clear();
        }
        count = 0;
    }
}
