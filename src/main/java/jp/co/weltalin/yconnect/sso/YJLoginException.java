package jp.co.weltalin.yconnect.sso;

/** A login step failed; error is the OAuth-style error code (may be null). */
public class YJLoginException extends Exception {
    private static final long serialVersionUID = 1L;
    public final String error;
    public final String errorDescription;

    public YJLoginException(String error, String errorDescription) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return "error: " + error + " error_description: " + errorDescription + " (YJLoginException)";
    }
}
