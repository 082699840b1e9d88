/*
 * Drives the app's sign-in flows under Robolectric against two local HTTP servers, one for game
 * data and one for sign-in, whose addresses reach the app through system properties set before the
 * launcher activity is built. Each flow starts the activities that earlier screens fired as
 * intents, then plays the WebView's part: it fetches the authorization or logout URL directly and
 * hands the server's 302 Location to the WebView client's callbacks. The network work runs off the
 * main thread, so progress is awaited by idling the paused main looper and sleeping in turns,
 * either through waitUntil or by waiting until the server's request count stops growing. The
 * companion helpers are static so that PushTest can reuse the same login path.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import api.PreferencesHelper
import app.account.ui.LoginPrefs
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.TopRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TopMenuTranslater
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.MvpVoteTest
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.login.TimeoutTask
import api.PremiumStatus
import app.error.codes.GameDetailViewItem
import app.secretstore.SecretStore
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.GameListUseCase
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.MenuFragment
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.DeleteIdActivity
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity
import jp.co.weltalin.yconnect.sso.OneTapLoginViewActivity
import jp.co.weltalin.yconnect.sso.ShowPromotionViewActivity
import jp.co.weltalin.yconnect.sso.ZeroTapLoginActivity
import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity
import jp.co.weltalin.yconnect.sso.logout.LogoutInvisibleActivity
import jp.co.weltalin.yconnect.sso.logout.ShowLogoutDialogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.DataServer
import stubs.SignInServer
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL

/** Sign-in: the menu's login against the sign-in stand-in, the start-up and token refresh, the launcher's zero-tap (hidden) login and login promotion, re-authentication. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The Robolectric application, shared by every test for resources, preferences and shadows.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started fresh for each test in startServers and stopped in stopServers, so no server state
     * carries over between tests.
     */
    private lateinit var data: DataServer
    private lateinit var signIn: SignInServer
    /**
     * Rebuilt by deepLinkLoginWithAMalformedTokenEndsWithoutSigningIn with a deep-link intent.
     * Other tests read the intents it starts through its shadow.
     */
    private lateinit var launcher: YJSNPBLGameListActivity

    @Before
    fun startServers() {
        data = DataServer.start(0)
        signIn = SignInServer.start()
        // Both properties are set before the launcher is built, so anything read during its
        // start-up sees these addresses.
        System.setProperty("npb.server", data.baseUrl())
        System.setProperty("npb.signin.server", signIn.baseUrl())
        launcher = Robolectric.buildActivity(YJSNPBLGameListActivity::class.java).setup().get() // the program's start readies the sign-in SDK
    }

    @After
    fun stopServers() {
        // The sign-in server is stopped first and the data server last, the reverse of the order
        // they were started.
        signIn.stop()
        data.stop()
    }

    @Test
    fun menuLoginSignsInAndShowsTheUsersName() {
        // Checks the whole menu login: the login entry is visible before, the logout entry
        // replaces it after, and the user name is filled in.
        val menu = openMenu()
        val binding = (menu.get().supportFragmentManager.findFragmentById(R.id.container) as MenuFragment).binding
        assertEquals(View.VISIBLE, binding.slideMenuLogin.visibility)
        logIn(menu, signIn)
        // The name arrives asynchronously after the token exchange, so the test waits for any text
        // before comparing it with the expected display name plus the suffix resource.
        waitUntil { binding.slideMenuUserName.text.isNotEmpty() }
        assertEquals("Taro" + app.getString(R.string.suffix_login_user), binding.slideMenuUserName.text.toString())
        assertEquals(View.GONE, binding.slideMenuLogin.visibility)
        assertEquals(View.VISIBLE, binding.slideMenuLogout.visibility)
        // The request log is passed as the message so that a failure shows every path the server
        // saw. All four endpoints must have been hit for the login to count as complete.
        assertTrue(signIn.requests.toString(), signIn.requests.containsAll(
            listOf("/yconnect/v2/authorization", "/yconnect/v2/jwks", "/yconnect/v2/token", "/yconnect/v2/attribute")))
    }

    @Test
    fun startUpInitialisesTheSdkAndATokenNearItsEndIsRefreshed() {
        val manager = YJLoginManager.getInstance()
        assertEquals(app.getString(R.string.yconnect_scheme) + "://" + app.getString(R.string.yconnect_host), manager.d())
        logIn(openMenu(), signIn)
        val account = SecretStore.getInstance().getCurrentAccountId(app)!!
        var seen = -1
        // Each round idles and sleeps ten times, about half a second. If the count moves during a
        // round (say 4 to 6), another round runs, and the loop stops only when a round adds
        // nothing. This keeps the refresh checks below from being confused by the screens' own
        // calls.
        while (seen != signIn.requests.size) { // the screens' own sign-in calls are done
            seen = signIn.requests.size
            repeat(10) { idle(); Thread.sleep(50) }
        }
        // issued for an hour, less the code's minute: inside the hour's margin, so the next use refreshes it
        val first = YJLoginManager.p(app)
        val refreshed = manager.getValidAccessToken(app, account)
        assertNotEquals(first, refreshed)
        assertEquals(refreshed, YJLoginManager.p(app))
        // refreshed for two hours: outside the margin, the token is used as it is
        signIn.expiresIn = 7200
        val longer = manager.getValidAccessToken(app, account)
        // With the two-hour token in place, a further call must return the same token and add no
        // request to the server's log.
        val asked = signIn.requests.size
        assertEquals(longer, manager.getValidAccessToken(app, account))
        assertEquals(signIn.requests.toString(), asked, signIn.requests.size)
    }

    @Test
    fun premiumUsersStatusIsStoredAndTheListShowsItsPremiumLive() {
        // Gives fixture game 2026020 a premium-only label. The list must not show it before login,
        // and must show it once the premium status is stored.
        data.store().games.first { it.id == "2026020" }.premiumLive = "プレミアム限定ライブ"
        assertEquals(null, premiumLive())
        // The next login is made with another of the server's accounts, which this test expects to
        // be premium.
        signIn.loginAs = "hanako"
        logIn(openMenu(), signIn)
        waitUntil { PremiumStatus.isPremiumUser(app) } // the menu's login event ran updatePremiumStatus
        assertTrue(PremiumStatus.isPremiumUser(app))
        assertEquals("プレミアム限定ライブ", premiumLive())
    }

    /** The premium-only live label of today's professional games, as the game list's use case builds its rows. */
    private fun premiumLive(): String? =
        (runBlocking { GameListUseCase().fetchGameList(app, TextLiveUtils.getTodayDate(), "npb") } as Result.Success).data.items
            .filterIsInstance<GameDetailViewItem>().firstNotNullOfOrNull { it.header?.liveVideo?.labelText }

    @Test
    fun menuLogoutSignsOutAndLoggingInWithAnotherIdOpensTheLogin() {
        // Logs in, taps logout and answers the logout dialog's neutral button. Afterwards the
        // server session is gone, the app starts the one-tap login, and the resumed menu is back
        // in its logged-out state.
        val menu = openMenu()
        logIn(menu, signIn)
        val binding = (menu.get().supportFragmentManager.findFragmentById(R.id.container) as MenuFragment).binding
        binding.slideMenuLogout.performClick()
        // The logout tap starts ShowLogoutDialogActivity. The menu is paused while that screen
        // runs, so resuming it later runs the menu's resume path.
        val ask = Robolectric.buildActivity(ShowLogoutDialogActivity::class.java, shadowOf(menu.get()).nextStartedActivity)
        menu.pause()
        ask.setup()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        // The dialog choice makes the app load the logout page in a hidden WebView; this answers
        // that page as the WebView would.
        answerLogoutPage()
        assertFalse(YJLoginManager.n(app))
        assertEquals(null, signIn.session)
        assertEquals(OneTapLoginViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Only after resume does the menu reflect the logout: the login entry is shown and the
        // user name is cleared.
        menu.resume()
        idle()
        assertEquals(View.VISIBLE, binding.slideMenuLogin.visibility)
        assertEquals("", binding.slideMenuUserName.text.toString())
    }

    @Test
    fun deleteIdFromTheMenuRunsToItsCompletionAndLogsOut() {
        // Covers the delete-ID path from the menu: the form post, the logout it leads to, and the
        // completion page that finally loads.
        val menu = openMenu()
        logIn(menu, signIn)
        (menu.get().supportFragmentManager.findFragmentById(R.id.container) as MenuFragment).binding.slideMenuDeleteId.performClick()
        // The menu starts DeleteIdActivity for a result, so the intent is taken from
        // nextStartedActivityForResult.
        val delete = Robolectric.buildActivity(DeleteIdActivity::class.java, shadowOf(menu.get()).nextStartedActivityForResult.intent).setup()
        val webView = delete.get().findViewById<WebView>(jp.co.weltalin.android.customlog.R.id.appsso_delete_id_webview)
        // the delete-ID page's form, sent as the WebView would; its answer leads to the completion page
        val complete = location(signIn.baseUrl() + "/delete_user", "confirm=1")
        // A true return means the client handled the URL itself, which makes it start the hidden
        // logout screen checked next.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, complete))
        val logout = shadowOf(delete.get()).nextStartedActivity
        assertEquals(LogoutInvisibleActivity::class.java.name, logout.component!!.className)
        Robolectric.buildActivity(LogoutInvisibleActivity::class.java, logout).setup()
        answerLogoutPage()
        // The completion page is loaded only after the logout page has been answered, so the test
        // waits for it.
        waitUntil { shadowOf(webView).lastLoadedUrl == complete }
        assertEquals(complete, shadowOf(webView).lastLoadedUrl)
        assertFalse(YJLoginManager.n(app))
        // The server removed the account when it received the confirmed form.
        assertFalse(signIn.accounts.containsKey("taro"))
    }

    @Test
    fun deleteIdLoadsThePortalPageItsReauthenticationReturnsTo() {
        // Builds DeleteIdActivity directly, without a start intent, so only its response to the
        // re-authentication event is exercised.
        logIn(openMenu(), signIn)
        val delete = Robolectric.buildActivity(DeleteIdActivity::class.java).setup()
        val webView = delete.get().findViewById<WebView>(jp.co.weltalin.android.customlog.R.id.appsso_delete_id_webview)
        // the re-authentication's success with its service URL, as BaseLoginActivity.handleLoginResult posts it
        YJLoginManager.getInstance().h()!!.eventsLiveData.postValue(mapOf("event" to "onLoginSuccessForWebView", "service_url" to "https://m.portal.example/"))
        // postValue delivers on the main looper, so the WebView only loads the service URL after
        // this idle.
        idle()
        assertEquals("https://m.portal.example/", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun logoutScreenRecreatedWhileItsRequestRunsStillEnds() {
        // Recreating LogoutInvisibleActivity while its logout request is pending must still let
        // the new instance finish once the page is answered.
        logIn(openMenu(), signIn)
        val logout = Robolectric.buildActivity(LogoutInvisibleActivity::class.java, YJLoginManager.getLogoutIntent(app)).setup()
        logout.recreate() // e.g. a rotation
        answerLogoutPage()
        waitUntil { logout.get().isFinishing }
        assertTrue(logout.get().isFinishing)
        assertFalse(YJLoginManager.n(app))
    }

    @Test
    fun zeroTapLoginOfTheFirstStartSignsInHiddenWithTheBrowserSession() {
        signIn.session = "taro" // signed in at the sign-in service
        PreferencesHelper.putBoolean(app, "need_zero_tap_login", true) // as the first start sets it (TopViewModel)
        // Without the top-API success branch the launcher never reaches the point where it starts
        // ZeroTapLoginActivity.
        topApiAnswers()
        val zeroTap = Robolectric.buildActivity(ZeroTapLoginActivity::class.java, started(launcher, ZeroTapLoginActivity::class.java)).setup()
        idle()
        val webView = zeroTap.get().findViewById<WebView>(jp.co.weltalin.android.customlog.R.id.appsso_webview_authorization)
        // The login is hidden: its authorization WebView is never shown.
        assertEquals(View.GONE, webView.visibility)
        val authorize = shadowOf(webView).lastLoadedUrl
        // prompt=none is the OpenID Connect request for an authorization that shows no login page,
        // answered only from an existing session.
        assertTrue(authorize, authorize.contains("prompt=none"))
        shadowOf(webView).webViewClient.onPageStarted(webView, location(authorize), null) // the stand-in's answer, no form
        waitUntil { zeroTap.get().isFinishing }
        assertTrue(YJLoginManager.n(app))
        assertTrue(ShadowToast.showedToast(app.getString(R.string.login_complete_toast))) // the launcher's login event
        // Drains every intent the launcher started; generateSequence stops at the first null, and
        // none of them may be the login promotion.
        assertTrue(generateSequence { shadowOf(launcher).nextStartedActivity }.none { it.component?.className == ShowPromotionViewActivity::class.java.name })
    }

    @Test
    fun zeroTapLoginIsNotEndedByAFailedImageOfItsPage() {
        signIn.session = "taro"
        PreferencesHelper.putBoolean(app, "need_zero_tap_login", true)
        topApiAnswers()
        val zeroTap = Robolectric.buildActivity(ZeroTapLoginActivity::class.java, started(launcher, ZeroTapLoginActivity::class.java)).setup()
        idle()
        val webView = zeroTap.get().findViewById<WebView>(jp.co.weltalin.android.customlog.R.id.appsso_webview_authorization)
        val image = object : WebResourceRequest { // the page's favicon, not found
            override fun getUrl() = Uri.parse(signIn.baseUrl() + "/favicon.ico")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The error argument is null; only the request's data is given to the client here.
        shadowOf(webView).webViewClient.onReceivedError(webView, image, null)
        shadowOf(webView).webViewClient.onPageStarted(webView, location(shadowOf(webView).lastLoadedUrl), null)
        waitUntil { zeroTap.get().isFinishing }
        assertTrue(YJLoginManager.n(app))
    }

    @Test
    fun deepLinkLoginWithAMalformedTokenEndsWithoutSigningIn() {
        // The launcher receives a deep link whose dltoken has three dot-separated parts but cannot
        // be parsed as a token.
        launcher = Robolectric.buildActivity(YJSNPBLGameListActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("yj-sports-npblive://toToday?dltoken=a.b.c&snonce=n"))).setup().get()
        topApiAnswers()
        val login = Robolectric.buildActivity(DeepLinkLoginActivity::class.java, started(launcher, DeepLinkLoginActivity::class.java)).setup()
        // DeepLinkLoginActivity is already finishing right after setup, and the test expects no
        // sign-in.
        assertTrue(login.get().isFinishing)
        assertFalse(YJLoginManager.n(app))
    }

    @Test
    fun hiddenLoginWithoutSessionOrAnswerFailsToTheLoginPromotion() {
        for (answered in listOf(true, false)) {
            // Set again on each run, together with the top answer, so the launcher starts the
            // hidden login a second time.
            PreferencesHelper.putBoolean(app, "need_zero_tap_login", true)
            topApiAnswers()
            val zeroTap = Robolectric.buildActivity(ZeroTapLoginActivity::class.java, started(launcher, ZeroTapLoginActivity::class.java)).setup()
            idle()
            val webView = zeroTap.get().findViewById<WebView>(jp.co.weltalin.android.customlog.R.id.appsso_webview_authorization)
            if (answered) { // interaction_required
                shadowOf(webView).webViewClient.onPageStarted(webView, location(shadowOf(webView).lastLoadedUrl), null)
            } else { // nothing answers within its 10 seconds
                // Moves the looper clock forward by 10 seconds, so the login's timeout task fires
                // without a real wait.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            }
            waitUntil { zeroTap.get().isFinishing }
            assertFalse(YJLoginManager.n(app))
            // The promotion intent must carry its customViewInfo extra.
            assertNotNull(started(launcher, ShowPromotionViewActivity::class.java).getSerializableExtra("customViewInfo"))
        }
    }

    @Test
    fun loginPromotionAfterSevenDaysSignsInFromItsScreen() {
        // The version is stored through the view model's context; together with the cleared
        // zero-tap flag, this makes the launcher treat the start as a later one.
        PreferencesHelper.putString(launcher.topViewModel.getAppContext()!!, "application_show_latest_dialog_version", "3.5.2") // a later start
        PreferencesHelper.putBoolean(app, "need_zero_tap_login", false)
        // 8 × 24 × 3600 × 1000 = 691,200,000 ms, which is eight days before now and so past the
        // seven-day gap.
        val eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L
        LoginPrefs(app).prefs.edit().putString("login_promotion_dialog_display_time", eightDaysAgo.toString()).commit()
        topApiAnswers()
        val promotion = started(launcher, ShowPromotionViewActivity::class.java)
        authorize(Robolectric.buildActivity(ShowPromotionViewActivity::class.java, promotion), signIn)
        // After a login from the promotion the stored display time is removed.
        assertEquals(null, LoginPrefs(app).prefs.getString("login_promotion_dialog_display_time", null))
    }

    @Test
    fun refusedRefreshTokenOfAVoteReauthenticatesInTheBrowser() {
        signIn.expiresIn = 30 // run out by the vote: it is renewed first
        logIn(openMenu(), signIn)
        // Sends the delete form directly to the server, so the app still holds the account's
        // tokens but the server no longer accepts them.
        location(signIn.baseUrl() + "/delete_user", "confirm=1") // the ID is deleted elsewhere: its refresh token is refused
        // The re-authentication signs in as another account, which lets the subject check below
        // tell the new login apart from the old one.
        signIn.loginAs = "hanako"
        data.store().games.first { it.id == "2026020" }.status = 1
        val mvp = MvpVoteTest.openMvp(data, "|MVP投票する|")
        val root = mvp.window.decorView
        val names = ArrayList<View>()
        waitUntil { root.findViewsWithText(names, "山本", View.FIND_VIEWS_WITH_TEXT); names.isNotEmpty() }
        var row = names[0]
        // Walks up from the matching text view to the ListView's direct child, so the vote icon is
        // looked up inside that player's row only.
        while (row.parent !is ListView) row = row.parent as View
        row.findViewById<View>(R.id.monaca_mvv_vote_player_list_cell_vote_icon).performClick()
        // The failed refresh during the vote makes the MVP screen start IssueRefreshTokenActivity.
        val reauth = started(mvp, IssueRefreshTokenActivity::class.java)
        authorize(Robolectric.buildActivity(IssueRefreshTokenActivity::class.java, reauth), signIn) // FIDO unavailable: the browser login
        assertEquals("hanako", SecretStore.getInstance().getCurrentIdToken(app)!!.subject)
    }

    /** The launcher's top-API success branch, given the top menu the app's translator builds (the top API's own parse never succeeds: README). */
    private fun topApiAnswers() {
        // topState is private to the view model, so it is read by reflection in order to drive the
        // launcher's collectors directly.
        val state = ReflectionHelpers.getField<MutableStateFlow<Result<Any>>>(launcher.topViewModel, "topState")
        launcher.topViewModel.requestTopApi()
        // Waiting for Error means the launcher's own request has finished, so the Success set
        // below is not overwritten by it.
        waitUntil { state.value is Result.Error }
        val translator = TopMenuTranslater()
        // The cast to Result.Success fails the test if the repository cannot fetch the top data.
        val top = runBlocking { (TopRepository().request() as Result.Success).data }
        state.value = Result.Success(translator.buildTopMenu(top, translator.buildUpdate(top), null, null))
        // Lets the launcher's collectors run their success branch on the main looper.
        idle()
        // Putting the state back to Error means that the next Success assigned in a later call is
        // always a change of value that the StateFlow emits.
        state.value = Result.Error()
    }

    /** The next activity of [type] that [activity] starts. */
    private fun started(activity: android.app.Activity, type: Class<*>): Intent {
        var intent: Intent? = null
        // nextStartedActivity consumes each intent it returns, so intents of other types started
        // before the wanted one are discarded. If none matches within waitUntil's limit, the !!
        // below throws.
        waitUntil { intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == type.name }; intent != null }
        return intent!!
    }

    /** The logout page that YJLoginManager.logout loads in its hidden WebView, answered by the stand-in. */
    private fun answerLogoutPage() {
        // Walks the main looper's private message list, linked through next, to find the pending
        // TimeoutTask, which holds the hidden WebView. If no such task is queued, the !! throws.
        var message = ReflectionHelpers.getField<Message>(Looper.getMainLooper().queue, "mMessages")
        while (message != null && message.callback !is TimeoutTask) {
            message = ReflectionHelpers.getField<Message>(message, "next")
        }
        val webView = (message!!.callback as TimeoutTask).webView
        val page = shadowOf(webView).lastLoadedUrl
        // The hidden WebView must have loaded the server's /config/login page; that page is then
        // answered with the server's redirect.
        assertTrue(page, page.startsWith(signIn.baseUrl() + "/config/login?"))
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, location(page))
        // Runs the main-thread work that the client queued in response to the redirect.
        idle()
    }

    /**
     * Shared with PushTest, which logs in through these same static helpers.
     */
    companion object {
        @JvmStatic
        fun openMenu(): ActivityController<out FragmentActivity> = Robolectric.buildActivity(
            MenuActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MenuActivity::class.java)).setup()

        /** The menu's login entry; the web authorization runs as its WebView would (the stand-in's 302 to the client). */
        @JvmStatic
        fun logIn(menu: ActivityController<out FragmentActivity>, signIn: SignInServer) {
            (menu.get().supportFragmentManager.findFragmentById(R.id.container) as MenuFragment).binding.slideMenuLogin.performClick()
            // The login tap starts OneTapLoginViewActivity. The menu is paused while that screen
            // runs and resumed afterwards, as in a real activity switch.
            val login = Robolectric.buildActivity(OneTapLoginViewActivity::class.java, shadowOf(menu.get()).nextStartedActivity)
            menu.pause()
            authorize(login, signIn)
            menu.resume()
        }

        /** A login screen's web authorization, run as its WebView would (the stand-in's 302 to the client). */
        @JvmStatic
        fun authorize(login: ActivityController<out android.app.Activity>, signIn: SignInServer) {
            login.setup()
            val id = jp.co.weltalin.android.customlog.R.id.appsso_webview_authorization
            // The WebView may be created or loaded only after setup, so the test waits until it
            // exists and has a loaded URL.
            waitUntil { login.get().findViewById<WebView>(id)?.let { shadowOf(it).lastLoadedUrl } != null }
            val webView = login.get().findViewById<WebView>(id)
            val authorize = shadowOf(webView).lastLoadedUrl
            assertTrue(authorize, authorize.startsWith(signIn.baseUrl() + "/yconnect/v2/authorization?"))
            // Gives the client the server's 302 target, the address the authorization redirects
            // to. The client finishes the login from that address, and the screen finishes.
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, location(authorize))
            waitUntil { login.get().isFinishing }
            assertTrue(YJLoginManager.n(RuntimeEnvironment.getApplication()))
        }

        /** The Location of the stand-in's answer to a GET, or to a form POST of [form]. */
        @JvmStatic
        fun location(url: String, form: String? = null): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Redirects are not followed, so the 302 itself, and its Location header, are what is
            // read.
            connection.instanceFollowRedirects = false
            if (form != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                // The form is written as raw bytes in the platform's default charset.
                connection.outputStream.use { it.write(form.toByteArray()) }
            }
            // Any status other than 302 fails the test before the header is read.
            assertEquals(302, connection.responseCode)
            return connection.getHeaderField("Location")
        }

        @JvmStatic
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        @JvmStatic
        fun waitUntil(done: () -> Boolean) {
            // At most 600 rounds of 50 ms, about 30 seconds of sleep. The loop idles before each
            // check so that posted work runs first, and on timeout it returns quietly, leaving the
            // caller's next assertion to fail.
            for (i in 0 until 600) {
                idle()
                if (done()) return
                Thread.sleep(50)
            }
        }
    }
}
