/*
 * Keeps a thread-safe map of log fields keyed by string, and turns it into JSON along with nested
 * records, link data and plain maps. Values come in through two gates. putInternal checks the key
 * and value with DeviceInfo and stores the value's string form, while _put only needs a non-empty
 * key and a non-empty string form and keeps the original object. toJSONObject walks the map,
 * expands nested records recursively and converts LinkData through its own toJson, and yields an
 * empty object if anything throws. equals and hashCode depend only on the exact runtime class and
 * the stored map.
 */
package jp.co.weltalin.android.customlog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class CustomLogBaseMap {
    /**
     * Handed out as is by get() and expanded directly by toJSONObject, so changes made through
     * that reference change this record.
     */
    private ConcurrentHashMap<String, Object> values;

    public CustomLogBaseMap() {
        this.values = new ConcurrentHashMap<String, Object>();
    }

    // long
    public Object put(String key, long value) {
        // Stores the decimal text, for example 42L becomes "42", so the value passes the same
        // DeviceInfo checks as a string.
        return this.putInternal(key, Long.toString(value));
    }

	public void putAll(HashMap<String, String> map) {
        this.values.putAll(map);
    }

    public JSONObject toJSONObject() {
        return this.toJSONObject(this.values);
    }

    public Object put(String key, Object value) {
        return this._put(key, value);
    }

    public void putAll(ConcurrentHashMap<String, Object> map) {
        this.values.putAll(map);
    }

    /**
     * Returns a JSONObject argument unchanged and expands a record, a ConcurrentHashMap or a
     * LinkedHashMap entry by entry. Any other type yields an empty object.
     */
    public JSONObject toJSONObject(Object recordData) {
        JSONObject o = new JSONObject();
        // CustomLogPageData、CustomLogBaseMapの場合、内部データのMapを直接出力
        try {
            if(recordData instanceof JSONObject) {
                return (JSONObject) recordData;
            }
            Map<String, Object> data = null;
            // Only these three record types are unpacked through their internal map; another
            // CustomLogBaseMap subclass leaves data null and produces {}.
            if (recordData instanceof CustomLogPageData || recordData instanceof CustomLogData || recordData instanceof ClickData) {
                data = ((CustomLogBaseMap)recordData).get();
            } else if (recordData instanceof ConcurrentHashMap || recordData instanceof LinkedHashMap) {
                data = (Map<String, Object>) recordData;
            }
            if(data != null) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                  Object mapValue = data.get(entry.getKey());
                  if (mapValue instanceof String) {                 // String
                      o.put(entry.getKey(), mapValue.toString());
                  } else if (mapValue instanceof LinkData) {        // LinkData
                      o.put(entry.getKey(), ((LinkData)mapValue).toJson());
                  } else if (mapValue instanceof CustomLogBaseMap) {  // 入れ子のレコード
                      o.put(entry.getKey(), this.toJSONObject(mapValue));
                  } else {
                      o.put(entry.getKey(), mapValue);
                  }
                }
            }
        } catch (Exception e) {
            CustomLogUtils.stackTraceToString(e);
            CustomLogUtils.touchDebugFlagAfterError();
            
            // Any failure, including a JSONException from put, throws away the partial output and
            // yields {}.
            o = new JSONObject();
        }
        return o;
    }

    public Object put(String key, String value) { return putInternal(key, value); }

    /**
     * Unlike putInternal, skips the DeviceInfo checks and stores the original object, so numbers
     * or LinkData keep their type until toJSONObject. For example, _put("_ol", "on") stores "on",
     * while an empty key, a null value or a value whose text is "" returns null and leaves the map
     * unchanged.
     */
    public Object _put(String key, Object value) {
        if (CustomLogUtils.isNotEmpty(key) == false) {
            return null;
        }

        String v = "";
        if(value != null){
            v = value.toString();
        }
        if (CustomLogUtils.isNotEmpty(v) == false) {
            return null;
        }
        values.put(key, value);

        return value;
    }
    
    public void clear() {
        this.values.clear();
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return this.values.entrySet();
    }

    /**
     * Two records are equal only when they are the same concrete class and hold equal maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CustomLogBaseMap other = (CustomLogBaseMap) obj;

        if (this.values == null) {
            if (other.values != null)
                return false;
        } else {
            if (!this.values.equals(other.values))
                return false;
        }

        return true;
    }

    public ConcurrentHashMap<String, Object> get() {
        return this.values;
    }

    public Object getByKey(String key) {
        if (CustomLogUtils.isNotEmpty(key) == false) {
            return null;
        }

        if(this.values.containsKey(key)) {
            return this.values.get(key);
        }
        return null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.values == null) ? 0 : this.values.hashCode());
        return result;
    }

    /**
     * Returns the original value when it is stored and null when it is rejected. Only the string
     * form is kept, so toJSONObject always writes it out as a JSON string.
     */
    public Object putInternal(String key, Object value) {
        // cs_unixtime_ms だけはキーのチェックを回避する
        if (key != "cs_unixtime_ms" && DeviceInfo.isValidKey(key) == false) {
            return null;
        }
        String v = "";
        if(value != null){
            v = value.toString();
        }
        if (DeviceInfo.isValidValue(v) == false) {
            return null;
        }
        values.put(key, v);
        return value;
    }

    public int size() {
        return this.values.size();
    }

    public String toJSON() {
        return this.toJSONObject().toString();
    }

    @Override
    public String toString() {
        return this.values.toString();
    }

}
