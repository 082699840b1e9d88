/*
 * Carries an error code and its description as public fields. The description also becomes the
 * exception message, so getMessage returns errorDescription.
 */
package jp.co.weltalin.yconnect.core.oidc;

/** The public keys could not be read. */
public class PublicKeysException extends Exception {
    private static final long serialVersionUID = 1L;
    public final String error;
    public final String errorDescription;

    public PublicKeysException(String error, String errorDescription) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }
}
