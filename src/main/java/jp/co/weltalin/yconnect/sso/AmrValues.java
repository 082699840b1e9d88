package jp.co.weltalin.yconnect.sso;

/** The amr_values value of the authorization request. */
public enum AmrValues {
    SWK("swk");

    public final String a;

    AmrValues(String a) {
        this.a = a;
    }
}
