/*
 * Failure kinds of a FIDO registration, carried by FidoRegisterException; the constant's name
 * becomes that exception's message, so renaming one changes the reported text.
 */
package jp.co.weltalin.yconnect.sso.fido

/** Why a FIDO registration (FidoRegisterActivity) failed; FidoPromotionResultCallback shows each. */
enum class FidoRegisterError {
    NOT_LOGGED_IN,
    BROWSER_LOGIN_REQUIRED,
    INVALID_CHALLENGE_ERROR,
    UNEXPECTED_ERROR,
    FIDO_FAILED_READ_AUTH_INFO_ERROR,
    FIDO_CANCELLED_BY_USER_ERROR,
    FIDO_STRONGBOX_ERROR,
    INVALID_AUTH_CODE,
    EXCESS_REGISTRATION_ERROR,
    FIDO_FAILED_NON_SECURE_ORIGIN_ERROR,
    NETWORK_ERROR,
    ANOTHER_ACCOUNT_AUTH,
    ERROR,
}
