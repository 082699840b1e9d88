package jp.co.weltalin.yconnect.sso;

/** The response_mode value of the authorization request. */
public enum ResponseMode {
    JSON("json");

    public final String a;

    ResponseMode(String a) {
        this.a = a;
    }
}
