/*
 * Turns a banner ad server's callbacks into a shown web view, an error report, or timing records,
 * all written onto the BannerAdView it was made for. onRequestSent and onResponseReceived close
 * one timing phase and open the next in the view's shared LatencyMeasurement. onResponse may first
 * download a measurement script on the calling thread. It then posts the rest to the main thread:
 * parsing, web view creation, beacons and sending the latency log. onError maps a status code to
 * an error type and reports it through the view.
 */
package app.banner;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.FrameLayout;

import ads.sdk.TaskRepository;
import ads.sdk.core.AdLogger;
import app.adsdk.measurement.AdInfoData;
import app.adsdk.measurement.LatencyLogSender;
import app.adsdk.measurement.LatencyMeasurement;
import app.adsdk.measurement.RequestInfoData;
import app.adsdk.measurement.ResponseInfoData;
import app.ads.AdListener;
import app.ads.AdResponseData;
import app.ads.data.AdCreativeInfo;
import app.cylalix.CylaLixHelper;
import app.cylalix.CylaLixLoader;
import app.webview.SecureWebView;
import app.webview2.CallbackHolder;
import app.webview2.PageWebViewClient;
import errors.ErrorInfo;
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementType;
import parser.AdJsonParser;
import util.CommonUtils;
import app.display.DisplayUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;

public final class AdResponseHandler implements AdListener {

    public final BannerAdView bannerAdView;

    public final String adUnitId;

    public AdResponseHandler(BannerAdView bannerAdView, String adUnitId) {
        this.bannerAdView = bannerAdView;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Code mapping: 200 gives 110, 401 gives 108, 500 gives 111, and any other code gives 112.
        // For 401 and 500 a reason is added to the message. For example, 401 with "Request failed"
        // becomes type 108 with "Request failed because of AccessToken authentication error."
        int errorType;
        if (errorCode != 200) {
            if (errorCode != 401) {
                if (errorCode != 500) {
                    errorType = 112;
                } else {
                    errorMessage = errorMessage.concat(" because of ad server system error.");
                    errorType = 111;
                }
            } else {
                errorMessage = errorMessage.concat(" because of AccessToken authentication error.");
                errorType = 108;
            }
        } else {
            errorType = 110;
        }
        this.bannerAdView.notifyError(new ErrorInfo(errorType, errorMessage));
    }

    @Override
    public final void onResponse(final AdResponseData adResponseData) {
        String cylaLixJsUrl = adResponseData.cylalixJs;
        // The script loads on the calling thread before the post, so cylaLixJs is already set when
        // the main-thread task reads it. If the load fails, cylaLixJs keeps its previous value.
        if (!TextUtils.isEmpty(cylaLixJsUrl)) {
            BannerAdView bannerAdView = this.bannerAdView;
            CylaLixLoader cylaLixLoader = new CylaLixLoader(bannerAdView.context);
            if (cylaLixLoader.loadSdkScript(cylaLixJsUrl)) {
                bannerAdView.cylaLixJs = cylaLixLoader.jsContent;
                AdLogger.logInfo("Request for OM SDK JS completed.");
            } else {
                AdLogger.logWarning("Request for OM SDK JS failed.");
            }
        }
        // The view work is posted because Android views must be created and attached on the main
        // thread.
        CommonUtils.postToMainThread(new Runnable() {
            @Override
            public final void run() {
                String adType = adResponseData.adType;
                String[] supportedAdTypes = BannerAdView.SUPPORTED_AD_TYPES;
                // Only the first entry of SUPPORTED_AD_TYPES is accepted. A null or empty type is
                // also rejected with error 103, and the message shows "null" for a null type.
                if (TextUtils.isEmpty(adType) || !adType.equals(BannerAdView.SUPPORTED_AD_TYPES[0])) {
                    String message = "YJAdView does not support this AdType : " + (adType == null ? "null" : adType);
                    AdLogger.logError(message);
                    AdResponseHandler.this.bannerAdView.notifyError(new ErrorInfo(103, message));
                    return;
                }
                String adJson = adResponseData.adJsonString;
                try {
                    AdCreativeInfo adCreativeInfo = null;
                    // A JSONException here goes to the catch below and is reported as error 104.
                    ArrayList ads = AdJsonParser.parseAds(adJson, adType);
                    if (ads != null && !ads.isEmpty()) {
                        if (ads.size() != 0) {
                            adCreativeInfo = (AdCreativeInfo) ads.get(0);
                        }
                        // The first parsed entry can itself be null; that case is reported as
                        // error 114.
                        if (adCreativeInfo == null) {
                            AdLogger.logError("Ads is not found");
                            AdResponseHandler.this.bannerAdView.notifyError(new ErrorInfo(114, "Ads is not found"));
                            return;
                        }
                        // Setting this flag lets onInterceptTouchEvent keep horizontal swipes from
                        // the parent. Nothing here sets it back to false.
                        if (adType.equals("ydn_banner") && "auction_banner_carousel".equals(adCreativeInfo.text)) {
                            AdResponseHandler.this.bannerAdView.carouselEnabled = true;
                        }
                        BannerAdView bannerAdView = AdResponseHandler.this.bannerAdView;
                        String cylaLixJs = bannerAdView.cylaLixJs;
                        // The creative's name field carries the script content, and it is read
                        // back below for injection into the HTML.
                        adCreativeInfo.name = cylaLixJs;
                        String cookie = adResponseData.aCookie;
                        // Without a listener the page client gets a null callback.
                        BannerViewCallback bannerViewCallback = bannerAdView.listener != null ? bannerAdView.viewCallback : null;
                        Context context = bannerAdView.context;
                        boolean opaque = bannerAdView.opaqueBackground;
                        SecureWebView secureWebView = null;
                        if (adType.equals("ydn_banner")) {
                            CallbackHolder callbackHolder = new CallbackHolder();
                            callbackHolder.callback = bannerViewCallback;
                            SecureWebView createdWebView = null;
                            try {
                                createdWebView = new SecureWebView(context);
                            } catch (NullPointerException e) {
                                AdLogger.logError("Failed to create AD View");
                            }
                            if (createdWebView != null) {
                                createdWebView.setWebViewClient(new PageWebViewClient(callbackHolder));
                                // Mode 2 is WebSettings.LOAD_NO_CACHE. A text zoom of 100 keeps
                                // the system font scale from resizing the ad.
                                createdWebView.getSettings().setCacheMode(2);
                                createdWebView.getSettings().setTextZoom(100);
                                createdWebView.setVerticalScrollbarOverlay(true);
                                // The values are dp scaled by density: 50 at density 2.0 gives 100
                                // px. A negative width gives -1 (MATCH_PARENT); a negative height
                                // falls back to 50 dp.
                                double layoutWidth = adCreativeInfo.width >= 0 ? (double) adCreativeInfo.width * DisplayUtil.getScale(context) : -1.0d;
                                double layoutHeight = adCreativeInfo.height >= 0 ? (double) adCreativeInfo.height * DisplayUtil.getScale(context) : 50.0d * DisplayUtil.getScale(context);
                                createdWebView.setLayoutParams(new FrameLayout.LayoutParams((int) layoutWidth, (int) layoutHeight));
                                if (!opaque) {
                                    // Color 0 is fully transparent, so the banner's own background
                                    // shows through.
                                    createdWebView.setBackgroundColor(0);
                                }
                                String scriptContent = adCreativeInfo.name;
                                String html = adCreativeInfo.url;
                                // Injection runs only while the helper is activated and both the
                                // script and the HTML are non-empty. If the helper throws, the
                                // HTML stays uninjected.
                                synchronized (CylaLixHelper.class) {
                                    if (CylaLixHelper.isActivated()) {
                                        if (!TextUtils.isEmpty(scriptContent) && !TextUtils.isEmpty(html)) {
                                            try {
                                                html = CylaLixHelper.injectCylaLixJs(scriptContent, html);
                                            } catch (IllegalArgumentException e) {
                                                CylaLixHelper.logError("injecting OM SDK js", e);
                                            } catch (IllegalStateException e) {
                                                CylaLixHelper.logError("injecting OM SDK js", e);
                                            }
                                            AdLogger.logInfo("OM SDK JS has been injected to adResponseHtml successfully.");
                                        } else {
                                            AdLogger.logWarning("InjectCylalixJs failed due to null OM SDK JS or null adResponseHtml.");
                                        }
                                    }
                                }
                                // The creative's url field holds the HTML itself. It is loaded as
                                // a UTF-8 text/html string with no base URL.
                                createdWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                secureWebView = createdWebView;
                            }
                        } else {
                            AdLogger.logError("Invalid AdType : " + adType);
                        }
                        // For an unsupported type or a failed creation this sets adView to null,
                        // replacing any earlier reference.
                        bannerAdView.adView = secureWebView;
                        SecureWebView adView = bannerAdView.adView;
                        if (adView != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adView.getLayoutParams();
                            // Gravity 1 is Gravity.CENTER_HORIZONTAL, so a banner narrower than
                            // the frame is centred.
                            layoutParams.gravity = 1;
                            bannerAdView.adView.setLayoutParams(layoutParams);
                            // setForceDarkAllowed exists from API 29. It is applied to the banner
                            // frame, not to the web view.
                            if (Build.VERSION.SDK_INT >= 29) {
                                AdResponseHandler.this.bannerAdView.setForceDarkAllowed(false);
                            }
                            bannerAdView.addView(bannerAdView.adView);
                        } else {
                            AdLogger.logError("AD View is null");
                        }
                        List<String> tags = adCreativeInfo.tags;
                        // Even with no view, the listener is sent onViewReady via
                        // ListenerNotifyTask rather than an error.
                        if (bannerAdView.adView == null) {
                            AdLogger.logError("AdView is null");
                            if (bannerAdView.listener != null) {
                                CommonUtils.postToMainThread(new ListenerNotifyTask(bannerAdView));
                            }
                        }
                        List<String> mimpsList = adResponseData.mimpsList;
                        // Impression URLs from the response are always sent. The creative's tags
                        // are sent only for ydn_banner. Both go out with the response cookie.
                        BannerAdView.sendTrackingEvents(cookie, mimpsList);
                        if (adType.equals("ydn_banner")) {
                            BannerAdView.sendTrackingEvents(cookie, tags);
                        }
                        // POST_PROCESSING_TIME, started in onResponseReceived, ends here together
                        // with TOTAL_TIME before the log is sent.
                        bannerAdView.latencyMeasurement.responseInfo = new ResponseInfoData(adResponseData);
                        LatencyMeasurement latencyMeasurement = bannerAdView.latencyMeasurement;
                        latencyMeasurement.adInfo = new AdInfoData(null);
                        latencyMeasurement.recordEnd(MeasurementType.POST_PROCESSING_TIME);
                        bannerAdView.latencyMeasurement.recordEnd(MeasurementType.TOTAL_TIME);
                        LatencyLogSender latencyLogSender = new LatencyLogSender(bannerAdView.latencyMeasurement);
                        // The log goes to the shared executor when it is active. If the executor
                        // is inactive or rejects the task, it runs on a new thread instead, so it
                        // is sent either way.
                        if (TaskRepository.INSTANCE.isExecutorActive()) {
                            try {
                                TaskRepository.submit(latencyLogSender);
                            } catch (RejectedExecutionException e) {
                                new Thread(latencyLogSender).start();
                            }
                        } else {
                            new Thread(latencyLogSender).start();
                        }
                        return;
                    }
                    // Reached only when parsing gave a null or empty list. The listener then gets
                    // onViewReady, not an error.
                    BannerAdView bannerAdView = AdResponseHandler.this.bannerAdView;
                    if (bannerAdView.listener != null) {
                        CommonUtils.postToMainThread(new ListenerNotifyTask(bannerAdView));
                    }
                } catch (JSONException e) {
                    AdLogger.logError("Failed to parse AD JSON");
                    AdResponseHandler.this.bannerAdView.notifyError(new ErrorInfo(104, "Failed to parse AD JSON"));
                }
            }
        });
    }

    @Override
    public final void onRequestSent(URL url) {
        // Records the unit id, the request host and the debug flag. It then closes pre-processing
        // timing and starts timing the server response.
        this.bannerAdView.latencyMeasurement.requestInfo = new RequestInfoData(this.adUnitId, url.getHost(), this.bannerAdView.debug);
        this.bannerAdView.latencyMeasurement.recordEnd(MeasurementType.PRE_PROCESSING_TIME);
        this.bannerAdView.latencyMeasurement.recordStart(MeasurementType.RESPONSE_TIME);
    }

    @Override
    public final void onResponseReceived() {
        // RESPONSE_TIME, opened in onRequestSent, ends here. Post-processing time then runs until
        // onResponse finishes on the main thread.
        this.bannerAdView.latencyMeasurement.recordEnd(MeasurementType.RESPONSE_TIME);
        this.bannerAdView.latencyMeasurement.recordStart(MeasurementType.POST_PROCESSING_TIME);
    }
}
