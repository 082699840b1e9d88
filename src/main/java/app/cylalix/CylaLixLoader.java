/*
 * Fetches a JavaScript library by URL and caches it in shared preferences, reusing the cached copy
 * while its stored Expires time is still ahead of now. loadSdkScript drives the flow: under a
 * class-wide lock it reads the cached script, URL, Last-Modified and Expires entries, then either
 * reuses the cache or sends a request. It writes back what the response carries and exposes the
 * result through jsContent. isCylaLixExpired does the time check, with parseRfc1123Date reading
 * the HTTP date strings.
 */
package app.cylalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util2.HttpClient;

import ads.sdk.WebUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import model.Payload;

import ads.sdk.core.AdLogger;

public final class CylaLixLoader {
    /**
     * Script text from the last loadSdkScript call; null or empty exactly when that call returned
     * false.
     */
    public String jsContent;
    public final Context context;

    public CylaLixLoader(Context context) {
        this.context = context;
        CylaLixPrefs.getPreferences(context);
    }

    public static Date parseRfc1123Date(String str) {
        try {
            // Reads HTTP header dates of the form weekday, day, month name, year, HH:mm:ss, zone,
            // with English names and GMT so the device locale and zone do not matter; any failure
            // is logged and gives null, which callers treat as unknown.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            simpleDateFormat.setCalendar(new GregorianCalendar());
            return simpleDateFormat.parse(str);
        } catch (AssertionError e) {
            AdLogger.log(6, "Failed to convert RFC1123ToDate due to a AssertionError.", e);
            return null;
        } catch (ParseException e2) {
            AdLogger.log(6, "Failed to convert RFC1123ToDate due to a ParseException.", e2);
            return null;
        } catch (Exception e3) {
            AdLogger.log(6, "Failed to convert RFC1123ToDate due to a Exception.", e3);
            return null;
        }
    }

    public static HashMap buildRequestHeaders(String jsLibraryUrl) {
        try {
            String host = new URL(jsLibraryUrl).getHost();
            // the result of this host check is not used
            if (!TextUtils.isEmpty(host) && !host.endsWith(".portal.example")) {
                host.equals("portal.example");
            }
        } catch (MalformedURLException e) {
            // an invalid URL still gets the default headers
        }
        String userAgent;
        synchronized (WebUtils.class) {
            if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("4.18.2")) {
                userAgent = " YJAdSharedlib-ANDROID/4.18.2";
            } else {
                userAgent = null;
            }
        }

        final HashMap headers = new HashMap();
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }

    /**
     * Returns TRUE only when a stored Expires value exists, contains GMT, parses, and lies
     * strictly after now; loadSdkScript reads TRUE as the cache still being fresh. Now is
     * formatted to the same text and parsed back, so both sides compare at whole seconds: a stored
     * time one second ahead gives TRUE, an equal one gives FALSE, and any missing or unparsable
     * value gives FALSE.
     */
    public static Boolean isCylaLixExpired(Context context) {
        SharedPreferences preferences = CylaLixPrefs.getPreferences(context);
        String string = ((preferences == null) ? null : preferences.getString("om_sdk_expires", null));
        if (!TextUtils.isEmpty(string)) {
            if (string.contains("GMT")) {
                String str = null;
                Date date = new Date();
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    str = simpleDateFormat.format(date);
                } catch (AssertionError e) {
                    AdLogger.log(6, "Failed to convert RFC1123ToDate due to a AssertionError.", e);
                } catch (Exception e2) {
                    AdLogger.log(6, "Failed to convert RFC1123ToDate due to a Exception.", e2);
                }
                Date parseRfc1123Date = parseRfc1123Date(str);
                Date parseRfc1123Date2 = parseRfc1123Date(string);
                if (parseRfc1123Date2 != null && parseRfc1123Date != null) {
                    return Boolean.valueOf(parseRfc1123Date.before(parseRfc1123Date2));
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Returns whether non-empty script text ended up in jsContent; the class lock keeps the read,
     * request and write-back of the cached entries from interleaving between concurrent callers.
     */
    public final boolean loadSdkScript(final String jsLibraryUrl) {
        final Context context = this.context;
        String preference;
        synchronized (CylaLixLoader.class) {
            SharedPreferences preferences = CylaLixPrefs.getPreferences(context);
            preference = (preferences == null ? null : preferences.getString("om_sdk_js", null));
            SharedPreferences preferences2 = CylaLixPrefs.getPreferences(context);
            String preference2 = (preferences2 == null ? null : preferences2.getString("om_sdk_js_url", null));
            // preference2 == jsLibraryUrl
            if (preference2 != null && preference2.equals(jsLibraryUrl) && isCylaLixExpired(context) && !TextUtils.isEmpty(preference)) {
                AdLogger.info("The OM SDK JS in Preference is still valid,keep using it.");
            } else {
                final HashMap requestHeaders = CylaLixLoader.buildRequestHeaders(jsLibraryUrl);
                SharedPreferences preferences3 = CylaLixPrefs.getPreferences(context);
                String preference3 = (preferences3 == null ? null : preferences3.getString("om_sdk_last_modified", null));
                // Sending If-Modified-Since only when cached text exists means a 304 answering it
                // leaves preference holding that cached script.
                if (!TextUtils.isEmpty(preference3) && !TextUtils.isEmpty(preference)) {
                    requestHeaders.put("If-Modified-Since", preference3);
                }
                final Payload request = HttpClient.request(context, 1, jsLibraryUrl, requestHeaders,  null);
                if (request != null && request.code == 200) {
                    AdLogger.info("JsLibrary request response is 200.");
                    // A 200 replaces preference with the body even when it is empty; then nothing
                    // is saved and the call returns false.
                    preference = request.label;
                    if (!TextUtils.isEmpty(preference)) {
                        CylaLixPrefs.putPreference("om_sdk_js",  CylaLixPrefs.getPreferences(context), preference);
                    }
                    final Map<String, String> extra = request.extras;

                    final String s = extra.get("Last-Modified");
                    if (s != null) {
                        CylaLixPrefs.putPreference("om_sdk_last_modified", CylaLixPrefs.getPreferences(context), s);
                    }
                    final String s2 = extra.get("Expires");
                    if (!TextUtils.isEmpty(s2)) {
                        CylaLixPrefs.putPreference("om_sdk_expires", CylaLixPrefs.getPreferences(context), s2);
                    }
                } else if (request != null && request.code == 304) {
                    AdLogger.info("JsLibrary request response is 304.");
                    final String s3 = request.extras.get("Expires");
                    if (!TextUtils.isEmpty(s3)) {
                        CylaLixPrefs.putPreference("om_sdk_expires", CylaLixPrefs.getPreferences(context), s3);
                    }
                }
                // The URL is stored after any outcome, including a failed or missing response, in
                // which case preference keeps whatever was cached before.
                if (!TextUtils.isEmpty(jsLibraryUrl)) {
                    CylaLixPrefs.putPreference("om_sdk_js_url",  CylaLixPrefs.getPreferences(context), jsLibraryUrl);
                }
            }
        }
        jsContent = preference;
        return !TextUtils.isEmpty(preference);
    }
}
