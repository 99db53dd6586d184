/*
 * Single callback that receives a boolean foreground-or-background state.
 */
package com.telvoro.base.utils

interface ForegroundBackgroundObserver {
    fun foregroundBackgroundNotify(isForeground: Boolean)
}
