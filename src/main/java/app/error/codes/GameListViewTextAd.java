/*
 * Wraps native ad data as a list item whose code is the fixed value 1001.
 */
package app.error.codes;

import app.ads.data.NativeAdData;

public final class GameListViewTextAd implements GameItem {
    public final NativeAdData adData;

    public GameListViewTextAd(NativeAdData data) {
        this.adData = data;
    }
    
    @Override public final int getCode() {
        return 1001;
    }
}
