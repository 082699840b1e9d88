/*
 * Trades a refresh token for a new access token through the same steps as the code exchange: post,
 * retry on 500 or 503, JSON parse, then checkResponse. refreshToken must be set before
 * refreshAccessToken runs. The result goes into token2 rather than the inherited token field, and
 * serverTime records the response date in seconds when the client reports one.
 */
package login.token;

import java.io.IOException;

import config.AppConfig;
import http.ApiClient;
import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;

import org.json.JSONException;
import org.json.JSONObject;

public final class RefreshTokenRequest extends BaseTokenClient {

    public String refreshToken;

    // 返却される。
    public AccessToken token2;
    public long serverTime;

    public final void refreshAccessToken() throws RefreshTokenException {

        ApiClient client = httpClient;

        HttpParameters params = new HttpParameters();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("client_id", clientId);
        params.put("sdk", sdkVersion + "a");

        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Yahoo-YConnect-Client-ID", this.clientId);
        try {
            client.post(tokenUrl, params, headers);
        } catch (IOException e) {
            throw new RefreshTokenException("network_error", "Network error has occurred.");
        }

        // Retry with the remote configuration on server errors.
        if (shouldRetry()) {
            fetchWithRemoteConfig(params, headers);
        }

        long d = client.dateSeconds;
        // A value of 0 means no date was reported, so serverTime keeps its earlier value, which
        // starts at 0.
        if (d != 0) {
            serverTime = d;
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
        long expiresIn = Long.parseLong(json.optString("expires_in"));
        // This local shadows the field, so only token2 receives the new refresh token; the field
        // keeps the one that was sent.
        String refreshToken = json.optString("refresh_token");
        token2 = new AccessToken(expiresIn, accessToken, refreshToken);

    }

    public RefreshTokenRequest(String clientId) {
        super(clientId);
    }
}
