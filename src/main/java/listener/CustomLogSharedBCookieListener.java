package listener;

import android.content.Context;

import jp.co.weltalin.android.customlog.CustomLogUtils;
import jp.co.weltalin.customlogpv.YJPvSharedBCookieListener;

/**
 * Takes a newly stored shared B cookie into the custom log, so its next send carries it.
 */
public final class CustomLogSharedBCookieListener implements YJPvSharedBCookieListener {

    public final Context context;

    public CustomLogSharedBCookieListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSharedBCookieSaved(String bCookie, long timestamp) {
        synchronized (CustomLogUtils.class) {
            CustomLogUtils.sharedBCookie = bCookie;
        }
    }
}
