/*
 * Builds and sends batches of log rows to the log server over HTTP POST. getInstance lazily
 * creates one sender holding the settings and a thread pool. sendAsync queues a SendTask on that
 * pool, and sendAndNotify calls postRows, passes the sent row ids to the buffer's completeRows and
 * then clears the busy flag. postRows fetches device identifiers, adds them and a stored id to the
 * shared commonData object, gzips the JSON body, sets cookie and token headers, posts it, and
 * hands the status code and response body to settings.sendToSender. The static busy flag,
 * commonData and persistentParams are each guarded by their own lock object.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import jp.co.weltalin.android.ads.acookie.YJACookieLibrary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends buffered log rows to the log server in the background.
 */
public final class CustomLogSender2 {
    /**
     * Set by getInstance on its first call and null until then; getInstance takes no lock while
     * checking or setting it.
     */
    public static CustomLogSender2 instance;
    
    public static final Object flagLock = new Object();    // for exclusive control of the busy flag
    public static final Object commonDataLock = new Object();    // for exclusive control of the common data
    
    public static JSONObject commonData;
    /**
     * Volatile so it can be read without flagLock; setBusy writes it under the lock, and sendAsync
     * and sendAndNotify clear it when a send attempt ends or cannot be queued.
     */
    public static volatile boolean busy = false;

    public CustomLogPrivate settings;
    /**
     * When non-empty and secure transport is on, postRows sends this as the Bearer token ahead of
     * getAccessToken2's value; it is read while holding this instance's monitor.
     */
    public String accessToken;
    /**
     * Left null if getInstance's setup threw, in which case sendAsync's execute call fails and is
     * handled there.
     */
    public ThreadPoolExecutor executor;
    /**
     * Host part of every URL buildUrl makes; it is static, so changing it affects every later
     * request.
     */
    public static String logHost = "logs.example";
    public static final String sdkVersionName;
    public DeviceIdentifiers deviceIds;

    /**
     * Values added by putPersistent, guarded by persistentLock. Created on first use.
     */
    public static HashMap<String, String> persistentParams;
    public static final Object persistentLock = new Object();
    
    public static final String sdkVersion = CustomLogger.getSdkVersion();

    static {
        // Static initializers run in source order, so sdkVersion is already assigned when this
        // block copies it.
        sdkVersionName = sdkVersion;
    }
    
    public static void setBusy(boolean newStatus) {
        synchronized(flagLock) {
            busy = newStatus;
        }
    }
    
    /**
     * Chosen by the same flag that buildUrl writes as clCmp, so the header and the URL agree on
     * whether the body is gzipped.
     */
    public static String getContentType(boolean isCompressed) {
        return isCompressed ? "application/gzip" : "application/json";
    }
    
    public static byte[] gzipCompress(int level, byte[] data) throws IOException {
        Integer.toString(level);
        CustomLogUtils.logDebug();
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
        OutputStream os = new GzipLevelOutputStream(baos, level);
        
        os.write(data);
        // The compressing stream is closed before toByteArray so that whatever it still buffers
        // reaches baos; closing a ByteArrayOutputStream has no effect on its contents.
        os.close();
        baos.close();
        
        return baos.toByteArray();
    }

    /**
     * @param conn A "reached" {@link HttpURLConnection}
     * @return HTTP response code
     * @throws IOException
     */
    public static int getResponseCode(HttpURLConnection conn) throws IOException {
        // Blocks until the server's status line is read and throws IOException if the exchange
        // fails.
        return conn.getResponseCode();
    }
    
    /**
     * Not synchronized. If reading settings or creating the pool throws, the half-built sender is
     * still stored, so later calls return it with null fields rather than trying again.
     */
    public static CustomLogSender2 getInstance() {
        if (instance == null) {
            CustomLogSender2 logger = new CustomLogSender2();
            
            logger.settings = null;
            logger.executor = null;
            
            try {
                logger.settings = CustomLogPrivate.getInstance();
                
                LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                // With an unbounded queue the pool keeps to its two core threads and queues any
                // further tasks instead of starting more threads.
                logger.executor = new ThreadPoolExecutor(2, 4, 90, TimeUnit.SECONDS, workQueue);                
            } catch (Exception e) {
                CustomLogUtils.logException(e);
                CustomLogUtils.logError();
            }
            
            instance = logger;
        }
        
        return instance;
    }

    /**
     * Reads the cookie value from YJACookieLibrary, if that library is available.
     * @return the cookie value, or null if it is unavailable or empty
     */
    public static String readCookieValue() {
        String cookieVal = null;
        
        try {
            // reading a static field initializes the library class
            int delay = YJACookieLibrary.a;
            // The class is looked up and getValue is invoked reflectively; any failure, including
            // a missing class or a throwing getValue, is caught below and yields null.
            final Class<?> yjacl = Class.forName("jp.co.weltalin.android.ads.acookie.YJACookieLibrary");
            final Method m = yjacl.getMethod("getValue");
            // The null receiver means getValue is invoked as a static method.
            cookieVal = (String) m.invoke(null);
            
            // An empty value is folded into null so the caller only needs a null check.
            if (cookieVal == null || cookieVal.isEmpty()) {
                cookieVal = null;
            }
        } catch (ClassNotFoundException e) {
            CustomLogUtils.logDebug();
        } catch (Throwable e) {
            CustomLogUtils.logDebug();
            CustomLogUtils.logException(e);
            CustomLogUtils.logDebug();
        }
        
        return cookieVal;
    }

    /**
     * Creates the map only once under persistentLock, so repeated calls keep the entries already
     * stored.
     */
    public final void initPersistentParams() {
        synchronized (persistentLock) {
            if (persistentParams == null) {
                persistentParams = new HashMap<String, String>();
            }
        }
    }

    public final String buildUrl(String timestamp, boolean useCompression) {
        StringBuilder url = new StringBuilder(256);
        url.append(settings.secureTransport ? "https://" : "http://");
        url.append(logHost);
        
        url.append("/api/v1/clb?");
        url.append("clSdk=");
        url.append("cl-android");
        
        // SDK version
        url.append("&clSdkv=");
        url.append(sdkVersionName);
        
        // Package name
        if (settings.context != null) {
            url.append("&clAid=");
            url.append(settings.context.getPackageName());
        }

        // Timestamp
        url.append("&clTs=");
        url.append(timestamp);
        
        // Compression
        url.append("&clCmp=");
        url.append(useCompression ? "1" : "0");
            
        url.append("&clEnc=1");
        
        return url.toString();
    }

    /**
     * If queuing throws, whether from a rejected task or a null executor, busy is cleared here,
     * because no SendTask will run to clear it.
     */
    public final void sendAsync(final JSONArray rows, final ArrayList<Integer> rowIds) {
        try {
            CustomLogUtils.logDebug();
            executor.execute(new SendTask(this, rows, rowIds));
        } catch (Throwable t) {
            CustomLogUtils.logError();
            setBusy(false);
        }
    }

    /**
     * Returns false only when an exception escapes postRows. A false result from postRows still
     * returns true but leaves the rows uncompleted, so completeRows is called only for rows the
     * server accepted.
     */
    public final boolean sendAndNotify(JSONArray rows, ArrayList<Integer> rowIds, boolean needToken) {
        boolean status = true;
        
        try {
            if (postRows(rows, needToken)) {
                CustomLogUtils.logDebug();

                // Mark rows as completed
                LogBuffer buffer = settings.buffer;
                if (buffer != null && rowIds != null) {
                    buffer.completeRows(rowIds);
                }
            } else {
                CustomLogUtils.logDebug();
            }
        } catch (Exception e) {
            status = false;
            CustomLogUtils.logError();
        }
        
        // Runs after both success and failure, so the next send attempt can start.
        setBusy(false);
        
        return status;
    }

    /**
     * Send rows over the HTTP POST.
     */
    public final boolean postRows(JSONArray rows, boolean needToken) {
        // Stays false unless a response code is reached and counted as success; a throw after that
        // point keeps whatever value was already set.
        boolean status = false;

        HttpURLConnection urlConn = null;
    
        try {
            String timestamp = Long.toString(System.currentTimeMillis());
            boolean useCompression = true;

            CustomLogUtils.logDebug();
            Integer.toString(rows.length());
            CustomLogUtils.logDebug();

            // Get identifiers
            deviceIds = new DeviceIdentifiers();
            deviceIds.fetch();
            
            // Check LAT
            putAdvertisingId();
            
            // Check duid
            putDuid();
    
            JSONObject post = new JSONObject();
    
            try {
                // If either put fails, the error is logged and the body is still sent, possibly
                // without commondata.
                post.put("rows", rows);
                
                synchronized (commonDataLock) {
                    post.put("commondata", commonData);
                }
            } catch (Exception e) {
                CustomLogUtils.logException(e);
                CustomLogUtils.logError();
            }

            post.toString();
            CustomLogUtils.logDebug();
            
            byte[] postData = post.toString().getBytes("UTF-8");
            
            try {
                // If compression throws, postData keeps the plain JSON bytes and useCompression is
                // false, so the URL and Content-Type describe an uncompressed body.
                postData = gzipCompress(settings.getCompression(), postData);
            } catch (Exception e) {
                useCompression = false;
                CustomLogUtils.logError();
                CustomLogUtils.logException(e);
                CustomLogUtils.logError();
            }
                
            String urlString = buildUrl(timestamp, useCompression);
            CustomLogUtils.logDebug();
            URL url = new URL(urlString);
            
            // Opening does not connect yet; the connection is made when getOutputStream is called
            // below.
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoOutput(true);
            urlConn.setRequestMethod("POST");
            
            // Set headers
            urlConn.setRequestProperty("Content-Type", getContentType(useCompression));

            String ua = CustomLogUtils.getUserAgent();
            if (ua != null) {
                urlConn.setRequestProperty("User-Agent", ua);
            }
            
            String verboseLogging = "";
            
            final ArrayList<String> eids = new ArrayList<String>();
            final ArrayList<String> cookies = new ArrayList<String>();
            final ArrayList<String> authCookies = new ArrayList<String>();
            
            // Values under key "B" go to the x-z-equipmentid header and every other entry becomes
            // a name=value Cookie pair, joined with ';'. For example, {B: x, C: y, D: z} gives
            // equipment id "x" and Cookie "C=y;D=z".
            for (Map.Entry<String, String> entry : CustomLogUtils.buildCookieMap().entrySet()) {
                if (entry.getKey().equals("B")) {
                    eids.add(entry.getValue());
                } else {
                    cookies.add(entry.getKey() + "=" + entry.getValue());
                }
            }
            
            String cookieVal = readCookieValue();
            
            // X-Z-Equipmentid
            if (eids.size() > 0) {
                urlConn.setRequestProperty("x-z-equipmentid", CustomLogUtils.join(eids, ';'));
                verboseLogging += "[x-z-equipmentid] " + eids + "\n";
            }

            // Cookie
            if (cookies.size() > 0) {
                urlConn.setRequestProperty("Cookie", CustomLogUtils.join(cookies, ';'));
                verboseLogging += "[Cookie] " + cookies + "\n";
            }
            
            // X-Z-Yahooj-A-Cookie
            if (cookieVal != null) {
                authCookies.add(cookieVal);
                urlConn.setRequestProperty("x-z-yahooj-a-cookie", CustomLogUtils.join(authCookies, ';'));
                verboseLogging += "[x-z-yahooj-a-cookie] " + authCookies + "\n";
            }
            
            // if we aren't already using token
            // try using Log Auth 2 access token
            // (if we can retrieve one)
            final String token2 = CustomLogUtils.getAccessToken2();

            // Only add tokens when secure transport is ON
            if (settings.isSecureTransport()) {
                // accessToken is read under this instance's monitor. It wins over token2, and
                // token2 is used only when accessToken is empty.
                synchronized (this) {
                    if (CustomLogUtils.isNotEmpty(accessToken)) {
                        final String bearerTokenString = "Bearer " + accessToken;
                        urlConn.setRequestProperty("Authorization", bearerTokenString);
                        verboseLogging += "[Authorization] Bearer " + accessToken + "\n";
                    } else if (CustomLogUtils.isNotEmpty(token2)) {
                        final String bearerTokenString = "Bearer " + token2;
                        urlConn.setRequestProperty("Authorization", bearerTokenString);
                        verboseLogging += "[Authorization] Bearer " + token2 + "\n";
                    }
                }
            }
            
            CustomLogUtils.logDebug();
            
            // This check looks only at token2, not accessToken. It runs before getOutputStream, so
            // no connection is opened and no body is sent when it returns.
            if (needToken && !CustomLogUtils.isNotEmpty(token2)) {
                // A token is required but none is available: skip this HTTP request
                urlConn.disconnect();
                CustomLogUtils.logDebug();

                return false;
            }
    
            JSONObject responseJSON = new JSONObject();
            // The body is written and the stream closed before the response code is requested.
            OutputStream out = new BufferedOutputStream(urlConn.getOutputStream());
            out.write(postData);
            out.close();
    
            int responseCode = getResponseCode(urlConn);
            String responseContent = "";
            BufferedInputStream in = null;
    
            Integer.toString(responseCode);
            CustomLogUtils.logDebug();
            // 5xx counts as failure and 4xx as sent. Below 400 only 202 counts as success. For
            // example, 202 and 404 give true, while 200 and 503 give false. For codes of 400 and
            // above the body is read from the error stream, because getInputStream throws for
            // them.
            if (responseCode >= 400) {
                if (responseCode >= 500) {
                    CustomLogUtils.logError();
                } else if (responseCode >= 400) {
                    CustomLogUtils.logError();
                    // client errors still count as sent
                    status = true;
                }
                in = new BufferedInputStream(urlConn.getErrorStream());
            } else {
                if (responseCode != HttpURLConnection.HTTP_ACCEPTED) {
                    CustomLogUtils.logError();
                } else {
                    status = true;
                }
                in = new BufferedInputStream(urlConn.getInputStream());
            }
    
            byte[] b = new byte[1024];
            int c;
            ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
            // Copies the body in chunks of up to 1024 bytes until end of stream; toString decodes
            // it with the platform default charset.
            while ((c = in.read(b)) != -1) {
                responseBytes.write(b, 0, c);
            }
            responseContent = responseBytes.toString();
            in.close();
            
            CustomLogUtils.logDebug();
    
            // Both values are stored as strings before the object is passed to
            // settings.sendToSender.
            responseJSON.put("status", Integer.toString(responseCode));
            responseJSON.put("response", responseContent);
            
            CustomLogUtils.logDebug();
            settings.sendToSender(responseJSON);

            CustomLogUtils.logDebug();
        } catch (UnknownHostException e1) {
            CustomLogUtils.logError();
            CustomLogUtils.logException(e1);
            CustomLogUtils.logError();
        } catch (UnsupportedEncodingException e2) {
            CustomLogUtils.logError();
            CustomLogUtils.logException(e2);
            CustomLogUtils.logError();
        } catch (SSLException e3) {
            CustomLogUtils.logError();
            CustomLogUtils.logException(e3);
            CustomLogUtils.logError();
        } catch(IOException e4) {
            CustomLogUtils.logError();
            CustomLogUtils.logException(e4);
            CustomLogUtils.logError();
        } catch(JSONException e5) {
            CustomLogUtils.logError();
            CustomLogUtils.logException(e5);
            CustomLogUtils.logError();
        } catch (Exception e6) {
            CustomLogUtils.logError();
            CustomLogUtils.logException(e6);
            CustomLogUtils.logError();
        } finally {
            // Runs on every path, including the early return for a missing token, which has
            // already disconnected once.
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        
        return status;
    }

    /**
     * Adds both keys only when the advertising id is non-empty and the opt-out flag is known.
     * Otherwise any values stored by an earlier call stay in commonData.
     */
    public final void putAdvertisingId() {
        
        // Checked without the lock. buildCommonData is synchronized on this instance and replaces
        // the object under commonDataLock.
        if (commonData == null) {
            buildCommonData();
        }
        
        synchronized (commonDataLock) {
            
            try {
                DeviceIdentifiers ids = deviceIds;
                
                if (ids != null) {
                    String aid = ids.advertisingId;
                    Boolean loo = ids.optOut;
                    
                    if (CustomLogUtils.isNotEmpty(aid) && loo != null) {
                        commonData.put("_diaidu", aid);
                        commonData.put("_diaidoo", loo.booleanValue() ? "on" : "off");
                    }
                }
            } catch (Exception e) {
                CustomLogUtils.logError();
                CustomLogUtils.logException(e);
                CustomLogUtils.logError();
            }
        }

    }
    
    /**
     * Replaces commonData with a new object, dropping keys that putAdvertisingId or putDuid added
     * earlier. If a step throws, the keys put before it remain and the rest are missing.
     */
    public final synchronized void buildCommonData() {
        synchronized (commonDataLock) {
            commonData = new JSONObject();
            
            try {
                // Get timezone
                commonData.put("_cl_tzos", CustomLogUtils.getTimezoneOffsetHours());
                commonData.put("_cl_version", sdkVersion);
                commonData.put("_vc", Integer.toString(CustomLogger.getSdkVersionCode()));
                commonData.put("apptype", "app");
                
                commonData.put("_os", "android");
                commonData.put("_osv", Build.VERSION.RELEASE);
                
                Context context = settings.context;
                
                if (context != null) {
                    commonData.put("_an", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    commonData.put("_av", DeviceInfo.getAppVersion(settings.context));
                    // Application label followed directly by the app version; for example, "Notes"
                    // and "1.2" give "Notes1.2".
                    commonData.put("_cl_pn", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString() + DeviceInfo.getAppVersion(settings.context));
                    commonData.put("aid", settings.context.getPackageName());
                }
                
                commonData.put("appv", DeviceInfo.getAppVersionCode());
                
                commonData.put("_dm", Build.MANUFACTURER);
                commonData.put("_dl", Build.MODEL);
                commonData.put("_dv", Build.DEVICE);
                commonData.put("_sr", DeviceInfo.getScreenResolution());
                
                commonData.put("_mnc", DeviceInfo.getMnc());
                commonData.put("_mcc", DeviceInfo.getMcc());
                commonData.put("_nt", DeviceInfo.getNetworkType());
                
                commonData.put("_lo", Locale.getDefault().getLanguage());
                commonData.put("_dc", Locale.getDefault().getCountry());
                commonData.put("_gpv", DeviceInfo.getGpv());
                
                // Fetches the settings again instead of using the field. If that context is null,
                // the exception is caught below and only dpr is missing.
                CustomLogPrivate settings = CustomLogPrivate.getInstance();
                Context bc = settings.context;
                float dpr = bc.getResources().getDisplayMetrics().density;
                commonData.put("dpr", Float.toString(dpr));

            } catch (Exception e) {
                CustomLogUtils.logError();
                CustomLogUtils.logException(e);
                CustomLogUtils.logError();
            }
        }
    }

    /**
     * Stores the id saved in private shared preferences. When there is no context or the key is
     * absent, "_duid" is set to an empty string rather than left out.
     */
    public final void putDuid() {
        if (commonData == null) {
            buildCommonData();
        }
        
        synchronized (commonDataLock) {
            try {
                final String PREFS_NAME = "yssens_preferences";
                final String KEY = "yssens_duid";
                SharedPreferences pref;
                
                Context c = settings.context;
                if (c == null) {
                    pref = null;
                } else {
                    pref = c.getSharedPreferences(PREFS_NAME, 0);
                }

                final String duid = pref != null ? pref.getString(KEY, "") : "";
                commonData.put("_duid", duid);
            } catch (Exception e) {
                CustomLogUtils.logError();
                CustomLogUtils.logException(e);
                CustomLogUtils.logError();
            }
        }
    }
}
