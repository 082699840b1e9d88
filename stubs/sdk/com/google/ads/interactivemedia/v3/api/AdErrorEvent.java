// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which no registry here serves: the ad
// service is not rebuilt here. Only the members the app calls. Nothing in the stand-ins raises ad errors,
// so no AdErrorEvent is ever delivered.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
