package app.util3

import android.content.Context
import app.storage.SdkConfig
import app.storage.TrackerManager
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.yconnect.YJLoginManager

class LoginHelper constructor(val context: Context) {
    /**
     * Clears the login state in the tracker, then stores the user's name and access token
     * when logged in. Returns true only when an access token was stored.
     */
    fun setUpAuth(): Boolean {
        DeliveryUtils.DEFAULT_TIMEOUT
        // SDK Config
        val sdkConfig = SdkConfig().apply {
            environment = SdkConfig.Environment.PROD
            buildType = "production"
            server = SdkConfig.Server.TNG
            appId = "your_auth_app_id"
            serviceType = SdkConfig.ServiceType.AUTH
        }
        // TrackerManager
        TrackerManager.instance.apply {
            init(context, sdkConfig)
            // Each store call runs only when the tracker is ready; otherwise nothing is cleared,
            // set or saved.
            if (isReady) store.setUserId("")
            if (isReady) store.setBearerToken("")
            if (isReady) store.save()
        }
        // Check loginStatus
        if (YJLoginManager.n(context)) {
            val userName = YConnectHelper.getUserName(context)
            // A missing token returns false with the store already emptied.
            val accessToken = YConnectHelper.getAccessToken(context) ?: return false
            // TrackerManager
            with(TrackerManager.instance) {
                if (isReady) store.setUserId(userName)
                if (isReady) store.setBearerToken(accessToken)
                if (isReady) store.save()
            }
        } else {
            return false
        }
        return true
    }
}
