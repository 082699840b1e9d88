/*
 * Shared base for token-endpoint requests. Each instance owns one ApiClient, and subclasses read
 * its status code, body and headers after posting. shouldRetry checks that status, and
 * fetchWithRemoteConfig replays the request under a retry policy taken from a remote
 * configuration, falling back to fixed defaults when the fetch fails. checkResponse either returns
 * normally or throws a RefreshTokenException based on the status and parsed JSON body.
 */
package login.token;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.net.HttpURLConnection;

import config.AppConfig;
import http.ApiClient;
import http.RetryPolicy;
import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.sso.api.remoteconfiguration.RemoteConfigurationException;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigFetcher;

import org.json.JSONObject;

@VisibleForTesting
public abstract class BaseTokenClient {

    /**
     * Resolved once per instance through AppConfig.signInUrl.
     */
    public final String tokenUrl = AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/token");

    public final String clientId;
    public final String sdkVersion;
    public final ApiClient httpClient;
    // Token obtained by the last request.
    public AccessToken token;

    public BaseTokenClient(String clientId) {
        this.clientId = clientId;
        this.sdkVersion = "6.11.0";
        this.httpClient = new ApiClient();
    }

    /**
     * Only 500 and 503 count as retryable; any other status, including 502, goes straight to
     * checkResponse.
     */
    public final boolean shouldRetry() {
        switch (httpClient.statusCode) {
            case HttpURLConnection.HTTP_INTERNAL_ERROR: // 500
            case HttpURLConnection.HTTP_UNAVAILABLE: // 503
                return true;
            default:
                return false;
        }
    }

    @WorkerThread
    public final void fetchWithRemoteConfig(HttpParameters httpParameters, HttpHeaders httpHeaders) throws RefreshTokenException {

        RemoteConfigFetcher fetcher = new RemoteConfigFetcher();
        fetcher.url = AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/remote-configuration");
        fetcher.clientId = clientId;
        fetcher.httpClient = new ApiClient();
        RemoteConfig remoteConfig;
        // If the fetch fails, the defaults are a 10-second timeout, an expiry 900000 ms (15
        // minutes) from now, up to 4 attempts, a 1000 ms initial delay and a backoff base of 1.5.
        try {
            fetcher.fetch();
            remoteConfig = fetcher.result;
        } catch (RemoteConfigurationException e) {
            int logLevel = AppConfig.logLevel.value;
            // Fall back to default settings when the remote configuration is unavailable.
            remoteConfig = new RemoteConfig();
            remoteConfig.timeoutMillis = 10000;
            remoteConfig.expirationTime = System.currentTimeMillis() + 900000L;
            remoteConfig.retryPolicy = new remoteconfig.RetryPolicy(4, 1000, 1.5);
        }

        // The timeout is written onto this instance's shared ApiClient, so it also applies to
        // later requests made through the same instance.
        httpClient.timeoutMillis = remoteConfig.timeoutMillis;
        remoteconfig.RetryPolicy rp = remoteConfig.retryPolicy;
        // The condition is tied to this client's status and the attempt carries the original
        // parameters and headers; retrying starts from attempt 0.
        RetryPolicy.RetryCondition retryCondition = new Condition(this);
        RetryPolicy retryPolicy = new RetryPolicy();
        retryPolicy.maxAttempts = rp.maxAttempts;
        retryPolicy.initialDelayMillis = rp.delayMillis;
        retryPolicy.backoffBase = rp.backoffBase;
        retryPolicy.condition = retryCondition;
        try {
            retryPolicy.retry(new Attempt(this, httpParameters, httpHeaders), 0);
        } catch (IOException e) {
            throw new RefreshTokenException("network_error", "Network error has occurred.");
        }
    }

    public static void checkResponse(int statusCode, JSONObject response) throws RefreshTokenException {
        // 200 returns normally and 400 or above throws, while any other status, such as 201 or
        // 302, throws as unexpected. For example, 401 with {"error":"invalid_grant"} throws with
        // that error and the description, or an empty string when none is given.
        if (statusCode == HttpURLConnection.HTTP_OK) { // 200.
            // Success.
        } else if (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) { // 400+
            // The null fallback separates a missing error key from an empty one; without the key,
            // a generic system_error is thrown.
            String error = response.optString("error", null);
            if (error != null) {
                String description = response.optString("error_description");
                response.optString("error_code");
                int logLevel = AppConfig.logLevel.value;
                throw new RefreshTokenException(error, description);
            }
            int logLevel = AppConfig.logLevel.value;
            throw new RefreshTokenException("system_error", "Server response dose not have 'error' key.");
        } else {
            int logLevel = AppConfig.logLevel.value;
            throw new RefreshTokenException("system_error", "An unexpected HTTP status was returned.");
        }
    }

    /** One token request to repeat: the client and what it posts. */
    public static final class Attempt {
        public final BaseTokenClient owner;
        public final HttpParameters parameters;
        public final HttpHeaders headers;

        public Attempt(BaseTokenClient owner, HttpParameters parameters, HttpHeaders headers) {
            this.owner = owner;
            this.parameters = parameters;
            this.headers = headers;
        }
    }

    /** Retry while the owner's last status is retryable (shouldRetry). */
    public static final class Condition implements RetryPolicy.RetryCondition {
        public final BaseTokenClient owner;

        public Condition(BaseTokenClient owner) {
            this.owner = owner;
        }
    }
}
