/*
 * Adapts one untyped target to three callback roles. Each method casts the target to the type its
 * role needs, so the target must match whichever callback this instance serves, or a
 * ClassCastException is thrown.
 */
package result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity
import state.LoginState

class ScoreBoardClickListener(
    val target: Any?
) : HideContentEvent.Matcher, Continuation<Any?, Any?>, ActivityResultCallback<Any?> {
    /**
     * Returns 1 when the settings value equals either the state's key or its token and
     * matchesTarget passes with false; otherwise returns 0.
     */
    override fun matches(obj: Any?): Int {
        val state = target as LoginState
        val settings = obj as GenrePushSettings
        val key = state.key
        return if ((settings.value.equals(key) || settings.value.equals(HideContentEvent.tokenOf(state))) &&
                settings.matchesTarget(state, false)) 1 else 0
    }

    override fun onActivityResult(obj: Any?) {
        // The sign-result role stands in IssueRefreshTokenActivity, which registers it.
        (target as IssueRefreshTokenActivity).handleFidoSignResult((obj as ActivityResult).data)
    }

    override fun then(task: Task<Any?>): Any? {
        return Utils.b(target as TaskCompletionSource<Any?>, task)
    }
}
