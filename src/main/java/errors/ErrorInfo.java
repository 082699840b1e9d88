/*
 * Immutable pair of an integer error code and a message, with a toString that formats both into
 * one bracketed string.
 */
package errors;

public final class ErrorInfo {
    public final int code;

    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final String toString() {
        return "YJAdSdkErrorInfo{Code=" +
                this.code +
                ", Message='" +
                this.message +
                '\'' +
                '}';
    }
}
