/*
 * Exchanges an authorization code for tokens on a worker thread. exchangeAuthorizationCode posts a
 * grant form to the inherited token URL and repeats the request through fetchWithRemoteConfig when
 * the first status is 500 or 503. It then parses the shared client's body as JSON, lets
 * checkResponse throw on error statuses, and stores the new AccessToken in the inherited token
 * field. Network failures, non-JSON bodies and error responses all surface as
 * RefreshTokenException.
 */
package login.token;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import java.io.IOException;

import config.AppConfig;
import http.ApiClient;
import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthorizationCodeRequest extends BaseTokenClient {

    public final String authorizationCode;
    public final String redirectUri;
    public final String codeVerifier;

    @WorkerThread
    public final void exchangeAuthorizationCode() throws RefreshTokenException {

        final ApiClient client = httpClient;

        HttpParameters params = new HttpParameters();
        params.put("grant_type", "authorization_code");
        params.put("code", authorizationCode);
        params.put("redirect_uri", redirectUri);
        params.put("client_id", clientId);
        params.put("sdk",sdkVersion + "a");
        // A null or empty verifier is left out, so the same request serves flows with and without
        // PKCE.
        if (!TextUtils.isEmpty(codeVerifier)) {
            params.put("code_verifier", codeVerifier);
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Yahoo-YConnect-Client-ID", this.clientId);
        try {
            client.post(tokenUrl, params, headers);
        } catch (IOException e) {
            throw new RefreshTokenException("network_error", "Network error has occurred.");
        }

        // Retry with the remote configuration on server errors.
        if (shouldRetry()) {
            // The parsing below reads whatever status and body httpClient holds after this step.
            fetchWithRemoteConfig(params, headers);
        }

        client.headers.toString();

        int logLevel = AppConfig.logLevel.value;
        JSONObject json = null;
        try {
            json = new JSONObject(client.body);
        } catch (JSONException e) {
            throw new RefreshTokenException("system_error", "Response body is not JSON format.");
        }
        checkResponse(client.statusCode, json);

        String accessToken = json.optString("access_token");
        // optString returns an empty string for a missing key, so a response without expires_in
        // makes parseLong throw NumberFormatException rather than RefreshTokenException.
        long expiresIn = Long.parseLong(json.optString("expires_in"));
        String refreshToken = json.optString("refresh_token");
        token = new AccessToken(expiresIn, accessToken, refreshToken);
        String idToken = json.optString("id_token");

    }

    public AuthorizationCodeRequest(
            final String authorizationCode,
            final String redirectUri,
            final String clientId,
            final String codeVerifier) {
        super(clientId);
        this.authorizationCode = authorizationCode;
        this.redirectUri = redirectUri;
        this.codeVerifier = codeVerifier;
    }
}
