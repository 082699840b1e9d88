/*
 * Decides from shared preferences and PrefsStore whether the push tracker needs a full setup, a
 * follow-tag sync, or only a verified flag, and then drives TrackerManager to match. checkAndSync
 * is the entry point. It tries isInitialSetupNeeded first, then hasFollowChanged, and otherwise
 * stores pref_needVerification as true. initSdk configures TrackerManager and, once its session
 * reset calls back, initPreference configures it again, may queue a ClearTask, and requests an
 * update with the subscribed topic ids. syncFollowedTeams instead resets the session and requests
 * an update whose tags come from the push settings' follow switches.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.content.Context
import androidx.preference.PreferenceManager
import app.async.TaskRunner
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.PushSettings
import app.storage.ClearTask
import app.storage.SdkConfig
import app.storage.TrackerManager
import app.util3.LoginHelper
import app.util3.PrefsStore
import java.util.HashSet
import java.util.concurrent.Executors

class FollowSyncManager(@JvmField val context: Context) {

    /**
     * Compares each PrefsStore option flag with its matching push-settings switch, and reports a
     * change only while an access token exists. Example: option one stored true, switch off, token
     * present gives true; the same values with no token give false.
     */
    fun hasFollowChanged(): Boolean {
        val oneYahooLogin = PrefsStore.isOptionOne(context)
        val onePush = isFollowSwitchOn(R.string.pref_option_one)

        val baseball = PrefsStore.isOptionTwo(context)
        val baseballPush = isFollowSwitchOn(R.string.pref_option_two)

        return if (YConnectHelper.getAccessToken(context) != null) {
            if (oneYahooLogin != onePush || baseball != baseballPush) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /** The push settings' follow switch under the given key; a missing key reads as false. */
    fun isFollowSwitchOn(key: Int): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(key), false)

    /**
     * Returns true when either verification flag is missing or false, when the stored id is one of
     * the three below, or when the subscribed topics or either temporary team choice differs from
     * its saved value. A missing topic string reads as empty and a missing team reads as "0", so
     * two unset team keys count as equal.
     */
    fun isInitialSetupNeeded(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val needVerification = prefs.getBoolean(context.getString(R.string.pref_needVerification), false)
        if (!needVerification) return true

        val needVerificationTeams = prefs.getBoolean(context.getString(R.string.pref_needVerificationTeams), false)
        if (!needVerificationTeams) return true

        val storedId = PrefsStore.getStoredId(context)
        // Each of these ids is rewritten to its paired id and saved, so on the next call the
        // stored id no longer matches and this branch is skipped.
        if (storedId == "23704") {
            PrefsStore.saveId(context, "30")
            return true
        } else if (PrefsStore.getStoredId(context) == "23894") {
            PrefsStore.saveId(context, "26")
            return true
        } else if (PrefsStore.getStoredId(context) == "23895") {
            PrefsStore.saveId(context, "24")
            return true
        }

        // Only reached when both verification flags are true and the stored id was not remapped
        // above.
        val topicIds = PushSettings.getAllSubscribeString(context)
        val topicIdsSaved = prefs.getString(context.getString(R.string.pref_currentPushTopicIds), "")
        val baseballFollowTeam = prefs.getString(context.getString(R.string.pref_baseballFollowTeamTmp), "0")
        val baseballFollowTeamSaved = prefs.getString(context.getString(R.string.pref_baseballFollowTeam), "0")
        val baseballUnivFollowTeam = prefs.getString(context.getString(R.string.pref_baseballUnivFollowTeamTmp), "0")
        val baseballUnivFollowTeamSaved = prefs.getString(context.getString(R.string.pref_baseballUnivFollowTeam), "0")

        return topicIds != topicIdsSaved ||
               baseballFollowTeam != baseballFollowTeamSaved ||
               baseballUnivFollowTeam != baseballUnivFollowTeamSaved
    }

    /**
     * Does nothing without a follow change or when LoginHelper auth setup fails. The tags are
     * built inside the session-reset callback from the push settings' follow switches.
     */
    fun syncFollowedTeams() {
        if (!hasFollowChanged()) return
        
        val helper = LoginHelper(context)
        if (!helper.setUpAuth()) return

        // The callback runs after the session reset. The option flags are cleared only when tError
        // is null, but the tags are built and sent in both cases.
        TrackerManager.instance.resetSession({ tError ->
            if (tError == null) {
                PrefsStore.saveOptionOne(context, false)
                PrefsStore.saveOptionTwo(context, false)
            }
            
            val tags = HashSet<String>()
            // The tags follow the push settings' switches; the flags above were just cleared.
            if (isFollowSwitchOn(R.string.pref_option_one)) {
                tags.add("hsb_team_follow")
            }
            if (isFollowSwitchOn(R.string.pref_option_two)) {
                tags.add("baseball_univ_team_follow")
            }
            
            // An empty set sends nothing, so with both switches off no update request is made.
            val tagsToSave = if (tags.isEmpty()) null else tags
            if (tagsToSave != null) {
                // ConfigApplyCallback receives this manager and handles the update result.
                TrackerManager.instance.requestUpdate(tagsToSave, ConfigApplyCallback(this))
            }
        })
    }

    /**
     * The lock is on this instance, so two checkAndSync calls on the same object cannot overlap;
     * the asynchronous callbacks started inside it run outside that lock.
     */
    @Synchronized
    fun checkAndSync() {
        // 1. 初回セットアップの必要があるか確認
        if (isInitialSetupNeeded()) {
            initSdk()
            return
        }

        // 2. フォロー変更があるか確認
        if (hasFollowChanged()) {
            syncFollowedTeams()
            return
        }

        // 3. どちらも不要なら、検証済みフラグだけ立てて終了
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = pref.edit()
        editor.putBoolean(context.getString(R.string.pref_needVerification), true)
        editor.apply()
    }

    /**
     * Applies a production, no-auth configuration to TrackerManager before the session reset.
     */
    fun initSdk() {
        TrackerManager.instance.init(context, SdkConfig().also { config ->
            config.environment = SdkConfig.Environment.PROD
            config.buildType = "production"
            config.server = SdkConfig.Server.TNG
            config.appId = "YOUR_APP_ID"
            config.consumerKey = "YOUR_CONSUMER_KEY"
            config.serviceType = SdkConfig.ServiceType.NO_AUTH
        })
        // The reset result is ignored: initPreference runs whether or not the reset reported an
        // error.
        TrackerManager.instance.resetSession({ _ ->
            initPreference(context)
        })
    }

    /**
     * Builds the same configuration as initSdk and calls init again with it, then reads the stored
     * code, the stored id and the temporary university team. A null code or id becomes the text
     * "null" through toString() before it reaches PushSettings.
     */
    private fun initPreference(context: Context) {
        val config = SdkConfig().apply {
            server = SdkConfig.Server.TNG
            appId = "YOUR_APP_ID"
            consumerKey = "YOUR_CONSUMER_KEY"
            environment = SdkConfig.Environment.PROD
            buildType = "production"
            serviceType = SdkConfig.ServiceType.NO_AUTH
        }

        val tm = TrackerManager.instance
        tm.init(context, config)
        val currentCode: String? = PrefsStore.getStoredCode(context)
        val currentId: String? = PrefsStore.getStoredId(context)
        val currentBaseballFollowTeam: String? =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_baseballUnivFollowTeamTmp), "0")

        val callback = FollowResultHandler(this)
        // When the tracker reports ready, a ClearTask runs on a one-shot single-thread executor.
        // shutdown lets the queued task finish and then ends the thread, and requestUpdate below
        // does not wait for it.
        if (tm.isReady()) {
            Executors.newSingleThreadExecutor().apply { execute(TaskRunner(ClearTask(tm), arrayOf<Void>())); shutdown() }
        }

        tm.requestUpdate(
            PushSettings.getAllSubscribedTopicIds(
                context,
                currentCode.toString(),
                currentId.toString(),
                currentBaseballFollowTeam.toString()
            ), callback
        )
    }
}
