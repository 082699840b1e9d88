package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import android.os.Handler
import android.os.Looper
import api.response.MvpVotePlayerListResponse
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.MvpVotePlayerListTranslator
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TranslateException
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.MvpVotePlayerListUseCase
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * MVP player list response: a translated list is posted as MvpVotePlayerListUseCase. A failed
 * request or an invalid body posts nothing. The event is posted on the main thread, where the
 * screen's subscriber changes its views (Retrofit answers there by itself only on Dalvik).
 */
class GameInfoCallback : Callback<MvpVotePlayerListResponse> {
    override fun onResponse(call: Call<MvpVotePlayerListResponse>, response: Response<MvpVotePlayerListResponse>) {
        if (!response.isSuccessful) {
            return
        }
        val result = try {
            MvpVotePlayerListTranslator.translate(response.body())
        } catch (e: TranslateException) {
            return
        }
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(MvpVotePlayerListUseCase(result)) }
    }

    override fun onFailure(call: Call<MvpVotePlayerListResponse>, t: Throwable) {
    }
}
