/*
 * Builds a new Retrofit on each create call, but all of them share the single OkHttpClient from
 * HttpClientHolder and a Gson converter.
 */
package api;

import config.AppConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Retrofit インスタンスを取得する。
     *
     * @return Retrofit
     */
    public static Retrofit create() {
        // "/" is appended because Retrofit requires a base URL ending in a slash.
        return new Retrofit.Builder()
                .client(HttpClientHolder.getInstance().client)
                .baseUrl(AppConfig.getServerBase() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
