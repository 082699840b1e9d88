package resultcallbacks

import android.app.Activity
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.feedback.ui.MenuActionRunnable
import jp.co.weltalin.android.customlog.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectHelper
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.MenuFragment
import jp.co.weltalin.yconnect.sso.AccountManagementWebActivity
import jp.co.weltalin.yconnect.sso.LoginResult
import resultcallbacks.v_2

/**
 * Which callback runs decides what target must be: a MenuFragment, a map of id sets, or an
 * AccountManagementWebActivity.
 */
class ActivityResultHandler(val target: Any) : v_2.a_2, YConnectHelper.Function,
    ActivityResultCallback<ActivityResult> {

    override fun a() {
        val fragment = target as MenuFragment
        // Posting to the main looper makes the menu action run on the UI thread, whatever thread
        // calls a().
        Handler(Looper.getMainLooper()).post(MenuActionRunnable(fragment, 1))
    }

    // Groups the rows of the cursor by the id in its first column.
    override fun apply(input: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val entriesById = target as MutableMap<Long, MutableSet<v_2.b_2>>
        val cursor = input as Cursor
        // Reads from the cursor's current position to the end; the cursor is not closed here.
        while (cursor.moveToNext()) {
            // Column 0 is the id, and columns 1 and 2 form the entry.
            val id = cursor.getLong(0)
            var set = entriesById[id]
            // The set is created the first time an id is seen; repeat ids add to it.
            if (set == null) {
                set = HashSet<v_2.b_2>()
                entriesById[id] = set
            }
            set.add(v_2.b_2(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        (target as AccountManagementWebActivity).apply {
            // A cancelled result finishes before the data is parsed.
            if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                finish()
                return
            }
            when (val loginResult = LoginResult.a_2.c(activityResult.data)) {
                null -> finish()
                is LoginResult.Failure -> finish()
                is LoginResult.Success -> {
                    // A success without a URL leaves the activity open and loads nothing.
                    loginResult.a?.also { serviceUrl ->
                        (Z(R.id.appsso_webview) as WebView).loadUrl(serviceUrl)
                    }
                }
            }
        }
    }
}
