package api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The widget's schedule and results API (`<base>/v1/schedule/widget`); the body is read raw.
 */
interface RawService {
    @GET("v1/schedule/widget")
    fun get(@QueryMap params: Map<String, String>): Call<ResponseBody>
}
