/*
 * Creates a CustomLogPageData from a JSON object string by copying each top-level key and its
 * value through _put. Empty input yields an empty instance. A parse or read error keeps whatever
 * keys were copied before the failure, builds the stack-trace string and touches the debug flag
 * instead of throwing.
 */
package jp.co.weltalin.android.customlog;

import java.util.Iterator;

import org.json.JSONObject;

public class CustomLogPageData extends CustomLogData {
    public static CustomLogPageData fromJSON(String jsonInput) {
        CustomLogPageData customLogPageData = new CustomLogPageData();

        try {
            if (CustomLogUtils.isNotEmpty(jsonInput)) {
                JSONObject inputPageData = new JSONObject(jsonInput);
                Iterator<String> inputPageDataIterator = inputPageData.keys();
                while (inputPageDataIterator.hasNext()) {
                    String key = inputPageDataIterator.next();
                    Object value = inputPageData.get(key);
                    customLogPageData._put(key, value);
                }
            }
        } catch (Exception e) {
            CustomLogUtils.stackTraceToString(e);
            CustomLogUtils.touchDebugFlagAfterError();
        }

        return customLogPageData;
    }
}
