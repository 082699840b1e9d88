/*
 * Performs blocking HTTP GET and POST calls through OkHttp. The last response's status, headers,
 * cookies, server time in seconds and body text are kept in public fields. Each call builds a
 * fresh OkHttpClient from the current timeout, interceptor and authenticator, so changes to those
 * fields take effect on the next request. get sends parameters as a query string, and post sends
 * them as a form body. Both pass the response to readResponse, which overwrites the result fields
 * before the response is closed.
 */
package http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;

import config.AppConfig;

import okhttp3.Authenticator;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApiClient {
    /**
     * In milliseconds; used for both the connect and the read timeout, so the default is 30
     * seconds each.
     */
    public int timeoutMillis = 30000;

    /**
     * Stays 0 until a response has been read.
     */
    public int statusCode = 0;

    public String statusMessage = "";
    /**
     * Epoch seconds taken from the server's Date header, or from the device clock when the header
     * is absent.
     */
    public long dateSeconds = 0L;
    public String body = "";
    public HttpHeaders headers;
    /**
     * Null until the first response is read.
     */
    public List<String> cookies;

    public Authenticator authenticator = null;

    public Interceptor interceptor = null;

    /**
     * Replaced on every get and post call.
     */
    public OkHttpClient client = null;

    public ApiClient() {
        this.headers = new HttpHeaders();
    }

    public final OkHttpClient buildClient() {
        int level = AppConfig.Defaults.level;

        // HTTP/1.1 only, with no redirect following. A 3xx response therefore comes back as is,
        // with its status code stored.
        okhttp3.OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .followRedirects(false)
                .followSslRedirects(false)
                .connectTimeout(this.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(this.timeoutMillis, TimeUnit.MILLISECONDS);
        // The interceptor and the authenticator are both optional and are added only when set.
        if (this.interceptor != null) {
            builder.addInterceptor(this.interceptor);
        }
        if (this.authenticator != null) {
            builder.authenticator(this.authenticator);
        }
        return builder.build();
    }

    @WorkerThread
    public final void get(@NonNull String url, @Nullable HttpParameters parameters, @Nullable HttpHeaders headers) throws IOException {

        this.client = buildClient();
        if (parameters != null) {
            String query = parameters.a();
            StringBuilder strb = new StringBuilder().append(url);
            // The trimmed length decides whether anything is appended, but the untrimmed query is
            // what gets appended. A non-blank query becomes url + "?" + query; a blank one leaves
            // the url unchanged.
            int i = query.trim().length();
            String str = "";
            if (i != 0) {
                str = "?" + query;
            }
            url = strb.append(str).toString();
        }

        Headers headers_;
        // With no headers given, the request uses the result of a() on a fresh HttpHeaders.
        if (headers == null) {
            headers_ = (new HttpHeaders()).a();
        } else {
            headers_ = headers.a();
        }

        Request request = new Request.Builder().url(url).headers(headers_).build();
        // Try-with-resources closes the response only after readResponse has consumed the body.
        try (
                Response response = this.client.newCall(request).execute()
        ) {
            this.readResponse(response);
        }
    }


    @WorkerThread()
    public final void post(@NonNull String url, @Nullable HttpParameters parameters, @Nullable HttpHeaders headers) throws IOException {
        this.client = buildClient();

        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (parameters != null) {
            // Null parameter values are skipped. A form body is always sent, so a call with no
            // parameters posts an empty form.
            for (String name : parameters.keySet()) {
                String value = parameters.get(name);
                if (value == null) {
                    continue;
                }
                bodyBuilder.add(name, value);
            }
        }

        FormBody body = bodyBuilder.build();
        Request.Builder builder = (new Request.Builder()).url(url).post(body);

        if (headers != null) {
            // addHeader appends rather than replaces, so a name already set by the builder can be
            // sent twice. Null header values are skipped.
            for (String name : headers.keySet()) {
                String value = headers.get(name);
                if (value == null) {
                    continue;
                }
                builder.addHeader(name, value);
            }
        }
        Request request = builder.build();
        try (Response response = this.client.newCall(request).execute()) {
            this.readResponse(response);
        }
    }

    /**
     * Copies the status, headers, server time, cookies and body of a response into this object's
     * fields, replacing the previous values.
     */
    public final void readResponse(Response response) throws IOException {
        this.statusMessage = response.message();
        this.statusCode = response.code();

        Headers headers = response.headers();

        HttpHeaders httpHeaders = new HttpHeaders();
        for (String name : headers.names()) {
            // OkHttp's Headers.get returns the last value for a name, so repeated headers keep
            // only that value. Cookies are therefore read separately with headers("Set-Cookie").
            httpHeaders.put(name, headers.get(name));
        }
        this.headers = httpHeaders;

        String dateString = response.header("date");
        // The pattern matches the standard HTTP date form. Locale.US makes day and month names
        // parse in English whatever the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE',' dd MMM yyyy HH:mm:ss zzz", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        formatter.setCalendar(new GregorianCalendar());
        // A missing Date header falls back to the device clock.
        long dateSeconds = System.currentTimeMillis() / 1000L;
        if (dateString != null) {
            try {
                // Integer division drops the milliseconds. An unparseable Date header raises an
                // IllegalArgumentException instead of falling back to the device clock.
                dateSeconds = formatter.parse(dateString).getTime() / 1000L;
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }

        this.dateSeconds = dateSeconds;
        this.cookies = response.headers("Set-Cookie");
        ResponseBody responseBody = response.body();

        // The body is replaced only when one is present; otherwise the previous body text stays.
        // string() reads the whole body into memory.
        if (responseBody != null) {
            String body = responseBody.string();
            this.body = body;
        }
    }
}
