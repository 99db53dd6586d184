/*
 * Writes a millisecond duration to a TextView as a clock string.
 */
package com.telvoro.base.utils

import android.widget.TextView

class TimingConversionUtil private constructor() {

    companion object {
        fun updateTime(textView: TextView, millisecond: Int) {
            // Integer division drops leftover milliseconds, so 3725999 ms becomes 3725 s.
            var second: Int = millisecond / 1000//转化成秒
            val hh =
                second / 3600//时
            val mm =
                second % 3600 / 60//分
            val ss = second % 60//秒
            val strTemp: String
            // Hours appear only when nonzero. For example, 3725 s shows 01:02:05, while 125 s
            // shows 02:05.
            textView.text = if (0 != hh) {
                strTemp =
                    String.format("%02d:%02d:%02d", hh, mm, ss)//三目，格式化时间
                strTemp
            } else {
                strTemp =
                    String.format("%02d:%02d", mm, ss)
                strTemp
            }
        }

    }
}
