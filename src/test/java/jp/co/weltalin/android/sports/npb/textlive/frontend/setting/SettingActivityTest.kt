/*
 * Tests settings screens under Robolectric. SettingActivity picks its screen from the
 * extra_key_setting extra, and the preferences are reached through the NavHostFragment's primary
 * navigation fragment. Assertions read the default SharedPreferences and PrefsStore, which the app
 * reads. Tests that need data start a local DataServer, set its address in the npb.server property
 * and stop it in finally. The last two tests cover the high-school favourites screen's lifecycle:
 * recreation, and destruction before its prefecture request is answered.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import app.error.codes.GameListViewLeagueBar
import app.game.GameTeamOption
import app.util3.PrefsStore
import jp.co.weltalin.android.sports.npb.textlive.FollowSyncManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.GameListUseCase
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DataServer

/** Settings: the "other" screen opens from its extra and a changed value persists under the key the app reads;
 * the favourite team and prefecture are stored where the game list, the push topics and the vote read them. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun otherSettingsOpenAndKeepScreenOnChangePersists() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SettingActivity::class.java).putExtra("extra_key_setting", HamburgerSetting.OTHER)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()

        val host = activity.supportFragmentManager.findFragmentById(R.id.setting_host) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as OtherSettingFragment
        val key = app.getString(R.string.preference_key_screen_keep_on)
        // The checkbox starts checked; a click must turn it off and commit false under the same
        // key.
        val keepOn = fragment.findPreference<CheckBoxPreference>(key)!!
        assertTrue(keepOn.isChecked)

        keepOn.performClick()
        // TextLiveTopActivity.applyKeepScreenOnSetting reads this value
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, true))
    }

    @Test
    fun favouriteTeamAndPrefectureAreStoredWhereTheirReadersLook() {
        val app = RuntimeEnvironment.getApplication()
        val server = DataServer.start(0)
        System.setProperty("npb.server", server.baseUrl())
        try {
            // Fills the team cache singleton with team "5" and its farm team "55", whose parentId
            // is "5". The finally block clears inst, so other tests build their own cache.
            TextLiveCache.getInstance().apply { // the data's teams: a team and its farm team
                orderList.addAll(listOf("5", "55"))
                entries["5"] = GameTeamOption().apply { teamId = "5"; teamName = "Yokohama Gulls"; leagueId = "1" }
                entries["55"] = GameTeamOption().apply { teamId = "55"; parentId = "5" }
            }
            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            // Marking both verifications done and storing every current subscription as the
            // current topic ids makes FollowSyncManager see nothing to set up yet.
            prefs.edit().putBoolean(app.getString(R.string.pref_needVerification), true) // the push topics are in sync
                .putBoolean(app.getString(R.string.pref_needVerificationTeams), true)
                .putString(app.getString(R.string.pref_currentPushTopicIds), PushSettings.getAllSubscribeString(app)).commit()
            assertFalse(FollowSyncManager(app).isInitialSetupNeeded())

            val intent = Intent(app, SettingActivity::class.java).putExtra("extra_key_setting", HamburgerSetting.FAVORITE)
            val host = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
                .supportFragmentManager.findFragmentById(R.id.setting_host) as NavHostFragment
            // The FAVORITE extra opens the settings top, so the test navigates to the favourites
            // screen and idles to let the fragment come up.
            host.navController.navigate(R.id.action_setting_top_to_setting_favorite)
            shadowOf(Looper.getMainLooper()).idle()
            val npb = host.childFragmentManager.primaryNavigationFragment as NpbFavoriteSettingFragment
            val team = npb.findPreference<ListPreference>(app.getString(R.string.pref_backend_team_key))!!
            // Choosing team "5" shows its name as the summary and stores two ids: the farm team
            // "55", found through the cache's parentId, and the team itself as "5".
            team.value = "5"
            assertEquals("Yokohama Gulls", team.summary)
            assertEquals("55", PrefsStore.getStoredId(app)) // the farm team
            assertEquals("5", PrefsStore.getStoredCode(app)) // the team the lists, the topics and the vote read
            // A new favourite team means the initial setup is needed again.
            assertTrue(FollowSyncManager(app).isInitialSetupNeeded()) // leaving settings subscribes the new team's topics

            val hsb = Robolectric.buildActivity(HsbFavoriteSettingActivity::class.java).setup().get()
            (hsb.supportFragmentManager.findFragmentById(R.id.container) as HsbFavoriteSettingFragment)
                .findPreference<ListPreference>(app.getString(R.string.setting_key_favorite_prefectures))!!.value = "02_s"
            // the high-school list shows the favourite prefecture's games alone
            val list = runBlocking { GameListUseCase().fetchGameList(app, TextLiveUtils.getTodayDate(), "hsb") }
            // The list must contain exactly one league bar, the one for the chosen prefecture.
            assertEquals(listOf("南の国大会"), (list as Result.Success).data.items.filterIsInstance<GameListViewLeagueBar>().map { it.text })
        } finally {
            TextLiveCache.inst = null
            server.stop()
        }
    }

    @Test
    fun theHighSchoolFavouritesAreRebuiltWhenTheScreenIsRecreated() {
        val server = DataServer.start(0)
        System.setProperty("npb.server", server.baseUrl())
        try {
            val controller = Robolectric.buildActivity(HsbFavoriteSettingActivity::class.java).setup()
            // recreate() destroys the activity and builds a new one from its saved state. The
            // container must then again hold the favourites fragment.
            controller.recreate() // e.g. a rotation: the fragment manager restores the fragment
            assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.container) is HsbFavoriteSettingFragment)
        } finally {
            server.stop()
        }
    }

    @Test
    fun leavingTheHighSchoolFavouritesBeforeThePrefecturesArriveDoesNotCrash() {
        // Port 0 binds a free port. The socket is never accepted from, so a connecting request
        // waits for an answer until the socket is closed.
        val server = ServerSocket(0) // takes the prefecture request and answers nothing until it closes
        System.setProperty("npb.server", "http://127.0.0.1:${server.localPort}")
        val thread = Thread.currentThread()
        // getUncaughtExceptionHandler returns the thread group when no handler is set. In that
        // case null is kept, and restoring null hands the thread back to its group.
        val handler = thread.uncaughtExceptionHandler.takeIf { it !== thread.threadGroup }
        val crashes = mutableListOf<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // The screen is taken through its whole lifecycle to destroy while its prefecture
            // request is still waiting.
            Robolectric.buildActivity(HsbFavoriteSettingActivity::class.java).setup().pause().stop().destroy()
            server.close() // the request fails after the screen has gone
            // 40 rounds of 50 ms give the failed request about two seconds to report back to the
            // main looper.
            for (i in 0 until 40) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // Any exception thrown on the main thread after the screen has gone is collected here
            // and fails the test.
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            thread.uncaughtExceptionHandler = handler
            // Closes the socket a second time; closing an already closed ServerSocket has no
            // effect.
            server.close()
        }
    }
}
