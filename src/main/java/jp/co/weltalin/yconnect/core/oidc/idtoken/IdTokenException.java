/*
 * Checked exception for a failed ID token operation, keeping an error code and description; the
 * description becomes the message.
 */
package jp.co.weltalin.yconnect.core.oidc.idtoken;

import androidx.annotation.NonNull;

/**
 * IDトークン操作に失敗したことを通知する例外。
 */
public class IdTokenException extends Exception {
    private static final long serialVersionUID = 1L;
    public final String error;
    public final String errorDescription;

    public IdTokenException(@NonNull String error, @NonNull String errorDescription) {
        // Both arguments are marked non-null, so toString always prints real values when callers
        // honour the annotation.
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    @Override
    public final String toString() {
        return "error: " + error + " error_description: " + errorDescription + " (IdTokenException)";
    }
}
