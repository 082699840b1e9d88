package jp.co.weltalin.yconnect.sso.deeplink

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import login.LoginIntentHelper

/**
 * Asks which account to use when a deep link names another user than the one logged in:
 * "alias_src" (the deep link's user, RESULT_OK) or "alias_dst" (the current one, RESULT_CANCELED).
 */
class ShowUserSelectViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("StatusBarColor")) {
            LoginIntentHelper.applyTo(this, intent.getIntExtra("StatusBarColor", 0))
        }
        AlertDialog.Builder(this)
            .setMessage("このアプリで利用するIDを選択してください。")
            .setPositiveButton(intent.getStringExtra("alias_src") ?: "") { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
            .setNegativeButton(intent.getStringExtra("alias_dst") ?: "") { _, _ ->
                setResult(RESULT_CANCELED)
                finish()
            }
            .setOnCancelListener {
                setResult(RESULT_CANCELED)
                finish()
            }
            .show()
    }
}
