/*
 * Starts OM SDK measurement for a native ad, and holds the checks that reject an ad without a
 * script or a session. startMeasurement resumes the ad's session if one exists. Otherwise it
 * registers the view with the ad tag and verification list, stores the new session on the ad and
 * posts an ImpressionTask 500 ms later. Every method is static synchronized on the class, so no
 * two of them run at once.
 */
package ads.sdk.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import ads.sdk.core.AdLogger;
import app.ads.data.NativeAdData;
import app.cylalix.FriendlyObstruction;
import app.cylalix.CylaLixHelper;
import app.cylalix.ScriptHolder;
import app.util2.CollectionUtils2;

/**
 * OM SDK measurement helpers for native ad data.
 */
public final class OmMeasurementUtil {

    /**
     * Returns false and logs at level 4 when adTag is null or empty; str names the operation in
     * the log.
     */
    public static synchronized boolean checkScript(NativeAdData adData, String str) {
        if (TextUtils.isEmpty(adData.adTag)) {
            AdLogger.log(4, "Fail to execute " + str + " due to the null or empty OM SDK JS,Ad UnitId:" + CollectionUtils2.maskText(5, adData.adUnitId) + ",Ad Title:" + adData.title + ".", null);
            return false;
        }
        return true;
    }

    /**
     * Returns false with a warning when the ad has no session yet.
     */
    public static synchronized boolean checkSession(NativeAdData adData, String str) {
        if (adData.nativeAdView == null) {
            AdLogger.warn("Fail to execute " + str + " due to the null OM SDK Session,Ad UnitId:" + CollectionUtils2.maskText(5, adData.adUnitId) + ",Ad Title:" + adData.title + ".");
            return false;
        }
        return true;
    }

    /**
     * The method is already synchronized on this class, so the inner block re-acquires the same
     * reentrant lock. It returns true only when a resume succeeds or registerView returns a
     * session.
     */
    public static synchronized boolean startMeasurement(NativeAdData adData, View view, FriendlyObstruction... friendlyObstructionArr) {
        synchronized (OmMeasurementUtil.class) {
            if (adData == null || view == null) {
                AdLogger.warn("Fail to startMeasurement due to null YJNativeAdData or null target view.");
            } else {
                // The ad counts as video when vastXml is non-empty; this picks the log line,
                // whether mainView is set and what ImpressionTask sends.
                boolean isVideo = !TextUtils.isEmpty(adData.vastXml);
                if (isVideo) {
                    AdLogger.debug("StartMeasurement with video content,Ad UnitId:" + adData.adUnitId + ",Ad Title:" + adData.title + ".");
                } else {
                    AdLogger.debug("StartMeasurement with static ad content,Ad UnitId:" + adData.adUnitId + ",Ad Title:" + adData.title + ".");
                }
                // With an existing session the measurement is only resumed, and no new impression
                // is scheduled.
                if (adData.nativeAdView != null) {
                    // For video the target view becomes mainView and the obstructions are
                    // validated before the session gets them.
                    if (isVideo) {
                        adData.mainView = view;
                        NativeAdData.validateFriendlyObstructions(friendlyObstructionArr);
                    }
                    if (CylaLixHelper.resumeSession(adData.nativeAdView, view, friendlyObstructionArr)) {
                        AdLogger.debug("ResumeMeasurement success,Ad UnitId:" + adData.adUnitId + ",Ad Title:" + adData.title + ".");
                        return true;
                    } else {
                        AdLogger.warn("ResumeMeasurement failed,Ad UnitId:" + CollectionUtils2.maskText(5, adData.adUnitId) + ",Ad Title:" + adData.title + ".");
                    }
                } else if (!checkScript(adData, "starting a measurement")) {
                    return false;
                } else if (adData.imageList == null || adData.imageList.isEmpty()) {
                    AdLogger.warn("Fail to startMeasurement due to null or empty VerificationScript,Ad UnitId:" + CollectionUtils2.maskText(5, adData.adUnitId) + ",Ad Title:" + adData.title + ".");
                } else {
                    if (isVideo) {
                        adData.mainView = view;
                        NativeAdData.validateFriendlyObstructions(friendlyObstructionArr);
                    }
                    ScriptHolder registerView = CylaLixHelper.registerView(view, false, isVideo, adData.imageList, adData.adTag, friendlyObstructionArr);
                    // Stored even when null, so after a failed registration the next call takes
                    // the register path again.
                    adData.nativeAdView = registerView;
                    if (registerView == null) {
                        AdLogger.warn("OM SDK registerView failed,Ad UnitId:" + CollectionUtils2.maskText(5, adData.adUnitId) + ",Ad Title:" + adData.title + ".");
                    } else {
                        // Handler() uses the calling thread's Looper; the impression goes out 500
                        // ms after registration.
                        new Handler().postDelayed(new ImpressionTask(adData, isVideo), 500);
                        return true;
                    }
                }
            }
            // Every failure path ends here with false.
            return false;
        }
    }
}
