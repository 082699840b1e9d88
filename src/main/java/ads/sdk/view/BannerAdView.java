/*
 * Banner view that loads an ad, recycles its current child view and ends the ad's measurement
 * session. loadAd starts the latency timers, recycles any existing view and checks the INTERNET
 * permission and the ad unit id. It then either fetches right away or, while the keyguard
 * restricts input, posts an AdRequestTask to a shared worker thread. Both paths hand the response
 * to an AdResponseHandler bound to this view. The getters and setters just delegate to the parent
 * banner class.
 */
package ads.sdk.view;

import android.app.KeyguardManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewConfiguration;

import androidx.fragment.app.FragmentActivity;

import app.adsdk.measurement.LatencyMeasurement;
import app.ads.AdFetcher;
import app.ads.AdRequestData;
import app.banner.AdRequestTask;
import app.banner.AdResponseHandler;
import app.banner.BannerViewCallback;
import app.banner.ViewQueueTask;
import app.cylalix.CylaLixHelper;
import app.cylalix.ScriptHolder;
import app.util2.CollectionUtils2;
import ads.sdk.core.AdLogger;
import errors.ErrorInfo;
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementType;

import java.util.ArrayDeque;

public final class BannerAdView extends app.banner.BannerAdView {

    /**
     * Every field is reset to a default first and only then set from the arguments, so the context
     * starts as null and ends as the activity.
     */
    public BannerAdView(FragmentActivity fragmentActivity, String s) {
        super(fragmentActivity);
        viewCallback = new BannerViewCallback(this);
        context = null;
        adUnitId = null;
        accessToken = null;
        bucketId = null;
        debug = false;
        targetEndPoint = null;
        lastAdData = null;
        adView = null;
        needWebViewResumeTimers = true;
        cylaLixSession = null;
        cylaLixJs = null;
        viewQueue = new ArrayDeque<>();
        // -1 is what loadAd passes as the request type in AdRequestData unless something changes
        // it.
        requestType = -1;
        touchSlop = 0;
        touchStartX = 0.0F;
        touchStartY = 0.0F;
        touchMoved = false;
        context = fragmentActivity;
        adUnitId = s;
        // getSystemService may return null; loadAd checks for that before asking about the
        // keyguard.
        keyguardManager = (KeyguardManager) fragmentActivity.getSystemService("keyguard");
        latencyMeasurement = new LatencyMeasurement(fragmentActivity);
        // Without this, a ViewGroup skips its own onDraw.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(fragmentActivity).getScaledTouchSlop();
    }

    @Override
    public final boolean isReady() {
        return super.isReady();
    }

    /**
     * Synchronized on the view, so it cannot interleave with loadAd, which calls it while already
     * holding the same reentrant lock.
     */
    public final void recycleCurrentView() {
        synchronized (this) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            try {
                // ArrayDeque rejects null, so when adView is null this throws and only the
                // error is logged.
                viewQueue.add(adView);
            } catch (Exception e) {
                AdLogger.error("Failed to add a view to ViewQueue");
            }
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; the queued view is handled one second later.
            new Handler().postDelayed(new ViewQueueTask(this), 1000L);
        }
    }

    /**
     * Returns true only when the script and ad view checks pass, a session exists and
     * finishSession succeeds; the session is then cleared, so a second call finds it null, warns
     * and returns false.
     */
    public final boolean finishMeasurement() {
        boolean adChecked = checkCylaLixJs(cylaLixJs, "finishing a measurement");
        boolean finished = false;
        if (adChecked && checkAdView(adView, "finishing a measurement")) {
            // The session is read outside the lock; the lock only covers the null check.
            ScriptHolder session = this.cylaLixSession;
            synchronized (this) {
                if (session == null) {
                    AdLogger.warn("Fail to execute finishing a measurement due to the null OM SDK Session,Ad UnitId:"
                            + CollectionUtils2.maskText(5, adUnitId) + ".");
                    return finished;
                }
            }
            // A failed finish keeps the session, so a later call can try again.
            if (CylaLixHelper.finishSession(this.cylaLixSession)) {
                this.cylaLixSession = null;
                finished = true;
            } else {
                AdLogger.warn("finishMeasurement failed,Ad UnitId:" + CollectionUtils2.maskText(5, adUnitId) + ".");
            }
        }
        return finished;
    }

    @Override
    public String getAccessToken() {
        return super.getAccessToken();
    }

    @Override
    public String getAdUnitId() {
        return super.getAdUnitId();
    }

    @Override
    public String getBucketId() {
        return super.getBucketId();
    }

    @Override
    public boolean getNeedWebViewResumeTimers() {
        return super.getNeedWebViewResumeTimers();
    }

    @Override
    public String getTargetEndPoint() {
        return super.getTargetEndPoint();
    }

    @Override
    @Deprecated
    public String getTargetEntryPoint() {
        return super.getTargetEntryPoint();
    }

    @Override
    public AdEventListener getYJAdBannerListener() {
        return super.getYJAdBannerListener();
    }

    public final void loadAd() {
        synchronized (this) {
            AdLogger.debug("[ START AD REQUEST ]");
            // Both timers start before any check, so they are started even when the load then
            // fails on the permission or the unit id.
            latencyMeasurement.recordStart(MeasurementType.TOTAL_TIME);
            latencyMeasurement.recordStart(MeasurementType.PRE_PROCESSING_TIME);
            // A leftover adView is recycled even when it is no longer attached as a child.
            if (getChildCount() > 0 || adView != null) {
                recycleCurrentView();
            }
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (context.checkCallingOrSelfPermission("android.permission.INTERNET") == 0) {
                String adUnitId = getAdUnitId();
                if (adUnitId == null) {
                    AdLogger.error("Ad unit ID is null");
                    // Errors are reported through notifyError and no request is made: code 102
                    // here, and 101 for the missing permission.
                    notifyError(new ErrorInfo(102, "Ad unit ID is null"));
                } else {
                    AdResponseHandler responseHandler = new AdResponseHandler(this, adUnitId);
                    KeyguardManager keyguardManager = this.keyguardManager;
                    if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
                        // While the screen is locked the request is started on a worker thread after a short delay
                        HandlerThread thread = obtainLockedRequestThread();
                        // Locked-screen loads share one HandlerThread, and the request runs
                        // 50 ms later on it.
                        new Handler(thread.getLooper()).postDelayed(new AdRequestTask(this, adUnitId, responseHandler), 50L);
                    } else {
                        // The unlocked path fetches immediately on the calling thread, with null
                        // for the fields this view does not supply.
                        new AdFetcher().fetch(new AdRequestData(context, adUnitId, accessToken, bucketId, null,
                                requestType, null, null, targetEndPoint, debug, responseHandler));
                    }
                }
            } else {
                AdLogger.error("Missing permission: INTERNET");
                notifyError(new ErrorInfo(101, "Missing permission: INTERNET"));
            }
        }
    }

    /**
     * Static, so every banner on a locked screen shares this one thread.
     */
    private static HandlerThread lockedRequestThread;

    /**
     * Static synchronized, so concurrent callers get the same thread; a new one is started only if
     * none exists yet or the old one has stopped.
     */
    private static synchronized HandlerThread obtainLockedRequestThread() {
        if (lockedRequestThread == null || !lockedRequestThread.isAlive()) {
            lockedRequestThread = new HandlerThread("adsdk_ThreadUtil_delayedExecOnWorker");
            lockedRequestThread.start();
        }
        return lockedRequestThread;
    }

    /**
     * Makes the banner visible once its ad view is ready.
     */
    public final void show() {
        setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void setAccessToken(String s) {
        super.setAccessToken(s);
    }

    @Override
    public void setAdUnitId(String s) {
        super.setAdUnitId(s);
    }

    @Override
    public void setBucketId(String s) {
        super.setBucketId(s);
    }

    @Override
    public void setDebug(boolean b) {
        super.setDebug(b);
    }

    @Override
    public void setNeedWebViewResumeTimers(boolean b) {
        super.setNeedWebViewResumeTimers(b);
    }

    @Override
    public void setOpaqueBackground(boolean b) {
        super.setOpaqueBackground(b);
    }

    @Override
    public void setTargetEndPoint(String s) {
        super.setTargetEndPoint(s);
    }

    @Override
    @Deprecated
    public void setTargetEntryPoint(String s) {
        super.setTargetEntryPoint(s);
    }

    @Override
    public void setYJAdBannerListener(AdEventListener adEventListener) {
        super.setYJAdBannerListener(adEventListener);
    }
}
