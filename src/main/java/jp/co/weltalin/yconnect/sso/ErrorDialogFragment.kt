/*
 * Shows an alert dialog built from an ErrorDialogConfig passed in the fragment arguments, and
 * reports cancellation to its host. show() packs the config into the arguments and adds the
 * fragment. onCreate unpacks the config, and onCreateDialog then builds the alert from it, so the
 * config must be in the arguments before the fragment is created. The host becomes the listener in
 * onAttach when it implements ErrorDialogListener. Button presses go to separate listener classes
 * that receive the fragment.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.account.ui.ErrorDialogNegativeListener
import app.account.ui.ErrorDialogPositiveListener
import java.lang.ref.WeakReference

class ErrorDialogFragment : DialogFragment() {

    /**
     * Parcelable is written by hand, so writeToParcel and createFromParcel must keep the same
     * field order: the int first, then the four strings. Otherwise values would be read into the
     * wrong fields.
     */
    data class ErrorDialogConfig(
        val requestCode: Int,
        val message: String,
        val title: String? = null,
        val positiveButtonText: String = "OK",
        val negativeButtonText: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(requestCode)
            dest.writeString(message)
            dest.writeString(title)
            dest.writeString(positiveButtonText)
            dest.writeString(negativeButtonText)
        }

        companion object CREATOR : Parcelable.Creator<ErrorDialogConfig> {

            /**
             * message and positiveButtonText are non-null in the constructor, so writeToParcel
             * never writes null for them, and the !! reads hold for parcels it produced.
             */
            override fun createFromParcel(parcel: Parcel): ErrorDialogConfig {
                return ErrorDialogConfig(
                    requestCode = parcel.readInt(),
                    message = parcel.readString()!!,
                    title = parcel.readString(),
                    positiveButtonText = parcel.readString()!!,
                    negativeButtonText = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ErrorDialogConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    interface ErrorDialogListener {
        fun onHelp(errorDialogFragment: ErrorDialogFragment)
        fun onRetry(errorDialogFragment: ErrorDialogFragment)
        fun onDismissed(errorDialogFragment: ErrorDialogFragment)
    }

    /**
     * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     * Hosts read its requestCode in their callbacks to decide what to do.
     */
    lateinit var errorDialogConfig: ErrorDialogConfig

    lateinit var listener: WeakReference<ErrorDialogListener>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement ErrorDialogListener, the cast throws, runCatching catches
        // it and a NoOpErrorDialogListener is used instead. Either way the listener is held only
        // weakly, so get() may return null and callers go through ?.
        listener = runCatching {
            WeakReference(context as ErrorDialogListener)
        }.getOrElse {
            WeakReference<ErrorDialogListener>(NoOpErrorDialogListener())
        }
    }

    /**
     * onCancel runs when the dialog is cancelled, for example by back press or a touch outside it,
     * not when a button is clicked.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        listener.get()?.onDismissed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        errorDialogConfig = arguments?.getParcelable<ErrorDialogConfig>(ERROR_DIALOG_CONFIG_KEY) ?: throw IllegalStateException("ErrorDialogConfig can not be null")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity can be null")

        return AlertDialog.Builder(activity).apply {
            setTitle(errorDialogConfig.title)
            setMessage(errorDialogConfig.message)
            setPositiveButton(errorDialogConfig.positiveButtonText, ErrorDialogPositiveListener(this@ErrorDialogFragment))
            // The negative button is added only when negativeButtonText is non-null, so a config
            // left at its defaults shows just the positive button.
            errorDialogConfig.negativeButtonText?.run {
                setNegativeButton(this, ErrorDialogNegativeListener(this@ErrorDialogFragment))
            }
        }.create()
    }

    companion object {

        private const val ERROR_DIALOG_CONFIG_KEY = "ERROR_DIALOG_CONFIG_KEY"

        fun show(
            fragmentManager: FragmentManager,
            tag: String,
            config: ErrorDialogConfig
        ) {
            // commitAllowingStateLoss lets show() run even after the host has saved its state, at
            // the cost that the dialog may not be restored afterwards.
            fragmentManager.beginTransaction().apply {

                ErrorDialogFragment().run {
                    arguments = Bundle().apply {
                        putParcelable(ERROR_DIALOG_CONFIG_KEY, config)
                    }
                    add(this, tag)
                }

                commitAllowingStateLoss()
            }
        }
    }
}
