/*
 * Lazily creates and shares one OkHttpClient with 10-second connect and read timeouts, retrying on
 * connection failure. Callers reach it through getInstance, which RetrofitFactory uses.
 */
package api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * アプリ内で共有する OkHttpClient ホルダー。
 */
public final class HttpClientHolder {

    public static HttpClientHolder sInstance;

    public final OkHttpClient client;

    public HttpClientHolder() {
        client = new OkHttpClient
                .Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * シングルトンインスタンスを取得する。
     *
     * @return HttpClientHolder
     */
    public static synchronized HttpClientHolder getInstance() {
        // The method is synchronized on the class, so two threads making the first call
        // concurrently still build only one holder and one client.
        if (sInstance == null) {
            sInstance = new HttpClientHolder();
        }
        return sInstance;
    }
}
