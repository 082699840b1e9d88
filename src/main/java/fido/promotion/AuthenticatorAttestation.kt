package fido.promotion

// Base64エンコード済みのFIDO2アテステーションレスポンス
data class AuthenticatorAttestation(
    val keyId: String,
    val clientDataJSON: String,
    val attestationObject: String
)
