/*
 * Nine kinds of web cookie issue failure; IssueCookieException carries one and takes its name as
 * its message.
 */
package jp.co.weltalin.yconnect.sso;

/** Why issuing web cookies failed. */
public enum IssueCookieError {
    NETWORK_ERROR,
    SYSTEM_SERVER_ERROR,
    NEED_RELOGIN_ERROR,
    NATIVE_LOGGED_OUT_ERROR,
    INVALID_YID_ERROR,
    INVALID_IDTOKEN_ERROR,
    INVALID_SNONCE_ERROR,
    INVALID_CUSTOM_URI_SCHEME_ERROR,
    INVALID_CLIENT_ID_ERROR
}
