/*
 * An immutable pair of an error code and a message; code -1 with a throwable's text marks a
 * failure thrown before the library answered.
 */
package jp.co.weltalin.android.customlog;

/**
 * Why generating the EI cookie failed.
 */
public final class CustomLogEICookieManagerErrorInfo {

    public final int errorCode;
    public final String errorMessage;

    public CustomLogEICookieManagerErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
