/*
 * Shared state and two helpers for a native ad client. The response handler fills adDataList and
 * adIterator; nextAd then hands out ads one at a time and fires each ad's beacon URLs in the
 * background, adding the session cookie held in the static adSessionId. notifyError reports
 * failures to the listener on the main thread.
 */
package app.banner;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;

import ads.sdk.view.AdLoadListener;
import app.ads.data.NativeAdData;
import app.adsdk.measurement.LatencyMeasurement;
import app.database.BeaconRequestData;
import app.database.RequestHeaders;
import app.reflect.ExecutorUtils;
import errors.ErrorInfo;
import util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class BaseAdClient
{

    public BaseAdClient()
    {
    }

    /**
     * Returns null until a response has set adIterator; after that each call advances it, so
     * callers must stop once it is exhausted, because Iterator.next throws NoSuchElementException.
     */
    public NativeAdData nextAd()
    {
        Iterator iterator = adIterator;
        if (iterator == null)
        {
            return null;
        }
        NativeAdData nativeaddata = (NativeAdData) iterator.next();
        List beaconUrls = nativeaddata.beaconUrls;
        if (beaconUrls != null && !beaconUrls.isEmpty())
        {
            for (String s : (List<String>) beaconUrls)
            {
                // Empty URLs are skipped; each remaining URL gets its own background request.
                if (TextUtils.isEmpty(s))
                {
                    continue;
                }
                RequestHeaders requestheaders = new RequestHeaders(s);
                String cookie = adSessionId;
                if (cookie != null)
                {
                    requestheaders.cookie = cookie;
                }
                HashMap map = requestheaders.buildHeaders();
                ExecutorUtils.runInBackground(new BeaconRequestData(s, map));
            }
        }
        return nativeaddata;
    }

    public final void notifyError(final ErrorInfo error)
    {
        // The listener is checked twice: here, to avoid posting when none is set, and again on the
        // main thread in case it was cleared before the post ran.
        if (listener == null)
        {
            return;
        }
        CommonUtils.postToMainThread(new Runnable() {

            @Override
            public final void run()
            {
                AdLoadListener adloadlistener = listener;
                if (adloadlistener != null)
                {
                    adloadlistener.onAdFailed(error);
                }
            }
        });
    }

    /**
     * Static, so one cookie is shared by every client; the response handler replaces it on each
     * load that passes its checks.
     */
    public static String adSessionId;
    public static final String adTypes[] = {
        "native_infeed"
    };
    public Context context;
    public String slotId;
    public String adUnitId;
    public String accessToken;
    public AdLoadListener listener;
    public HashMap params;
    public ArrayList adDataList;
    public Iterator adIterator;
    public Object extraData;
    public String cylaLixScript;
    public KeyguardManager keyguardManager;
    public LatencyMeasurement latencyMeasurement;
}
