package com.mitario.logiccard.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer helper for AboutActivity usages. */
internal class AboutActivityObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposing the wrapped lambda lets equals and hashCode compare adapters by the function they
     * wrap.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Kept consistent with equals, so two adapters wrapping one lambda match when used as keys or
     * when an observer is removed.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
