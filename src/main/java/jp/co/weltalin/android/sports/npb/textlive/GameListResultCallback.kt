/*
 * Handles the result of a screen launched from the game list. On RESULT_OK with both a group id
 * and a date extra, it looks up the group and posts a ResponseMessage on the default EventBus. In
 * every case it then posts GameListOpenedEvent.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import events.GameListOpenedEvent
import events.ResponseMessage
import org.greenrobot.eventbus.EventBus

class GameListResultCallback(val gameListActivity: YJSNPBLGameListActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val parentActivity = gameListActivity

        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data?.extras ?: Bundle()

            val groupId = data.getString("CLICK_GROUP_PAGE")
            val extraDate = data.getString("CLICK_DATE_PAGE")

            if (groupId != null && extraDate != null) {
                // find returns null when no group has this id, and the message is still posted
                // with that null group.
                val group = parentActivity.topActivityViewModel.groups.find { it.id == groupId }
                EventBus.getDefault().post(ResponseMessage(group, extraDate))
            }
        }

        EventBus.getDefault().post(GameListOpenedEvent(YJSNPBLGameListActivity::class.java.name))
    }
}
