/*
 * Stores error timestamps in epoch milliseconds as a JSON array under one MMKV key and counts
 * those on the current local day. recordError appends the current time; countToday also rewrites
 * the key with only today's entries, pruning older ones; clearRecords stores an empty string,
 * which both readers treat as an empty list.
 */
package app.forum.support

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV
import java.util.Calendar

object ErrorRecorder {

    fun recordError() {
        val timestampStr = MMKV.defaultMMKV().getString("error_record", "")
        val timestampList: MutableList<Long> = if (!timestampStr.isNullOrEmpty()) {
            JSON.parseArray(timestampStr, Long::class.java)
        } else {
            mutableListOf()
        }
        timestampList.add(System.currentTimeMillis())
        MMKV.defaultMMKV().putString("error_record", JSON.toJSONString(timestampList))
    }

    fun filterToday(timestampList: List<Long>): List<Long> {
        val calendar = Calendar.getInstance()

        val startOfDay = startOfDay(calendar)
        // startOfDay has already moved the calendar to midnight, so adding a day and calling it
        // again yields the next midnight, giving the half-open range from today 00:00 up to
        // tomorrow 00:00.
        calendar.add(Calendar.DATE, 1)
        val startOfNextDay = startOfDay(calendar)

        return timestampList.filter {
            it >= startOfDay && it < startOfNextDay
        }
    }

    fun startOfDay(calendar: Calendar): Long {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun countToday(): Int {
        val timestampStr = MMKV.defaultMMKV().getString("error_record", "")
        val timestampList: MutableList<Long> = if (!timestampStr.isNullOrEmpty()) {
            JSON.parseArray(timestampStr, Long::class.java)
        } else {
            mutableListOf()
        }
        val todayList = filterToday(timestampList)
        MMKV.defaultMMKV().putString("error_record", JSON.toJSONString(todayList))
        return todayList.size
    }

    fun clearRecords() {
        MMKV.defaultMMKV().putString("error_record", "")
    }
}
