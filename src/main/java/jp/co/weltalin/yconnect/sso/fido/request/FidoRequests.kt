package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

// Request bodies of the passport FIDO endpoints (FidoRepository). Byte values are Base64 URL-safe
// without padding, as FidoResponseParser encodes them.

@Serializable
data class AssertionOptionsRequest(val sessionId: String, val clientId: String)

@Serializable
data class AttestationOptionsRequest(val sessionId: String, val clientId: String)

@Serializable
data class AssertionResultRequest(
    val sessionId: String,
    val clientId: String,
    val id: String,
    val clientDataJSON: String,
    val authenticatorData: String,
    val signature: String
)

@Serializable
data class AttestationResultRequest(
    val sessionId: String,
    val clientId: String,
    val id: String,
    val clientDataJSON: String,
    val attestationObject: String
)
