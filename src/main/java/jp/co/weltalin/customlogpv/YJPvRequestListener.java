package jp.co.weltalin.customlogpv;

/**
 * Told how a page-view request ended.
 */
public interface YJPvRequestListener {

    void onSuccess();

    void onFailure(int errorCode, String errorMessage);
}
