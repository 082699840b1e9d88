/*
 * Turns the byte payload of a FIDO2 intent result into the app's attestation or assertion data
 * classes. Each byte field is Base64-encoded URL-safe, without padding or line breaks, so it can
 * be sent as plain text.
 */
package fido.promotion

import android.content.Intent
import android.util.Base64
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse

// FIDO2レスポンスを取り出し、各値をBase64(URL_SAFE、パディング・改行なし)でエンコードする
object FidoResponseParser {

    fun parseAttestation(data: Intent): AuthenticatorAttestation {
        // The !! throws NullPointerException when the intent lacks the FIDO2_RESPONSE_EXTRA byte
        // array.
        val attestationResponse = AuthenticatorAttestationResponse.deserializeFromBytes(
            data.getByteArrayExtra("FIDO2_RESPONSE_EXTRA")!!)
        return AuthenticatorAttestation(
            keyId = attestationResponse.keyHandle.encodeBase64(),
            clientDataJSON = attestationResponse.clientDataJSON.encodeBase64(),
            attestationObject = attestationResponse.attestationObject.encodeBase64()
        )
    }

    fun parseAssertion(data: Intent): AuthenticatorAssertion {
        val assertionResponse = AuthenticatorAssertionResponse.deserializeFromBytes(
            data.getByteArrayExtra("FIDO2_RESPONSE_EXTRA")
        )
        return AuthenticatorAssertion(
            keyId = assertionResponse.keyHandle.encodeBase64(),
            signature = assertionResponse.signature.encodeBase64(),
            authenticatorData = assertionResponse.authenticatorData.encodeBase64(),
            clientDataJSON = assertionResponse.clientDataJSON.encodeBase64()
        )
    }

    /**
     * For example, bytes FB FF encode to the standard "+/8=". Here that becomes "-_8": URL_SAFE
     * swaps + and / for - and _, and NO_PADDING drops the =.
     */
    fun ByteArray.encodeBase64(): String {
        return Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
