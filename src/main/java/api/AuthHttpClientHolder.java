/*
 * Supplies an OkHttpClient whose nested interceptor adds an Authorization header of "Bearer " plus
 * the interceptor's token to every request it sends. The interceptor is built first and handed to
 * the constructor, and the client reads its token field again on each call.
 */
package api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 認証ヘッダーを付与する OkHttpClient のホルダー。
 */
public final class AuthHttpClientHolder {

    public static String accessToken = "";

    /**
     * 認証ヘッダーを付与する Interceptor。
     */
    public static final class AuthInterceptor implements Interceptor {

        /**
         * Read on every intercept call, so assigning a new value affects only requests sent after
         * the assignment.
         */
        public String token;

        @Override
        public final Response intercept(Chain chain) throws IOException {
            // addHeader appends rather than replaces, so a request that already carries an
            // Authorization header leaves with both values.
            Request newRequest = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer " + token)
                    .build();

            return chain.proceed(newRequest);
        }
    }

    public static AuthHttpClientHolder sInstance;

    public final OkHttpClient client;

    public AuthHttpClientHolder(AuthInterceptor interceptor) {
        // The interceptor is added as an application interceptor, so it runs once per call; reads
        // time out after 2 seconds here, against 10 in HttpClientHolder.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }
}
