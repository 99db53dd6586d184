// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served on Maven Central): the lifecycle helper
// its delegates and LoadingDialog use.
package com.hi.dhl.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Runs [destroyed] once when this lifecycle reaches ON_DESTROY.
 */
fun Lifecycle.observerWhenDestroyed(destroyed: () -> Unit) {
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                destroyed()
            }
        }
    })
}
