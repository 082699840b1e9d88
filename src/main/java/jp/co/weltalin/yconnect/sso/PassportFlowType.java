package jp.co.weltalin.yconnect.sso;

/** The passport_flow_type value of the authorization request. */
public enum PassportFlowType {
    AUTH("auth");

    public final String a;

    PassportFlowType(String a) {
        this.a = a;
    }
}
