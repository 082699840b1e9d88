package jp.co.weltalin.android.sports.npb.textlive

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import jp.co.weltalin.android.customlog.CustomLogger

/**
 * The program's start (named in the manifest): makes the one-time calls the app's parts need and that
 * nothing else makes: the custom log (page views, clicks and events go to the log server from here on) and the
 * two push notification channels that BaseballPushService posts to.
 */
class TextLiveApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        CustomLogger.getInstance().start(this)
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(NotificationChannel(getString(R.string.push_channel_general),
                getString(R.string.push_channel_general_name), NotificationManager.IMPORTANCE_DEFAULT))
            manager.createNotificationChannel(NotificationChannel(getString(R.string.push_channel_other),
                getString(R.string.push_channel_other_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
