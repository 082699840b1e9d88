/*
 * Parses a dot-separated token of exactly three parts. The middle part is decoded as URL-safe
 * Base64 JSON, and the token keeps the user_id and alias claims plus the whole claim object, which
 * toString prints back.
 */
package app.auth;

import android.util.Base64;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeepLinkToken {
    public final String alias;
    public final JSONObject claims;
    public final String userId;

    public DeepLinkToken(@NonNull String token) throws IdTokenException {
        String[] parts = token.split("\\.", 0);
        // split with limit 0 drops trailing empty strings, so "a.b." yields two parts and is
        // rejected like "a.b.c.d" before any decoding.
        if (parts.length != 3) {
            throw new IdTokenException("Invalid DL Token.", "");
        }
        try {
            // 8 = Base64.URL_SAFE
            JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], 8)));
            payload.optString("iss");
            String userIdValue = payload.optString("user_id");
            payload.optString("nonce");
            payload.optString("aud");
            payload.optString("azp");
            String aliasValue = payload.optString("alias");
            Long expiresAt = Long.valueOf(payload.optLong("exp"));
            Long issuedAt = Long.valueOf(payload.optLong("iat"));
            payload.optInt("dl_flag", 0);
            // A missing user_id or alias claim leaves the field empty rather than null, because
            // optString falls back to an empty string.
            this.userId = userIdValue;
            this.alias = aliasValue;
            expiresAt.longValue();
            issuedAt.longValue();
            this.claims = payload;
        } catch (JSONException | IllegalArgumentException e) {
            throw new IdTokenException("Invalid DL Token.", e.getMessage());
        }
    }

    @Override
    public final String toString() {
        return this.claims.toString();
    }
}
