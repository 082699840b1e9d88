/*
 * Checks an ID token in two layers: verify proves the RSA signature with a key fetched for the
 * header's kid, then compares issuer, audience, nonce and token times; verifyIdToken wraps it,
 * optionally binds an access token through its hash, and turns each failure into false. Both block
 * on a network key fetch and are marked to run on a worker thread. The static serverTime carries
 * the time reported by the last key fetch into the expiry checks.
 */
package app.auth.idtoken;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.auth.publickeys.PublicKeysClient;
import app.auth.util.Defaults;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.oidc.PublicKeysException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;

import org.json.JSONException;
import org.json.JSONObject;

final public class IdTokenVerifier {
	
	@WorkerThread
	final public static boolean verifyIdToken(@NonNull String idToken,
											  @NonNull String clientId,
											  @NonNull String nonce,
											  @Nullable String accessToken) {
		boolean verify = false;
		try {
			// An IdTokenException from a badly shaped token lands in the catch below and yields
			// false.
			if (IdTokenVerifier.verify(clientId, nonce, idToken)) {
				IdToken token = new IdToken(idToken);
				if ((accessToken != null)) {
					String codeHash = token.codeHash;
					String leftHalfHash = IdTokenVerifier.leftHalfHash(accessToken);
					// Passes when the c_hash claim is non-empty and is a prefix of the encoded
					// half hash; an empty claim never passes.
					if (!codeHash.isEmpty() && leftHalfHash.startsWith(codeHash)) {
						verify = true;
					} else {
						int level = Defaults.instance.level;
					}
				} else {
					verify = true;
				}
			}
		} catch (IdTokenException e) {
			int level = Defaults.instance.level;
		}
		return verify;
	}
	/**
	 * Set on each fetch in verify and read back a few lines later as the current time; all callers
	 * share it.
	 */
	public static long serverTime;
	@WorkerThread
	public static boolean verify(String clientId, String nonce, String idToken) throws IdTokenException {
		
		boolean verify = false;
		String[] splitTokenParts = idToken.split("\\.", 0);
		if (splitTokenParts.length != 3) {
			throw new IdTokenException("Invalid ID Token.", "");
		}
		// The signed input is the original header and payload text, not the decoded JSON.
		String strHeader = splitTokenParts[0] + "." + splitTokenParts[1];
		byte[] signature = Base64.decode(splitTokenParts[2], 8);
		String decodedHeader = new String(Base64.decode(splitTokenParts[0], 8));
		// Every failed check leaves this block and ends in a false result.
		verification:
		{
			String kid;
			try {
				kid = (new JSONObject(decodedHeader)).optString("kid");
			} catch (JSONException e) {
				int level = Defaults.instance.level;
				break verification;
			}
			PublicKey key;
			try {
				PublicKeysClient keysClient = new PublicKeysClient();
				// Network fetch; its server time replaces the device clock in the time checks.
				keysClient.fetch();
				IdTokenVerifier.serverTime = keysClient.serverTime;
				key = keysClient.getPublicKey(kid);
				if (key == null) {
					int level = Defaults.instance.level;
					break verification;
				}
			} catch (ApiClientException | IOException | PublicKeysException e) {
				e.getMessage();
				int level = Defaults.instance.level;
				break verification;
			}
			try {
				// Verifies the signature over the raw bytes of header.payload with RSA and
				// SHA-256.
				Signature verifier = Signature.getInstance("SHA256withRSA");
				verifier.initVerify(key);
				verifier.update(strHeader.getBytes());
				if (!verifier.verify(signature)) {
					break verification;
				}
			} catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
				e.getMessage();
				int level = Defaults.instance.level;
				break verification;
			}
			// Claims are parsed only after the signature holds; a malformed payload throws
			// IdTokenException to the caller.
			IdToken idTokenObj = new IdToken(idToken);
			String issuer = idTokenObj.issuer;
			String aud = idTokenObj.audience;
			String nonceCheck = idTokenObj.nonce;
			String appIssuer = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2";
			if (!issuer.equals(appIssuer)) {
				int level = Defaults.instance.level;
			} else if (!clientId.equals(aud)) {
				int level = Defaults.instance.level;
			} else if (!nonce.equals(nonceCheck)) {
				int level = Defaults.instance.level;
			} else {
				long expiration = idTokenObj.expiration;
				long issuedAt = idTokenObj.issuedAt;
				long now = IdTokenVerifier.serverTime;
				if (expiration < now) {
					int level = Defaults.instance.level;
				} else {
					int level = Defaults.instance.level;
					// Issued at most 600 seconds before now: with now 1000, iat 500 passes (500)
					// and iat 300 fails (700).
					if (now - issuedAt <= 600L) {
						verify = true;
					}
				}
			}
			return verify;
		}
		int level = Defaults.instance.level;
		return false;
	}
	
	/**
	 * SHA-256 of the token's bytes in the default charset, keeping the first half (16 of 32
	 * bytes), encoded as URL-safe Base64.
	 */
	public static String leftHalfHash(String accessToken) throws IdTokenException {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA256");
			digest.update(accessToken.getBytes());
			byte[] result = digest.digest();
			byte[] halfHashTemp = new byte[result.length / 2];
			System.arraycopy(result, 0, halfHashTemp, 0, result.length / 2);
			// Without NO_PADDING or NO_WRAP the 16 bytes encode as 22 characters, "==" and a line
			// break, which the startsWith check in verifyIdToken tolerates.
			return Base64.encodeToString(halfHashTemp, 8);
		} catch (NoSuchAlgorithmException e) {
			throw new IdTokenException("Failed to verification.", e.getMessage());
		}
	}
}
