package jp.co.weltalin.yconnect.sso;

/** Why switching the account failed. */
public enum SwitchAccountError {
    NETWORK_ERROR,
    SYSTEM_SERVER_ERROR,
    NEED_RELOGIN_ERROR
}
