/*
 * Contract for adding and removing observers and triggering their notification.
 */
package com.telvoro.base.utils

interface ForegroundBackgroundSubject {

    fun addObserve(observer:ForegroundBackgroundObserver)

    fun removeObserver(observer:ForegroundBackgroundObserver)

    fun notifyObservers()

}
