/*
 * Converts between dates, milliseconds and minute-second values for day counts and display.
 */
package com.mitario.logiccard.ext

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil

/**
 * 计算两个日期之间的天数差
 * @param startDateStr 开始日期字符串
 * @param endDateStr 结束日期字符串
 * @param dateFormat 日期格式
 * @return 天数差
 */
fun getDaysBetween(startDateStr: String,
                   endDateStr: String,
                   dateFormat: String): Int {
    // Whole days are the millisecond difference divided and truncated, so dates 36 hours apart
    // give 1 and a later start gives a negative count. Any parse failure prints the stack trace
    // and returns 0.
    return try {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val startDate = sdf.parse(startDateStr)
        val endDate = sdf.parse(endDateStr)

        val startMillis = startDate.time
        val endMillis = endDate.time

        val diffMillis = endMillis - startMillis
        (diffMillis / (1000 * 60 * 60 * 24)).toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

/**
 * 将毫秒数换算为天数，向上取整
 */
fun getDays(distanceCurrent: Float): Int {
    // Rounds up, so one millisecond counts as 1 day and 0 stays 0.
    return ceil((distanceCurrent / 1000 / 60 / 60 / 24).toDouble()).toInt()
}

/**
 * For example, 125 seconds gives (2, 5).
 */
fun secondsToMinutesSeconds(seconds: Int): Pair<Int, Int> {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return Pair(minutes, remainingSeconds)
}

/**
 * 将毫秒值转换为 00:00 格式的字符串
 * @param milliseconds 毫秒值
 * @return 格式化后的时间字符串
 */
fun formatTime(milliseconds: Long): String {
    // 计算分钟和秒
    val minutes = (milliseconds / 1000) / 60 % 60
    // Hours are dropped, so minutes wrap: 3,725,000 ms is 3725 s, which gives 62 % 60 = 2 minutes
    // and 5 seconds, shown as "02:05".
    val seconds = (milliseconds / 1000) % 60

    // 使用 String.format 来格式化时间字符串
    return String.format("%02d:%02d", minutes, seconds)
}
