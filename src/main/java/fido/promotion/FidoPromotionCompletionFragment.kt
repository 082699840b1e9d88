/*
 * Shows the screen that follows a finished FIDO registration. If the login manager's h() gives a
 * non-null object, it passes the promotion, fido_promo_registered and success strings to
 * YConnectUlt.b and tells that object's listener that logout started. The next button gets a
 * ServiceLoginClickListener whatever that lookup returned.
 */
package fido.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.analytics.LogParams
import clicklisteners.ServiceLoginClickListener
import jp.co.weltalin.android.customlog.R
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.ult.YConnectUlt

class FidoPromotionCompletionFragment : Fragment() {
    companion object {
        /**
         * Close-link parameters under the contents name, kept in the companion so every instance
         * shares one object.
         */
        val linkData: LogParams = LogParams("contents").apply { addParam("close", "0") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.appsso_fragment_fido_promotion_completion, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When this is null, the logging and listener calls are skipped and only the button is
        // wired.
        val yLogManager = YJLoginManager.getInstance().h()

        if(yLogManager != null) {
            YConnectUlt.b(YJLoginManager.o(requireContext()), "promotion", "fido_promo_registered", "success")
            listOf(linkData)

            val listener = yLogManager.listener
            // The listener may be null, and then nothing is notified.
            listener?.onLogoutStarted()
        }

        val nextButton: Button = requireView().findViewById(R.id.appsso_promotion_completion_next)
        // Wired after the null check, so the button works even when h() returned null.
        nextButton.setOnClickListener(ServiceLoginClickListener(this, 1))
    }
}
