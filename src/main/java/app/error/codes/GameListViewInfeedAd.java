/*
 * Wraps native ad data as a list item whose code is the fixed value 1002.
 */
package app.error.codes;

import app.ads.data.NativeAdData;

public final class GameListViewInfeedAd implements GameItem {
    public final NativeAdData adData;

    public GameListViewInfeedAd(NativeAdData data) {
        this.adData = data;
    }
    
    @Override public final int getCode() {
        return 1002;
    }
}
