/*
 * Single-method callback that receives a ResultCode holding an integer result.
 */
package app.account.ui;

/**
 * 結果コールバック
 * */
public interface ResultCallback {
    void onResult(ResultCode result);
}
