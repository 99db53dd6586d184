/*
 * Checks whether the calling thread is the Android main thread.
 */
package com.telvoro.base.utils

import android.os.Looper

object ThreadUtils {
    /**
     * 判断是不是主线程
     */
    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }
}
