/*
 * Loads one native ad on the IO dispatcher and wraps the first returned item in a game-list ad
 * type chosen by its designCode.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import app.error.codes.GameListViewInfeedAd
import app.error.codes.GameItem
import app.error.codes.GameListViewImageAd
import app.error.codes.GameListViewTextAd
import android.content.Context
import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdNmUseCase(context: Context) {

    val adLoader = NativeAdLoader(
        context,
        adIdNativeAdNm,
        null
    )

    suspend fun requestAd(): GameItem? = withContext(Dispatchers.IO) {
        when (val res = adLoader.loadAd()) {
            is NativeAdLoader.NativeAdResult.Success -> {
                // Only the first ad is used, and both infeed codes share GameListViewInfeedAd. An
                // empty result, an unknown designCode or a load Error all give null, so callers
                // must treat null as no ad.
                res.data.getOrNull(0)?.let {
                    when (it.designCode) {
                        "ydn_image_001" -> GameListViewImageAd(it)
                        "ydn_infeed_001",
                        "ydn_infeed_002" -> GameListViewInfeedAd(it)
                        "yda_text" -> GameListViewTextAd(it)
                        else -> null
                    }
                }
            }
            is NativeAdLoader.NativeAdResult.Error -> null
        }
    }

    companion object {
        const val adIdNativeAdNm = "YOUR_NATIVE_AD_UNIT_ID"
    }
}
