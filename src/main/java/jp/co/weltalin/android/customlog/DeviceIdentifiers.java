package jp.co.weltalin.android.customlog;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The advertising id and its opt-out flag, read from Play services; both stay null when they
 * cannot be read. fetch blocks, so it runs on the sender's thread.
 */
public final class DeviceIdentifiers {

    public String advertisingId;
    public Boolean optOut;

    public void fetch() {
        Context context = CustomLogPrivate.getInstance().context;
        if (context == null) {
            return;
        }
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = info.getId();
            optOut = info.isLimitAdTrackingEnabled();
        } catch (Exception e) {
            CustomLogUtils.touchDebugFlagAfterError();
        }
    }
}
