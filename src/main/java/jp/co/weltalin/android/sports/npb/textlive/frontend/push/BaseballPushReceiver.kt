/*
 * Receives push broadcasts and queues each intent as background work for BaseballPushService.
 * onReceive only passes through to PushReceiver, and handleIntent does the queueing.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.push

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import jp.co.weltalin.android.sports.npb.textlive.BaseballPushService
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import app.push.PushJobService
import app.push.PushReceiver

class BaseballPushReceiver : PushReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun handleIntent(context: Context, intent: Intent) {
        // Values are unused; reading them makes sure both classes are initialised before queueing.
        DeliveryUtils.DEFAULT_TIMEOUT
        PushJobService.serviceClass
        val jobId = 10221
        // JobIntentService runs work queued under one job ID through the same service, so each
        // push is handled in turn.
        JobIntentService.enqueueWork(context, BaseballPushService::class.java, jobId, intent)
    }
}
