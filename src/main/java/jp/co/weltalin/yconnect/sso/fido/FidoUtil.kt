/*
 * Keeps a per-account record of when the local-authentication promotion was last shown and last
 * failed, and uses it with the device's FIDO2 state to decide whether to show the promotion again.
 * updateFidoLog merges the new times into the entry held by SecretStore, writes the whole list
 * back and sends the updated entry through SharedDataSender. shouldDisplayPromotion reads that
 * same entry, found by the mapping ID from getOrCreateAccountUuid, under the SecretStore
 * instance's lock. Both suspending checks begin by awaiting the FIDO2 platform-authenticator task
 * and count an exception as unavailable.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Context
import com.google.android.gms.fido.Fido
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.data.storage.FidoLogList
import jp.co.weltalin.yconnect.sdk.SharedData
import kotlinx.coroutines.tasks.await
import prefs.AccountPrefs
import fido.promotion.FidoLogUpdateCallback
import app.secretstore.SecretStore
import sharing.SharedDataSender
import util.TimeUtil

object FidoUtil {

    /**
     * FIDO連携ログの更新・共有を行う。
     *
     * @param context コンテキスト
     * @param lastFailureTime 引数が null でない場合、最後に失敗が表示された時間
     * @param lastPromotionTime 引数が null でない場合、最後に連携表示された時間
     */
    fun updateFidoLog(
        context: Context,
        lastFailureTime: Long? = null,
        lastPromotionTime: Long? = null
    ) {
        // With neither time given there is nothing to merge, so nothing is stored or sent.
        if (lastFailureTime == null && lastPromotionTime == null) {
            return
        }

        val secretStore = SecretStore.getInstance()
        // Inside apply, this is the current account ID; without a current account the whole update
        // is skipped.
        secretStore.getCurrentAccountId(context)?.apply {
            val fidoLog = synchronized(secretStore) {
                val mappingId = secretStore.getOrCreateAccountUuid(context, this)
                secretStore.getFidoLogList(context)?.getFidoLog(mappingId)
            }
            val currentTime = TimeUtil.currentTimeMillis()
            // An existing entry is rebuilt from its fields, while a first entry starts with both
            // times set to now. Example: no entry, now 5000 and lastFailureTime 1000 give failure
            // 1000 and promotion 5000.
            val updateFidoLog = if (fidoLog != null) {
                FidoLogList.FidoLog(
                    fidoLog.lastFailureTime,
                    fidoLog.lastPromotionTime
                )
            } else {
                FidoLogList.FidoLog(
                    currentTime,
                    currentTime
                )
            }

            lastFailureTime?.run { updateFidoLog.lastFailureTime = this }
            lastPromotionTime?.run { updateFidoLog.lastPromotionTime = this }

            // 連携ログを保存する。
            synchronized(secretStore) {
                val mappingId = secretStore.getOrCreateAccountUuid(context, this)
                // A missing list starts empty; only this mapping ID's entry is put before the
                // whole list is serialized under fido_log_list_key.
                val fidoLogList = secretStore.getFidoLogList(context) ?: FidoLogList()
                fidoLogList.put(mappingId, updateFidoLog)
                synchronized(secretStore) {
                    secretStore.getCommonStore(context).putString("fido_log_list_key", fidoLogList.toString())
                }
            }

            // SharedData is deprecated, hence the suppression. The updated entry is sent as its
            // string form along with the store's nonces and stored value, and
            // FidoLogUpdateCallback receives the same entry.
            @Suppress("DEPRECATION")
            val sendData = SharedData(
                secretStore.getNonce(context),
                secretStore.getSharedNonce(context),
                secretStore.getStoredValue(context),
                updateFidoLog.toString()
            )
            SharedDataSender(context).send(sendData, FidoLogUpdateCallback(updateFidoLog))
        }
    }

    /**
     * 指紋または端末のロック解除認証画面表示が可能かを返す関数。
     *
     * @param context コンテキスト
     * @return true: 可能、false: 不可能
     */
    suspend fun mayVerifyAvailable(context: Context): Boolean {
        YJLoginManager.getInstance()
        val fido2ApiClient = Fido.getFido2ApiClient(context)
        val isPlatformAuthenticatorAvailableTask = fido2ApiClient.isUserVerifyingPlatformAuthenticatorAvailable()
        // All four checks must pass, and they run in this order: platform authenticator, login,
        // access token, saved value. Without Play services' FIDO2 the check fails: no
        // authenticator.
        if (!runCatching { isPlatformAuthenticatorAvailableTask.await() }.getOrDefault(false)) {
            return false
        }

        val isLoggedIn = YJLoginManager.isLoggedIn(context)
        if (!isLoggedIn) {
            return false
        }

        val applicationContext = context.applicationContext
        val secretStore = SecretStore.getInstance()
        val accessToken = secretStore.getCurrentAccessToken(applicationContext)
        if (accessToken == null) {
            return false
        }

        val value = AccountPrefs.getCookieHeader(context)
        if (value == null) {
            return false
        }

        return true
    }

    /**
     * 指紋または端末のロック解除認証画面への連携画面表示を行うかを返す関数。
     *
     * @param context コンテキスト
     * @return true: 表示する, false: 表示しない
     */
    suspend fun shouldDisplayPromotion(context: Context): Boolean {
        val yjLoginManager = YJLoginManager.getInstance()
        // The option is checked first, so a disabled promotion never calls the FIDO2 client.
        if (!yjLoginManager.getLocalAuthenticationPromotionOptions().enableLocalAuthenticationPromotion) {
            return false
        }

        val fido2ApiClient = Fido.getFido2ApiClient(context)

        // 指紋または端末のロック解除認証の登録がされているかどうかを確認する。
        val isPlatformAuthenticatorAvailableTask = fido2ApiClient.isUserVerifyingPlatformAuthenticatorAvailable()
        // A failed task and a false result both mean no platform authenticator, so no promotion.
        if (!runCatching { isPlatformAuthenticatorAvailableTask.await() }.getOrDefault(false)) {
            return false
        }

        // ログインされているかつ、アカウントが既に無い状態でない事を確認する。
        val applicationContext = context.applicationContext
        val secretStore = SecretStore.getInstance()
        val currentAccountId = secretStore.getCurrentAccountId(applicationContext)
        val isLoggedIn = YJLoginManager.isLoggedIn(context)
        // Both a login and a current account ID are required, because the log entry is keyed by
        // that account.
        if (!isLoggedIn || currentAccountId == null) {
            return false
        }
        // 連携ログを取得
        val fidoLog = synchronized(secretStore) {
            val mappingId = secretStore.getOrCreateAccountUuid(context, currentAccountId)
            secretStore.getFidoLogList(context)?.getFidoLog(mappingId)
        }

        // 連携ログがない場合には表示する。
        if (fidoLog == null) {
            return true
        }

        // 連携画面の表示に失敗した場合には表示しない。
        if (fidoLog.lastFailureTime == 0L) {
            // A failure time of exactly 0 suppresses the promotion whatever the promotion time or
            // threshold.
            return false
        }

        // 表示可能な一定期間を過ぎている場合にのみ表示する。
        val now = TimeUtil.currentTimeMillis()
        // Non-positive thresholds are clamped to 0. Example: lastPromotionTime 10,000 with
        // threshold 3,000 shows the promotion only once now reaches 13,000; with threshold 0 it
        // shows whenever now is not before lastPromotionTime.
        val threshold =
            if (yjLoginManager.getLocalAuthenticationPromotionOptions().thresholdInMilliSeconds > 0) yjLoginManager.getLocalAuthenticationPromotionOptions().thresholdInMilliSeconds else 0L
        if (now < fidoLog.lastPromotionTime + threshold) {
            return false
        }

        return true
    }

}
