/*
 * Deprecated wrapper around the yjPvLibrary singleton that sends page-view and no-page-view
 * requests, reads a cookie value, registers a listener and starts or stops cookie sync. The
 * constructor resolves a Context, sets test mode from CustomLogPrivate's log destination and
 * passes any custom user agent to the library. Later calls reuse mContext and test. Every method
 * catches any Throwable, writes its stack trace into a StringWriter and calls
 * touchDebugFlagAfterError, so no exception reaches the caller.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.co.weltalin.customlogpv.YJPvLibrary;

@Deprecated
public class CustomLogPvRequest {
    /**
     * Fetched before the constructor's try block, so it is assigned even when the rest of the
     * setup fails.
     */
    private final YJPvLibrary yjPvLibrary;
    /**
     * Stays null when both the argument and CustomLogPrivate's context are null; library calls
     * then receive null.
     */
    private Context mContext;
    /**
     * True for any log destination other than "production".
     */
    private boolean test;

    @Deprecated
    public final void pvRequest(String adSpaceId, String pageType) {
        try {
            // The two-argument form forwards with isE100 set to false.
            this.pvRequest(adSpaceId, pageType, false);
        } catch (Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            CustomLogUtils.touchDebugFlagAfterError();
        }
    }

    @Deprecated
    public final void pvRequest(String adsSpaceId, String pageType, boolean isE100) {
        try {
            // Only the context, the isE100 flag and the test mode reach the library request.
            this.yjPvLibrary.requestPv(mContext, isE100, test);
        } catch (Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            CustomLogUtils.touchDebugFlagAfterError();
        }
    }

    @Deprecated
    public CustomLogPvRequest(Context context) {
        this.yjPvLibrary = YJPvLibrary.getInstance();
        // False is set before the try block, so a failure inside it leaves production mode in
        // place.
        this.test = false;
        try {
            this.mContext = context;
            // Keeps the application-wide context rather than the one passed in, since this object
            // can outlive the caller's component.
            if (this.mContext != null) {
                this.mContext = this.mContext.getApplicationContext();
            } else if (CustomLogPrivate.getInstance().context != null) {
                this.mContext = CustomLogPrivate.getInstance().context;
            }

            // If logDestination is null, equals throws, the catch below runs and test stays false.
            if (CustomLogPrivate.getInstance().logDestination.equals("production") == true) {
                this.test = false;
            } else {
                this.test = true;
            }

            // The extra user-agent string is only applied when CustomLogPrivate holds a non-empty
            // one.
            if (CustomLogUtils.isNotEmpty(CustomLogPrivate.getInstance().customUserAgent) == true) {
                yjPvLibrary.setExtraUAString(CustomLogPrivate.getInstance().customUserAgent);
            }

        } catch (Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            CustomLogUtils.touchDebugFlagAfterError();
        }
    }

    @Deprecated
    public void generateEICookie(String adsSpaceId) {
        try {
            // Uses the stored context and test mode to send a no-page-view request.
            yjPvLibrary.requestNopv(mContext, test);
        } catch (Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            CustomLogUtils.touchDebugFlagAfterError();
        }
    }

    @Deprecated
    public final String getEICookie() {
        try {
            String bCookie = yjPvLibrary.getBCookie();
            // When the library holds no cookie in memory, the copy from shared preferences is
            // read. The result is null only when both sources are null or a call throws.
            if (bCookie == null) {
                // Fall back to the copy kept in the shared preferences
                bCookie = yjPvLibrary.getSharedBCookieFromPreferences(mContext);
            }
            return bCookie;
        } catch (Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            CustomLogUtils.touchDebugFlagAfterError();
        }
        return null;
    }

    @Deprecated
    public final void setCustomLogPvRequestListener(CustomLogPvRequestListener listener) {
        try {
            // The listener is handed straight to the library, which then holds it.
            yjPvLibrary.setYJPvRequestListener(listener);
        } catch (Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            CustomLogUtils.touchDebugFlagAfterError();
        }
    }

    @Deprecated
    public final void startEICookieSync() {
        try {
            // Sync is started with mContext; stopEICookieSync passes the same stored context.
            yjPvLibrary.startBcookieSync(mContext);
        } catch (Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            CustomLogUtils.touchDebugFlagAfterError();
        }
    }

    @Deprecated
    public final void stopEICookieSync() {
        try {
            yjPvLibrary.stopBcookieSync(mContext);
        } catch (Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            CustomLogUtils.touchDebugFlagAfterError();
        }
    }
}
