/*
 * Refresh failure carrying error, description and a separate errorCode; as an IOException it can
 * pass through code that declares or catches IOException.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import java.io.IOException;

/**
 * リフレッシュトークン処理に失敗したことを通知する例外。
 */
public class RefreshTokenException extends IOException {
    private static final long serialVersionUID = 1L;
    public String errorCode;
    public String error;
    public String errorDescription;

    public RefreshTokenException(String error, String errorDescription) {
        super(errorDescription);
        // errorCode starts as an empty string here; it is public and mutable, so callers may
        // assign it after construction.
        errorCode = "";
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /**
     * リフレッシュトークンを使用して、アクセストークンやIDトークンを更新することが出来ない場合に true を返します。
     *
     * @return リフレッシュトークンを使用し、アクセストークンやIDトークンを更新することが出来ない場合は true、それ以外の場合は false。
     */
    public final boolean isTokenInvalid() {
        // Any one condition suffices: error "invalid_grant" gives true, and so does errorCode
        // "104" with any error value.
        return ("invalid_grant".equals(error) ||
                "104".equals(errorCode) ||
                "expired_idToken".equals(error) ||
                "authentication_error".equals(error));
    }

    @Override
    public final String toString() {
        return "error: " + error +
                " error_description: " + errorDescription +
                " (RefreshTokenException) error_code: " + errorCode;
    }

    /**
     * Only the message is set; error, errorDescription and errorCode stay null, so isTokenInvalid
     * returns false unless they are assigned later.
     */
    public RefreshTokenException(String message) {
        super(message);
    }
}
