/*
 * Shows the MVP vote screen for one game. When the view is created, the fragment subscribes to the
 * EventBus and enqueues a GET for the game's mvp path. When an MvpVotePlayerListUseCase event
 * arrives, it sets the status texts, may show MvpVoteDialogFragment, and hands the result to a
 * two-page home/visitor pager. Genre, game, class and ad type are read from the arguments Bundle
 * that newInstance writes. The view fields are nulled in onDestroyView, so the handlers reach them
 * only through safe calls; TabPageChangeListener reads the same fields.
 */
package app.gamedetail.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import app.analytics.screen.MvpVoteScreen
import app.analytics.screen.ScreenLog as ScreenLogger
import app.callback.ReloadCallback
import app.game.ScoreCounter
import app.textlive.binding.PlayerRequest
import app.tracking.EICookieListener
import app.util3.PrefsStore
import app.widget.TabColorizer
import api.HttpClientHolder
import api.LiveCallService
import config.AppConfig
import dialog.MvpVoteDialogFragment
import events.BooleanFlag
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.SlidingTabLayout
import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.GameInfoCallback
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.LoginRefreshTask
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.MvpVotePlayerListUseCase
import jp.co.weltalin.yconnect.YJLoginManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MvpVoteFragment : Fragment(), MvpVoteView {
    var tabLayout: SlidingTabLayout? = null
    var viewPager: ViewPager? = null
    var pagerAdapter: MvpVotePagerAdapter? = null
    var statusTextView: TextView? = null
    var messageTextView: TextView? = null
    /**
     * lazyOf wraps a value that is already built, so the ScreenLogger is created with the fragment
     * rather than on first use.
     */
    val screenLogger = lazyOf(ScreenLogger())

    /**
     * Acts only when the activity and its application context both exist and YJLoginManager.n
     * returns true. It then starts EI cookie generation and logs an MvpVoteScreen with the class,
     * game and genre ids.
     */
    override fun sendCustomLog() {
        activity?.let { fragmentActivity ->
            fragmentActivity.applicationContext?.let { applicationContext ->
                if (YJLoginManager.n(applicationContext)) {
                    context?.let {
                        val customLogEICookieManager = CustomLogEICookieManager(it)
                        // The listener is given the same manager instance it listens to.
                        customLogEICookieManager.setCustomLogEICookieManagerListener(EICookieListener(customLogEICookieManager))
                        customLogEICookieManager.generateEICookie()
                    }
                    val gameId = gameId()
                    val genreId = genreId()
                    // A missing argument gives 0, the same default that onEvent and the pager
                    // setup use.
                    val gameClassId = arguments?.getInt("GAME_CLASS_ID") ?: 0
                    screenLogger.value.log(MvpVoteScreen(gameClassId, gameId, genreId))
                }
            }
        }
    }

    /**
     * Returns "0" when the argument is absent or was stored as null by newInstance, so the request
     * path and the log always get an id.
     */
    fun gameId(): String {
        val string = arguments?.getString("GAME_ID")
        return if (string != null) string else "0"
    }

    /**
     * Returns an empty string when the genre argument is absent or null.
     */
    fun genreId(): String {
        val string = arguments?.getString("GENRE_ID")
        return string ?: ""
    }

    /**
     * With EventBus's default thread mode, this runs on the posting thread. The premium status
     * update runs there synchronously, and only LoginRefreshTask moves to a new thread with a
     * ReloadCallback bound to this fragment.
     */
    @Subscribe
    fun onChangeLoginStatus(booleanFlag: BooleanFlag) {
        YConnectHelper.updatePremiumStatus(context)
        val thread: Thread = Thread(LoginRefreshTask(context, ReloadCallback(this)))
        thread.start()
    }

    /**
     * Wires the views only when a context is available; otherwise the inflated view is returned
     * with every field still null. The adapter is created here but attached to the pager only in
     * onEvent, after data arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mvp_vote, viewGroup, false)
        val context = context
        if (context != null) {
            val pager: ViewPager = view.findViewById(R.id.view_pager)
            viewPager = pager
            // Uses childFragmentManager, so the page fragments are owned by this fragment.
            pagerAdapter = MvpVotePagerAdapter(childFragmentManager)
            val slidingTabLayout: SlidingTabLayout = view.findViewById(R.id.sliding_tabs)
            tabLayout = slidingTabLayout
            slidingTabLayout.customTabLayoutId = R.layout.platform_simple_tab_indicator
            slidingTabLayout.customTabTextViewId = R.id.tab_view
            val tabColorizer: TabColorizer = TabColorizer()
            tabColorizer.context = context.applicationContext
            slidingTabLayout.setCustomTabColorizer(tabColorizer)
            // The page listener is set on the tab layout, not on the ViewPager.
            tabLayout?.setOnPageChangeListener(TabPageChangeListener(this))
            statusTextView = view.findViewById(R.id.top_text)
            messageTextView = view.findViewById(R.id.bottom_text)
        }
        return view
    }

    /**
     * Drops the view references because EventBus handlers and the page listener may still run
     * after the hierarchy is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
        pagerAdapter = null
        tabLayout = null
        statusTextView = null
        messageTextView = null
    }

    @Subscribe
    fun onEvent(mvpVotePlayerListUseCase: MvpVotePlayerListUseCase) {
        // The event can arrive before the view exists or after it is destroyed; in that case
        // nothing is touched.
        if (view == null) {
            return
        }
        val context = context ?: return
        viewPager?.let { viewPager -> viewPager.setVisibility(View.VISIBLE) }
        val result = mvpVotePlayerListUseCase.result
        val voteStatus = result.voteStatus
        // Order matters: summaryStatus 3 wins over voteStatus 3. For example, if both are 3, the
        // complete texts are shown; any other case shows the receipt texts.
        if (result.summaryStatus == 3) {
            statusTextView?.setText(R.string.mvp_vote_status_complete)
            messageTextView?.setText(R.string.mvp_vote_complete_msg4)
        } else if (voteStatus == 3) {
            statusTextView?.setText(R.string.mvp_vote_status_before)
            messageTextView?.setText(R.string.mvp_vote_action_start)
        } else {
            statusTextView?.setText(R.string.mvp_vote_status_receipt)
            messageTextView?.let { textView ->
                val builder: StringBuilder = StringBuilder()
                val instance: TextLiveCache = TextLiveCache.getInstance()
                val gameClassId: Int = arguments?.getInt("GAME_CLASS_ID") ?: 0
                // A negative indexOfKey means no board is cached for this class id, so a new
                // ScoreCounter is used instead.
                val scoreCounter: ScoreCounter = if (instance.boards.indexOfKey(gameClassId) < 0) {
                    ScoreCounter()
                } else {
                    instance.boards.get(gameClassId)
                }
                // When second equals 1, the inning message is prefixed to the content message;
                // otherwise only the content message is shown.
                if (scoreCounter.second == 1) {
                    builder.append(getString(R.string.mvp_vote_inning_msg))
                }
                textView.setText(builder.append(getString(R.string.mvp_vote_content_msg)).toString())
            }
        }
        // The stored team code is compared with both team ids; it decides the dialog type and
        // whether the pager opens on page 1.
        val myTeamId: String = PrefsStore.getStoredCode(context.applicationContext)
        val adType = arguments?.getString("AD_TYPE") ?: ""
        val isMyTeamGame = result.home.id == myTeamId || result.visitor.id == myTeamId
        // Dialog type: 0 when logged out, 2 for a game of the user's team, else 1
        val dialogType: Int
        val showDialog: Boolean
        // When n returns false, the type 0 dialog is always shown. Otherwise, type 2 or 1 is shown
        // only while the "already done" preference is false.
        if (!YJLoginManager.n(requireActivity().getApplicationContext())) {
            dialogType = 0
            showDialog = true
        } else {
            dialogType = if (isMyTeamGame) 2 else 1
            val applicationContext = requireActivity().getApplicationContext()
            showDialog = !PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean(applicationContext.getString(R.string.key_mvp_vote_already_done), false)
        }
        if (showDialog) {
            val bundle = Bundle()
            bundle.putInt("arg_dialog_type", dialogType)
            val mvpVoteDialogFragment = MvpVoteDialogFragment(adType)
            // Target fragment and request code 10001 let the dialog report back to this fragment.
            mvpVoteDialogFragment.setTargetFragment(this, 10001)
            mvpVoteDialogFragment.setArguments(bundle)
            // The tag joins "a" with the type, e.g. "a2" for the user's team game.
            mvpVoteDialogFragment.show(requireActivity().getSupportFragmentManager(), "a$dialogType")
            // Only types 1 and 2 set the flag, so the type 0 dialog reappears on every event while
            // n returns false. The flag is written asynchronously by apply.
            if (dialogType == 2 || dialogType == 1) {
                val applicationContext = requireActivity().getApplicationContext()
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean(applicationContext.getString(R.string.key_mvp_vote_already_done), true).apply()
            }
        }
        pagerAdapter?.let { mvpVotePagerAdapter ->
            mvpVotePagerAdapter.genreId = genreId()
            mvpVotePagerAdapter.gameId = gameId()
            mvpVotePagerAdapter.gameClassId = arguments?.getInt("GAME_CLASS_ID") ?: 0
            mvpVotePagerAdapter.mvpVoteResult = result
            // Page 0 is titled with the home team name and page 1 with the visitor team name.
            val pageTitles = mvpVotePagerAdapter.fragments
            pageTitles.append(0, result.home.name)
            pageTitles.append(1, result.visitor.name)
        }
        pagerAdapter?.let { mvpVotePagerAdapter -> mvpVotePagerAdapter.notifyDataSetChanged() }
        // setViewPager runs only after the adapter is attached to the pager.
        viewPager?.let { viewPager -> viewPager.setAdapter(pagerAdapter) }
        tabLayout?.setViewPager(viewPager)
        // If the visitor is the user's team, the pager moves to page 1 and sendCustomLog is not
        // called here. Otherwise the screen is logged directly.
        if (result.visitor.id == myTeamId) {
            viewPager?.let { viewPager -> viewPager.setCurrentItem(1) }
        } else {
            sendCustomLog()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Guarded because onViewCreated also registers, and EventBus throws on a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Subscribes before the request is enqueued. A new Retrofit client is built on each call, and
     * the path is relative to AppConfig.serverBase, e.g. "v1/<genre>/games/0/mvp" when no game id
     * was given.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val genreId = genreId()
        val gameId = gameId()
        val callback = GameInfoCallback()
        Retrofit.Builder().client(HttpClientHolder.getInstance().client).baseUrl(AppConfig.serverBase)
                .addConverterFactory(GsonConverterFactory.create()).build().create(LiveCallService::class.java)
                .get(PlayerRequest(AppConfig.serverBase, "v1/$genreId/games/$gameId/mvp").toUrl()).enqueue(callback)
    }

    companion object {
        /**
         * Stores the values under the keys that gameId, genreId and the GAME_CLASS_ID and AD_TYPE
         * lookups read back. Null strings are stored as given and replaced by the defaults when
         * read.
         */
        fun newInstance(genreId: String?, gameClassId: Int, gameId: String?, adType: String?): MvpVoteFragment {
            val fragment = MvpVoteFragment()
            val bundle = Bundle()
            bundle.putString("GENRE_ID", genreId)
            bundle.putString("GAME_ID", gameId)
            bundle.putInt("GAME_CLASS_ID", gameClassId)
            bundle.putString("AD_TYPE", adType)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
