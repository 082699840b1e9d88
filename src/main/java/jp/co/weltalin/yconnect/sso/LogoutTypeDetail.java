package jp.co.weltalin.yconnect.sso;

/** Why a logout happened. */
public enum LogoutTypeDetail {
    LOGOUT,
    DELETE_ID
}
