/*
 * Walks a value built from org.json types depth first and reports whether any byte[] appears
 * anywhere inside it. Nested JSONArray and JSONObject values recurse, and every other type ends
 * the branch as false.
 */
package app.json;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 内に byte[] 値が含まれているか再帰的に検査するユーティリティ。
 */
public final class JsonBinaryDetector {
    public static final Logger LOG = Logger.getLogger(JsonBinaryDetector.class.getName());

    /**
     * 値（プリミティブ・配列・オブジェクト）に byte[] が含まれているかどうかを返す。
     * コレクション構造を再帰的に走査し、最初に byte[] を発見した時点で true を返す。
     *
     * @param value 検査対象（null, byte[], {@link JSONArray}, {@link JSONObject} 等）
     * @return byte[] を含む場合は true、含まない場合は false
     */
    public static boolean containsBinary(Object value) {
        // Null ends a branch without a match.
        if (value == null) return false;
        if (value instanceof byte[]) return true;
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0, len = array.length(); i < len; i++) {
                Object child;
                try {
                    // isNull is true for both Java null and JSONObject.NULL, so the sentinel
                    // becomes null and stops at the first check.
                    child = array.isNull(i) ? null : array.get(i);
                } catch (JSONException e) {
                    LOG.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // Returning false abandons only this container. A parent caller continues with
                    // its next child, so [badArray, byte[]] still returns true through the second
                    // element.
                    return false;
                }
                if (containsBinary(child)) return true;
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // No isNull check here, so JSONObject.NULL values reach the final false branch.
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                Object child;
                try {
                    child = object.get(keys.next());
                } catch (JSONException e) {
                    LOG.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                if (containsBinary(child)) return true;
            }
        }
        // Strings, numbers, booleans and any other type contain no byte[].
        return false;
    }
}
