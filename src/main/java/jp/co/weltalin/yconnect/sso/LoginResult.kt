/*
 * Packages how a login ended as a serializable Success or Failure and returns it to the calling
 * activity as that activity's result. Both send helpers follow the same steps: reset the switching
 * state in AccountPrefs, put the result under one shared extra key, set the result code and
 * finish. fromIntent reads that same key back on the receiving side.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Activity
import android.content.Intent

import prefs.AccountPrefs

import java.io.Serializable

/**
 * ログインの結果を返却するSealed class
 */
sealed class LoginResult : Serializable {
    /**
     * 成功
     */
    data class Success(
        val serviceUrl: String? = null
    ) : LoginResult()

    /**
     * 失敗
     */
    data class Failure(
        val error: Throwable? = null
    ) : LoginResult()

    companion object {
        /**
         * エラーを返却する
         */
        fun sendFailure(activity: Activity, error: Throwable?) {
            // This reset happens on failure as well as on success, so the switching state is
            // cleared however the login ends.
            AccountPrefs.clearSwitchingState()
            val result = Failure(error)

            val intent = Intent().apply {
                putExtra("jp.co.weltalin.yconnect.sso.LoginResult", result)
            }

            activity.apply {
                // RESULT_OK is used for Failure too, so a receiver has to check the LoginResult
                // type rather than the result code.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        /**
         * 成功を返却する
         */
        fun sendSuccess(activity: Activity, serviceUrl: String?) {

            AccountPrefs.clearSwitchingState()

            val result = Success(serviceUrl)

            val intent = Intent().apply {
                putExtra("jp.co.weltalin.yconnect.sso.LoginResult", result)
            }

            activity.apply {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        /**
         * Intentから値を取得する
         */
        fun fromIntent(intent: Intent?): LoginResult? {
            // This returns null when the intent is null, when the extra is missing, or when the
            // extra is not a LoginResult.
            return intent?.getSerializableExtra("jp.co.weltalin.yconnect.sso.LoginResult") as? LoginResult
        }
    }
}
