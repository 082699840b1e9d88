/*
 * Hands each new non-null push token to Adjust after the base messaging service has handled it.
 */
package jp.co.weltalin.android.sports.npb.textlive

import com.adjust.sdk.Adjust
import app.push.PushMessagingService

class MessageService : PushMessagingService() {

    override fun handleToken(token: String?) {
        super.handleToken(token)
        if (token != null) {
            Adjust.setPushToken(token, applicationContext)
        }
    }
}
