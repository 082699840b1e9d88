package jp.co.weltalin.yconnect.data.cipher;

/** A cipher could not be set up. */
public final class CipherException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CipherException(Throwable cause) {
        super(cause);
    }
}
