/*
 * A data-free item whose getCode always returns 8.
 */
package app.error.codes;

public final class RetryErrorCode implements GameItem {
    public final int code;

    @Override public final int getCode() {
        return this.code;
    }

    public RetryErrorCode() {
        this.code = 8;
    }
}
