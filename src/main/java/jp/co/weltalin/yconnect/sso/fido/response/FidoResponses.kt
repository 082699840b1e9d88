/*
 * Models the JSON answers of the passport FIDO endpoints and turns the option answers into Play
 * services FIDO2 request objects. Byte fields arrive as Base64 URL-safe text, and the private
 * decode helper turns them into bytes for the builders. Optional fields default to null so that an
 * answer with a failing status still parses; the conversion functions assume the success fields
 * are present.
 */
package jp.co.weltalin.yconnect.sso.fido.response

import android.util.Base64
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.fido2.api.common.Attachment
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity
import fido.serializers.AttestationConveyancePreferenceSerializer
import fido.serializers.AuthenticatorAttachmentSerializer
import fido.serializers.TransportListSerializer
import kotlinx.serialization.Serializable

// Answers of the passport FIDO endpoints (FidoRepository). status "P9001" is success; byte values
// (challenge, ids) are Base64 URL-safe.

private fun decode(value: String): ByteArray = Base64.decode(value, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

/**
 * One credential to allow or exclude; transports are read through TransportListSerializer and may
 * be absent.
 */
@Serializable
data class CredentialDescriptor(
    val type: String,
    val id: String,
    @Serializable(with = TransportListSerializer::class) val transports: List<Transport>? = null
) {
    // Base64.decode throws IllegalArgumentException when id is not valid Base64.
    fun toDescriptor() = PublicKeyCredentialDescriptor(type, decode(id), transports)
}

/**
 * Answer to the sign options request; only status is required, so a failure answer carrying just a
 * status still parses.
 */
@Serializable
data class AssertionOptionsResponse(
    val status: String,
    val challenge: String? = null,
    val rpId: String? = null,
    val timeout: Double? = null,
    val allowCredentials: List<CredentialDescriptor>? = null
) {
    /** Throws when the challenge or rpId is missing. */
    fun toRequestOptions(): PublicKeyCredentialRequestOptions = PublicKeyCredentialRequestOptions.Builder()
        .setChallenge(decode(challenge!!))
        .setRpId(rpId!!)
        .setTimeoutSeconds(timeout)
        .setAllowList(allowCredentials?.map { it.toDescriptor() })
        .build()
}

@Serializable
data class RelyingParty(val id: String, val name: String)

/**
 * id is Base64 URL-safe and is decoded for the user entity, while name and displayName pass
 * through as text.
 */
@Serializable
data class User(val id: String, val name: String, val displayName: String)

/**
 * Each entry becomes one PublicKeyCredentialParameters with the same type and alg.
 */
@Serializable
data class CredentialParameter(val type: String, val alg: Int)

/**
 * Both fields are optional; toCreationOptions passes them to the criteria builder as they are,
 * nulls included.
 */
@Serializable
data class AuthenticatorSelection(
    @Serializable(with = AuthenticatorAttachmentSerializer::class) val authenticatorAttachment: Attachment? = null,
    val requireResidentKey: Boolean? = null
)

/**
 * Answer to the registration options request; pubKeyCredParams defaults to an empty list, so an
 * answer without it yields no algorithm parameters rather than a parse error.
 */
@Serializable
data class AttestationOptionsResponse(
    val status: String,
    val rp: RelyingParty? = null,
    val user: User? = null,
    val challenge: String? = null,
    val pubKeyCredParams: List<CredentialParameter> = emptyList(),
    val timeout: Double? = null,
    val excludeCredentials: List<CredentialDescriptor>? = null,
    val authenticatorSelection: AuthenticatorSelection? = null,
    @Serializable(with = AttestationConveyancePreferenceSerializer::class) val attestation: AttestationConveyancePreference? = null
) {
    /** Throws when rp, user or the challenge is missing. */
    fun toCreationOptions(): PublicKeyCredentialCreationOptions = PublicKeyCredentialCreationOptions.Builder()
        .setRp(PublicKeyCredentialRpEntity(rp!!.id, rp.name, null))
        .setUser(PublicKeyCredentialUserEntity(decode(user!!.id), user.name, null, user.displayName))
        .setChallenge(decode(challenge!!))
        .setParameters(pubKeyCredParams.map { PublicKeyCredentialParameters(it.type, it.alg) })
        .setTimeoutSeconds(timeout)
        .setExcludeList(excludeCredentials?.map { it.toDescriptor() })
        .setAuthenticatorSelection(authenticatorSelection?.let {
            // Built only when the server sent authenticatorSelection; otherwise null goes to the
            // builder.
            AuthenticatorSelectionCriteria.Builder().setAttachment(it.authenticatorAttachment)
                .setRequireResidentKey(it.requireResidentKey).build()
        })
        .setAttestationConveyancePreference(attestation)
        .build()
}

/** redirectUri: the authorization URL that completes the login after a successful assertion. */
@Serializable
data class AssertionResultResponse(val status: String, val redirectUri: String? = null)

/**
 * Only the status is read: FidoRegisterActivity goes on only on P9001.
 */
@Serializable
data class AttestationResultResponse(val status: String)
