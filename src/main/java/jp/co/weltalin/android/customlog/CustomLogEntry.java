/*
 * Holds one log record and turns it into the JSON object the logger sends. populate fills in the
 * type code, hierarchy id, page session id and time strings taken from the clock. It attaches the
 * caller's page, link and click data only when that data is non-empty. toJson then writes the
 * common keys, a "d" label chosen from the type code, and the nested data objects. populate must
 * run before toJson, because toJson reads typeCode and hierarchyId and the constructor leaves both
 * null.
 */
package jp.co.weltalin.android.customlog;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomLogEntry {
    public LogType logType;
    public String typeCode;
    public String hierarchyId;
    public String pageSessionId;
    public String unixTimeMs;
    public String timestampSeconds;
    public String milliseconds;
    public final String productName;
    public CustomLogPageData pageData;
    public LinkData linkData;
    public ClickData clickData;
    
    /**
     * Each constant's toString gives the short code stored in typeCode. toJson maps ev, cl and lv
     * to a label, but dummy gets no "d" key.
     */
    public enum LogType {
        EVENT,
        CLICK,
        LINKVIEWS,
        DUMMY,
        ;
        
        @Override
        public String toString() {
            switch(this) {
                case EVENT: return "ev";
                case CLICK: return "cl";
                case LINKVIEWS: return "lv";
                case DUMMY: return "dummy";
                default: return "";
            }
        }
    }
    
    /**
     * pageData starts as an empty instance so that populate can always add _ts and _ms, even when
     * the caller passes no page data.
     */
    public CustomLogEntry() {
        this.pageData = new CustomLogPageData();
        this.linkData = null;
        this.clickData = null;
        this.typeCode = null;
        this.hierarchyId = null;
        this.pageSessionId = null;
        this.unixTimeMs = null;
        this.timestampSeconds = null;
        this.milliseconds = null;
        this.productName = "custom_log";
    }
    
    public final void populate(LogType logType, long contentId, String psId, CustomLogPageData pageData, LinkData linkData, ClickData clickData) {
        this.logType = logType;
        this.typeCode = logType.toString();
        this.hierarchyId = String.valueOf(contentId);
        this.pageSessionId = psId;
        long timestampMs = System.currentTimeMillis();
        this.unixTimeMs = String.valueOf(timestampMs);
        // Splits the clock reading into whole seconds and the millisecond remainder, so 12345 ms
        // gives "12" and "345".
        this.timestampSeconds = String.valueOf((int) (timestampMs / 1000));
        this.milliseconds = String.valueOf((int) (timestampMs % 1000));
        // A non-empty caller object replaces the default and is itself written to below; otherwise
        // the timestamps go into the existing instance.
        if (pageData != null &&  pageData.size() > 0) {
            this.pageData = pageData;
        }
        this.pageData._put("_ts", this.timestampSeconds);
        this.pageData._put("_ms", this.milliseconds);
        if (linkData != null && linkData.size() > 0) {
            this.linkData = linkData;
        }
        if (clickData != null && clickData.size() > 0) {
            this.clickData = clickData;
        }
    }
    
    public final JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            // common
            obj.put("p", this.productName);
            obj.put("cs_unixtime_ms", this.unixTimeMs);
            obj.put("data_source", "android");
            // typeCode must be non-null here, because switching on a null string throws
            // NullPointerException, which the JSONException handler does not catch.
            switch(this.typeCode) {
                case "ev":
                obj.put("d", "event");
                break;
                
                case "cl":
                obj.put("d", "click");
                break;
                
                case "lv":
                obj.put("d", "view");
                break;
            }
            // A content id of 0 leaves hierarchy_id out of the record.
            if (!this.hierarchyId.equals("0")) {
                obj.put("hierarchy_id", this.hierarchyId);
            }
            
            // These writes change the entry's own pageData, so every call to toJson stores the
            // session id and timestamps in it again.
            this.pageData.put("_cl_psid", this.pageSessionId);
            this.pageData.put("_ts", this.timestampSeconds);
            this.pageData.put("_ms", this.milliseconds);
            
            
            // custom
            if (this.linkData != null && this.linkData.size() > 0) {
                obj.put("linkdata", this.linkData.toJson());
            }
            if (this.pageData != null && this.pageData.size() > 0) {
                obj.put("pagedata", this.pageData.toJSONObject());
            }
            if (this.clickData != null && this.clickData.size() > 0) {
                obj.put("click", this.clickData.toJSONObject());
            }
        } catch (JSONException e) {
            CustomLogUtils.stackTraceToString(e);
            CustomLogUtils.touchDebugFlagAfterError();
            // A failure drops any keys already written, so callers get either the full record or
            // an empty object.
            obj = new JSONObject();
        }
        return obj;
    }
}
