/*
 * Fills the three native ad layouts (image, text and infeed) from a NativeAdData and wires up
 * their clicks and overlay icon. Each bind method stores the ad as the tag of the clickable view,
 * attaches a click listener, and sets up the overlay with the ad's feedback data. The overlay
 * listener sends a non-empty URL as an OpenWebUrl event when the context is
 * GameLiveReplayActivity, and through UrlOpener.post otherwise. Only bindImageAd is asynchronous:
 * it loads the picture with Picasso and reports through BindCallback, adding the click listener
 * and overlay only after the image arrives.
 */
package jp.co.weltalin.android.sports.npb.textlive.ad

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ads.data.NativeAdData
import addata.AdImage
import app.textlive.binding.ImageBindingAdapters
import app.click.UrlOpener
import app.click.MultiActionClickListener
import app.click.SupportLinkClickListener
import events.OpenWebUrl
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import jp.co.weltalin.android.ads.YJIIconOverlayPosition
import jp.co.weltalin.android.ads.YJIIconOverlayView
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLiveReplayActivity
import jp.co.weltalin.yconnect.YJLoginManager
import ads.sdk.view.StringListener

/**
 * 広告に表示内容をbindingする
 */
object NativeAdBinder {

    fun bindImageAd(
        context: Context,
        nativeAdData: NativeAdData,
        container: ConstraintLayout,
        adIconImage: ImageView,
        callback: BindCallback,
        iconOverlay: YJIIconOverlayView
    ) {
        // Clones the container's constraints, sets the image view's ratio to the ad image's
        // width:height, and applies the result. Example: a 600x500 image gives "600:500", so the
        // view keeps that shape before the bitmap loads.
        val set = ConstraintSet()
        set.clone(container)

        val image: AdImage = nativeAdData.standardImage
        val dimensionRatio = "${image.width}:${image.height}"
        set.setDimensionRatio(adIconImage.id, dimensionRatio)
        set.applyTo(container)

        // Stores the ad on the view so the click listener can read it from the tag.
        adIconImage.tag = nativeAdData

        // Clears any earlier listener, so the view takes no clicks until the new image has loaded.
        adIconImage.setOnClickListener(null)
        val requestManager = Picasso.get()
        val requestBuilder = requestManager.load(image.url)
        requestBuilder.into(adIconImage, object : Callback {
            // On a load failure, neither the click listener nor the overlay is set up.
            override fun onError(e: Exception) {
                callback.onFailure()
            }

            override fun onSuccess() {
                adIconImage.setOnClickListener(SupportLinkClickListener(context, 1))

                iconOverlay.setup(
                    nativeAdData.feedbackData,
                    nativeAdData.imarkText,
                    nativeAdData.imarkOptoutUrl,
                    YJLoginManager.n(context),
                    false,
                    YJIIconOverlayPosition.TOP_RIGHT,
                    object : StringListener {
                        override fun onResult(url: String?) {
                            // A null or empty URL is ignored. Inside GameLiveReplayActivity the
                            // URL is posted as OpenWebUrl; otherwise it goes through UrlOpener.post.
                            if (url.isNullOrEmpty()) return
                            if (context is GameLiveReplayActivity) {
                                EventBus.getDefault().post(OpenWebUrl(url))
                            } else {
                                UrlOpener.post(url, EventBus.getDefault())
                            }
                        }
                    })
                callback.onSuccess()
            }
        })
    }

    /**
     * Reports the outcome of the image load started by bindImageAd.
     */
    interface BindCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Sets the three texts at once and makes the whole layout clickable through
     * MultiActionClickListener. The image and infeed bindings use SupportLinkClickListener
     * instead.
     */
    fun bindTextAd(
        context: Context,
        nativeAdData: NativeAdData,
        textViewAdTitle: TextView,
        textViewAdDescription: TextView,
        textViewAdDisplayUrl: TextView,
        textViewAdLayout: ConstraintLayout,
        adIMark: YJIIconOverlayView
    ) {

        textViewAdTitle.text = nativeAdData.title
        textViewAdDescription.text = nativeAdData.description
        textViewAdDisplayUrl.text = nativeAdData.displayUrl

        textViewAdLayout.tag = nativeAdData
        textViewAdLayout.setOnClickListener(MultiActionClickListener(context, 1))

        adIMark.setup(
            nativeAdData.feedbackData,
            nativeAdData.imarkText,
            nativeAdData.imarkOptoutUrl,
            YJLoginManager.n(context),
            false,
            YJIIconOverlayPosition.TOP_RIGHT,
            object : StringListener {
                override fun onResult(url: String?) {
                    if (url.isNullOrEmpty()) return
                    if (context is GameLiveReplayActivity) {
                        EventBus.getDefault().post(OpenWebUrl(url))
                    } else {
                        UrlOpener.post(url, EventBus.getDefault())
                    }
                }
            })
    }

    /**
     * The icon loads through loadImageErrorInvisible with no callback, so the texts, click
     * listener and overlay are bound whatever the image outcome.
     */
    fun bindInfeedAd(
        context: Context,
        nativeAdData: NativeAdData,
        icon: ImageView,
        title: TextView,
        principal: TextView,
        iconOverLayBase: ConstraintLayout,
        iconOverLayView: YJIIconOverlayView
    ) {
        ImageBindingAdapters.loadImageErrorInvisible(icon, nativeAdData.standardImage.url)

        title.text = nativeAdData.title
        principal.text = nativeAdData.principal

        iconOverLayBase.tag = nativeAdData
        iconOverLayBase.setOnClickListener(SupportLinkClickListener(context, 1))

        iconOverLayView.setup(
            nativeAdData.feedbackData,
            nativeAdData.imarkText,
            nativeAdData.imarkOptoutUrl,
            YJLoginManager.n(context),
            false,
            YJIIconOverlayPosition.TOP_RIGHT,
            object : StringListener {
                override fun onResult(url: String?) {
                    if (url.isNullOrEmpty()) return
                    if (context is GameLiveReplayActivity) {
                        EventBus.getDefault().post(OpenWebUrl(url))
                    } else {
                        UrlOpener.post(url, EventBus.getDefault())
                    }
                }
            })
    }
}
