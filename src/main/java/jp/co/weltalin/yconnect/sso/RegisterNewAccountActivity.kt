/*
 * A screen with no view of its own: onCreate hands the sign-up page to whichever app handles a
 * view intent, then finishes at once, so only that app stays visible.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Opens the account sign-up page in the browser. */
class RegisterNewAccountActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://account.edit.weltalin.co.jp/signup")))
        finish()
    }
}
