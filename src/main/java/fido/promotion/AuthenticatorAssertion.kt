package fido.promotion

// Base64エンコード済みのFIDO2アサーションレスポンス
data class AuthenticatorAssertion(
    val keyId: String,
    val signature: String,
    val authenticatorData: String,
    val clientDataJSON: String
)
