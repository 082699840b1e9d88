package jp.co.weltalin.android.customlog;

import org.json.JSONObject;

/**
 * Told the log server's reply to each send ({"status", "response"}).
 */
public interface CustomLogPublishListener {
    void onPublish(JSONObject result);
}
