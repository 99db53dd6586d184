/*
 * A LiveData of Byte used as a bare event signal: call and post emit a fixed zero, and observers
 * are wrapped so that a value already present when they subscribe is not replayed to them.
 */
package com.telvoro.base.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class StateLessLiveData : LiveData<Byte?>() {
    companion object {
        private const val DEFAULT_VALUE: Byte = 0b0
    }

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in Byte?>
    ) {
        // value stays null until the first call or post, so only observers that subscribe after
        // that skip the replayed value.
        var skipFirst = value != null
        super.observe(owner) {
            if (skipFirst) {
                skipFirst = false
            } else {
                observer.onChanged(DEFAULT_VALUE)
            }
        }
    }

    private val foreverWrappers = HashMap<Observer<in Byte?>, Observer<Byte?>>()

    override fun observeForever(observer: Observer<in Byte?>) {
        var skipFirst = value != null
        val wrapper = Observer<Byte?> {
            if (skipFirst) {
                skipFirst = false
            } else {
                value?.let { it1 -> observer.onChanged(it1) }
            }
        }
        // Keeping the wrapper lets removeObserver find it through the observer the caller passed
        // in.
        foreverWrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in Byte?>) {
        val wrapper = foreverWrappers.remove(observer)
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    fun call() {
        value = DEFAULT_VALUE
    }

    fun post() {
        postValue(DEFAULT_VALUE)
    }
}
