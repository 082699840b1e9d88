/*
 * Plays one game's live stream in ExoPlayer with IMA ad support, taking a GameDetailParam from the
 * launching intent (see createIntent). onCreate binds the header, footer, banner and other-media
 * images and adds the overlay buttons. It then builds the ads loader, the media source factory and
 * the player in that order, hands the player to a PlayTimeTracker watched by
 * PlayerAnalyticsListener, and picks the first source. EventBus registration follows onStart and
 * onStop, so OpenBrowserUrl posts open a browser only while the activity is started. onDestroy
 * stops the play timer and detaches the player from the loader and the view before releasing both.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import ads.DaiUrlAdSource
import ads.UrlAdSource
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityVideoPlayerBinding
import app.tracking.ErrorTracker
import clicklisteners.DispatchClickListener
import clicklisteners.TrackSelectClickListener
import clicklisteners.VideoZoomClickListener
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.squareup.picasso.Picasso
import events.OpenBrowserUrl
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * In-app player for a game's live stream (layout activity_video_player). The stream is the DAI
 * asset key when the game has one, otherwise the main m3u8; PlayerAnalyticsListener moves on to
 * the main and backup m3u8 when playback fails.
 */
class VideoPlayerActivity : AppCompatActivity() {
    lateinit var binding: ActivityVideoPlayerBinding
    lateinit var param: GameDetailParam
    lateinit var videoPlayerCustomLogLogger: ErrorTracker
    lateinit var gestureDetectorCompat: GestureDetectorCompat
    lateinit var tracker: PlayTimeTracker
    /**
     * Null once onDestroy has released the player.
     */
    var player: SimpleExoPlayer? = null
    var playerView: StyledPlayerView? = null
    var muteButton: View? = null
    var unmuteButton: View? = null
    var adsLoader: ImaAdsLoader? = null

    /**
     * Needs both the param's flag and API 26, where PictureInPictureParams exists. It reads param,
     * so it is only valid after onCreate sets it.
     */
    private val isPipEnabled: Boolean
        get() = param.live?.pipEnabledAndroid == true && Build.VERSION.SDK_INT >= 26

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up reads through GameDetailParamIntentReader, older releases through the
        // deprecated typed getter. The cast throws when neither finds a param, so the intent must
        // carry KEY_PARAM, as createIntent does.
        param = (if (Build.VERSION.SDK_INT >= 33) {
            GameDetailParamIntentReader.readGameDetailParam(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<GameDetailParam>(KEY_PARAM)
        }) as GameDetailParam
        videoPlayerCustomLogLogger = ErrorTracker(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)
        binding.setGameDetail(param)
        val live = param.live
        binding.titleText.text = live?.headerTitle
        binding.footerText.text = live?.otherMediaTitle
        live?.channelLinkUrl?.let { binding.statusText.setOnClickListener(VideoPlayerFollowClickListener(this, it)) }
        // The logo starts hidden. VideoBannerImageLoadCallback gets the view and the link, or an
        // empty string when the banner has no link URL.
        live?.bannerImageUrl?.let { url ->
            binding.logoView.visibility = View.GONE
            Picasso.get().load(url).into(binding.logoView,
                VideoBannerImageLoadCallback(binding.logoView, this, live?.bannerImageLinkUrl ?: ""))
        }
        // Adds one hidden ImageView per other-media link to contentLayout, in list order. The
        // index passed to the callback is the link's position, so the third link gets 2.
        live?.otherMediaLinks?.forEachIndexed { index, link ->
            val image = ImageView(this)
            image.visibility = View.GONE
            binding.contentLayout.addView(image)
            Picasso.get().load(link.thumbnail).into(image,
                CustomLogImageLoadCallback(image, this, index, link.url ?: ""))
        }

        val playerView = binding.videoPlayer.playerView
        this.playerView = playerView
        // ZoomGestureListener is an inner class, so it reads this activity's playerView.
        gestureDetectorCompat = GestureDetectorCompat(this, ZoomGestureListener())
        playerView.setOnTouchListener(VideoPlayerTouchListener(this))
        // Both buttons go in the top end corner of the player container, and the second starts
        // GONE.
        muteButton = addPlayerButton(android.R.drawable.ic_lock_silent_mode_off, DispatchClickListener(this, 2), RelativeLayout.ALIGN_PARENT_END)
        unmuteButton = addPlayerButton(android.R.drawable.ic_lock_silent_mode, VideoZoomClickListener(this, 1), RelativeLayout.ALIGN_PARENT_END)
        unmuteButton?.visibility = View.GONE
        // The extra button at the top start corner and the layout listener are added only when
        // picture-in-picture is allowed.
        if (isPipEnabled) {
            addPlayerButton(android.R.drawable.ic_menu_crop, TrackSelectClickListener(this, 1), RelativeLayout.ALIGN_PARENT_START)
            playerView.addOnLayoutChangeListener(VideoPlayerLayoutChangeListener(this))
        }

        // Items with an ad tag (client-side ads) go through the IMA ads loader.
        val adsLoader = ImaAdsLoader.Builder(this).setAdErrorListener(VideoPlayerAdErrorListener(this)).build()
        // Kept so onDestroy can detach and release it.
        this.adsLoader = adsLoader
        // Ad-tagged media items get their ads loader through DetailDataSourceFactory, and
        // playerView hosts the ad UI.
        val mediaSourceFactory = DefaultMediaSourceFactory(this)
            .setAdsLoaderProvider(DetailDataSourceFactory(adsLoader))
            .setAdViewProvider(playerView)
        val player = SimpleExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        this.player = player
        // Set before player.prepare below, as ImaAdsLoader requires the player before preparation.
        adsLoader.setPlayer(player)
        playerView.player = player
        // The tracker shares this activity's param and logger. The listener added next reads the
        // tracker's stream flags.
        tracker = PlayTimeTracker(param, videoPlayerCustomLogLogger)
        tracker.analytics = player
        player.addListener(PlayerAnalyticsListener(tracker))

        // The DAI asset key first; without one, the main m3u8 (the same start as
        // PlayerAnalyticsListener's reset after the backup m3u8 fails).
        if (live?.daiAssetKey != null) {
            tracker.autoPlay = true
            tracker.manual = false
            // live is non-null here, because daiAssetKey was read through it.
            DaiUrlAdSource(live.daiAssetKey, live.daiIuAndroid, live.daiCustParamsAndroid, live.daiSrAndroid).prepare(player)
        } else {
            tracker.autoPlay = false
            tracker.manual = true
            UrlAdSource(Uri.parse(live?.daiMainM3u8)).prepare(player)
        }
        // Called after the source is set, so the player loads the chosen stream. playWhenReady
        // then starts playback once enough is buffered.
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * Adds an ImageButton with a transparent background to the player container. It is pinned to
     * the top and to the side given by rule (ALIGN_PARENT_START or ALIGN_PARENT_END), and returned
     * so callers can show or hide it.
     */
    private fun addPlayerButton(icon: Int, listener: View.OnClickListener, rule: Int): View {
        val button = ImageButton(this)
        button.setImageResource(icon)
        button.setBackgroundColor(0)
        button.setOnClickListener(listener)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(rule)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        binding.videoPlayer.addView(button, params)
        return button
    }

    /** The picture-in-picture button. */
    fun onPlayerButtonClick() {
        // Does nothing when picture-in-picture is off for this game or the device is below API 26.
        if (isPipEnabled) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Hides the playback controls inside the small window and brings them back when the window
        // leaves picture-in-picture.
        playerView?.useController = !isInPictureInPictureMode
    }

    /**
     * Runs on the posting thread (EventBus's default mode), and only while onStart's registration
     * is active.
     */
    @Subscribe
    fun onOpenBrowserUrl(event: OpenBrowserUrl) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // A window in picture-in-picture keeps playing.
        if (!(Build.VERSION.SDK_INT >= 24 && isInPictureInPictureMode)) {
            // Leaving the screen outside picture-in-picture only pauses playback; the player stays
            // alive until onDestroy. Below API 24 isInPictureInPictureMode is never read.
            player?.playWhenReady = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the one-minute timer, so no interval task runs after the player is released.
        tracker.stopTimer()
        // The loader and the view let go of the player before it is released, so neither keeps
        // using it.
        adsLoader?.setPlayer(null)
        playerView?.player = null
        player?.release()
        player = null
        // Released after the player it served.
        adsLoader?.release()
    }

    /** A double tap switches the video between fitting the view and filling it. */
    inner class ZoomGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returns false, leaving the tap unhandled, when playerView is not set.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val view = playerView ?: return false
            // ZOOM goes to FIT, and any other mode goes to ZOOM. So the first double tap fills the
            // view unless the view already starts in ZOOM.
            view.resizeMode = if (view.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            } else {
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
            return true
        }
    }

    companion object {
        /**
         * The extra key that createIntent writes and that onCreate reads on API 32 and below.
         */
        const val KEY_PARAM = "game_detail_param"

        /**
         * Builds the intent this activity needs; onCreate fails if started without this extra.
         */
        fun createIntent(context: Context, param: GameDetailParam): Intent {
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(KEY_PARAM, param)
            }
        }
    }
}
