/*
 * A LiveData that drops any value equal, by equals, to the last one passed in, tracked atomically
 * for both set and post.
 */
package com.telvoro.base.livedata

import androidx.lifecycle.LiveData
import java.util.concurrent.atomic.AtomicReference

/**
 * DiffLiveData   相同数据不进行分发
 */
open class DiffLiveData<T> : LiveData<T> {
    private val oldValue: AtomicReference<T> = AtomicReference()
    constructor() : super()

    constructor(value: T) : super(value) {
        oldValue.set(value)
    }

    fun set(newValue: T): Boolean {
        // The reference starts null with the no-arg constructor, so a first set(null) is dropped
        // and returns false.
        if (oldValue.getAndSet(newValue) == newValue) {
            return false
        }
        value = newValue
        return true
    }

    fun post(newValue: T): Boolean {
        if (oldValue.getAndSet(newValue) == newValue) {
            return false
        }
        postValue(newValue)
        return true
    }
}
