/*
 * Converts a ScheduleResponse into a ScheduleApiItem. The notice and info blocks are optional:
 * each is dropped to null when it is missing or its text is empty, and neither case fails the
 * call. The schedule range and at least one usable group are required, and a TranslateException is
 * thrown when either is absent. It then lists every day from firstDate through lastDate as
 * formatted strings, and moves currentDate into that range to pick the date to show.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import app.schedule.ScheduleResponse
import app.game.GroupOptions
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ScheduleApiItem

object ScheduleApiTranslater {
    @Throws(TranslateException::class)
    fun toScheduleApiItem(response: ScheduleResponse, currentDate: String): ScheduleApiItem {
        // An empty notice text throws, but the catch below turns that into a null notice, so a bad
        // notice never aborts the whole translation.
        val notice = try {
            val noticeData = response.notice
            if (noticeData == null) {
                null
            } else {
                if (noticeData.text.isNullOrEmpty()) {
                    throw TranslateException("ScheduleResponse.Notice text is invalid")
                }
                ScheduleApiItem.Notice(noticeData.text, noticeData.linkUrl)
            }
        } catch (e: TranslateException) {
            e.toString()
            null
        }

        // Same rule as the notice: a missing info gives null, and an info with empty text is
        // thrown and caught into null.
        val info = try {
            val infoData = response.info
            if (infoData == null) {
                null
            } else {
                if (infoData.text.isNullOrEmpty()) {
                    throw TranslateException("ScheduleResponse.Info text is invalid")
                }
                ScheduleApiItem.Info(infoData.text, infoData.linkUrl)
            }
        } catch (e: TranslateException) {
            e.toString()
            null
        }

        val schedule = response.schedule
        if (schedule == null) {
            throw TranslateException("ScheduleResponse schedule is invalid")
        }
        if (schedule.firstDate.isNullOrEmpty()) {
            throw TranslateException("ScheduleResponse schedule/firstDate is invalid")
        }
        if (schedule.lastDate.isNullOrEmpty()) {
            throw TranslateException("ScheduleResponse schedule/lastDate is invalid")
        }
        // Both dates were checked non-empty just above, so the non-null assertions hold here.
        val s = ScheduleApiItem.Schedule(schedule.firstDate!!, schedule.lastDate!!)

        val groups = response.groups
        if (groups.isNullOrEmpty()) {
            throw TranslateException("ScheduleResponse group is invalid")
        }
        // A group is kept only when hasCalendar is non-null and its id and name are non-empty
        // (nulls become empty strings first). For example, of three groups where one has null
        // hasCalendar and one has a null name, only one GroupOptions is kept.
        val groupOptions = ArrayList<GroupOptions>()
        val groupList = ArrayList(groups)
        for (index in groupList.indices) {
            val rawData = groupList[index]
            val groupId = rawData.id ?: ""
            val groupName = rawData.name ?: ""
            val entry = rawData.hasCalendar?.let {
                if ((groupId.isEmpty()) || (groupName.isEmpty())) {
                    null
                } else {
                    GroupOptions(groupId, groupName, it)
                }
            }
            entry?.run {
                groupOptions.add(this)
            }
        }
        if (groupOptions.isEmpty()) {
            throw TranslateException("ScheduleResponse group list is invalid")
        }

        // firstDateからlastDateまでの日付リストを作成
        val dateList = ArrayList<String>()
        val format: DateFormat = SimpleDateFormat("", Locale.getDefault())
        val firstCalendar = GregorianCalendar()
        // Both ends are parsed with the same format that later writes the list entries, so each
        // entry is re-rendered in that format.
        firstCalendar.time = format.parse(s.firstDate)
        val lastCalendar: Calendar = GregorianCalendar()
        lastCalendar.time = format.parse(s.lastDate)
        // A range whose start is after its end is rejected before the loop, which would otherwise
        // add nothing.
        if (firstCalendar.compareTo(lastCalendar) > 0) {
            throw TranslateException("ScheduleResponse schedule/firstDate or lastDate is invalid")
        }
        // The bounds are inclusive and advance one calendar day per pass, so equal dates give one
        // entry and a three-day span gives three. firstCalendar is changed by this loop, which is
        // why the clamping below parses firstDate again.
        while (firstCalendar.compareTo(lastCalendar) <= 0) {
            dateList.add(format.format(firstCalendar.time))
            firstCalendar.add(Calendar.DATE, 1)
        }
        if (dateList.isEmpty()) {
            throw TranslateException("ScheduleResponse schedule/firstDate or lastDate is invalid")
        }

        // 表示日付を期間内に収める
        val showFormat: DateFormat = SimpleDateFormat("", Locale.getDefault())
        val currentCalendar: Calendar = GregorianCalendar()
        // When parsing gives null, currentCalendar keeps the instant it was created with, which is
        // the current time.
        val date: Date? = showFormat.parse(currentDate)
        if (date != null) {
            currentCalendar.time = date
        }
        val startCalendar: Calendar = GregorianCalendar()
        startCalendar.time = showFormat.parse(s.firstDate)
        val endCalendar: Calendar = GregorianCalendar()
        endCalendar.time = showFormat.parse(s.lastDate)
        // Clamping: a current date before the start becomes the formatted firstDate, one after the
        // end becomes the formatted lastDate, and anything inside is returned as the caller's
        // string. For a range of day 1 to day 10, a current day 15 yields day 10.
        var showDate = currentDate
        if (currentCalendar.compareTo(startCalendar) < 0) {
            showDate = showFormat.format(startCalendar.time)
        } else if (currentCalendar.compareTo(endCalendar) > 0) {
            showDate = showFormat.format(endCalendar.time)
        }
        return ScheduleApiItem(notice, info, groupOptions, s, dateList, showDate)
    }
}
