/*
 * Delivers a Retrofit call's raw body as a string to the ArchiveRepository's callback, or reports
 * failure there.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RawBodyCallback(val repository: ArchiveRepository) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        repository.callback.onFailure()
    }

    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        val responseBody = response?.body()
        // A missing response, a null body or a non-2xx status all count as failure.
        if (responseBody == null || response?.isSuccessful != true) {
            repository.callback.onFailure()
            return
        }

        // string() reads the whole body into memory and closes it, so the body can be consumed
        // only once.
        repository.callback.onSuccess(responseBody.string())
    }
}
