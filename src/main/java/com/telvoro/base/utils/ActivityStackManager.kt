/*
 * Keeps live activities in creation order in a plain list whose last entry is the top. Callers add
 * and pop activities themselves.
 */
package com.telvoro.base.utils

import android.app.Activity

/**
 * Activity 栈管理：基类 Activity 创建时入栈，销毁时出栈，栈顶为当前 Activity
 */
object ActivityStackManager {

    private val activityStack = mutableListOf<Activity>()

    /**
     * 当前（栈顶）Activity，栈空时为 null
     */
    val currentActivity: Activity?
        get() = activityStack.lastOrNull()

    fun addActivityToStack(activity: Activity) {
        activityStack.add(activity)
    }

    fun popActivityToStack(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 回到指定的 Activity：关闭它上面的所有 Activity；栈中没有它时不做处理
     */
    fun backToSpecifyActivity(clazz: Class<out Activity>) {
        // Searches from the top, so if clazz appears twice the upper one is kept. With a stack of
        // A B A C, returning to A finishes only C.
        val index = activityStack.indexOfLast { it.javaClass == clazz }
        if (index < 0) return
        activityStack.subList(index + 1, activityStack.size).toList().forEach {
            it.finish()
            activityStack.remove(it)
        }
    }
}
