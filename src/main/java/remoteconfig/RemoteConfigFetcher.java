/*
 * Fetches the token endpoint's settings over HTTP and turns the JSON answer into a RemoteConfig
 * kept in result. Callers set url, clientId and httpClient, call fetch on a worker thread, then
 * read result. A network error, a non-200 status, or a missing or mistyped field ends in
 * RemoteConfigurationException. In each of those cases result keeps its previous value, because it
 * is assigned only after every field has been read.
 */
package remoteconfig;

import androidx.annotation.WorkerThread;

import java.io.IOException;

import http.ApiClient;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.sso.api.remoteconfiguration.RemoteConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GETs the remote configuration, a JSON object
 * {"timeout": ms, "expires_in": s, "retry_policy": {"max_attempts", "initial_delay", "backoff_base"}}.
 */
public final class RemoteConfigFetcher {
    public String url;
    public String clientId;
    public ApiClient httpClient;
    public RemoteConfig result;

    @WorkerThread
    public void fetch() throws RemoteConfigurationException {
        HttpParameters params = new HttpParameters();
        params.put("client_id", clientId);
        try {
            httpClient.get(url, params, null);
        } catch (IOException | IllegalArgumentException e) {
            throw new RemoteConfigurationException("network error: " + e.getMessage());
        }
        // Only a 200 answer is parsed; any other status, including other 2xx codes, fails with the
        // code in the message.
        if (httpClient.statusCode != 200) {
            throw new RemoteConfigurationException("status " + httpClient.statusCode);
        }
        try {
            JSONObject json = new JSONObject(httpClient.body);
            JSONObject retry = json.getJSONObject("retry_policy");
            RemoteConfig config = new RemoteConfig();
            config.timeoutMillis = json.getInt("timeout");
            // expires_in is in seconds and becomes an absolute epoch-ms deadline: fetched at
            // 1,000,000 ms with expires_in 60, expirationTime is 1,060,000.
            config.expirationTime = System.currentTimeMillis() + json.getLong("expires_in") * 1000L;
            config.retryPolicy = new RetryPolicy(retry.getInt("max_attempts"), retry.getInt("initial_delay"),
                    retry.getDouble("backoff_base"));
            result = config;
        } catch (JSONException e) {
            throw new RemoteConfigurationException("invalid configuration: " + e.getMessage());
        }
    }
}
