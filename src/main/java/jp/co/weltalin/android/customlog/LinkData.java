/*
 * Holds a page view's link modules and converts them to JSON. toJson maps each element through
 * toJsonValue, which recurses: a CustomLogBaseMap uses its own toJSONObject, another Map becomes a
 * JSONObject, a Collection becomes a JSONArray, null becomes JSONObject.NULL, and any other value
 * is returned as it is.
 */
package jp.co.weltalin.android.customlog;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The link modules of a page view (each a map with "_cl_module" and "links"), written as a JSON
 * array; nested maps and lists become JSON objects and arrays.
 */
public class LinkData extends CustomLogList<Object> {

    public LinkData() {
    }

    public LinkData(Collection<?> modules) {
        // A null collection leaves the list empty.
        if (modules != null) {
            addAll(modules);
        }
    }

    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        for (Object module : this) {
            array.put(toJsonValue(module));
        }
        return array;
    }

    static Object toJsonValue(Object value) {
        try {
            if (value instanceof CustomLogBaseMap) {
                return ((CustomLogBaseMap) value).toJSONObject();
            }
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    // Keys go through String.valueOf, so a null key becomes "null".
                    object.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                }
                return object;
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) value) {
                    array.put(toJsonValue(item));
                }
                return array;
            }
        } catch (JSONException e) {
            // On JSONException the error is noted and the value falls through unconverted.
            CustomLogUtils.stackTraceToString(e);
            CustomLogUtils.touchDebugFlagAfterError();
        }
        return value == null ? JSONObject.NULL : value;
    }
}
