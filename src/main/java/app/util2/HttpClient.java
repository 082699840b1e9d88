/*
 * Makes one blocking HttpURLConnection call and packs its outcome into a Payload for the ad SDK.
 * request opens the connection, sets timeouts and headers and writes a POST body. It then reads
 * the status, the response headers and the body, in that order. Any IOException or
 * RuntimeException is logged through AdLogger and becomes a null result, and the finally block
 * disconnects whether the call worked or not.
 */
package app.util2;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.sdk.core.AdLogger;
import model.Payload;

/**
 * The ad SDK's plain HTTP call: method 1 is GET, 2 is POST (with the body as UTF-8). Returns the
 * status code, the body as label and the response headers as extras, or null when the request
 * could not be made.
 */
public final class HttpClient {

    public static final int GET = 1;
    public static final int POST = 2;

    private HttpClient() {
    }

    /**
     * Blocks the calling thread: the connect and each read may each wait up to 20000 ms.
     */
    public static Payload request(Context context, int method, String url, Map<String, String> headers, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any method value other than POST (2) sends GET, including GET (1) and unknown
            // numbers.
            connection.setRequestMethod(method == POST ? "POST" : "GET");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A GET, or a POST with a null body, writes nothing and leaves output off.
            if (method == POST && body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            Payload payload = new Payload();
            // getResponseCode sends the request if writing the body has not already sent it, and
            // blocks until the status line arrives.
            payload.code = connection.getResponseCode();
            Map<String, String> extras = new HashMap<>();
            // The status line comes back under a null key and is skipped. A header with several
            // values keeps only its last one, so two Set-Cookie lines give just the second.
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null && field.getValue() != null && !field.getValue().isEmpty()) {
                    extras.put(field.getKey(), field.getValue().get(field.getValue().size() - 1));
                }
            }
            payload.extras = extras;
            // Statuses of 400 and up carry their body on the error stream, which can be null. In
            // that case label stays unset, while code and extras are still returned.
            InputStream in = payload.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                StringBuilder text = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                char[] buffer = new char[4096];
                int count;
                while ((count = reader.read(buffer)) != -1) {
                    text.append(buffer, 0, count);
                }
                reader.close();
                payload.label = text.toString();
            }
            return payload;
        } catch (IOException | RuntimeException e) {
            AdLogger.fatal("HTTP request failed : " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
