/*
 * Turns an incoming push payload into a system notification. onPushIntent reads the extras, picks
 * one of two channels and builds a big-picture style when the image loads, or a big-text style
 * otherwise. It then attaches an open intent for the game list and a dismiss broadcast to
 * PushReceiver. A "push_recv" event built by LogParams is logged when the channel can show
 * notifications, and the notification is then posted. Picasso's get() loads images synchronously
 * on the calling thread.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Icon
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import app.async.GooglePlayUtils
import com.squareup.picasso.Picasso
import jp.co.weltalin.android.customlog.CustomLogSender
import app.push.PushJobService
import app.push.PushReceiver
import app.storage.TrackerManager
import java.io.IOException
import java.util.Date
import java.util.HashMap

class BaseballPushService : PushJobService() {

    override fun onPushIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val appContext = applicationContext
        // With no extras, every getString call below returns its default, so the empty message
        // stops processing at the check below.
        val extras = intent.extras ?: Bundle()
        val message = extras.getString("message", "")
        val url = extras.getString("url", "")
        @Suppress("UNUSED_VARIABLE")
        val topicId = extras.getString("topicId", "")
        var channel = extras.getString("channel", "")
        val scenarioId = extras.getString("_scenario_id")
        val icon = extras.getString("icon", "")
        val caption = extras.getString("_image_caption")
        val imageUrl = extras.getString("_image_url")
        val date = extras.getString("date")
        val gameId = extras.getString("game")
        val gameDate = extras.getString("gamedate")
        val genre = extras.getString("genre")
        val menu = extras.getString("menu")

        // An empty or absent message produces neither a notification nor a log event.
        if (message.isEmpty()) {
            return
        }

        var defaultChannelId = applicationContext.getString(R.string.push_channel_general)
        // Any value other than the general channel id, including an empty one, becomes the "other"
        // channel, so only two channel ids are ever used.
        if (channel != defaultChannelId) {
            channel = applicationContext.getString(R.string.push_channel_other)
        }

        val title = GooglePlayUtils.getAppName(applicationContext)

        // Only an IOException from the image load falls back to the text style; the caption is
        // drawn into the bitmap before it is attached.
        val style = if (!TextUtils.isEmpty(imageUrl)) {
            val title = GooglePlayUtils.getAppName(applicationContext)
            val caption = caption ?: ""
            try {
                // Resized and center-cropped to the notification picture size, then copied to a
                // mutable ARGB_8888 bitmap because a Canvas can only draw on a mutable one.
                val bitmap = Picasso.get().load(imageUrl)
                    .resizeDimen(
                        R.dimen.notification_picture_width, R.dimen.notification_picture_height
                    )
                    .centerCrop()
                    .get()
                    .copy(Bitmap.Config.ARGB_8888, true)
                drawOutlinedText(applicationContext, bitmap, caption)
                Notification.BigPictureStyle().setBigContentTitle(title)
                    .setSummaryText(message).bigPicture(bitmap)
            } catch (e: IOException) {
                Notification.BigTextStyle().setBigContentTitle(title)
                    .bigText(message)
            }
        } else {
            val title = GooglePlayUtils.getAppName(applicationContext)
            Notification.BigTextStyle().setBigContentTitle(title)
                .bigText(message)
        }

        // Nothing else creates the push channels, so a missing one is created on first use.
        val channelManager = appContext.getSystemService(NotificationManager::class.java)
        if (channelManager.getNotificationChannel(channel) == null) {
            // The channel's display name is the same as its id, and it uses default importance.
            channelManager.createNotificationChannel(NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val builder = Notification.Builder(appContext, channel)

        // The payload fields are copied onto the intent so the game list activity receives them
        // when the notification is tapped.
        var launchIntent = Intent()
        launchIntent.action = "jp.co.weltalin.pushpf.OPEN"

        launchIntent.putExtra("game", gameId)
        launchIntent.putExtra("date", date)

        launchIntent.putExtra("url", url)
        launchIntent.putExtra("gamedate", gameDate)
        launchIntent.putExtra("genre", genre)
        launchIntent.putExtra("menu", menu)
        launchIntent.putExtra("_scenario_id", scenarioId)
        launchIntent.putExtra("message", message)

        // Combined with CLEAR_TOP, an existing game list activity in the task is brought forward
        // with the activities above it removed.
        launchIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        launchIntent.setComponent(
            ComponentName(
                applicationContext,
                YJSNPBLGameListActivity::class.java
            )
        )

        // Explicit broadcast to PushReceiver, sent when the user dismisses the notification.
        val mDeleteIntent = Intent(applicationContext, PushReceiver::class.java)
        mDeleteIntent.action = "jp.co.weltalin.pushpf.DELETE"
        mDeleteIntent.setPackage(applicationContext.packageName)

        launchIntent.setPackage(appContext.packageName)
        mDeleteIntent.setPackage(appContext.packageName)
        mDeleteIntent.action = "jp.co.weltalin.pushpf.DELETE"

        builder.setSmallIcon(R.drawable.app_icon_status_bar)
        builder.setContentTitle(title)

        // An empty icon URL or a failed load gives null, and the launcher mipmap is then used as
        // the large icon.
        val largeIcon = if (icon.isNotEmpty()) {
            try {
                Picasso.get().load(icon).get()
            } catch (e: IOException) {
                null
            }
        } else {
            null
        }

        if (largeIcon == null
            || builder.setLargeIcon(largeIcon) == null
        ) {
            val icon = Icon.createWithResource(applicationContext, R.mipmap.ic_launcher)
            builder.setLargeIcon(icon)
        }

        builder.setContentTitle(title)
        builder.setTicker(message)
        builder.setContentText(message)
        builder.setAutoCancel(true)
        builder.setStyle(style)

        // This flag only controls logging; the notification is posted below either way.
        var canNotify = false

        val manager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (manager != null && manager.areNotificationsEnabled()) {
            // Non-null here because the channel was created earlier in this method if it was
            // missing.
            val notificationChannel = manager.getNotificationChannel(channel)
            if (notificationChannel.importance != NotificationManager.IMPORTANCE_NONE) {
                canNotify = true
            }
        }

        if (canNotify) {
            val customLogSender =
                CustomLogSender(applicationContext)
            // Extras are present at this point, because a missing bundle would already have
            // returned on the empty message, so this map is built.
            val logParams = LogParams.buildLogParams(intent)
            logParams?.let {
                customLogSender.logEvent("push_recv", logParams)
            }
        }

        // Masking with 0xfffffff keeps the low 28 bits, so the value is always between 0 and
        // 268435455 and stays non-negative as an Int. For example, 0x18F3A5B2C7D masks to
        // 0xA5B2C7D. Used as the notification id, so pushes posted in different milliseconds show
        // as separate notifications.
        val reqCode = (System.currentTimeMillis() and 0xfffffff).toInt()
        val reqCode2 = (System.currentTimeMillis() and 0xfffffff).toInt()
        builder.setContentIntent(
            PendingIntent.getActivity(
                appContext, reqCode2, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        // Shares its request code with the content intent, but one is an activity PendingIntent
        // and the other a broadcast, so they are kept apart.
        builder.setDeleteIntent(
            PendingIntent.getBroadcast(
                appContext, reqCode2, mDeleteIntent,
                (PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        )

        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(reqCode, builder.build())
    }

    companion object {
        // Draws the caption twice: a dark outline first, then white fill on top.
        private fun drawOutlinedText(context: Context, bitmap: Bitmap, text: String) {
            val canvas = Canvas(bitmap)
            val res = context.resources
            val left = res.getDimensionPixelSize(R.dimen.notification_caption_left).toFloat()
            // The text baseline sits a fixed margin above the bottom edge; with a 256 px bitmap
            // and a 20 px margin it lands at y 236.
            val top = (canvas.height - res.getDimensionPixelSize(R.dimen.notification_caption_margin_bottom)).toFloat()
            val paint = Paint()
            paint.textSize = res.getDimensionPixelSize(R.dimen.notification_caption_text_size)
                .toFloat()
            paint.isAntiAlias = true
            paint.strokeWidth = 1.toFloat()
            paint.style = Paint.Style.STROKE
            // An alpha of 204 out of 255 makes the outline about 80 percent opaque black.
            paint.setARGB(204, 0, 0, 0)
            canvas.drawText(text, left, top, paint)
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
            paint.setARGB(255, 255, 255, 255)
            canvas.drawText(text, left, top, paint)
        }
    }

    object LogParams {
        /**
         * Returns null only when the intent has no extras. When TrackerManager is not ready, the
         * user id type, consumer URI and product id are sent as empty strings.
         */
        fun buildLogParams(intent: Intent): HashMap<String, String>? {
            val extras = intent.extras
            if (extras == null) {
                return null
            }
            val scenario = extras.getString("_scenario_id") ?: ""
            val message = extras.getString("message") ?: ""

            val trackerManager = TrackerManager.instance
            val uidType = if (trackerManager.isReady()) {
                trackerManager.store.userIdType
            } else {
                null
            } ?: ""
            val curi = if (trackerManager.isReady()) {
                trackerManager.store.consumerUri
            } else {
                null
            } ?: ""

            val mt = DateFormat.format("yyyy-MM-dd kk:mm:ss", Date()).toString()
            val prodId =
                if (trackerManager.isReady()) (trackerManager.config.clone()).prodId else ""

            val params = arrayOf(
                Pair("service", "pushpf"),
                Pair("opttype", "smartphone"),
                Pair("prod_id", prodId),
                Pair("scenario", scenario),
                Pair("message", message),
                Pair("uid_type", uidType),
                Pair("curi", curi),
                Pair("mt", mt)
            )
            // All eight keys are distinct, so every pair ends up in the map.
            return hashMapOf(*params)
        }
    }
}
