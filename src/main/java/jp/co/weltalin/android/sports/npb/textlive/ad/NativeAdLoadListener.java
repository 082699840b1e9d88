/*
 * Bind callback for one native ad: failure hides the ad view, while success records the ad data on
 * the view and then starts OM measurement for that ad.
 */
package jp.co.weltalin.android.sports.npb.textlive.ad;

import ads.sdk.view.OmMeasurementUtil;
import app.ads.data.NativeAdData;

public final class NativeAdLoadListener implements NativeAdBinder.BindCallback {
    public final NativeAdView adView;
    public final NativeAdData adRequest;

    public NativeAdLoadListener(NativeAdView nativeAdView, NativeAdData nativeAdData) {
        this.adView = nativeAdView;
        this.adRequest = nativeAdData;
    }

    @Override
    public final void onFailure() {
        this.adView.hideAd();
    }

    @Override
    public final void onSuccess() {
        NativeAdView nativeAdView = this.adView;
        nativeAdView.setCurrentAd(this.adRequest);
        // setCurrentAd runs first so measurement reads the new ad; locking the OmMeasurementUtil
        // class serializes measurement start across all instances.
        synchronized (OmMeasurementUtil.class) {
            OmMeasurementUtil.startMeasurement(nativeAdView.getCurrentAd(), nativeAdView, null);
        }
    }
}
