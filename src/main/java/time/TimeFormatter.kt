package time

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date and time texts of the app: formatting of timestamps (ms) and durations, the current
 * date, birthdays (timestamp value, star sign) and time-range checks (server times in seconds).
 */
object TimeFormatter {

    /** Two chat messages closer than this share one time label. */
    private const val CHAT_TIME_INTERVAL_MS = 5 * 60 * 1000L

    private val CONSTELLATIONS = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
    )

    /** The first day of the next sign, for January to December. */
    private val CONSTELLATION_EDGE_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    @JvmStatic
    fun format(millis: Long?, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis ?: 0L))

    @JvmStatic
    fun formatTime(millis: Long?, pattern: String): String = format(millis, pattern)

    @JvmStatic
    fun formatTime(millis: Int, pattern: String): String = format(millis.toLong(), pattern)

    @JvmStatic
    fun formatDate(millis: Long?, pattern: String): String = format(millis, pattern)

    @JvmStatic
    fun formatCurrentTime(pattern: String): String = format(System.currentTimeMillis(), pattern)

    /** Today's date in the pattern; an empty pattern gives yyyy-MM-dd. */
    @JvmStatic
    fun getTime(pattern: String?): String =
        formatCurrentTime(if (pattern.isNullOrEmpty()) "yyyy-MM-dd" else pattern)

    @JvmStatic
    fun getCurrentTime(): String = formatCurrentTime("yyyy-MM-dd HH:mm:ss")

    @JvmStatic
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    @JvmStatic
    fun getCurrentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    /** A duration in seconds as mm:ss (hh:mm:ss from one hour on). */
    @JvmStatic
    fun formatDuration(seconds: Int): String = formatDuration(seconds.toLong())

    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        } else {
            String.format(Locale.US, "%02d:%02d", m, s)
        }
    }

    /** Parses a date text with the given format; 0 when it can't be read. */
    @JvmStatic
    fun parseToMillis(text: String?, format: DateFormat): Long {
        if (text.isNullOrEmpty()) return 0L
        return try {
            format.parse(text)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /** The date text as a timestamp in seconds, as text; "" when it can't be read. */
    @JvmStatic
    fun toTimestamp(text: String?, pattern: String): String {
        val millis = parseToMillis(text, SimpleDateFormat(pattern, Locale.getDefault()))
        return if (millis == 0L) "" else (millis / 1000).toString()
    }

    /** A birthday (yyyy-MM-dd, yyyy/MM/dd or yyyy.MM.dd) as a timestamp in seconds, as text. */
    @JvmStatic
    fun toBirthdayValue(birthday: String?): String {
        val parts = dateParts(birthday) ?: return ""
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(parts[0], parts[1] - 1, parts[2])
        return (calendar.timeInMillis / 1000).toString()
    }

    /** The star sign (星座) of a birthday text; "" when it can't be read. */
    @JvmStatic
    fun getConstellation(birthday: String?): String {
        val parts = dateParts(birthday) ?: return ""
        val month = parts[1]
        val day = parts[2]
        if (month < 1 || month > 12) return ""
        return if (day < CONSTELLATION_EDGE_DAYS[month - 1]) CONSTELLATIONS[month - 1] else CONSTELLATIONS[month]
    }

    @JvmStatic
    fun getZodiac(birthday: String?): String = getConstellation(birthday)

    /** Whether now lies between the two server times (seconds). */
    @JvmStatic
    fun isInTimeRange(start: Long, end: Long): Boolean {
        val now = System.currentTimeMillis() / 1000
        return now in start..end
    }

    @JvmStatic
    fun isInTimeRange(start: String?, end: String?): Boolean =
        isInTimeRange(start?.trim()?.toLongOrNull() ?: 0L, end?.trim()?.toLongOrNull() ?: 0L)

    /** Whether two message times (ms) are close enough to share one time label. */
    @JvmStatic
    fun isWithinInterval(time: Long, previousTime: Long): Boolean =
        Math.abs(time - previousTime) < CHAT_TIME_INTERVAL_MS

    private fun dateParts(text: String?): IntArray? {
        if (text.isNullOrEmpty()) return null
        val numbers = Regex("\\d+").findAll(text).map { it.value }.toList()
        if (numbers.size < 3) return null
        return try {
            intArrayOf(numbers[0].toInt(), numbers[1].toInt(), numbers[2].toInt())
        } catch (e: NumberFormatException) {
            null
        }
    }
}
