/*
 * Builds a user agent from the WebView's default agent followed by " YJApp-ANDROID ", the package
 * name, a slash and the app's version name.
 */
package login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import prefs.AccountPrefs;

public final class UserAgentBuilder {

    public static String buildUserAgent(@NonNull final Context context) {
        // Creating a WebView needs the UI thread; it is destroyed as soon as its agent string is
        // read.
        WebView webView = new WebView(context);
        AccountPrefs.configureWebView(webView);
        StringBuilder userAgentBuilder = new StringBuilder(webView.getSettings().getUserAgentString()).append(" YJApp-ANDROID ");
        webView.destroy();
        String packageName = context.getPackageName();
        userAgentBuilder.append(packageName).append("/");
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // If the package lookup fails the result ends with the bare slash, and a null
            // versionName is appended as the text null.
            userAgentBuilder.append(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // nop.
        }
        return userAgentBuilder.toString();
    }
}
