/*
 * Callback for the cookie manager it is built with: after generation succeeds it starts that
 * manager's sync, and the start and failure callbacks do nothing.
 */
package app.tracking

import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerErrorInfo
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerListener

class EICookieListener(val cookieManager: CustomLogEICookieManager) :
    CustomLogEICookieManagerListener {

    override fun onGenerateStart() {
    }

    override fun onGenerateSuccess() {
        cookieManager.startEICookieSync()
    }

    override fun onGenerateFail(e: CustomLogEICookieManagerErrorInfo) {
    }
}
