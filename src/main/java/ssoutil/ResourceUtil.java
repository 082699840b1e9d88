package ssoutil;

import android.content.ContentResolver;
import android.content.Context;

/** URIs of the app's resources, for HTML templates shown in a WebView. */
public final class ResourceUtil {

    private ResourceUtil() { }

    public static String getDrawableUri(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
