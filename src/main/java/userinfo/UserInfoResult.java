package userinfo;

import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;

/** The userinfo response: status, headers and the parsed attributes. */
public final class UserInfoResult {
    public int statusCode;
    public String statusMessage;
    public HttpHeaders headers;
    public UserInfoObject userInfo;
}
