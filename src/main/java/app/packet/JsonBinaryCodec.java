/*
 * Converts between JSON trees that contain raw byte arrays and trees where each byte array is
 * replaced by a placeholder object plus a separate attachment list. extractBinary walks the tree
 * depth first, appends each byte[] to the caller's list and leaves {"_placeholder":true,"num":n}
 * in its place. restoreBinary walks the result and swaps each placeholder back for attachments[n].
 * Both must see the attachments in the same order, since the index is the only link between a
 * placeholder and its bytes.
 */
package app.packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBinaryCodec {

    public static final Logger logger = Logger.getLogger(JsonBinaryCodec.class.getName());

    /**
     * Builds a new tree rather than changing json, and the list is shared across the recursion,
     * growing as arrays are found. Example: [a, {"k": b}] with an empty list gives
     * [{"_placeholder":true,"num":0}, {"k":{"_placeholder":true,"num":1}}] and the list [a, b].
     * Any JSON error returns null for that level, and other values such as strings or numbers pass
     * through unchanged.
     */
    public static Object extractBinary(final ArrayList outputAttachments, final Object json) {
        if (json == null) return null;
        if (json instanceof byte[]) {
            JSONObject holder = new JSONObject();
            try {
                holder.put("_placeholder", true);
                // The index is read before the add below, so it equals the position the array will
                // take in the list.
                holder.put("num", outputAttachments.size());
            } catch (JSONException e) {
                logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                return null;
            }
            outputAttachments.add((byte[]) json);
            return holder;
        } else if (json instanceof JSONArray) {
            final JSONArray input = (JSONArray) json;
            final JSONArray output = new JSONArray();
            Object inParcel;
            final int size = input.length();
            for (int i = 0; i < size; i++) {
                try {
                    inParcel = input.get(i);
                    output.put(i, extractBinary(outputAttachments, inParcel));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return output;
        } else if (json instanceof JSONObject) {
            JSONObject holder = new JSONObject();
            final JSONObject in = (JSONObject) json;
            Object inHolder;
            final Iterator<String> keys = in.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    inHolder = in.get(key);
                    holder.put(key, extractBinary(outputAttachments, inHolder));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
            return holder;
        }
        return json;
    }

    /**
     * Returns the Object data input.
     * Plug the attachemnts back to the json and return the Object.
     * @param obj An object to have an attachment restored.
     * @param attachments Binarys to be restored to the Object.
     * @return Returns the Object data input.
     */
    public static Object restoreBinary(final Object obj, final byte[][] attachments) {
        Object holder;
        // Unlike extractBinary, arrays and objects are updated in place and the same instance is
        // returned.
        if (obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            final int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    holder = jsonArray.get(i);
                    jsonArray.put(i, restoreBinary(holder, attachments));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return jsonArray;
        } else if (obj instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject) obj;
            // optBoolean is false when the key is absent, so ordinary objects fall through to the
            // key walk.
            if (jsonObject.optBoolean("_placeholder")) {
                int index = jsonObject.optInt("num", -1);
                // A missing or out-of-range num yields null rather than throwing; for example, num
                // 3 with two attachments gives null.
                return (index >= 0 && index < attachments.length) ? attachments[index] : null;
            } else {
                final Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        holder = jsonObject.get(key);
                        jsonObject.put(key, restoreBinary(holder, attachments));
                    } catch (JSONException e) {
                        logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                        return null;
                    }
                }
            }
        }
        return obj;
    }
}
