/*
 * Mutable holder for a response's headers, body text and status code, all unset until filled.
 */
package httpresponse;

import jp.co.weltalin.yconnect.core.http.HttpHeaders;

public class HttpResponse {
    public HttpHeaders headers;
    public String body;
    public int statusCode;
}
