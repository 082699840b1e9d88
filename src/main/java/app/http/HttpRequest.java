/*
 * Sends a single HTTPS request and reports failures only through AppLog, never by throwing. The
 * constructor parses the URL and leaves url null when it is malformed. send stores the method and
 * body, opens an HttpsURLConnection with a TLS context, then sets the method, timeout and headers.
 * It writes the body as a UTF-8 form-encoded string and then connects. send reads no response, and
 * readStream and buildQueryString are static helpers that need no instance.
 */
package app.http;

import app.async.AppLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class HttpRequest {
    public Map<String, String> bodyParams;
    public HttpsURLConnection connection;
    public Map<String, String> headers;
    /**
     * Method codes are 2, 3 and 4, as described in send. The constructor sets 0, and send then
     * configures no request method.
     */
    public int method;
    public HashMap queryParams;
    public URL url;

    public HttpRequest(String url, Map<String, String> headers) {
        this.url = null;
        this.headers = null;
        this.bodyParams = null;
        this.connection = null;
        this.method = 0;
        try {
            // On MalformedURLException, url stays null, and send later returns early without
            // opening a connection.
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            e.toString();
            int level = AppLog.settings.level;
        }
        this.headers = headers;
    }

    /**
     * Reads the stream line by line with the platform default charset and appends "\n" after each
     * line. For example, "a\r\nb" becomes "a\nb\n". On an IOException it returns whatever was read
     * so far. The stream and the reader are both closed either way.
     */
    public static String readStream(InputStream stream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        try {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.toString();
            AppLog.onError();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.toString();
                AppLog.onError();
            }
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.toString();
                AppLog.onError();
            }
        }
        return builder.toString();
    }

    /**
     * Joins the pairs as key=value separated by "&", with both parts URL-encoded as UTF-8. For
     * example, {"q":"a b"} gives "q=a+b". Pair order follows HashMap iteration, not insertion, and
     * an empty map gives "".
     */
    public static String buildQueryString(HashMap params) {
        StringBuilder builder = new StringBuilder();
        // Becomes true after the first pair, so "&" is written only between pairs and never before
        // the first.
        boolean odd = false;
        for (Object obj : params.keySet()) {
            String key = (String) obj;
            String value = (String) params.get(key);
            try {
                if (!odd) {
                    odd = true;
                } else {
                    builder.append("&");
                }
                builder.append(URLEncoder.encode(key, "utf-8"));
                builder.append("=").append(URLEncoder.encode(value, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.getMessage();
                int level = AppLog.settings.level;
                // One failed encoding discards the whole string rather than returning a partial
                // query.
                return "";
            }
        }
        return builder.toString();
    }

    public final void send(int method, HashMap bodyParams) {
        this.bodyParams = bodyParams;
        this.method = method;
        URL url = this.url;
        if (url == null) {
            int level = AppLog.settings.level;
            return;
        }
        OutputStream stream;
        try {
            connection = (HttpsURLConnection) url.openConnection();
            SSLContext context = SSLContext.getInstance("TLS");
            stream = null;
            // Null arguments make SSLContext use the default key managers, trust managers and
            // random source.
            context.init(null, null, null);
            connection.setSSLSocketFactory(context.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException | IOException e) {
            e.toString();
            AppLog.onError();
            int level = AppLog.settings.level;
            return;
        }
        try {
            // Sets a 30 s connect timeout and no read timeout. A method value other than 2, 3 or 4
            // leaves HttpURLConnection's default GET.
            connection.setConnectTimeout(30000);
            // 2: POST, 3: DELETE sent as POST with a method override header, 4: PUT
            if (2 == this.method) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            } else if (3 == this.method) {
                connection.setRequestProperty("X-HTTP-Method-Override", "DELETE");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            } else if (4 == this.method) {
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
            }
            Map<String, String> headers = this.headers;
            if (headers != null) {
                // Caller headers are set after the method override, so a header with the same key
                // replaces it.
                for (String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }
            if (this.bodyParams != null) {
                HashMap<String, String> params = new HashMap<>();
                for (String key : this.bodyParams.keySet()) {
                    params.put(key, this.bodyParams.get(key));
                }
                // An empty body map writes nothing, but methods 2 to 4 still have output enabled.
                if (!params.isEmpty()) {
                    stream = connection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, "UTF-8"));
                    writer.write(buildQueryString(params));
                    writer.flush();
                    writer.close();
                    stream.close();
                }
            }
            // When a body was written, getOutputStream has already connected, and this call then
            // has no effect.
            connection.connect();
        } catch (Exception e) {
            e.toString();
            AppLog.onError();
        } finally {
            // stream is non-null only when a body was written.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
