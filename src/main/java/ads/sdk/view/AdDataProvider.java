/*
 * Runs nextAd under this instance's lock and otherwise delegates to BaseAdClient.
 */
package ads.sdk.view;

import app.ads.data.NativeAdData;
import app.banner.BaseAdClient;

public final class AdDataProvider extends BaseAdClient {

    @Override
    public final synchronized NativeAdData nextAd() {
        return super.nextAd();
    }
}
