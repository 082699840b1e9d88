package jp.co.weltalin.android.customlog;

import org.json.JSONObject;

/**
 * Hands the log server's reply to each send ({"status", "response"}) to the publish listener, if
 * one is set, and keeps the last one.
 */
public final class HideContentEvent {

    public static volatile CustomLogPublishListener listener;

    public volatile JSONObject lastResult;

    public void send(JSONObject result) {
        lastResult = result;
        CustomLogPublishListener current = listener;
        if (current != null) {
            current.onPublish(result);
        }
    }
}
