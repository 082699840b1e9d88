/*
 * Runs an account switch for the YID given in the EXTRA_YID extra and reports how it ended.
 * onCreate observes the SwitchAccountViewModel's switchResultLiveData and then, on first creation
 * only, sends an AccountSwitchTask to the view model's executor. A Loading event shows a progress
 * dialog. Success and Failure events dismiss that dialog, post an event map to eventsLiveData on
 * the object returned by loginManager.h(), call its listener and finish the activity.
 */
package jp.co.weltalin.yconnect.sso

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import app.account.ui.AccountSwitchTask
import app.account.ui.ProgressDialogFragment
import app.account.ui.SwitchAccountViewModel

import jp.co.weltalin.yconnect.YJLoginManager

import resource.EventObserver
import resource.Resource

/**
 * アカウント切り替えのアクティビティ
 */
internal class SwitchAccountActivity : AppCompatActivity() {

    companion object {
        private const val PROGRESS_TAG = "jp.co.weltalin.yconnect.sso.SwitchAccountActivity.dialog"
    }

    private val loginManager: YJLoginManager = YJLoginManager.getInstance()
    /**
     * This comes from ViewModelProvider, so a switch that is still running keeps reporting to the
     * activity instance that exists after a configuration change.
     */
    private lateinit var viewModel: SwitchAccountViewModel
    private var dialog: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[SwitchAccountViewModel::class.java]

        viewModel.switchResultLiveData.observe(this, EventObserver {
            when (it) {
                is Resource.Loading -> {

                    // 初期化してダイアログを表示する
                    dialog = ProgressDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("Message", "通信中...")
                        }
                    }

                    // Dialogを表示する
                    supportFragmentManager.commit(allowStateLoss = true) {
                        add(dialog!!, PROGRESS_TAG)
                    }
                }
                is Resource.Success -> {

                    // The safe call skips the dismiss when this instance never created a dialog.
                    dialog?.dismissAllowingStateLoss()

                    // アプリ側に結果を通知する
                    loginManager.h()?.apply {
                        eventsLiveData.postValue(
                            mapOf(
                                "event" to "onSwitchSuccess"
                            )
                        )
                        listener?.onFinish()
                    }

                    finish()
                }
                is Resource.Failure -> {

                    dialog?.dismissAllowingStateLoss()

                    // アプリ側に結果を通知する
                    it.error.apply {
                        message
                    }.also {
                        // Only a SwitchAccountException failure notifies the app, with an
                        // onSwitchFailure event and onError. Any other error just closes the
                        // activity.
                        if (it is SwitchAccountException) {
                            loginManager.h()?.apply {
                                eventsLiveData.postValue(
                                    mapOf(
                                        "event" to "onSwitchFailure",
                                        "error" to it.error,
                                    )
                                )
                                listener?.onError()
                            }
                        }
                    }

                    finish()
                }
            }
        })

        // 初回だった場合は実行する
        if (savedInstanceState == null) {

            // YIDを取得する
            val yid = intent.getStringExtra("EXTRA_YID")

            // Running this only when savedInstanceState is null stops a recreated activity from
            // starting a second switch. yid is null when the extra is absent.
            viewModel.executor.execute(AccountSwitchTask(
                viewModel = viewModel,
                yid = yid
            ))
        }
    }
}
