/*
 * Parses the payload of a dot-separated ID token into claim fields without checking its signature;
 * IdTokenVerifier checks that first and then builds this object to compare claims. All parsing
 * happens in the constructor, so each field is set once, and malformed input ends as an
 * IdTokenException.
 */
package app.auth.idtoken;

import android.util.Base64;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final public class IdToken {
	
	final public JSONObject claims;
	final public String audience;
	final public String codeHash;
	final public long expiration;
	final public long issuedAt;
	final public String issuer;
	final public String nonce;
	final public String userId;
	final public String alias;
	final public String subject;
	
	public IdToken(@NonNull String idToken) throws IdTokenException {
		String issuer;
		String audience;
		String decodedPayload;
		String nonce;
		JSONArray jsonArray;
		String codeHash;
		String userId;
		String alias;
		long exp;
		long iat;
		long authTime;
		JSONObject claims;
		// Limit 0 drops trailing empty parts, so "a.b." splits into two and is rejected at the
		// end; only exactly three parts are parsed.
		String[] splitTokenParts = idToken.split("\\.", 0);
		if (splitTokenParts.length == 3) {
			try {
				// Flag 8 is Base64.URL_SAFE; only the middle segment, the claims, is decoded here.
				decodedPayload = new String(Base64.decode(splitTokenParts[1], 8));
				claims = new JSONObject(decodedPayload);
				issuer = claims.optString("iss");
				claims.optString("sub");
				Object audnode = claims.opt("aud");
				// aud may be a string or an array whose first entry is used; anything else or a
				// missing key gives "", and an empty array throws JSONException.
				if (audnode != null) {
					if (audnode instanceof String) {
						audience = (String) audnode;
					} else if (audnode instanceof JSONArray) {
						audience = ((JSONArray) audnode).getString(0);
					} else {
						audience = "";
					}
				} else {
					audience = "";
				}
				nonce = claims.optString("nonce");
				jsonArray = claims.optJSONArray("amr");
				if (jsonArray != null) {
					jsonArray.getString(0);
				}
				claims.optString("at_hash");
				codeHash = claims.optString("c_hash");
				// optString returns "" for a missing key, so yid falls back to user_id; alias
				// falls back to the same claim.
				userId = claims.optString("yid");
				if ("".equals(userId)) {
					userId = claims.optString("user_id");
				}
				alias = claims.optString("alias");
				if ("".equals(alias)) {
					alias = claims.optString("user_id");
				}
				// A missing exp or iat reads as 0.
				exp = claims.optLong("exp");
				iat = claims.optLong("iat");
				authTime = claims.optLong("auth_time", 0);
			} catch (JSONException | IllegalArgumentException e) {
				throw new IdTokenException("Invalid ID Token.", e.getMessage());
			}
			this.issuer = issuer;
			this.audience = audience;
			this.nonce = nonce;
			this.codeHash = codeHash;
			this.userId = userId;
			this.alias = alias;
			this.expiration = exp;
			this.issuedAt = iat;
			this.claims = claims;
			this.subject = claims.optString("sub");
			return;
		}
		throw new IdTokenException("Invalid ID Token.", "");
	}
	
	final public int getApiVersion() {
		// Version 2 only for an exact, case-sensitive match with the fixed issuer string; any
		// other or empty issuer gives 1.
		return "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2".equals(this.issuer) ? 2 : 1;
	}
	
	final public String toString() {
		return this.claims.toString();
	}
}
