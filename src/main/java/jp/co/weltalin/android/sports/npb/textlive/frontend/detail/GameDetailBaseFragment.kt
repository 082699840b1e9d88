package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.live.LiveInfoViewModel
import app.tracking.CustomLogTracker
import events.OpenExternalUrl
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Live
import org.greenrobot.eventbus.EventBus

/**
 * Base of the game detail tab pages. Every page reads the game parameter that
 * GameDetailPagerAdapter puts in its arguments under "ARG_PARAM_GAME_DETAIL_PARAM".
 */
abstract class GameDetailBaseFragment : Fragment(), OnFragmentInteractionListener {

    /**
     * The inflated page, kept across view recreation.
     */
    var rootView: View? = null

    /**
     * The other-link text bound by bindGameLink.
     */
    var linkTextView: TextView? = null

    /**
     * The page's tracker, handed over in bindGameLink.
     */
    var customLogTracker: CustomLogTracker? = null

    val clickLogger: CustomLogTracker?
        get() = customLogTracker

    private val liveInfoViewModel: LiveInfoViewModel by activityViewModels()

    /**
     * Null when there are no arguments or no parameter in them.
     */
    val gameDetailParam: GameDetailParam?
        get() = arguments?.let {
            if (it.containsKey(ARG_PARAM_GAME_DETAIL_PARAM)) {
                (if (Build.VERSION.SDK_INT >= 33) {
                    GameDetailBundleReader.readGameDetailParam(it)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(ARG_PARAM_GAME_DETAIL_PARAM)
                }) as GameDetailParam?
            } else null
        }

    /**
     * Falls back to delivery type 0 when there is no parameter.
     */
    val delivery: GameDelivery
        get() = gameDetailParam?.delivery ?: GameDelivery(0)

    /** Content type sent with the page logs: the game's ad type. */
    val gameKey: String
        get() = gameDetailParam?.adType ?: ""

    /** The game id. */
    val gameCode: String
        get() = gameDetailParam?.gameId ?: ""

    /** The genre id; null without a parameter. */
    val gameIdentifier: String?
        get() = gameDetailParam?.genreId

    /** The game class id. */
    val gameNumber: Int
        get() = gameDetailParam?.gameClassId ?: 0

    val adType: String?
        get() = gameDetailParam?.adType

    /** The game id the MVP screen is opened with. */
    val ylsGameCode: String
        get() = gameCode

    /** The game class id the MVP screen is opened with. */
    val timeCode: Int
        get() = gameNumber

    /**
     * The other link is shown only when the game has one. A tap opens its URL in the browser and
     * logs the "other" link.
     */
    fun bindGameLink(text: TextView, tracker: CustomLogTracker) {
        linkTextView = text
        customLogTracker = tracker
        val link = gameDetailParam?.otherLink
        if (link == null) {
            text.visibility = View.GONE
            return
        }
        text.text = link.text
        text.visibility = View.VISIBLE
        text.setOnClickListener {
            EventBus.getDefault().post(OpenExternalUrl(link.url))
            customLogTracker?.logClickAt("other", "tap", "0")
        }
    }

    /**
     * A live link is available when its link flag is set and it has a URL.
     */
    fun isLinkAvailable(live: Live): Boolean {
        return live.linkFlag && live.url.isNotEmpty()
    }

    /**
     * Fetches the game information (MVP button, live link) again.
     */
    fun refreshGameDetail() {
        gameDetailParam?.let { liveInfoViewModel.refresh(it) }
    }

    /**
     * Called with each text the host selects. Pages that filter override it.
     */
    open fun onFilterChanged(filter: String?) {
    }

    override fun onTextSelected(p0: String?) {
        onFilterChanged(p0)
    }

    companion object {
        const val ARG_PARAM_GAME_DETAIL_PARAM = "ARG_PARAM_GAME_DETAIL_PARAM"
    }
}
