/*
 * Checked exception for a failed API client call that keeps an error code and its description, and
 * uses the description as the message. Example toString: "error: x error_description: y
 * (ApiClientException)".
 */
package jp.co.weltalin.yconnect.core.api;

/**
 * ApiClient 実行に失敗したことを通知する例外。
 */
public class ApiClientException extends Exception {
    private static final long serialVersionUID = 1L;
    public final String error;
    public final String errorDescription;

    public ApiClientException(String error, String errorDescription) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    @Override
    public final String toString() {
        return "error: " + error + " error_description: " + errorDescription + " (ApiClientException)";
    }
}
