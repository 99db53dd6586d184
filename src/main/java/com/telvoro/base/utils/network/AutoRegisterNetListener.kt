package com.telvoro.base.utils.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Ties the network listener to a lifecycle: attached on resume, detached on destroy.
 */
class AutoRegisterNetListener(listener: NetworkStateChangeListener) : LifecycleObserver {

    private var mListener: NetworkStateChangeListener? = listener

    private companion object {
        // The observer whose listener was set most recently.
        private var active: AutoRegisterNetListener? = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun register() {
        // Copied to a local so the null check and the use see the same value.
        val l = mListener
        if (null != l) {
            // Registers the callback on the first resume only; later resumes just set the listener.
            NetworkStateClient.register()
            NetworkStateClient.setListener(l)
            active = this
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clean() {
        // Clears the shared listener only while it is still the one this observer set.
        if (active === this) {
            NetworkStateClient.removeListener()
            active = null
        }
        this.mListener = null
    }

}
