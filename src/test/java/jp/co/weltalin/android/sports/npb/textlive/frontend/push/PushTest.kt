/*
 * Tests push-topic subscription and push message handling under Robolectric, against a local data
 * server and a local push server whose host reaches the app through system properties. withServers
 * wraps each test and stops both servers even when the test fails. startWithPushToken resets the
 * push SDK singleton's fields, leaves the push settings once to ready it, then gives it a token
 * through MessageService.onNewToken. Leaving the settings screen (setup then pause) is what starts
 * each sync, and settle waits until the server's request log stops growing before topics are
 * checked.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.push

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import app.storage.TrackerManager
import com.google.firebase.messaging.RemoteMessage
import jp.co.weltalin.android.sports.npb.textlive.BaseballPushService
import jp.co.weltalin.android.sports.npb.textlive.FollowSyncManager
import jp.co.weltalin.android.sports.npb.textlive.MessageService
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.SignInTest
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingActivity
import jp.co.weltalin.yconnect.YJLoginManager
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
import stubs.PushServer
import stubs.SignInServer

/** The chosen push topics are subscribed at the push-subscription stand-in; a push message becomes a notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * The Robolectric application, used for preferences, resources and system-service shadows.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun leavingSettingsSubscribesTheChosenTopics() {
        withServers { push ->
            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            // the favourite team and area, where their settings screens store them
            prefs.edit().putString(app.getString(R.string.pref_backend_team_key), "5")
                .putString(app.getString(R.string.setting_key_favorite_prefecture_id), "02").commit()
            // The favourite team "5" and area "02" are stored before the SDK gets its token, so
            // the first sync already includes their topics, such as rd_5 and
            // hsb_atbat_daily_schedule_02.
            val token = startWithPushToken()
            leavePushSettings()
            waitUntil { prefs.contains(app.getString(R.string.pref_currentPushTopicIds)) } // the app took the sync's result
            settle(push)
            // The noauth endpoint is used because no one is signed in for this test.
            assertTrue(push.requests.toString(), push.requests.contains("/push/v1/sub/noauth/"))
            assertTrue(push.topics.toString(), push.topics[token]!!.containsAll(listOf("mlb_japanese_game_start", "rd", "hsb_daily_result",
                "rd_5", "hsb_atbat_daily_schedule_02")))

            // the MLB game-start topic turned off: leaving settings again takes all off, then puts the new set on
            prefs.edit().putBoolean(app.getString(R.string.push_key_mp_jpgs), false).commit()
            // The counts are recorded before each resync so that only the requests it causes are
            // checked. Exactly an unsubscribe followed by a subscribe must follow.
            val before = push.requests.size
            leavePushSettings()
            waitUntil { push.requests.size >= before + 2 }
            settle(push)
            assertEquals(listOf("/push/v1/unSub/noauth/", "/push/v1/sub/noauth/"), push.requests.drop(before))
            assertTrue(push.topics.toString(), !push.topics[token]!!.contains("mlb_japanese_game_start") && push.topics[token]!!.contains("rd"))

            // another favourite area: leaving settings again moves the local topics to it
            prefs.edit().putString(app.getString(R.string.setting_key_favorite_prefecture_id), "01").commit()
            // Changing the prefecture from "02" to "01" must swap the area-suffixed topic and
            // leave no trace of the old one.
            val beforeArea = push.requests.size
            leavePushSettings()
            waitUntil { push.requests.size >= beforeArea + 2 }
            settle(push)
            assertTrue(push.topics.toString(), push.topics[token]!!.contains("hsb_atbat_daily_schedule_01")
                && !push.topics[token]!!.contains("hsb_atbat_daily_schedule_02"))
        }
    }

    @Test
    fun pushMessageBecomesANotificationThatOpensItsGame() {
        // A received data message must become a notification, through the job that the push SDK
        // queues and the service that the job names.
        withServers {
            startWithPushToken()
            Robolectric.buildService(MessageService::class.java).create().get().onMessageReceived(
                RemoteMessage.Builder("sender@fcm.googleapis.com").addData("message", "試合開始").addData("game", "2026020")
                    .addData("gamedate", "20261215").addData("channel", app.getString(R.string.push_channel_general)).build())
            shadowOf(Looper.getMainLooper()).idle()
            // the push SDK's receiver queued the notification job; the system runs it with the received intent
            val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(10221)
            assertEquals(BaseballPushService::class.java.name, job.service.className)
            // The last broadcast with that action is the received message. It is passed to
            // onHandleWork as the system would pass it to the job.
            val received = shadowOf(app).broadcastIntents.last { it.action == "jp.co.weltalin.pushpf.RECEIVE" }
            Robolectric.buildService(BaseballPushService::class.java).create().get().onHandleWork(received)

            // single() fails if there is no notification or more than one.
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals(app.getString(R.string.push_channel_general), notification.channelId)
            assertEquals("試合開始", shadowOf(notification).contentText)
            // The notification's content intent, started as the launcher, must carry the pushed
            // game id into the launch parameters.
            val open = shadowOf(notification.contentIntent).savedIntent
            val launcher = Robolectric.buildActivity(YJSNPBLGameListActivity::class.java, open).setup().get()
            assertEquals("2026020", launcher.topActivityViewModel.launchParams.secondaryFilter)
        }
    }

    @Test
    fun followSyncOfASignedInUserGoesWithTheUsersAuth() {
        withSignedInFollowSwitchedOn { push ->
            assertTrue(push.requests.toString(), push.requests.contains("/push/v1/unSub/auth/"))
            assertEquals("Taro", TrackerManager.instance.store.userId)
            assertEquals(YJLoginManager.p(app), TrackerManager.instance.store.bearerToken)
        }
    }

    @Test
    fun theSwitchedOnFollowIsSubscribedAndThenNoLongerChanged() {
        withSignedInFollowSwitchedOn { push ->
            assertTrue(push.topics.toString(), push.topics.getValue("device-token-1").contains("hsb_team_follow"))
            assertFalse(FollowSyncManager(app).hasFollowChanged())
        }
    }

    /** Signed in with topics subscribed, a follow switch turned on: leaving settings syncs the follow with the user's auth. */
    private fun withSignedInFollowSwitchedOn(check: (PushServer) -> Unit) {
        // The sign-in server exists only for these tests. It is stopped in the inner finally,
        // before withServers stops the other servers.
        withServers { push ->
            val signIn = SignInServer.start()
            System.setProperty("npb.signin.server", signIn.baseUrl())
            try {
                // The launcher is built before the login so that the sign-in SDK is readied, as
                // SignInTest does in its setup.
                Robolectric.buildActivity(YJSNPBLGameListActivity::class.java).setup()
                SignInTest.logIn(SignInTest.openMenu(), signIn)
                val prefs = PreferenceManager.getDefaultSharedPreferences(app)
                startWithPushToken()
                // Waits for the first sync to finish and settle, so the later wait for an /auth/
                // request only matches the follow sync.
                waitUntil { prefs.contains(app.getString(R.string.pref_currentPushTopicIds)) }
                settle(push)
                prefs.edit().putBoolean(app.getString(R.string.pref_option_one), true).commit()
                leavePushSettings()
                waitUntil { push.requests.any { it.endsWith("/auth/") } }
                settle(push)
                check(push)
            } finally {
                signIn.stop()
            }
        }
    }

    @Test
    fun aNewPushTokenTakesTheSubscribedTopicsAlong() {
        withServers { push ->
            val token = startWithPushToken()
            leavePushSettings()
            settle(push)
            val subscribed = push.topics[token]!!.toSet()
            Robolectric.buildService(MessageService::class.java).create().get().onNewToken("device-token-2")
            waitUntil { TrackerManager.instance.client.getToken() == "device-token-2" }
            settle(push)
            assertTrue(push.topics.toString(), subscribed.isNotEmpty() && push.topics["device-token-2"] == subscribed)
        }
    }

    /** A first visit to the settings readies the push SDK (it has no token yet); then Firebase hands the app its token. */
    private fun startWithPushToken(): String {
        // Clearing the four fields makes the SDK start from nothing, so isReady below reflects a
        // fresh initialisation.
        TrackerManager.instance.run { config = null; context = null; store = null; client = null } // a new process
        leavePushSettings()
        waitUntil { TrackerManager.instance.isReady() }
        Robolectric.buildService(MessageService::class.java).create().get().onNewToken("device-token-1")
        // The token is stored asynchronously; returning only after it is seen lets callers key the
        // server's topics by it.
        waitUntil { TrackerManager.instance.client.getToken() == "device-token-1" }
        return "device-token-1"
    }

    private fun leavePushSettings() {
        // setup() followed by pause() is treated as leaving the screen; the activity is never
        // destroyed.
        Robolectric.buildActivity(SettingActivity::class.java,
            Intent(app, SettingActivity::class.java).putExtra("extra_key_setting", HamburgerSetting.PUSH)).setup().pause()
    }

    private fun withServers(body: (PushServer) -> Unit) {
        val data = DataServer.start(0)
        // The push server is started with the JVM's configured trust store, and the property must
        // be set or the !! throws.
        val push = PushServer.start(System.getProperty("javax.net.ssl.trustStore")!!) // the build's key store, trusted here
        System.setProperty("npb.server", data.baseUrl())
        System.setProperty("npb.push.server", push.host())
        try {
            body(push)
        } finally {
            push.stop()
            data.stop()
        }
    }

    /** Waits until the push server has had no request for a second (the SDK's tasks are done). */
    private fun settle(push: PushServer) {
        // Each round idles and sleeps ten times at 100 ms, one second in all. The loop ends only
        // after a round in which the count did not change.
        var seen = -1
        while (seen != push.requests.size) {
            seen = push.requests.size
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        }
    }

    private fun waitUntil(done: () -> Boolean) {
        // At most 200 rounds of 50 ms, about 10 seconds. The condition is checked before idling,
        // and a timeout returns quietly to the caller.
        for (i in 0 until 200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
