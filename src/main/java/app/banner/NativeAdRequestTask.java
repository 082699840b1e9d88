/*
 * Runnable that starts an ad request for one slot. It fails at once with error 113 when the
 * keyguard is in restricted input mode. Otherwise it builds an AdRequestData from the client's
 * context, access token and params and hands it to a new AdFetcher. The response handler is passed
 * as the callback that receives the result.
 */
package app.banner;

import android.app.KeyguardManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ads.sdk.core.AdLogger;
import ads.sdk.view.AdDataProvider;
import app.ads.AdFetcher;
import app.ads.AdListener;
import app.ads.AdRequestData;
import errors.ErrorInfo;

public final class NativeAdRequestTask
    implements Runnable
{

    public NativeAdRequestTask(AdDataProvider adDataProvider, String s, NativeAdResponseHandler responseHandler)
    {
        client = adDataProvider;
        slotId = s;
        adIdInfo = null;
        callback = responseHandler;
    }

    @Override
    public final void run()
    {
        BaseAdClient baseadclient = client;
        KeyguardManager keyguardManager = baseadclient.keyguardManager;
        if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode())
        {
            AdLogger.error("Screen is locking.");
            baseadclient.notifyError(new ErrorInfo(113, "Screen is locking."));
            return;
        }
        // With no advertising ID info, both the ID and the limit-ad-tracking flag are passed as
        // null rather than given default values.
        AdvertisingIdClient.Info info = adIdInfo;
        String advertisingId;
        if (info == null)
        {
            advertisingId = null;
        } else
        {
            advertisingId = info.getId();
        }
        Boolean boolean1;
        if (info == null)
        {
            boolean1 = null;
        } else
        {
            boolean1 = Boolean.valueOf(info.isLimitAdTrackingEnabled());
        }
        AdRequestData requestData = new AdRequestData(baseadclient.context, slotId, baseadclient.accessToken, null, baseadclient.params, -1, advertisingId, boolean1, null, false, callback);
        (new AdFetcher()).fetch(requestData);
    }

    public final BaseAdClient client;
    public final String slotId;
    public final AdvertisingIdClient.Info adIdInfo;
    public final AdListener callback;
}
