/*
 * Mutable holder for one int result, zero until assigned.
 */
package app.account.ui;

/**
 * 結果の値を保持します
 * */
public final class ResultCode {
    public int value;
}
