package jp.co.weltalin.customlogpv;

/**
 * Told when the B cookie shared by the maker's apps has been stored.
 */
public interface YJPvSharedBCookieListener {

    void onSharedBCookieSaved(String bCookie, long timestamp);
}
