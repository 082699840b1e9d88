/*
 * Wraps the shared page-view library instance. generateEICookie tells the current listener it has
 * started, then registers a library listener that forwards success or failure to it, and then
 * starts the library request. getEICookie prefers the cookie the library holds in memory and falls
 * back to the one it saved in preferences. generateEICookie and startEICookieSync log any
 * throwable instead of passing it on.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import jp.co.weltalin.customlogpv.YJPvLibrary;
import jp.co.weltalin.customlogpv.YJPvRequestListener;

/**
 * The EI cookie (the B cookie of the page-view library) for the custom log: generateEICookie asks
 * the library for one and reports to the listener; startEICookieSync starts the library's cookie
 * sync.
 */
public final class CustomLogEICookieManager {

    private final Context context;
    private final YJPvLibrary yjPvLibrary = YJPvLibrary.getInstance();
    private CustomLogEICookieManagerListener listener;

    public CustomLogEICookieManager(Context context) {
        // A null context falls back to the logger's stored context; otherwise only the application
        // context is kept.
        this.context = context == null ? CustomLogPrivate.getInstance().context : context.getApplicationContext();
    }

    public void setCustomLogEICookieManagerListener(CustomLogEICookieManagerListener listener) {
        this.listener = listener;
    }

    public void generateEICookie() {
        // The listener is read once, so this request's results go to the listener set at call time
        // even if it is replaced meanwhile.
        final CustomLogEICookieManagerListener current = listener;
        try {
            if (current != null) {
                current.onGenerateStart();
            }
            yjPvLibrary.setYJPvRequestListener(new YJPvRequestListener() {
                @Override
                public void onSuccess() {
                    if (current != null) {
                        current.onGenerateSuccess();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (current != null) {
                        current.onGenerateFail(new CustomLogEICookieManagerErrorInfo(errorCode, errorMessage));
                    }
                }
            });
            // The second argument is true for any log destination other than "production",
            // including a null one.
            yjPvLibrary.requestNopv(context, !"production".equals(CustomLogPrivate.getInstance().logDestination));
        } catch (Throwable e) {
            // Anything thrown while starting, Errors included, is logged and then reported to the
            // listener as code -1 with the throwable's text.
            CustomLogUtils.logException("CustomLogEICookieManager.generateEICookie", e);
            if (current != null) {
                current.onGenerateFail(new CustomLogEICookieManagerErrorInfo(-1, String.valueOf(e)));
            }
        }
    }

    /** The EI cookie, or null before one was generated. */
    public String getEICookie() {
        String bCookie = yjPvLibrary.getBCookie();
        // When the library holds no cookie in memory, the copy saved in preferences is used, and
        // that may still be null.
        if (bCookie == null) {
            bCookie = yjPvLibrary.getSharedBCookieFromPreferences(context);
        }
        return bCookie;
    }

    public void startEICookieSync() {
        try {
            yjPvLibrary.startBcookieSync(context);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogEICookieManager.startEICookieSync", e);
        }
    }
}
