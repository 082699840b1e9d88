package jp.co.weltalin.yconnect.security.keystore;

/** A key could not be wrapped or unwrapped with the Android Keystore. */
public class YConnectSecureException extends Exception {
    private static final long serialVersionUID = 1L;

    public YConnectSecureException(String message) {
        super(message);
    }

    public YConnectSecureException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
