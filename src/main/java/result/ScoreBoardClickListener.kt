package result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity
import jp.co.weltalin.yconnect.sso.LoginResult
import jp.co.weltalin.yconnect.sso.fido.FidoSignException
import state.LoginState

/**
 * One object serves three callback roles, and each method casts target to the type its role needs.
 * Calling a method whose cast does not fit target throws ClassCastException.
 */
class ScoreBoardClickListener(
    val target: Any?
) : HideContentEvent.Matcher, Continuation<Any?, Any?>, ActivityResultCallback<Any?> {
    /**
     * Returns 1 only when the settings value equals the state's key or its token, and
     * matchesTarget(state, false) also holds. Otherwise it returns 0.
     */
    override fun matches(obj: Any?): Int {
        val state = target as LoginState
        val settings = obj as GenrePushSettings
        val key = state.key
        return if ((settings.value.equals(key) || settings.value.equals(HideContentEvent.tokenOf(state))) &&
                settings.matchesTarget(state, false)) 1 else 0
    }

    override fun onActivityResult(obj: Any?) {
        (target as IssueRefreshTokenActivity).run {
            val result = LoginResult.a_2.c((obj as ActivityResult).data)
            when {
                // A null result shows the same help dialog, code 200, as any failure not handled
                // below.
                result == null -> {
                    ErrorDialogFragment.a_2.a(
                        supportFragmentManager,
                        "IssueRefreshTokenActivity",
                        ErrorDialogFragment.ErrorDialogConfig(200, "生体認証の設定を確認する場合はヘルプをご参照ください。", "生体認証に失敗しました", null, "ヘルプ")
                    )
                }
                result is LoginResult.Success -> {
                    e0(result.a)
                }
                else -> {
                    if (result is LoginResult.Failure) {
                        val error = result.a
                        if (error is FidoSignException) {
                            // Branches follow the library's ordinal mapping of the sign error
                            val switchMap = FidoSignException.a_2.`$SwitchMap$jp$co$yahoo$yconnect$sso$fido$FidoSignError`
                            // Only mapped values 1, 4, 6 and 7 return early. Every other value,
                            // and any failure that is not a FidoSignException, falls through to
                            // the generic dialog below.
                            when (switchMap[error.a.ordinal]) {
                                1 -> {
                                    f0()
                                    return
                                }
                                4 -> {
                                    finish()
                                    return
                                }
                                6 -> {
                                    ErrorDialogFragment.a_2.a(
                                        supportFragmentManager,
                                        "IssueRefreshTokenActivity",
                                        ErrorDialogFragment.ErrorDialogConfig(201, "もう一度お試しください。", "認証情報が読み取れませんでした")
                                    )
                                    return
                                }
                                7 -> {
                                    ErrorDialogFragment.a_2.a(
                                        supportFragmentManager,
                                        "IssueRefreshTokenActivity",
                                        ErrorDialogFragment.ErrorDialogConfig(202, "「アクティビティを保持しない」が有効になっているか、またはメモリ不足です。", "認証情報が読み取れませんでした")
                                    )
                                    return
                                }
                            }
                        }
                    }
                    // Reached only by failures that did not return early above.
                    ErrorDialogFragment.a_2.a(
                        supportFragmentManager,
                        "IssueRefreshTokenActivity",
                        ErrorDialogFragment.ErrorDialogConfig(200, "生体認証の設定を確認する場合はヘルプをご参照ください。", "生体認証に失敗しました", null, "ヘルプ")
                    )
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Delegates to Utils.b, with target serving as the completion source.
        return Utils.b(target as TaskCompletionSource<Any?>, task)
    }
}
