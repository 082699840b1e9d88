/*
 * Keeps the widget refreshing every three minutes. Each run first enqueues its successor under the
 * shared unique name, then broadcasts the worker action so GameWidgetProvider redraws from cache
 * and reloads. It always returns success.
 */
package jp.co.weltalin.android.sports.npb.textlive.widget

import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import config.AppConfig
import java.util.concurrent.TimeUnit

/**
 * 日本プロ野球ウィジェット更新
 */
class GameWidgetWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        AppConfig.isDebugBuild
        // 次回の更新を登録する
        val context = applicationContext
        // APPEND_OR_REPLACE queues the successor behind this still-running work, so its
        // three-minute delay starts after this run ends.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            "WidgetWorkerUniqueWork", ExistingWorkPolicy.APPEND_OR_REPLACE,
            OneTimeWorkRequest.Builder(GameWidgetWorker::class.java)
                .setInitialDelay(3L, TimeUnit.MINUTES)
                .build()
        )
        // ウィジットの更新
        val intent = Intent(context, GameWidgetProvider::class.java)
        intent.action = "jp.co.weltalin.android.sports.npb.textlive.updateWidgetWorker"
        context.sendBroadcast(intent)
        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        AppConfig.isDebugBuild
    }
}
