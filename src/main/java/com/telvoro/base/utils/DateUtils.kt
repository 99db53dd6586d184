/*
 * Formats and parses dates with SimpleDateFormat in the China locale. Null, empty or unparseable
 * input gives null or 0 instead of an error.
 */
package com.telvoro.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具
 */
object DateUtils {

    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * 按 pattern 格式化日期
     */
    fun dateFormat(date: Date?, pattern: String): String? {
        date ?: return null
        // A new formatter on each call means no formatter instance is shared between threads.
        return SimpleDateFormat(pattern, Locale.CHINA).format(date)
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳，无法解析时返回 0
     */
    fun getLongFromString(time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).parse(time)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * 按出生日期（如 "2022-1-01"）计算周岁，今年生日未到减一；无法解析时返回 0
     */
    fun getAgeByDate(birthDay: String?): Int {
        if (birthDay.isNullOrEmpty()) return 0
        val birth = try {
            // The single letters M and d accept one or two digits, so 1 and 01 both parse as a
            // month or a day.
            SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(birthDay)
        } catch (e: ParseException) {
            null
        } ?: return 0
        val now = Calendar.getInstance()
        val born = Calendar.getInstance().apply { time = birth }
        var age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        // Compares day of year: someone born on day 300 who is checked on day 120 of a year 30
        // years later gets 30, then 29.
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--
        }
        // A birth date in the future gives 0, not a negative age.
        return age.coerceAtLeast(0)
    }
}
