/*
 * LiveData that hands an observer only the values set after it subscribed. setValue bumps a
 * version counter, and each observer is wrapped with the version it saw at subscription, so it
 * drops the value that LiveData replays on subscribe.
 */
package com.telvoro.base.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * 事件型 LiveData：只把订阅之后发出的值分发给观察者，不回放订阅前的旧值
 */
open class MutableResult<T> : MutableLiveData<T>() {

    private val version = AtomicInteger(0)

    /**
     * Lets removeObserver detach the wrapper LiveData really holds for a forever observer.
     */
    private val foreverWrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T) {
        version.incrementAndGet()
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, skipOlder(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = skipOlder(observer)
        foreverWrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = foreverWrappers.remove(observer)
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    private fun skipOlder(observer: Observer<in T>): Observer<T> {
        // For example, after two sets the version is 2. A new observer keeps 2 and ignores the
        // replayed value, and the next setValue makes it 3, which passes.
        val startVersion = version.get()
        return Observer { value ->
            if (version.get() > startVersion) {
                observer.onChanged(value)
            }
        }
    }
}
