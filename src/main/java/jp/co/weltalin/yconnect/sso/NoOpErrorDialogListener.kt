/*
 * Implements every ErrorDialogListener callback with an empty body, and ErrorDialogFragment uses
 * it when its host is not a listener.
 */
package jp.co.weltalin.yconnect.sso

class NoOpErrorDialogListener : ErrorDialogFragment.ErrorDialogListener {

    override fun onHelp(errorDialogFragment: ErrorDialogFragment) {
    }

    override fun onRetry(errorDialogFragment: ErrorDialogFragment) {
    }

    override fun onDismissed(errorDialogFragment: ErrorDialogFragment) {
    }
}
