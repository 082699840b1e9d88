/*
 * Sends the delayed OM SDK impression for a native ad whose measurement session was just
 * registered. Under the CylaLixHelper class lock it checks activation, the session and the
 * session's ad event. It then sends the loaded event, for non-video only, followed by the
 * impression. Each outcome is recorded as a status code, and only status 1 is logged as success;
 * every other code is logged as failure.
 */
package ads.sdk.view;

import omscript.ScriptResource;
import ads.sdk.core.AdLogger;
import app.ads.data.NativeAdData;
import app.cylalix.CylaLixHelper;
import app.cylalix.ScriptHolder;
import app.util2.CollectionUtils2;

public final class ImpressionTask implements Runnable {

    public final NativeAdData ad;

    /**
     * Taken from shouldAutoPlay; OmMeasurementUtil passes true when the ad has VAST XML.
     */
    public final boolean isVideo;

    public ImpressionTask(NativeAdData temp, boolean shouldAutoPlay) {
        ad = temp;
        isVideo = shouldAutoPlay;
    }

    @Override
    public final void run() {
        ScriptHolder cylaLixSession = ad.nativeAdView;
        char status;
        // The checks and the sends hold the CylaLixHelper class lock, so they cannot interleave with
        // other code locking that class.
        synchronized (CylaLixHelper.class) {
            boolean isVideoContent = isVideo;
            if (!CylaLixHelper.isActivated()) {
                status = '\b';
            } else if (cylaLixSession == null) {
                AdLogger.warn("The supplied OM SDK session is null.");
                status = 2;
            } else {
                ScriptResource cylaLixAdEvent = cylaLixSession.secondary;
                if (cylaLixAdEvent == null) {
                    AdLogger.warn("The supplied OM SDK session's ad event is null.");
                    status = 3;
                } else {
                    try {
                        // Static content sends loaded before the impression; video skips loaded
                        // here.
                        if (!isVideoContent) {
                            cylaLixAdEvent.sendLoaded();
                        }
                        cylaLixAdEvent.sendImpression();
                        AdLogger.debug("OM SDK Impression success.");
                        status = 1;
                    } catch (IllegalStateException ep) {
                        CylaLixHelper.logError("sending impression", ep);
                        status = 4;
                    }
                }
            }
        }
        if (1 == status) {
            AdLogger.debug("OM SDK Impression success,Ad UnitId:" + ad.adUnitId + ",Ad Title:" + ad.title + ".");
            return;
        }
        // The failure log masks the unit id, while the success log prints it in full.
        AdLogger.warn("OM SDK Impression failed,Ad UnitId:" + CollectionUtils2.maskText(5, ad.adUnitId) + ",Ad Title:" + ad.title + ".");
    }
}
