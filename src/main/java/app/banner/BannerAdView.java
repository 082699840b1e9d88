/*
 * Abstract FrameLayout holding a banner ad's settings and per-request state. Its public fields are
 * read and written directly by AdRequestTask, AdResponseHandler and the other banner tasks. It
 * sends tracking beacons in the background and reports failures to the listener on the main
 * thread. It starts or resumes a measurement session on the current web view. For carousel ads it
 * keeps horizontal swipes from parent views. Most setters also log the value they store.
 */
package app.banner;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ads.sdk.core.AdLogger;
import ads.sdk.view.AdEventListener;
import app.adsdk.measurement.LatencyMeasurement;
import app.database.BeaconRequestData;
import app.database.RequestHeaders;
import app.cylalix.CylaLixHelper;
import app.cylalix.ScriptHolder;
import app.reflect.ExecutorUtils;
import app.util2.CollectionUtils2;
import app.webview.SecureWebView;
import errors.ErrorInfo;
import util.CommonUtils;
import app.display.WebViewFlags;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;

public abstract class BannerAdView extends FrameLayout {

    /**
     * AdResponseHandler compares the response type only with index 0.
     */
    public static final String[] SUPPORTED_AD_TYPES = {"ydn_banner"};

    public int adState;

    public LatencyMeasurement latencyMeasurement;

    /**
     * Minimum move distance in pixels, compared in onInterceptTouchEvent before a swipe counts.
     */
    public int touchSlop;

    /**
     * Touch-down coordinates, recorded on ACTION_DOWN and measured against on each move.
     */
    public float touchStartX;

    public float touchStartY;

    public boolean carouselEnabled;

    /**
     * Handed to the page web view client only while a listener is set.
     */
    public BannerViewCallback viewCallback;

    public Context context;

    public String adUnitId;

    public String accessToken;

    public String bucketId;

    public boolean debug;

    public String targetEndPoint;

    public AdEventListener listener;

    public SecureWebView adView;

    public boolean opaqueBackground;

    /**
     * When null, AdRequestTask skips the screen-lock check.
     */
    public KeyguardManager keyguardManager;

    /**
     * Once set, later startMeasurement calls resume this session instead of registering the view
     * again.
     */
    public ScriptHolder cylaLixSession;

    /**
     * Written by AdResponseHandler on the thread that delivers the response, and read later on the
     * main thread.
     */
    public String cylaLixJs;

    /**
     * Raw deque polled by ViewQueueTask.
     */
    public ArrayDeque viewQueue;

    public Object lastAdData;

    public boolean needWebViewResumeTimers;

    public int requestType = -1;

    public boolean touchMoved;

    /**
     * True once a response has put an ad view in place.
     */
    public boolean isReady() {
        return this.adView != null;
    }

    /**
     * Sends one background beacon for each non-empty URL, with headers built from that URL, and
     * skips empty entries. For example, ["", "u1"] sends only u1. A null or empty list sends
     * nothing, and a null cookie leaves the cookie header unset.
     */
    public static void sendTrackingEvents(String cookie, List<String> trackingEventsList) {
        if (trackingEventsList == null || trackingEventsList.isEmpty()) {
            return;
        }
        Iterator<String> trackingEvents = trackingEventsList.iterator();
        while (true) {
            if (!trackingEvents.hasNext()) {
                return;
            }
            String trackingEvent = trackingEvents.next();
            if (!TextUtils.isEmpty(trackingEvent)) {
                RequestHeaders requestHeaders = new RequestHeaders(trackingEvent);
                if (cookie != null) {
                    requestHeaders.cookie = cookie;
                }
                ExecutorUtils.runInBackground(new BeaconRequestData(trackingEvent, requestHeaders.buildHeaders()));
            }
        }
    }

    /**
     * Returns false and logs at level 4 when there is no ad view. The unit id in the log is passed
     * through maskText.
     */
    public final synchronized boolean checkAdView(SecureWebView adView, String operation) {
        if (adView == null) {
            AdLogger.logAtLevel(4, "Fail to execute " + operation + " due to the null AdView,Ad UnitId:" + CollectionUtils2.maskText(5, this.adUnitId) + ".", null);
            return false;
        }
        return true;
    }

    /**
     * Like checkAdView, but it fails on a null or empty script string.
     */
    public final synchronized boolean checkCylaLixJs(String cylaLixJs, String source) {
        if (TextUtils.isEmpty(cylaLixJs)) {
            AdLogger.logAtLevel(4, "Fail to execute " + source + " due to the null or empty OM SDK JS,Ad UnitId:" + CollectionUtils2.maskText(5, this.adUnitId) + ".", null);
            return false;
        }
        return true;
    }

    /**
     * The ErrorInfo is not passed on; the listener only gets onAdFailed. The listener is checked
     * again on the main thread because it can be cleared between posting and running.
     */
    public final void notifyError(ErrorInfo errorInfo) {
        if (this.listener == null) {
            return;
        }
        CommonUtils.postToMainThread(new Runnable() {
            @Override
            public final void run() {
                AdEventListener adEventListener = BannerAdView.this.listener;
                if (adEventListener != null) {
                    adEventListener.onAdFailed();
                }
            }
        });
    }

    /**
     * Needs both a script and an ad view. If a session exists, this returns the result of resuming
     * it. Otherwise it registers the view and stores the new session, returning false when
     * registration gives null.
     */
    public boolean startMeasurement() {
        if (checkCylaLixJs(this.cylaLixJs, "starting a measurement") && checkAdView(this.adView, "starting a measurement")) {
            if (this.cylaLixSession != null) {
                boolean resumeSession = CylaLixHelper.resumeSession(this.cylaLixSession, this.adView, null);
                if (!resumeSession) {
                    AdLogger.logWarning("ResumeMeasurement failed,AdUnitId:" + CollectionUtils2.maskText(5, this.adUnitId) + ".");
                    return resumeSession;
                }
                AdLogger.logInfo("ResumeMeasurement success,AdUnitId:" + this.adUnitId + ".");
                return resumeSession;
            }
            this.cylaLixSession = CylaLixHelper.registerView(this.adView, true, false, null, null, null);
            if (this.cylaLixSession == null) {
                AdLogger.logWarning("OM SDK registerView failed,Ad UnitId:" + CollectionUtils2.maskText(5, this.adUnitId) + ".");
                return false;
            }
            return true;
        }
        return false;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    /**
     * Reads the process-wide WebViewFlags value, not the needWebViewResumeTimers field. Locking on
     * the class makes a write from another thread visible here.
     */
    public synchronized boolean getNeedWebViewResumeTimers() {
        boolean resumeTimersEnabled;
        synchronized (WebViewFlags.class) {
            resumeTimersEnabled = WebViewFlags.enabled;
        }
        return resumeTimersEnabled;
    }

    public String getTargetEndPoint() {
        return this.targetEndPoint;
    }

    /**
     * Entry point and end point share the targetEndPoint field; setTargetEntryPoint writes the
     * same one.
     */
    public String getTargetEntryPoint() {
        return this.targetEndPoint;
    }

    public AdEventListener getYJAdBannerListener() {
        return this.listener;
    }

    // For carousel ads, horizontal swipes past the touch slop keep parents from intercepting the gesture.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.carouselEnabled) {
            // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; other actions change nothing.
            int action = event.getAction();
            if (action != 0) {
                if (action == 2) {
                    float xDiff = event.getX() - this.touchStartX;
                    float yDiff = event.getY() - this.touchStartY;
                    double dis = Math.sqrt((yDiff * yDiff) + (xDiff * xDiff));
                    double ang = Math.abs(Math.toDegrees(Math.atan2(event.getY() - this.touchStartY, event.getX() - this.touchStartX)));
                    // Swipes within 45 degrees of horizontal count. For a move of dx 30, dy 10:
                    // dis is about 31.6 and ang is about 18.4, so the parent is blocked once
                    // touchSlop is 31 or less.
                    if (dis >= this.touchSlop && (ang < 45.0d || 135.0d < ang)) {
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
            } else {
                this.touchStartX = event.getX();
                this.touchStartY = event.getY();
            }
        }
        // The view itself never claims the gesture; it returns whatever FrameLayout decides.
        return super.onInterceptTouchEvent(event);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        AdLogger.logInfo("Set AccessToken : " + accessToken);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        AdLogger.logInfo("Set AdUnitID : " + adUnitId);
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
        AdLogger.logInfo("Set BucketID: " + bucketId);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        AdLogger.logInfo("Set Debug : " + debug);
    }

    public synchronized void setNeedWebViewResumeTimers(boolean resumeTimersEnabled) {
        synchronized (WebViewFlags.class) {
            WebViewFlags.enabled = resumeTimersEnabled;
        }
        AdLogger.logInfo("Set ResumeTimers Flag: " + resumeTimersEnabled);
    }

    /**
     * Applies white or transparent to the current web view at once. Views made later read the
     * field in AdResponseHandler.
     */
    public void setOpaqueBackground(boolean opaque) {
        this.opaqueBackground = opaque;
        SecureWebView secureWebView = this.adView;
        if (secureWebView != null) {
            secureWebView.setBackgroundColor(opaque ? Color.WHITE : 0);
        }
        AdLogger.logInfo("Set Opaque : " + opaque);
    }

    public void setTargetEndPoint(String targetEndPoint) {
        this.targetEndPoint = targetEndPoint;
    }

    public void setTargetEntryPoint(String entryPoint) {
        this.targetEndPoint = entryPoint;
    }

    public void setYJAdBannerListener(AdEventListener listener) {
        this.listener = listener;
    }

    public BannerAdView(Context context) {
        super(context);
    }
}
