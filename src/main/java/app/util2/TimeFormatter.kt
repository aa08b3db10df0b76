/*
 * Turns birthdays, timestamps and durations into display strings. The three timestamp formatters
 * share one scheme. Values below 1000000000000 are taken as seconds and scaled to milliseconds.
 * The input's calendar year and day of year are then compared with now to pick a full date, a
 * same-day form, a 昨天 form or a shorter date. parseDate and formatDate build a new
 * SimpleDateFormat on each call.
 */
package app.util2

import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// 时间工具类
object TimeFormatter {

    fun getAge(birthday: String?): Int {
        // Null, empty or unparsable birthdays all give 0.
        if (birthday.isNullOrEmpty()) return 0
        return try {
            // Parses as yyyy-MM-dd with parseDate, then counts years with Date.age; for example, a
            // birthday 30.5 years ago gives 30.
            parseDate(birthday, "yyyy-MM-dd").age()
        } catch (e: Exception) {
            0
        }

    }

    // 时间戳返回指定格式时间，自动区分不同年、今天、昨天和更早时间
    fun formatTimestamp(timestamp: Long): String {
        // Both calendars use the default time zone, so day boundaries are local ones.
        val inputCalendar = Calendar.getInstance()
        inputCalendar.timeInMillis =
            if (timestamp < 1000000000000L) timestamp * 1000 else timestamp
        val today = Calendar.getInstance()
        val inputDayOfYear = inputCalendar.get(Calendar.DAY_OF_YEAR)
        val todayDayOfYear = today.get(Calendar.DAY_OF_YEAR)
        val inputYear = inputCalendar.get(Calendar.YEAR)
        val currentYear = today.get(Calendar.YEAR)

        // Day-of-year checks run only inside the same year, so 31 December seen on 1 January falls
        // into the full-date branch rather than 昨天. A later day of this year lands in the last
        // branch.
        return when {
            // 不同年
            inputYear != currentYear -> "%d-%02d-%02d %02d:%02d".format(
                inputYear,
                inputCalendar.get(Calendar.MONTH) + 1,
                inputCalendar.get(Calendar.DAY_OF_MONTH),
                inputCalendar.get(Calendar.HOUR_OF_DAY),
                inputCalendar.get(Calendar.MINUTE)
            )
            // 同一天
            inputDayOfYear == todayDayOfYear -> "%02d:%02d".format(
                inputCalendar.get(Calendar.HOUR_OF_DAY),
                inputCalendar.get(Calendar.MINUTE)
            )
            // 同年，且是昨天
            todayDayOfYear - inputDayOfYear == 1 -> "%s %02d:%02d".format(
                "昨天",
                inputCalendar.get(Calendar.HOUR_OF_DAY),
                inputCalendar.get(Calendar.MINUTE)
            )
            // 同年非昨天的其他时间
            else -> "%02d-%02d %02d:%02d".format(
                inputCalendar.get(Calendar.MONTH) + 1,
                inputCalendar.get(Calendar.DAY_OF_MONTH),
                inputCalendar.get(Calendar.HOUR_OF_DAY),
                inputCalendar.get(Calendar.MINUTE)
            )
        }
    }

    // 时间戳返回刚刚，xx分钟之前，xx小时之前，或具体日期
    fun formatFriendlyTime(timestamp: Long): String {
        val inputCalendar = Calendar.getInstance()
        inputCalendar.timeInMillis =
            if (timestamp < 1000000000000L) timestamp * 1000 else timestamp
        val today = Calendar.getInstance()

        // 计算秒数差异
        val diffSeconds = (today.timeInMillis - inputCalendar.timeInMillis) / 1000
        val inputDayOfYear = inputCalendar.get(Calendar.DAY_OF_YEAR)
        val todayDayOfYear = today.get(Calendar.DAY_OF_YEAR)
        val inputYear = inputCalendar.get(Calendar.YEAR)
        val currentYear = today.get(Calendar.YEAR)

        // Unlike formatTimestamp, the dates here drop the time of day except in the 昨天 case, and
        // they use slashes.
        return when {
            // 不同年
            inputYear != currentYear -> "%d/%02d/%02d".format(
                inputYear,
                inputCalendar.get(Calendar.MONTH) + 1,
                inputCalendar.get(Calendar.DAY_OF_MONTH)
            )

            // 同一天
            inputDayOfYear == todayDayOfYear -> {
                // Integer division truncates: a 150-second gap gives 2分钟之前, exactly 3600 gives
                // 60分钟之前 and 3601 gives 1小时之前. A future time on the same day gives a negative gap
                // and so shows 刚刚.
                when {
                    // 1分钟内
                    diffSeconds <= 60 -> "刚刚"
                    // 1小时内
                    diffSeconds <= 3600 -> "${diffSeconds / 60}分钟之前"
                    // 超过1小时且同一天
                    else -> "${diffSeconds / 3600}小时之前"
                }
            }

            // 同年，且是昨天
            todayDayOfYear - inputDayOfYear == 1 -> "%s %02d:%02d".format(
                "昨天",
                inputCalendar.get(Calendar.HOUR_OF_DAY),
                inputCalendar.get(Calendar.MINUTE)
            )

            // 更早
            else -> "%02d/%02d".format(
                inputCalendar.get(Calendar.MONTH) + 1,
                inputCalendar.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    /**
     * 将日期格式化为指定格式的字符串
     * @param date 日期
     * @param pattern 日期格式   例如：yyyy-MM-dd HH:mm:ss
     * @return 格式化后的日期字符串
     */
    fun formatDate(date: Date, pattern: String): String {
        // The pattern is applied with the default locale and time zone.
        val dateFormat = SimpleDateFormat(pattern)
        return dateFormat.format(date)
    }

    /**
     * 格式化详细时间
     * @param timestamp 时间戳   秒或毫秒
     * @return 不同年显示yyyy-MM-dd HH:mm，1分钟内显示“刚刚”，1小时内显示“**分钟之前”，当天其他时间显示“**小时之前”，昨天显示“昨天 HH:mm”，其他显示MM-dd HH:mm
     */
    fun formatDetailTime(timestamp: Long): String {
        val inputCalendar = Calendar.getInstance()
        inputCalendar.timeInMillis =
            if (timestamp < 1000000000000L) timestamp * 1000 else timestamp

        val today = Calendar.getInstance()
        val inputDayOfYear = inputCalendar.get(Calendar.DAY_OF_YEAR)
        val todayDayOfYear = today.get(Calendar.DAY_OF_YEAR)

        // 计算秒数差异
        val diffSeconds = (today.timeInMillis - inputCalendar.timeInMillis) / 1000
        // 判断是否是同一年
        val inputYear = inputCalendar.get(Calendar.YEAR)
        val currentYear = today.get(Calendar.YEAR)

        // Same branches as formatTimestamp, with the same-day case replaced by
        // formatFriendlyTime's relative wording.
        return when {
            // 不同年
            inputYear != currentYear -> "%d-%02d-%02d %02d:%02d".format(
                inputYear,
                inputCalendar.get(Calendar.MONTH) + 1,
                inputCalendar.get(Calendar.DAY_OF_MONTH),
                inputCalendar.get(Calendar.HOUR_OF_DAY),
                inputCalendar.get(Calendar.MINUTE)
            )
            // 同年同一天
            inputDayOfYear == todayDayOfYear -> {
                when {
                    // 1分钟内
                    diffSeconds <= 60 -> "刚刚"
                    // 1小时内
                    diffSeconds <= 3600 -> "${diffSeconds / 60}分钟之前"
                    // 超过1小时且同一天
                    else -> "${diffSeconds / 3600}小时之前"
                }
            }
            // 同年，且是昨天
            todayDayOfYear - inputDayOfYear == 1 -> "%s %02d:%02d".format(
                "昨天",
                inputCalendar.get(Calendar.HOUR_OF_DAY),
                inputCalendar.get(Calendar.MINUTE)
            )
            // 同年非昨天的其他时间
            else -> "%02d-%02d %02d:%02d".format(
                inputCalendar.get(Calendar.MONTH) + 1,
                inputCalendar.get(Calendar.DAY_OF_MONTH),
                inputCalendar.get(Calendar.HOUR_OF_DAY),
                inputCalendar.get(Calendar.MINUTE)
            )
        }
    }


    /**
     * 获取日期的星期
     */
    fun getWeekdayName(calendar: Calendar): String {
        val symbols = DateFormatSymbols()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and indexes weekdays directly; the
        // names come from the default locale.
        return symbols.weekdays[calendar.get(Calendar.DAY_OF_WEEK)]
    }

    /**
     * 解析日期字符串为Date对象
     * @param source 日期字符串
     * @param pattern 日期格式   例如：yyyy-MM-dd HH:mm:ss
     * @return 解析后的Date对象
     */
    @Throws(ParseException::class)
    fun parseDate(source: String, pattern: String): Date {
        val simpleDateFormat = SimpleDateFormat(pattern)
        // Throws ParseException when the start of source does not match the pattern; text after a
        // successful match is ignored.
        return simpleDateFormat.parse(source)
    }


    /**
     * Minutes are not wrapped into hours: 125 gives 2:05 and 3725 gives 62:05.
     */
    fun formatDuration(second: Int): String {
        val min = second / 60
        val sec = second % 60
        return "$min:${sec.padTwoDigits()}"

    }

    private fun Int.padTwoDigits(): String {
        // Pads single digits: 5 becomes 05, while 12 stays 12.
        return if (this < 10) "0$this" else toString()
    }
}
