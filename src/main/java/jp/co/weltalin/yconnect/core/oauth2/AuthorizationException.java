/*
 * Checked exception for a failed authorization step, holding an error code and description; the
 * description is also the exception message.
 */
package jp.co.weltalin.yconnect.core.oauth2;

/**
 * 認可の処理に失敗したことを通知する例外。
 */
public class AuthorizationException extends Exception {
    private static final long serialVersionUID = 1L;
    public final String error;
    public final String errorDescription;
    /** Same as error (the name the callers use). */
    public final String a;

    public AuthorizationException(String error, String errorDescription) {
        super(errorDescription);
        this.error = error;
        // Field a is set to the same reference as error, so both names always read the same code.
        this.a = error;
        this.errorDescription = errorDescription;
    }

    @Override
    public final String toString() {
        return "error: " + error + " error_description: " + errorDescription + " (AuthorizationException)";
    }
}
