/*
 * Fetches the sign-in server's JWKS, turns each RSA entry into a PublicKey stored under its kid,
 * and records the response time. Call fetch on a worker thread before getPublicKey, which only
 * reads the shared map. A non-200 status throws ApiClientException, bad JSON throws
 * invalid_response, and any other parse failure throws invalid_key.
 */
package app.auth.publickeys;

import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import http.ApiClient;
import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.oidc.PublicKeysException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the sign-in server's JWKS (RSA keys by kid) and keeps the server time (Date header, epoch
 * seconds) of that response.
 */
public final class PublicKeysClient {

    public long serverTime;
    /**
     * Never cleared, so a repeated fetch overwrites entries with the same kid and keeps the
     * others.
     */
    public final Map<String, PublicKey> keys = new HashMap<>();

    @WorkerThread
    public void fetch() throws ApiClientException, IOException, PublicKeysException {
        ApiClient client = new ApiClient();
        client.get(AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/jwks"), null, null);
        if (client.statusCode != 200) {
            throw new ApiClientException("Failed Request.(status code: " + client.statusCode
                    + " status message: " + client.statusMessage + ")", client.headers.toString());
        }
        // Set before parsing, so it holds even when parsing later throws.
        serverTime = client.dateSeconds;
        try {
            JSONArray array = new JSONObject(client.body).getJSONArray("keys");
            KeyFactory factory = KeyFactory.getInstance("RSA");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jwk = array.getJSONObject(i);
                // Non-RSA keys are skipped without error.
                if (!"RSA".equals(jwk.optString("kty"))) {
                    continue;
                }
                // Signum 1 reads the decoded big-endian bytes as positive; otherwise a leading
                // high bit would give a negative modulus.
                BigInteger modulus = new BigInteger(1, Base64.decode(jwk.getString("n"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                BigInteger exponent = new BigInteger(1, Base64.decode(jwk.getString("e"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                keys.put(jwk.optString("kid"), factory.generatePublic(new RSAPublicKeySpec(modulus, exponent)));
            }
        } catch (JSONException e) {
            // Caught before Exception because JSONException is also an Exception. Keys stored
            // before the failing entry stay in the map.
            throw new PublicKeysException("invalid_response", e.getMessage());
        } catch (Exception e) {
            throw new PublicKeysException("invalid_key", e.getMessage());
        }
    }

    @Nullable
    public PublicKey getPublicKey(String kid) {
        // Null for an unknown kid or before any fetch.
        return keys.get(kid);
    }
}
