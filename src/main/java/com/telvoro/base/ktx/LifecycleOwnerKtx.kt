/*
 * Observes a MutableResult with this owner and skips null values.
 */
package com.telvoro.base.ktx

import androidx.lifecycle.LifecycleOwner
import com.telvoro.base.livedata.MutableResult

fun <T> LifecycleOwner.observeLiveData(liveData: MutableResult<T>, action: (T) -> Unit) {
    liveData.observe(this) { action(it ?: return@observe) }
}
