/*
 * Runs a short popup flow in which each step is a dialog fragment chosen from three state enums:
 * login, block and enquete. showCurrentPopup is the single renderer. It closes every dialog, then
 * reads the states and either shows one dialog, starts the login check or finishes. Dialog
 * listeners and PopupHelper callbacks change a state and call showCurrentPopup again, so the enums
 * are the only record of progress. The states are saved and restored across recreation. When the
 * activity really finishes, onDestroy turns the final states into onDismiss or onOptOut calls on
 * the PopupListener registered for this FeedbackData.
 */
package jp.co.weltalin.android.ads.feedback.popup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowMetricsCalculator
import feedback.BlockCallback
import feedback.EnqueteCallback
import feedback.FeedbackStatus
import feedback.LoginCallback
import feedback.PopupHelper
import app.feedback.ui.BlockDialogListener
import app.feedback.ui.CallbackRegistry
import app.feedback.ui.EnqueteDialogListener
import app.feedback.ui.ErrorDialogListener
import app.feedback.ui.PopupListener
import app.feedback.ui.ProgressDialogFragment
import jp.co.weltalin.android.ads.data.FeedbackData
import kotlin.concurrent.thread
import kotlinx.coroutines.launch

/**
 * Needs a FeedbackData extra, plus a PopupListener already placed in CallbackRegistry under the id
 * that onCreate derives from that data; without both it closes straight away.
 */
class YJFeedbackPopupActivity : AppCompatActivity() {

    /**
     * Both lateinit fields are set only after onCreate has validated the intent, so code that runs
     * after an early finish must check them first.
     */
    private lateinit var feedbackData: FeedbackData
    private lateinit var listener: PopupListener

    /**
     * Comes from the intent and is only passed on to EnqueteDialogFragment; the flow itself
     * branches on loginState.
     */
    private var isLoggedIn = false
    private var isDarkTheme = false
    /**
     * Starts true and is recomputed from the window size in onCreate before any dialog is built.
     */
    private var isCompact = true

    /**
     * Created in onCreate from this activity and the feedback data; every network step goes
     * through it on a background thread.
     */
    lateinit var popupHelper: PopupHelper

    private var loadingDialog: ProgressDialogFragment? = null
    private var blockDialog: BlockDialogFragment? = null
    private var enqueteDialog: EnqueteDialogFragment? = null
    private var errorDialog: ErrorDialogFragment? = null

    /**
     * Together these three enums decide what showCurrentPopup shows and what onDestroy reports, so
     * any new value needs a branch in both methods.
     */
    private var loginState = LoginState.NONE
    var blockState = BlockState.NONE
    var enqueteState = EnqueteState.NONE

    private val blockDialogListener = BlockListener()

    /**
     * Each dialog listener sets a state first and then re-renders or starts work, so the state is
     * in place when showCurrentPopup or the callback reads it.
     */
    inner class BlockListener : BlockDialogListener {
        val activity: YJFeedbackPopupActivity get() = this@YJFeedbackPopupActivity
        override fun onPositiveButtonClick() {
            // HIDDEN is set before the request so that, on success, the re-render moves on to the
            // enquete dialog. The block call runs on a plain thread and reports to
            // optOutResultListener.
            blockState = BlockState.HIDDEN
            thread {
                popupHelper.block(optOutResultListener)
            }
        }
        override fun onNegativeButtonClick() {
            // In the LOGIN branch, CANCEL makes showCurrentPopup finish the activity, and
            // onDestroy then reports only onDismiss.
            blockState = BlockState.CANCEL
            showCurrentPopup()
        }
        // A dismiss counts the same as the negative button.
        override fun onDismiss() {
            blockState = BlockState.CANCEL
            showCurrentPopup()
        }
    }
    private val enqueteDialogListener = EnqueteListener()

    /**
     * Positive leads to finishing and, through onDestroy, to an opt-out report. Negative sends the
     * enquete answer. Dismiss just finishes.
     */
    inner class EnqueteListener : EnqueteDialogListener {
        val activity: YJFeedbackPopupActivity get() = this@YJFeedbackPopupActivity
        // SETTING makes showCurrentPopup finish. onDestroy then sees SETTING and calls onOptOut
        // after onDismiss.
        override fun onPositiveButtonClick() {
            enqueteState = EnqueteState.SETTING
            showCurrentPopup()
        }
        override fun onNegativeButtonClick() {
            // ANSWER is set before sending, so a re-render during the request finishes instead of
            // showing the enquete again.
            enqueteState = EnqueteState.ANSWER
            thread {
                popupHelper.sendEnquete(enqueteResultListener)
            }
        }
        // CANCEL makes showCurrentPopup finish, and onDestroy reports onDismiss only.
        override fun onDismiss() {
            enqueteState = EnqueteState.CANCEL
            showCurrentPopup()
        }
    }
    private val errorDialogListener = ErrorListener()

    /**
     * The error dialog's only action closes the whole flow.
     */
    inner class ErrorListener : ErrorDialogListener {
        val activity: YJFeedbackPopupActivity get() = this@YJFeedbackPopupActivity
        override fun onPositiveButtonClick() {
            finish()
        }
    }

    // Results arrive off the UI thread; the next popup is shown once the activity is resumed
    private val loginInfoListener = object : LoginCallback {
        // Any failure of the login check, timeout or error, leads to the error dialog on the next
        // render.
        override fun onTimeout() {
            loginState = LoginState.ERROR
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { showCurrentPopup() }
                }
            }
        }
        override fun onSuccess(status: FeedbackStatus) {
            // isBlocked wins when both flags are true. A null flag counts as false, and if neither
            // flag is true the result is ERROR.
            loginState = if (status.isBlocked == true) {
                LoginState.LOGIN
            } else if (status.isEnabled == true) {
                LoginState.NON_LOGIN
            } else {
                LoginState.ERROR
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { showCurrentPopup() }
                }
            }
        }
        override fun onError() {
            loginState = LoginState.ERROR
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { showCurrentPopup() }
                }
            }
        }
    }
    /**
     * Success leaves blockState as the HIDDEN value set by the button handler, so the re-render
     * goes on to the enquete step. Failures switch to the error dialog.
     */
    val optOutResultListener = object : BlockCallback {
        override fun onTimeout() {
            blockState = BlockState.ERROR
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { showCurrentPopup() }
                }
            }
        }
        override fun onSuccess() {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { showCurrentPopup() }
                }
            }
        }
        override fun onError() {
            blockState = BlockState.ERROR
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { showCurrentPopup() }
                }
            }
        }
    }
    /**
     * Success closes the flow directly instead of re-rendering. Timeout or error sets ERROR, so
     * the error dialog is shown.
     */
    val enqueteResultListener = object : EnqueteCallback {
        override fun onTimeout() {
            enqueteState = EnqueteState.ERROR
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { showCurrentPopup() }
                }
            }
        }
        override fun onSuccess() {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { finish() }
                }
            }
        }
        override fun onError() {
            enqueteState = EnqueteState.ERROR
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    runOnUiThread { showCurrentPopup() }
                }
            }
        }
    }

    /**
     * Dismisses all four possible dialogs before choosing, so at most one is open at a time.
     * Example: loginState LOGIN, blockState HIDDEN and enqueteState NONE shows the enquete dialog,
     * while the same path with enqueteState ANSWER finishes.
     */
    fun showCurrentPopup() {
        loadingDialog?.dismiss()
        blockDialog?.dismiss()
        enqueteDialog?.dismiss()
        errorDialog?.dismiss()

        // NONE means no login result yet. ERROR covers every failure of the login check, whatever
        // the other two states are.
        when (loginState) {
            LoginState.NONE -> {
                loadingDialog = ProgressDialogFragment()
                loadingDialog?.show(supportFragmentManager, POPUP_LOADING_DIALOG)

                // Shows a progress dialog and runs loginCheck off the main thread;
                // loginInfoListener sets loginState and triggers the next render.
                thread {
                    popupHelper.loginCheck(loginInfoListener)
                }
            }
            LoginState.LOGIN -> {
                // In the LOGIN branch, the block dialog comes before the enquete. Only HIDDEN or
                // OPINION moves on to the enquete step; SETTING and CANCEL end the flow.
                when (blockState) {
                    BlockState.NONE -> {
                        blockDialog = BlockDialogFragment(isDarkTheme, isCompact, blockDialogListener)
                        blockDialog?.show(supportFragmentManager, POPUP_BLOCK_DIALOG)
                    }
                    BlockState.SETTING -> {
                        finish()
                    }
                    BlockState.HIDDEN, BlockState.OPINION -> {
                        when (enqueteState) {
                            EnqueteState.NONE -> {
                                enqueteDialog = EnqueteDialogFragment(
                                    feedbackData.enquete, isLoggedIn, isDarkTheme, isCompact, enqueteDialogListener
                                )
                                enqueteDialog?.show(supportFragmentManager, POPUP_ENQUETE_DIALOG)
                            }
                            EnqueteState.SETTING, EnqueteState.ANSWER,
                            EnqueteState.CANCEL -> {
                                finish()
                            }
                            // Enquete failures reuse the error dialog. Its second argument tells
                            // it whether the block step had already succeeded with HIDDEN.
                            EnqueteState.ERROR -> {
                                errorDialog = ErrorDialogFragment(
                                    isDarkTheme, blockState == BlockState.HIDDEN, isCompact, errorDialogListener
                                )
                                errorDialog?.show(supportFragmentManager, POPUP_ERROR_DIALOG)
                            }
                        }
                    }
                    BlockState.CANCEL -> {
                        finish()
                    }
                    // Reached after the block request times out or fails.
                    BlockState.ERROR -> {
                        errorDialog = ErrorDialogFragment(
                            isDarkTheme, blockState == BlockState.HIDDEN, isCompact, errorDialogListener
                        )
                        errorDialog?.show(supportFragmentManager, POPUP_ERROR_DIALOG)
                    }
                }
            }
            // In the NON_LOGIN branch there is no block step. The enquete is offered only while
            // blockState is still NONE, and any other block state finishes.
            LoginState.NON_LOGIN -> {
                when (blockState) {
                    BlockState.NONE -> {
                        when (enqueteState) {
                            EnqueteState.NONE -> {
                                enqueteDialog = EnqueteDialogFragment(
                                    feedbackData.enquete, isLoggedIn, isDarkTheme, isCompact, enqueteDialogListener
                                )
                                enqueteDialog?.show(supportFragmentManager, POPUP_ENQUETE_DIALOG)
                            }
                            EnqueteState.SETTING, EnqueteState.ANSWER,
                            EnqueteState.CANCEL -> {
                                finish()
                            }
                            EnqueteState.ERROR -> {
                                errorDialog = ErrorDialogFragment(
                                    isDarkTheme, blockState == BlockState.HIDDEN, isCompact, errorDialogListener
                                )
                                errorDialog?.show(supportFragmentManager, POPUP_ERROR_DIALOG)
                            }
                        }
                    }
                    else -> {
                        finish()
                    }
                }
            }
            LoginState.ERROR -> {
                errorDialog = ErrorDialogFragment(
                    isDarkTheme, blockState == BlockState.HIDDEN, isCompact, errorDialogListener
                )
                errorDialog?.show(supportFragmentManager, POPUP_ERROR_DIALOG)
            }
        }
    }

    /**
     * Order matters here. The intent is validated first, then the flags and window class are read,
     * PopupHelper is built, and saved states are restored before the first render.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.getSerializableExtra(SERIALIZABLE_KEY_FEEDBACK_DATA) as? FeedbackData
        // The registry key is the string form of the data's hashCode, so the caller must register
        // its PopupListener under the same id before starting this activity.
        val id = (data ?: "").hashCode().toString()
        val callback = CallbackRegistry.callbacks[id]
        if (data == null || callback == null) {
            finish()
            return
        }

        feedbackData = data
        listener = callback

        // Both flags fall back to false when missing from the intent.
        isLoggedIn = intent.getBooleanExtra(INTENT_IS_LOGIN, false)
        isDarkTheme = intent.getBooleanExtra(INTENT_IS_DARK_THEME, false)

        // Window size classes by dp breakpoints
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        // Converts pixels to dp by dividing by density. Example: 1080 px wide at density 2.625 is
        // about 411 dp, which is under 600 and so COMPACT. A 2340 px height gives about 891 dp,
        // which is MEDIUM.
        val widthDp = metrics.bounds.width() / resources.displayMetrics.density
        val widthSizeClass = if (widthDp < 600f) {
            WindowSizeClass.COMPACT
        } else if (widthDp < 840f) {
            WindowSizeClass.MEDIUM
        } else {
            WindowSizeClass.EXPANDED
        }
        val heightDp = metrics.bounds.height() / resources.displayMetrics.density
        val heightSizeClass = if (heightDp < 480f) {
            WindowSizeClass.COMPACT
        } else if (heightDp < 900f) {
            WindowSizeClass.MEDIUM
        } else {
            WindowSizeClass.EXPANDED
        }
        // One compact dimension is enough. Example: 800 dp wide (MEDIUM) and 1280 dp tall
        // (EXPANDED) gives false, while a 411 dp width gives true whatever the height.
        isCompact = widthSizeClass == WindowSizeClass.COMPACT || heightSizeClass == WindowSizeClass.COMPACT

        popupHelper = PopupHelper(this, data)

        // A missing or wrong-typed saved value falls back to NONE, which restarts that step.
        if (savedInstanceState != null) {
            loginState = savedInstanceState.getSerializable(KEY_LOGIN_STATE) as? LoginState ?: LoginState.NONE
            blockState = savedInstanceState.getSerializable(KEY_BLOCK_STATE) as? BlockState ?: BlockState.NONE
            enqueteState = savedInstanceState.getSerializable(KEY_ENQUETE_STATE) as? EnqueteState ?: EnqueteState.NONE
        }

        // With fresh or restored NONE states this starts the login check. Restored later states
        // resume at the matching dialog or finish.
        showCurrentPopup()
    }

    /**
     * Reports only once the activity is truly finishing, and only if onCreate got as far as
     * setting the listener.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Recreation without finishing keeps the flow going through the saved states, so no result
        // is reported yet.
        if (!isFinishing) {
            return
        }
        // Guards the early finish in onCreate; reading a lateinit property before it is set would
        // throw.
        if (!::listener.isInitialized) {
            return
        }
        when (loginState) {
            LoginState.NONE, LoginState.ERROR -> {
                listener.onDismiss()
            }
            LoginState.LOGIN -> {
                when (blockState) {
                    BlockState.NONE, BlockState.ERROR, BlockState.CANCEL -> {
                        listener.onDismiss()
                    }
                    // Both opt-out paths (this branch and the enquete SETTING branches) call
                    // onDismiss before onOptOut.
                    BlockState.SETTING -> {
                        listener.onDismiss()
                        feedbackData.optoutUrl
                        listener.onOptOut()
                    }
                    // The enquete's positive button ends here with enqueteState SETTING and
                    // produces the opt-out report.
                    BlockState.HIDDEN, BlockState.OPINION -> {
                        when (enqueteState) {
                            EnqueteState.SETTING -> {
                                listener.onDismiss()
                                feedbackData.optoutUrl
                                listener.onOptOut()
                            }
                            else -> {
                                listener.onDismiss()
                            }
                        }
                    }
                }
            }
            // In the NON_LOGIN branch, only an enquete left in SETTING while blockState is NONE
            // leads to onOptOut.
            LoginState.NON_LOGIN -> {
                when (blockState) {
                    BlockState.NONE -> {
                        when (enqueteState) {
                            EnqueteState.SETTING -> {
                                listener.onDismiss()
                                feedbackData.optoutUrl
                                listener.onOptOut()
                            }
                            else -> {
                                listener.onDismiss()
                            }
                        }
                    }
                    else -> {
                        listener.onDismiss()
                    }
                }
            }
        }
    }

    /**
     * Leaving the foreground always ends the flow, so onDestroy then reports whatever state was
     * reached.
     */
    override fun onPause() {
        super.onPause()

        finish()
    }

    /**
     * Stores all three states under the keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(KEY_LOGIN_STATE, loginState)
        outState.putSerializable(KEY_BLOCK_STATE, blockState)
        outState.putSerializable(KEY_ENQUETE_STATE, enqueteState)
    }

    /**
     * Intent extra keys and saved-state keys must match what senders and onCreate use. The dialog
     * tags name each fragment in supportFragmentManager.
     */
    companion object {
        private const val SERIALIZABLE_KEY_FEEDBACK_DATA = "FEEDBACK_DATA"
        private const val INTENT_IS_LOGIN = "IS_LOGIN"
        private const val INTENT_IS_DARK_THEME = "IS_DARK_THEME"

        private const val KEY_LOGIN_STATE = "POPUP_LOGIN_STATE"
        private const val KEY_BLOCK_STATE = "POPUP_BLOCK_STATE"
        private const val KEY_ENQUETE_STATE = "POPUP_ENQUETE_STATE"

        private const val POPUP_LOADING_DIALOG = "POPUP_LOADING_DIALOG"
        private const val POPUP_BLOCK_DIALOG = "POPUP_BLOCK_DIALOG"
        private const val POPUP_ENQUETE_DIALOG = "POPUP_ENQUETE_DIALOG"
        private const val POPUP_ERROR_DIALOG = "POPUP_ERROR_DIALOG"
    }
}
