package com.mitario.logiccard.ext

import android.view.View

/**
 * 防重复点击：interval 毫秒内的重复点击被忽略。与对话框里的写法一样，时间从设置监听时算起，
 * 只有被接受的点击才重新计时
 */
fun View.onSingleClick(interval: Long = 500, block: (View) -> Unit) {
    var lastClickTime = System.currentTimeMillis()
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            block(it)
            lastClickTime = currentTime
        }
    }
}
