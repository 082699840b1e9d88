/*
 * Builds the JSON payload for one log event and groups buffered log strings into chunks bounded
 * near 256000 UTF-8 bytes. buildPayload returns null instead of throwing when a required field is
 * missing, when the result is too large, or when JSON building fails.
 */
package jp.co.weltalin.android.yas.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {

    @Nullable
    public static String buildPayload(String token, String page, String category, String pageOptionJson, long l) {
        // Token, page and category are required; pageOptionJson may be null or malformed.
        if (token == null || page == null || category == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("tk", token);
            jSONObject.put("p", page);
            jSONObject.put("d", category);
            JSONObject jSONObject2;
            // If pageOptionJson is null or is not a JSON object, data becomes an empty object and
            // the timestamp `l` is left out.
            try {
                jSONObject2 = new JSONObject(pageOptionJson);
                jSONObject2.put("cex_cqt", l);
            } catch (JSONException | NullPointerException e) {
                jSONObject2 = new JSONObject();
            }
            jSONObject.put("data", jSONObject2);
            try {
                // A payload over 256000 bytes once encoded as UTF-8 is dropped by returning null.
                if (jSONObject.toString().getBytes("UTF-8").length > 256000) {
                    String.valueOf(256000);
                    return null;
                }
                return jSONObject.toString();
            } catch (UnsupportedEncodingException e3) {
                return null;
            }
        } catch (JSONException e4) {
            CoachHost.getInstance().logError("JSON変換エラー", "送信データがJSONフォーマットではありません。このデータは送信されません。", e4);
            return null;
        }
    }

    @Nullable
    public static ArrayList<LogChunk> splitIntoChunks(HashMap<Long, String> hashMap) {
        ArrayList<LogChunk> arrayList;
        ArrayList<LogChunk> arrayList2 = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        try {
            // Entries are visited in HashMap iteration order, and null keys and empty values are
            // skipped. Each value is appended to a running buffer so the chunk size can be
            // measured.
            for (Map.Entry<Long, String> entry : hashMap.entrySet()) {
                if (entry.getKey() != null && !TextUtils.isEmpty(entry.getValue())) {
                    sb.append(entry.getValue());
                    // Once the buffer goes over the limit, the ids and values collected so far
                    // become a chunk and the current entry starts the next one. For example,
                    // values of 200000 and 100000 bytes make 300000 > 256000, so the second value
                    // starts a new chunk.
                    if (sb.toString().getBytes("UTF-8").length > 256000) {
                        arrayList2.add(new LogChunk(arrayList3, arrayList4));
                        arrayList3.clear();
                        arrayList4.clear();
                        sb = new StringBuilder(entry.getValue());
                    }
                    arrayList3.add(entry.getKey());
                    arrayList4.add(entry.getValue());
                }
            }
            // Adds the last partial chunk; with no usable entries the result is an empty list.
            if (arrayList3.size() > 0 && arrayList4.size() > 0) {
                arrayList2.add(new LogChunk(arrayList3, arrayList4));
            }
            arrayList = arrayList2;
        } catch (UnsupportedEncodingException e) {
            arrayList = null;
        }
        return arrayList;
    }
}
