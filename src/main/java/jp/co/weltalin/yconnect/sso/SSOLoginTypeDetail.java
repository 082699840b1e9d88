package jp.co.weltalin.yconnect.sso;

/**
 * How a login was started. The order matters: screens report by ordinal (0 zero-tap, 1 one-tap,
 * 2 promotion, 3 deep link, 5 zero-tap update, 7 one-tap from the account list).
 */
public enum SSOLoginTypeDetail {
    ZERO_TAP_LOGIN("zero_tap_login"),
    LOGIN("login"),
    PROMOTION_LOGIN("promotion_login"),
    DEEP_LINK_LOGIN("deep_link_login"),
    REFRESH_TOKEN_LOGIN("refresh_token_login"),
    UPDATE_ZERO_TAP_LOGIN("update_zero_tap_login"),
    SWITCH_ACCOUNT("switch_account"),
    SELECT_ACCOUNT_LOGIN("select_account_login"),
    DELETE_ID("delete_id"),
    FIDO("fido");

    /** The login_type_detail value sent with the authorization request. */
    public final String a;

    SSOLoginTypeDetail(String a) {
        this.a = a;
    }
}
