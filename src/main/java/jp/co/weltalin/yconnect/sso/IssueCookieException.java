/*
 * Wraps one IssueCookieError so callers can branch on the public error field; the message is the
 * constant's name.
 */
package jp.co.weltalin.yconnect.sso;

/** Issuing web cookies failed with error. */
public class IssueCookieException extends Exception {
    private static final long serialVersionUID = 1L;
    public final IssueCookieError error;

    public IssueCookieException(IssueCookieError error) {
        super(error.name());
        this.error = error;
    }
}
