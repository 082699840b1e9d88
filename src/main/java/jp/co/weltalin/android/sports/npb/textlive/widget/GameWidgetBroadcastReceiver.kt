/*
 * Reacts to boot, clock, time zone and locale broadcasts by restarting the widget's periodic
 * refresh, but only while the widget-set flag is on. It clears the cached schedule, enqueues
 * GameWidgetWorker three minutes out under the shared unique name, and asks GameWidgetProvider to
 * redraw and reload at once.
 */
package jp.co.weltalin.android.sports.npb.textlive.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.WidgetScheduleCache
import config.AppConfig
import java.util.concurrent.TimeUnit

class GameWidgetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!WidgetScheduleCache.isWidgetSetFlagSet(context)) {
            return
        }
        if (intent.action == null) {
            return
        }
        // Any other action returns before the cache or WorkManager is touched.
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_LOCALE_CHANGED -> {
            }
            else -> return
        }
        intent.action
        AppConfig.isDebugBuild
        // 端末再起動、時刻変更、ロケール変更、タイムゾーン変更のいずれかの場合自動更新スケジュールを再設定する
        WidgetScheduleCache.clearScheduleCache(context)
        // KEEP leaves an already scheduled worker in place, so repeated broadcasts do not stack
        // extra runs.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            "WidgetWorkerUniqueWork", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(GameWidgetWorker::class.java)
                .setInitialDelay(3L, TimeUnit.MINUTES)
                .build()
        )
        val widgetIntent =
            Intent(context, GameWidgetProvider::class.java)
        widgetIntent.action = "jp.co.weltalin.android.sports.npb.textlive.updateWidgetWorker"
        context.sendBroadcast(widgetIntent)
    }
}
