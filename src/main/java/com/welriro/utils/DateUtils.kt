/*
 * Converts, shifts, compares and labels dates using java.util.Calendar and SimpleDateFormat in the
 * device's default time zone. Most methods create their own Calendar or SimpleDateFormat on each
 * call; only startOfDay uses the shared CALENDAR, and it does so under a lock. parseDate, format
 * and formatDateByFormat swallow errors and return null or an empty string. Higher-level methods
 * chain the smaller ones: getMonthEnd builds on getMonthBegin, which uses parseDate, addDate and
 * format, and formatDateForScheduleGroup labels a date through diffDate. diffDate and diffMonth
 * return start minus end, while dateDiff returns end minus start.
 */
package com.welriro.utils

import android.content.Context

import com.welriro.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {


    /**
     * 格式：yyyy-MM-dd HH:mm:ss
     */
    const val YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"

    /**
     * 格式：yy-MM-dd HH:mm:ss
     */
    const val YY_MM_DD_HH_MM_SS = "yy-MM-dd HH:mm:ss"

    /**
     * 格式：yyyy-MM-dd HH:mm
     */
    const val YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm"

    /**
     * 格式：yyyy-MM-dd
     */
    const val YYYY_MM_DD = "yyyy-MM-dd"

    /**
     * 格式：MM-dd
     */
    const val MM_DD = "MM-dd"

    /**
     * 格式：HH:mm:ss
     */
    const val HH_MM_SS = "HH:mm:ss"

    /**
     * 格式：HH:mm
     */
    const val HH_MM = "HH:mm"

    /**
     * Shared mutable Calendar; only startOfDay uses it, always inside synchronized(CALENDAR),
     * because Calendar is not thread-safe.
     */
    private val CALENDAR: Calendar = Calendar.getInstance()

    /**
     * 将时间调整为之后的日期
     *
     * @param date Date对象
     * @param amount 需要添加的天数，负数则为减少
     * @return Date
     */
    fun getAfterDate(date: Date, amount: Int): Date {
        // Calendar.add rolls over months and years, so 2024-01-31 plus 1 gives 2024-02-01.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.add(Calendar.DATE, amount) //整数往后推,负数往前移动
        return calendar.getTime()
    }

    /**
     * 以当前 Date 为基础，向后移动三十分钟，并修正为 5 的倍数
     *
     * @return Date
     */
    fun getAfterHalfHourA5(date: Date): Date {
        // Only the minutes are rounded up, and seconds and milliseconds are kept. Example: 10:07
        // plus 30 is 10:37, and 37 % 5 = 2, so 3 more minutes give 10:40. 10:05 becomes 10:35 and
        // stays there.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.add(Calendar.MINUTE, 30)
        val minute: Int = calendar.get(Calendar.MINUTE)
        if (minute % 5 != 0) {
            calendar.add(Calendar.MINUTE, 5 - minute % 5)
        }
        return calendar.getTime()
    }

    /**
     * 以当前 Date 为基础，向后移动十五分钟，并修正为 30 的倍数
     *
     * @return Date
     */
    fun getAfter15MinA30(date: Date): Date {
        // Example: 10:07 plus 15 is 10:22, and 22 % 30 = 22, so 8 more minutes give 10:30. 10:20
        // becomes 10:35 and then 11:00, with Calendar.add carrying into the hour.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.add(Calendar.MINUTE, 15)
        val minute: Int = calendar.get(Calendar.MINUTE)
        if (minute % 30 != 0) {
            calendar.add(Calendar.MINUTE, 30 - minute % 30)
        }
        return calendar.getTime()
    }

    /**
     * A negative hour moves backwards, and adding to HOUR_OF_DAY carries over into the day, month
     * and year.
     */
    fun getAfterHour(date: Date, hour: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.add(Calendar.HOUR_OF_DAY, hour)
        return calendar.getTime()
    }

    fun getAfterMin(date: Date, min: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.add(Calendar.MINUTE, min)
        return calendar.getTime()
    }


    /**
     * Current time as yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    fun getCurrentDate(): String {
        return getCurrentDate(YYYY_MM_DD_HH_MM_SS)
    }


    fun getCurrentDate(format: String): String {
        return format(Date(), format)
    }


    /**
     * month is 1-based; a value outside 1..12 throws ArrayIndexOutOfBoundsException.
     */
    fun getMonthDay(year: Int, month: Int): Int {
        return getMonthDayByYear(year)[month - 1]
    }


    fun getMonthDayByYear(year: Int): IntArray {
        // A new array is built on each call, so callers may change the result. Gregorian leap
        // rule: 2024 and 2000 give February 29 days, while 1900 gives 28.
        val daysInMonths = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            daysInMonths[1] = daysInMonths[1] + 1
        }
        return daysInMonths
    }


    /**
     * 计算两个日期的时间差
     *
     * @param startTime 起始时间
     * @param endTime  结束时间
     * @param format 日期格式
     * @return 天、时、分、秒
     */
    @JvmOverloads
    fun dateDiff(startTime: String, endTime: String, format: String = YYYY_MM_DD): LongArray {
        // Returns end minus start split into days, hours, minutes and seconds, each truncated
        // toward zero, so an earlier end gives all-negative parts. Example: a gap of 90,061,000 ms
        // gives [1, 1, 1, 1]. With the default yyyy-MM-dd format the time parts are normally zero.
        // A ParseException is logged and leaves all four at zero.
        val sdf: SimpleDateFormat = SimpleDateFormat(format)
        val arr = LongArray(4)
        try {
            val long = sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime()
            val day: Long = long / (24 * 60 * 60 * 1000)
            val hour: Long = (long / (60 * 60 * 1000) - day * 24)
            val min: Long = ((long / (60 * 1000)) - day * 24 * 60 - hour * 60)
            val s: Long = (long / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60)
            arr[0] = day
            arr[1] = hour
            arr[2] = min
            arr[3] = s
            return arr
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return arr
    }


    /**
     * Returns startDate minus endDate in calendar days, ignoring time of day. Example: start
     * 2024-01-01 and end 2023-12-31 gives 0 days left in 2023 plus day-of-year 1, so the result is
     * 1.
     */
    fun diffDate(startDate: Date, endDate: Date): Long {
        val c: Calendar = Calendar.getInstance()
        c.setTime(endDate)
        val c1: Calendar = Calendar.getInstance()
        c1.setTime(startDate)
        var day1: Int = c.get(Calendar.DAY_OF_YEAR)
        var day2: Int = c1.get(Calendar.DAY_OF_YEAR)
        val y1: Int = c.get(Calendar.YEAR)
        val y2: Int = c1.get(Calendar.YEAR)
        if (y1 != y2) {
            var start: Int
            var end: Int
            // After this branch, day2 is the earlier date's day-of-year and day1 the later date's.
            // The loop then adds the rest of the earlier year, all whole years in between, and
            // finally day1.
            if (y1 > y2) {
                start = y2
                end = y1
            } else {
                start = y1
                end = y2
                val t: Int = day1
                day1 = day2
                day2 = t
            }
            var sumDays = 0
            var i: Int = start
            while (i < end) {
                sumDays += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    if (start == i) 366 - day2 else 366
                } else {
                    if (start == i) 365 - day2 else 365
                }
                i++
            }
            sumDays += day1
            // y2 is startDate's year, so a later start gives a positive count and a later end a
            // negative one.
            return if (y2 > y1) {
                sumDays.toLong()
            } else {
                (-sumDays).toLong()
            }
        } else {
            // In the same year the result is start's day-of-year minus end's, e.g. 40 - 45 = -5;
            // the difference is also printed to standard output.
            val day: Int = day2 - day1
            println("判断day2 - day1 : $day")
            return day.toLong()
        }
    }


    /**
     * Returns start minus end in whole months, ignoring the day; the +1 cancels out. Example:
     * start 2024-03-15 and end 2023-12-01 gives 24291 - 24288 = 3.
     */
    fun diffMonth(startDate: Date, endDate: Date): Int {
        val cal: Calendar = Calendar.getInstance()
        cal.setTime(startDate)
        val startMonth: Int = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) + 1

        cal.setTime(endDate)
        val endMonth: Int = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) + 1
        return startMonth - endMonth
    }


    /**
     * 获取指定日期月初时间
     *
     * @param strdate
     * @return
     */
    fun getMonthBegin(strdate: String): String {
        // parseDate uses yyyy-MM-dd, so an unparsable string makes date!! throw
        // NullPointerException. addDate(date, 0) is the same instant. Example: 2024-02-17 gives
        // 2024-02-01.
        val date = parseDate(strdate)
        //date格式日期转换成字符串
        var str = format(addDate(date!!, 0), "yyyy-MM")
        //拼接为该月第一天
        str = "$str-01"
        return str
    }


    /**
     * 获取指定日期月末日期
     *
     * @param strdate
     * @return
     */
    fun getMonthEnd(strdate: String): String {
        // Goes to the first of the month, adds one month and steps back one day. Example:
        // 2024-02-17 gives 2024-02-01, then 2024-03-01, then 2024-02-29.
        val date = parseDate(getMonthBegin(strdate))
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)

        // 添加一个月
        calendar.add(Calendar.MONTH, 1)
        // 减去一天
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        return formatDate(calendar.getTime())
    }


    /**
     * 格式化日期
     *
     * @param date 日期
     * @return 返回 yyyy-MM-dd 日期格式,如果是null 或者异常则返回""
     */
    fun formatDate(date: Date): String {
        return formatDateByFormat(date, YYYY_MM_DD)
    }


    /**
     * Works like format but logs the exception; a null date or an invalid pattern gives an empty
     * string.
     */
    fun formatDateByFormat(date: Date?, format: String): String {
        var result = ""
        try {
            if (date != null) {
                val sdf: SimpleDateFormat = SimpleDateFormat(format)
                result = sdf.format(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * 获取当前星期
     *
     * @return
     */
    fun getCurrentDayOfWeek(): Int {
        // Calendar counts Sunday as 1, so this maps Sunday to 0, Monday to 1 and so on up to
        // Saturday at 6.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
    }

    /**
     * 获取当前星期
     *
     * @return
     */
    fun getCurrentWeekString(): String {
        // Sunday arrives as 0 and is handled by the else branch.
        return when (getCurrentDayOfWeek()) {
            1 -> "星期一"
            2 -> "星期二"
            3 -> "星期三"
            4 -> "星期四"
            5 -> "星期五"
            6 -> "星期六"
            else -> "星期天"
        }
    }


    /**
     * 获取当前年份
     *
     * @return
     */
    fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }


    /**
     * 获取当前月份
     *
     * @return
     */
    fun getCurrentMonth(): Int {
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }


    /**
     * 获取当日
     *
     * @return
     */
    fun getCurrentDay(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }


    /**
     * 当前小时
     *
     * @return
     */
    fun getCurrentHour(): Int {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    }

    /**
     * 当前分钟数
     *
     * @return
     */
    fun getCurrentMinute(): Int {
        return Calendar.getInstance().get(Calendar.MINUTE)
    }


    /**
     * 当前秒数
     *
     * @return
     */
    fun getCurrentSecond(date: Date): Int {
        return Calendar.getInstance().get(Calendar.SECOND)
    }


    /**
     * 当前毫秒数
     *
     * @return
     */
    fun getCurrentMillis(): Long {
        return Calendar.getInstance().getTimeInMillis()
    }


    /**
     * 将毫秒时间戳格式化为 yyyy-MM-dd HH:mm:ss
     */
    fun formatDate(time: Long): String {
        // Locale.CHINA fixes the digits and symbols whatever the device locale is; the time zone
        // is still the device default.
        val date = Date(time)
        return SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.CHINA).format(date)
    }


    /**
     * 今天返回“今天”，昨天返回“昨天”，其他返回 null
     */
    fun getCustomStr(date: Date): String? {
        // Only year, month and day are compared, so time of day is ignored. Future dates and
        // anything before yesterday return null.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.setTime(Date())
        if (year == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == month && calendar.get(
                Calendar.DAY_OF_MONTH
            ) == day
        ) {
            return "今天"
        }
        // Calendar.add rolls across months and years, so on March 1 yesterday is the last day of
        // February.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        if (year == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == month && calendar.get(
                Calendar.DAY_OF_MONTH
            ) == day
        ) {
            return "昨天"
        }
        return null
    }


    public fun getYear(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar.get(Calendar.YEAR) // 获得年份
    }


    public fun getMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar.get(Calendar.MONTH) + 1 // 获得月份，需要取月份，必须要加上1，不然会和真实月份差1个月。
    }


    public fun getDay(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar.get(Calendar.DAY_OF_MONTH) // 获得日期
    }


    public fun getHour(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar.get(Calendar.HOUR_OF_DAY) // 小时
    }


    public fun getMinute(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar.get(Calendar.MINUTE) // 分钟
    }


    public fun getSecond(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar.get(Calendar.SECOND) // 秒
    }


    /**
     * Gives the same value as date.time; addMin and addDate build on it.
     */
    public fun getMillis(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar.getTimeInMillis() // 毫秒
    }


    public fun getDate(date: Date): String {
        return format(date, YYYY_MM_DD)
    }


    /**
     * Gives the same output as getDateTime.
     */
    public fun getDate2(date: Date): String {
        return format(date, YYYY_MM_DD_HH_MM_SS)
    }


    public fun getTime(date: Date): String {
        return format(date, HH_MM_SS)
    }


    public fun getDateTime(date: Date): String {
        return format(date, YYYY_MM_DD_HH_MM_SS)
    }


    public fun addMin(date: Date, min: Int): Date {
        val calendar = Calendar.getInstance()
        // Adds a fixed number of milliseconds; converting with toLong before multiplying keeps
        // large counts from overflowing Int.
        calendar.setTimeInMillis(getMillis(date) + min.toLong() * 60 * 1000)
        return calendar.getTime()
    }


    public fun addDate(date: Date, day: Int): Date {
        val calendar = Calendar.getInstance()
        // Adds whole 24-hour steps, unlike getAfterDate's calendar add, so across a
        // daylight-saving change the wall-clock hour shifts.
        calendar.setTimeInMillis(getMillis(date) + day.toLong() * 24 * 3600 * 1000)
        return calendar.getTime()
    }


    public fun addMonth(date: Date, month: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        // Calendar clamps the day, so January 31 plus one month gives the last day of February.
        calendar.add(Calendar.MONTH, month) //增加月份，负数则减少
        return calendar.getTime()
    }


    /**
     * Any exception, including one from a null or unparsable string, is swallowed and gives null.
     * SimpleDateFormat is lenient by default, so 2024-13-01 rolls over to 2025-01-01.
     */
    @JvmOverloads
    public fun parseDate(dateStr: String?, format: String = YYYY_MM_DD): Date? {
        var date: Date? = null
        try {
            val dateFormat: SimpleDateFormat = SimpleDateFormat(format)
            date = dateFormat.parse(dateStr)
        } catch (ex: Exception) {
        }
        return date
    }

    /*
     * 转换格式
     */
    public fun parseTime(dateStr: String): Date? {
        // Needs the full yyyy-MM-dd HH:mm:ss form; a date-only string fails to parse and yields
        // null.
        return parseDate(dateStr, YYYY_MM_DD_HH_MM_SS)
    }

    //格式化日期
    @JvmOverloads
    public fun format(date: Date?, format: String = YYYY_MM_DD): String {
        // A null date or an invalid pattern silently gives an empty string.
        var result = ""
        try {
            if (date != null) {
                val sdf = SimpleDateFormat(format)
                result = sdf.format(date)
            }
        } catch (e: Exception) {
        }
        return result
    }


    /*
     * 当天零点
     */
    public fun startOfDay(date: Date): Date {
        // Locked because CALENDAR is shared. getTime returns a new Date, so later calls cannot
        // change the result. Example: 2024-02-17 15:42:10.500 gives 2024-02-17 00:00:00.000.
        return synchronized(CALENDAR) {
            CALENDAR.setTime(date)
            CALENDAR.set(Calendar.HOUR_OF_DAY, 0)
            CALENDAR.set(Calendar.MILLISECOND, 0)
            CALENDAR.set(Calendar.SECOND, 0)
            CALENDAR.set(Calendar.MINUTE, 0)
            CALENDAR.getTime()
        }
    }

    public fun formatDateForScheduleGroup(context: Context, date: Date?): String {
        if (date != null) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(date)
            // DAY_OF_WEEK minus one runs from 0 for Sunday to 6 for Saturday.
            val result = when (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
                0 -> {
                    "周日"
                }

                1 -> {
                    "周一"
                }

                2 -> {
                    "周二"
                }

                3 -> {
                    "周三"
                }

                4 -> {
                    "周四"
                }

                5 -> {
                    "周五"
                }

                6 -> {
                    "周六"
                }

                else -> {
                    "周日"
                }
            }
            // diffDate(date, now) is date minus today in calendar days: 0 is today, 1 tomorrow, 2
            // the day after and -1 yesterday. Example: a Wednesday date viewed on a Monday gives 2
            // and the a_tomorrow_title string. Any other offset appends the MM-dd date instead.
            val diff = diffDate(date, Date()).toInt()
            if (diff == 0) {
                return result + " " + context.getString(R.string.today_title)
            }
            if (diff == 1) {
                return result + " " + context.getString(R.string.tomorrow_title)
            }
            if (diff == 2) {
                return result + " " + context.getString(R.string.a_tomorrow_title)
            }
            if (diff == -1) {
                return result + " " + context.getString(R.string.yesterday_title)
            }
            return result + " " + format(date, MM_DD)
        }
        return ""
    }

    fun isFullDay(start: Date?, end: Date?): Boolean {
        if (start != null && end != null) {
            val startDay: Calendar = Calendar.getInstance()
            startDay.setTime(start)
            val endDay: Calendar = Calendar.getInstance()
            endDay.setTime(end)
            // True only when both fall on the same calendar day, start is exactly 00:00:00 and end
            // is 23:59:59; milliseconds are not checked.
            if (startDay.get(Calendar.YEAR) == endDay.get(Calendar.YEAR) && startDay.get(Calendar.MONTH) == endDay.get(
                    Calendar.MONTH
                ) && startDay.get(Calendar.DAY_OF_MONTH) == endDay.get(Calendar.DAY_OF_MONTH) && startDay.get(
                    Calendar.HOUR_OF_DAY
                ) == 0 && startDay.get(Calendar.MINUTE) == 0 && startDay.get(Calendar.SECOND) == 0 && endDay.get(
                    Calendar.HOUR_OF_DAY
                ) == 23 && endDay.get(Calendar.MINUTE) == 59 && endDay.get(Calendar.SECOND) == 59
            ) {
                return true
            }
        }
        return false
    }

    fun isOnlyDay(start: Date?, end: Date?): Boolean {
        if (start != null && end != null) {
            val startDay: Calendar = Calendar.getInstance()
            startDay.setTime(start)
            val endDay: Calendar = Calendar.getInstance()
            endDay.setTime(end)
            // Same time-of-day test as isFullDay but without the same-day check, so midnight on
            // one day to 23:59:59 on a later day also passes.
            return startDay.get(Calendar.HOUR_OF_DAY) == 0 && startDay.get(Calendar.MINUTE) == 0 && startDay.get(
                Calendar.SECOND
            ) == 0 && endDay.get(Calendar.HOUR_OF_DAY) == 23 && endDay.get(Calendar.MINUTE) == 59 && endDay.get(
                Calendar.SECOND
            ) == 59
        }
        return false
    }

    /**
     * 将两个时间格式化
     */
    public fun formatDateForSchedule(context: Context, start: Date?, end: Date?): String {
        // A full-day range shows the full_day string; any other range shows the start and end
        // HH:mm on two lines, e.g. 09:00 and 10:30. If either date is null the result is an empty
        // string.
        if (start != null && end != null) {
            if (isFullDay(start, end)) {
                return context.getString(R.string.full_day)
            }
            return String.format("%s\n%s", format(start, HH_MM), format(end, HH_MM))
        }
        return ""
    }

}
