/*
 * A FrameLayout that inflates the include layout and shows at most one ad from a NativeAdResult.
 * bindResult first ends any running measurement and hides all three sub-layouts. It then picks the
 * first ad's layout by design code, binds it through NativeAdBinder, and shows it. Unknown codes,
 * empty lists and errors hide the whole view. For infeed and text ads it records currentAd and
 * starts a measurement, which finishMeasurement later ends and clears. Both measurement paths lock
 * on OmMeasurementUtil's class.
 */
package jp.co.weltalin.android.sports.npb.textlive.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.IncludeBinding
import app.ads.data.NativeAdData
import app.cylalix.CylaLixHelper
import app.util2.CollectionUtils2
import ads.sdk.core.AdLogger
import ads.sdk.view.OmMeasurementUtil
import jp.co.weltalin.android.sports.npb.textlive.R

class NativeAdView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_MODE) {

    val binding: IncludeBinding
    var currentAd: NativeAdData? = null

    init {
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout is added as a child of this view.
        binding = DataBindingUtil.inflate<IncludeBinding>(inflater, R.layout.include, this, true)
    }

    fun bindResult(nativeAdDataResult: NativeAdLoader.NativeAdResult<List<NativeAdData>>) {
        // Ends the previous ad's measurement before the views are rebound to a new ad.
        finishMeasurement()

        binding.contentView.visibility = View.GONE
        binding.firstBinding.root.visibility = View.GONE
        binding.thirdBinding.root.visibility = View.GONE
        binding.secondBinding.root.visibility = View.GONE

        when (nativeAdDataResult) {
            is NativeAdLoader.NativeAdResult.Success -> {
                val adList = nativeAdDataResult.data
                if (adList.isEmpty()) {
                    hideAd()
                    return
                }
                val adData = adList[0]

                // The root is shown again because an earlier hideAd may have hidden it.
                binding.root.visibility = View.VISIBLE

                val contentView = binding.contentView
                val code = adData.designCode

                // Example: "ydn_infeed_002" shares the infeed branch with "ydn_infeed_001" and
                // shows secondBinding; any other code hides the view.
                when (code) {
                    "ydn_image_001" -> {
                        val adIconOverlayBinding = binding.firstBinding
                        // The layout is shown before the image arrives, and NativeAdLoadListener
                        // receives the load result. currentAd is not set here, so no measurement
                        // starts or finishes for image ads.
                        NativeAdBinder.bindImageAd(
                            context,
                            adData,
                            adIconOverlayBinding.container,
                            adIconOverlayBinding.iconImage,
                            NativeAdLoadListener(this, adData),
                            adIconOverlayBinding.adIMark
                        )
                        adIconOverlayBinding.root.visibility = View.VISIBLE
                        contentView.visibility = View.VISIBLE
                    }

                    "ydn_infeed_001", "ydn_infeed_002" -> {
                        val iconOverlayBase2Binding = binding.secondBinding
                        NativeAdBinder.bindInfeedAd(
                            context,
                            adData,
                            iconOverlayBase2Binding.infeedViewAdImage,
                            iconOverlayBase2Binding.infeedViewAdTitle,
                            iconOverlayBase2Binding.infeedViewAdPrincipal,
                            iconOverlayBase2Binding.infeedViewAdLayout,
                            iconOverlayBase2Binding.adIMark
                        )
                        iconOverlayBase2Binding.root.visibility = View.VISIBLE
                        contentView.visibility = View.VISIBLE
                        currentAd = adData
                        synchronized(OmMeasurementUtil::class.java) {
                            OmMeasurementUtil.startMeasurement(adData, this, null)
                        }
                    }

                    "yda_text" -> {
                        val adNativeViewInnerBinding = binding.thirdBinding
                        NativeAdBinder.bindTextAd(
                            context,
                            adData,
                            adNativeViewInnerBinding.textViewAdTitle,
                            adNativeViewInnerBinding.textViewAdDescription,
                            adNativeViewInnerBinding.textViewAdDisplayUrl,
                            adNativeViewInnerBinding.textViewAdLayout,
                            adNativeViewInnerBinding.adIMark
                        )
                        adNativeViewInnerBinding.root.visibility = View.VISIBLE
                        contentView.visibility = View.VISIBLE
                        currentAd = adData
                        synchronized(OmMeasurementUtil::class.java) {
                            OmMeasurementUtil.startMeasurement(adData, this, null)
                        }
                    }

                    else -> {
                        hideAd()
                    }
                }
            }
            is NativeAdLoader.NativeAdResult.Error -> {
                hideAd()
            }
        }
    }

    /**
     * Finishes a session only for a recorded ad that passes both the script and session checks.
     * currentAd is cleared in every case, so a second call does nothing.
     */
    fun finishMeasurement() {
        currentAd?.let { ad ->
            synchronized(OmMeasurementUtil::class.java) {
                NativeAdData.validateFriendlyObstructions(null)
                if (OmMeasurementUtil.checkScript(ad, "finishing a measurement") && OmMeasurementUtil.checkSession(ad, "finishing a measurement")) {
                    val success = CylaLixHelper.finishSession(ad.nativeAdView)
                    if (success) {
                        AdLogger.debug("FinishMeasurement success,Ad UnitId:" + ad.adUnitId + ",Ad Title:" + ad.title + ".")
                    } else {
                        // The warning masks the unit id through CollectionUtils2.maskText before
                        // logging it.
                        AdLogger.warn("FinishMeasurement failed,Ad UnitId:" + CollectionUtils2.maskText(5, ad.adUnitId) + ",Ad Title:" + ad.title + ".")
                    }
                }
            }
        }
        currentAd = null
    }

    fun hideAd() {
        binding.root.visibility = View.GONE
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is applied.
         */
        const val DEFAULT_MODE: Int = 0
    }
}
