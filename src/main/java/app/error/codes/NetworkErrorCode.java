package app.error.codes;

import app.ads.data.NativeAdData;

public final class NetworkErrorCode implements GameItem {
    public final NativeAdData errorCode;

    public NetworkErrorCode(NativeAdData err) {
        this.errorCode = err;
    }
    
    /**
     * Always returns 1000; the wrapped ad data does not change it.
     */
    @Override public final int getCode() {
        return 1000;
    }
}
