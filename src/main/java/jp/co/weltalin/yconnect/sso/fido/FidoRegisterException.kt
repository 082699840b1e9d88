package jp.co.weltalin.yconnect.sso.fido

/** serviceUrl: the session to continue the authorization from (INVALID_AUTH_CODE), if any. */
class FidoRegisterException(val error: FidoRegisterError, val serviceUrl: String? = null) : Exception(error.name)
