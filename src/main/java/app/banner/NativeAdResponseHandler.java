/*
 * Receives the outcome of an ad request and turns it into loaded ads or an error on the client.
 * onRequestSent, onResponseReceived and onResponse stamp latency phases in that order: sending the
 * request ends pre-processing and starts response time, receiving the response ends it and starts
 * post-processing, and the end of onResponse closes post-processing and total time. onResponse
 * parses the ad JSON, checks assets and survey data, stores the session cookie, resets video
 * state, fires impression beacons, notifies the listener and sends the latency log. A failed check
 * reports a coded ErrorInfo and stops.
 */
package app.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ads.AdListener;
import app.ads.AdResponseData;
import app.ads.data.AdImages;
import app.ads.data.ImageAssets;
import app.ads.data.NativeAdData;
import app.adsdk.measurement.AdInfoData;
import app.adsdk.measurement.LatencyLogSender;
import app.adsdk.measurement.LatencyMeasurement;
import app.adsdk.measurement.RequestInfoData;
import app.adsdk.measurement.ResponseInfoData;
import app.database.BeaconRequestData;
import app.database.RequestHeaders;
import app.cylalix.CylaLixLoader;
import app.reflect.ExecutorUtils;
import ads.sdk.core.AdLogger;
import ads.sdk.view.AdDataProvider;
import errors.ErrorInfo;
import ads.sdk.TaskRepository;
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementType;
import parser.NativeAdParser;
import util.CommonUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

public final class NativeAdResponseHandler
    implements AdListener
{

    public NativeAdResponseHandler(AdDataProvider adDataProvider, String s)
    {
        client = adDataProvider;
        requestId = s;
    }

    /**
     * Maps the transport status to a client error code and appends a reason for the two known
     * server failures. For example, a 401 with message "Request failed" becomes code 108 with the
     * authentication reason appended. A 200 that reaches here maps to 110 with the message
     * unchanged, and any other status maps to 112.
     */
    @Override
    public final void onError(int i, String s)
    {
        int errorCode;
        if (i == 200)
        {
            errorCode = 110;
        } else
        if (i == 401)
        {
            s = s.concat(" because of AccessToken authentication error.");
            errorCode = 108;
        } else
        if (i == 500)
        {
            s = s.concat(" because of ad server system error.");
            errorCode = 111;
        } else
        {
            errorCode = 112;
        }
        ErrorInfo errorInfo = new ErrorInfo(errorCode, s);
        client.notifyError(errorInfo);
    }

    @Override
    public final void onResponseReceived()
    {
        BaseAdClient baseadclient = client;
        baseadclient.latencyMeasurement.recordEnd(MeasurementType.RESPONSE_TIME);
        baseadclient.latencyMeasurement.recordStart(MeasurementType.POST_PROCESSING_TIME);
    }

    @Override
    public final void onRequestSent(URL url)
    {
        BaseAdClient baseadclient = client;
        LatencyMeasurement latencymeasurement = baseadclient.latencyMeasurement;
        String host = url.getHost();
        // Records the request ID and the host the request went to, so the latency log can tie the
        // timings to a server.
        latencymeasurement.requestInfo = new RequestInfoData(requestId, host, false);
        baseadclient.latencyMeasurement.recordEnd(MeasurementType.PRE_PROCESSING_TIME);
        baseadclient.latencyMeasurement.recordStart(MeasurementType.RESPONSE_TIME);
    }

    @Override
    public final void onResponse(final AdResponseData adresponsedata)
    {
        String s = adresponsedata.cylalixJs;
        // The script is loaded here, before the main-thread work is posted, so cylaLixScript is
        // already set when it is copied into every ad's adTag below. A failed load only logs a
        // warning and leaves any earlier script in place.
        if (!TextUtils.isEmpty(s))
        {
            BaseAdClient baseadclient = client;
            CylaLixLoader loader = new CylaLixLoader(baseadclient.context);
            if (loader.loadSdkScript(s))
            {
                baseadclient.cylaLixScript = loader.jsContent;
                AdLogger.info("Request for OM SDK JS completed.");
            } else
            {
                AdLogger.warn("Request for OM SDK JS failed.");
            }
        }
        CommonUtils.postToMainThread(new Runnable() {

            @Override
            public final void run()
            {
                String adType = adresponsedata.adType;
                // Only the first entry of BaseAdClient.adTypes is accepted; a missing or different
                // type fails with 103 before any parsing.
                if (TextUtils.isEmpty(adType) || !adType.equals(BaseAdClient.adTypes[0]))
                {
                    String message = "YJNativeAdClient does not support this AdType : ".concat(adType == null ? "null" : adType);
                    AdLogger.error(message);
                    client.notifyError(new ErrorInfo(103, message));
                    return;
                }
                ArrayList list = new ArrayList();
                String json = adresponsedata.adJsonString;
                if (TextUtils.isEmpty(json))
                {
                    AdLogger.error("AD JSON is null");
                    list = null;
                } else
                {
                    // Each array element becomes one NativeAdData stamped with the response's ad
                    // unit ID, type and request ID. An empty string, or any element that fails to
                    // parse, sets the list to null, so a partly parsed array is discarded as a
                    // whole. An empty array "[]" gives an empty list and carries on.
                    try
                    {
                        JSONArray jsonarray = new JSONArray(json);
                        for (int i = 0; i < jsonarray.length(); i++)
                        {
                            NativeAdData nativeaddata = NativeAdParser.parse(jsonarray.getJSONObject(i));
                            nativeaddata.adUnitId = adresponsedata.adUnitId;
                            nativeaddata.adType = adresponsedata.adType;
                            nativeaddata.requestId = adresponsedata.requestId;
                            list.add(nativeaddata);
                        }
                    }
                    catch (JSONException jsonexception)
                    {
                        AdLogger.error("Failed to parse JSON");
                        AdLogger.error(jsonexception.toString());
                        list = null;
                    }
                }
                client.adDataList = list;
                if (client.adDataList == null)
                {
                    AdLogger.error("Failed to parse AD JSON");
                    client.notifyError(new ErrorInfo(104, "Failed to parse AD JSON"));
                    return;
                }
                // One ImageAssets instance is shared by every ad in the list; if its firstImage is
                // missing, the whole load fails with 105.
                ImageAssets imageAssets = new ImageAssets();
                for (NativeAdData nativeaddata : (ArrayList<NativeAdData>) client.adDataList)
                {
                    nativeaddata.sponsor = imageAssets;
                    nativeaddata.adTag = client.cylaLixScript;
                }
                if (imageAssets.firstImage == null)
                {
                    AdLogger.error("Failed to create iIcon");
                    client.notifyError(new ErrorInfo(105, "Failed to create iIcon"));
                    return;
                }
                for (NativeAdData nativeaddata : (ArrayList<NativeAdData>) client.adDataList)
                {
                    // Only ads with the survey design code are checked. For those, image data with
                    // a missing main or icon image fails with 105. Missing image data, no
                    // categories, or any incomplete category or item fails with 107. For example,
                    // a category whose second item has an empty linkText clears the flag and ends
                    // both loops at once.
                    if (!"randf_survey_001".equals(nativeaddata.designCode))
                    {
                        continue;
                    }
                    AdImages images = nativeaddata.imageData;
                    if (images != null && (images.mainImage == null || images.iconImage == null))
                    {
                        AdLogger.error("Failed to create CheckImage or rightArrowImage");
                        client.notifyError(new ErrorInfo(105, "Failed to create CheckImage or rightArrowImage"));
                        return;
                    }
                    // Every category needs a URL and items, and every item needs a URL and a link text
                    AdImages surveyData = nativeaddata.imageData;
                    boolean flag = false;
                    if (surveyData != null && surveyData.categories.size() != 0)
                    {
                        flag = true;
                        categoryLoop:
                        for (AdImages.AdCategory category : (List<AdImages.AdCategory>) surveyData.categories)
                        {
                            if (TextUtils.isEmpty(category.categoryName) || category.categoryItems.size() == 0)
                            {
                                flag = false;
                                break;
                            }
                            for (AdImages.LinkInfo linkInfo : (List<AdImages.LinkInfo>) category.categoryItems)
                            {
                                if (TextUtils.isEmpty(linkInfo.linkUrl) || TextUtils.isEmpty(linkInfo.linkText))
                                {
                                    flag = false;
                                    break categoryLoop;
                                }
                            }
                        }
                    }
                    if (!flag)
                    {
                        client.notifyError(new ErrorInfo(107, "InBannerSurveyData is null"));
                        return;
                    }
                }
                String aCookie = adresponsedata.aCookie;
                // Written under the class lock because the field is static and shared by all
                // clients; a null cookie in the response clears it. It is set before the beacons
                // fire, so both the impression beacons below and later nextAd beacons carry it.
                synchronized (BaseAdClient.class)
                {
                    BaseAdClient.adSessionId = aCookie;
                }
                // Created only after every check has passed; nextAd hands out ads from this
                // iterator from here on.
                client.adIterator = client.adDataList.iterator();
                boolean hasVideoAd = false;
                String videoAdUnitId = null;
                // The first ad with VAST XML decides which ad unit's video state is reset; later
                // video ads are not looked at.
                for (NativeAdData nativeaddata : (ArrayList<NativeAdData>) client.adDataList)
                {
                    if (!TextUtils.isEmpty(nativeaddata.vastXml))
                    {
                        videoAdUnitId = nativeaddata.adUnitId;
                        hasVideoAd = true;
                        break;
                    }
                }
                if (hasVideoAd)
                {
                    // A video ad without an ad unit ID fails with 106, because the stored video
                    // state is keyed by that ID.
                    if (TextUtils.isEmpty(videoAdUnitId))
                    {
                        AdLogger.error("Ad unit ID returned by ad server is null");
                        client.notifyError(new ErrorInfo(106, "Ad unit ID returned by ad server is null"));
                        return;
                    }
                    // Drop stored video state and the history entries recorded for this ad unit
                    Context context = client.context;
                    if (context != null)
                    {
                        context.getSharedPreferences("video_adsdk", 0).edit().clear().apply();
                    }
                    SharedPreferences managementPreferences;
                    if (context == null)
                    {
                        managementPreferences = null;
                    } else
                    {
                        managementPreferences = context.getSharedPreferences("jp.co.weltalin.android.ads.sharedlib.video.management_id", 0);
                    }
                    SharedPreferences historyPreferences;
                    if (context == null)
                    {
                        historyPreferences = null;
                    } else
                    {
                        historyPreferences = context.getSharedPreferences("jp.co.weltalin.android.ads.sharedlib.video.history", 0);
                    }
                    Set managementIds;
                    if (managementPreferences != null && !TextUtils.isEmpty(videoAdUnitId))
                    {
                        // Copied into a new set, so the loop works on a snapshot instead of the
                        // instance the preferences returned, which is edited after the loop.
                        Set stringSet = managementPreferences.getStringSet(videoAdUnitId, new HashSet<String>());
                        managementIds = new HashSet(stringSet);
                    } else
                    {
                        managementIds = new HashSet();
                    }
                    // Each management ID listed for the unit is removed from the history
                    // preferences first, and then the unit's own entry is removed, so the ID list
                    // goes only after the entries it names.
                    for (String managementId : (Set<String>) managementIds)
                    {
                        if (historyPreferences != null && !TextUtils.isEmpty(managementId))
                        {
                            historyPreferences.edit().remove(managementId).apply();
                        }
                    }
                    if (managementPreferences != null && !TextUtils.isEmpty(videoAdUnitId))
                    {
                        managementPreferences.edit().remove(videoAdUnitId).apply();
                    }
                }
                // Impression beacons from the response fire one background request per non-empty
                // URL, each carrying the cookie stored above.
                List beaconUrls = adresponsedata.mimpsList;
                if (beaconUrls != null && !beaconUrls.isEmpty())
                {
                    for (String url : (List<String>) beaconUrls)
                    {
                        if (TextUtils.isEmpty(url))
                        {
                            continue;
                        }
                        RequestHeaders requestheaders = new RequestHeaders(url);
                        String cookie = BaseAdClient.adSessionId;
                        if (cookie != null)
                        {
                            requestheaders.cookie = cookie;
                        }
                        HashMap map = requestheaders.buildHeaders();
                        ExecutorUtils.runInBackground(new BeaconRequestData(url, map));
                    }
                }
                // The listener is notified before the latency log is finished; AdLoadedNotifier
                // reads the listener again when it runs.
                if (client.listener != null)
                {
                    CommonUtils.postToMainThread(new AdLoadedNotifier(client));
                }
                client.latencyMeasurement.responseInfo = new ResponseInfoData(adresponsedata);
                // The design code of the first ad flagged logTarget goes into the latency log; it
                // stays null when no ad is flagged.
                String logDesignCode = null;
                if (client.adDataList != null)
                {
                    for (int j = 0; j < client.adDataList.size(); j++)
                    {
                        NativeAdData nativeaddata = (NativeAdData) client.adDataList.get(j);
                        if (nativeaddata.logTarget)
                        {
                            logDesignCode = nativeaddata.designCode;
                            break;
                        }
                    }
                }
                LatencyMeasurement latencymeasurement = client.latencyMeasurement;
                latencymeasurement.adInfo = new AdInfoData(logDesignCode);
                // Closing post-processing and total time here means the measured total includes
                // parsing, checks and state resets, but not the log upload that follows.
                latencymeasurement.recordEnd(MeasurementType.POST_PROCESSING_TIME);
                client.latencyMeasurement.recordEnd(MeasurementType.TOTAL_TIME);
                LatencyMeasurement measurement = client.latencyMeasurement;
                Runnable runnable = new LatencyLogSender(measurement);
                // The log upload runs on the shared executor when it is active. It falls back to a
                // new thread when the executor is inactive or rejects the task, so a rejected
                // upload still runs on its own thread.
                if (TaskRepository.INSTANCE.isExecutorActive())
                {
                    try
                    {
                        TaskRepository.submit(runnable);
                    }
                    catch (RejectedExecutionException rejectedexecutionexception)
                    {
                        (new Thread(runnable)).start();
                    }
                } else
                {
                    (new Thread(runnable)).start();
                }
            }
        });
    }

    public final BaseAdClient client;
    public final String requestId;
}
