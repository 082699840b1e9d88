/*
 * Runs a cookie issue in the background and mirrors its progress, showing a progress dialog while
 * it loads. It then reports success or a cookie-issue error to the listener held by
 * YJLoginManager's notification, and closes. BackgroundViewModel runs issue() on its executor and
 * posts Resource events to result. The observer in onCreate turns those events into dialog
 * changes, listener calls and finish().
 */
package jp.co.weltalin.yconnect.sso

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.account.ui.BackgroundViewModel
import app.account.ui.ProgressDialogFragment
import config.AppConfig
import jp.co.weltalin.yconnect.YJLoginManager
import resource.EventObserver
import resource.Resource

class IssueCookieActivity : AppCompatActivity() {

    private lateinit var viewModel: BackgroundViewModel
    private val loginManager: YJLoginManager = YJLoginManager.getInstance()

    private var progressDialog: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(BackgroundViewModel::class.java)

        // Every branch except Loading ends the activity, so one Success or Failure event closes
        // it.
        viewModel.result.observe(this, EventObserver {
            when (it) {
                is Resource.Loading -> {
                    progressDialog = ProgressDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("Message", "通信中...")
                        }
                    }

                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(progressDialog!!, PROGRESS_DIALOG_TAG)
                    transaction.commitAllowingStateLoss()
                }
                is Resource.Success -> {
                    // Uses ?. because this activity instance may not have received a Loading
                    // event, which leaves progressDialog null.
                    progressDialog?.dismissAllowingStateLoss()

                    loginManager.notification?.listener?.onFinish()

                    finish()
                }
                is Resource.Failure -> {
                    progressDialog?.dismissAllowingStateLoss()

                    // Evaluated only for side effects; the values are not used.
                    it.error.message
                    AppConfig.Defaults.value

                    // Only IssueCookieException failures reach the listener, passing on their
                    // inner error. Any other failure just closes the activity.
                    if (it.error is IssueCookieException) {
                        loginManager.notification?.listener
                            ?.onCookieIssueError(
                                it.error.error
                            )
                    }

                    finish()
                }
            }
        })

        // Issuing only on a fresh start keeps a recreated activity from calling issue() again. The
        // ViewModel is retained across recreation, and its result is observed again.
        if (savedInstanceState == null) {
            viewModel.executor.execute {
                viewModel.issue()
            }
        }
    }

    companion object {
        private const val PROGRESS_DIALOG_TAG = "jp.co.weltalin.yconnect.sso.IssueCookieActivity.dialog"
    }
}
