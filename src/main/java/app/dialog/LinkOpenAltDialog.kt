/*
 * Non-cancelable alert that reads a URL from its arguments and, on the positive button only, posts
 * a ClickEvent with the fragment tag and that URL. The negative button posts nothing.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import org.greenrobot.eventbus.EventBus

class LinkOpenAltDialog : BaseDialogFragment() {

    private var linkUrl: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        // Null when the key is absent, and then the event carries null.
        linkUrl = arguments?.getString(ARG_LINK_URL)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            EventBus.getDefault().post(ClickEvent(tag, linkUrl))
        }
    }

    companion object {
        const val ARG_LINK_URL = "link_url"
    }

}
