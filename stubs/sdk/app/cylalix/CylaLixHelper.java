package app.cylalix;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.List;

/**
 * STAND-IN for the viewability measurement SDK (Cylalix / OM SDK), which is not rebuilt here.
 * It reports "not activated": no session is ever registered, so resume, pause and finish fail and
 * no script is injected.
 */
public final class CylaLixHelper {

    private CylaLixHelper() {
    }

    public static synchronized boolean isActivated() {
        return false;
    }

    public static void logError(String operation, Throwable throwable) {
        Log.w("CylaLix", "Failed " + operation + ": measurement SDK not activated", throwable);
    }

    public static String injectCylaLixJs(String script, String html) {
        throw new IllegalStateException("measurement SDK not activated");
    }

    public static ScriptHolder registerView(View view, boolean isHtml, boolean isVideo, List verificationScripts,
                                            String omSdkJs, FriendlyObstruction[] friendlyObstructions) {
        return null;
    }

    public static boolean resumeSession(ScriptHolder session, View view, FriendlyObstruction[] friendlyObstructions) {
        return false;
    }

    public static boolean pauseSession(ScriptHolder session, Context context) {
        return false;
    }

    public static boolean finishSession(ScriptHolder session) {
        return false;
    }
}
