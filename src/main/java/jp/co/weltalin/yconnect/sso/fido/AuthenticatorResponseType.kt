package jp.co.weltalin.yconnect.sso.fido

/** Which extra the authenticator's result intent carries. */
internal enum class AuthenticatorResponseType {
    RESPONSE,
    ERROR,
    UNDEFINED,
}
