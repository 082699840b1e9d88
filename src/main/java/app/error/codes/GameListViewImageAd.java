/*
 * Wraps native ad data as a list item whose code is the fixed value 1000.
 */
package app.error.codes;

import app.ads.data.NativeAdData;

public final class GameListViewImageAd implements GameItem {
    public final NativeAdData adData;

    public GameListViewImageAd(NativeAdData err) {
        this.adData = err;
    }
    
    @Override public final int getCode() {
        return 1000;
    }
}
