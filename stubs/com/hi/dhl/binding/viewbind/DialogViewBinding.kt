// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served on Maven Central): the dialog
// ViewBinding delegate.
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.observerWhenDestroyed
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * On first read, inflates the binding through its static inflate(LayoutInflater) and sets its root
 * as the dialog's content; the binding is dropped when [lifecycle] is destroyed.
 */
class DialogViewBinding<T : ViewBinding>(
    classes: Class<T>,
    lifecycle: Lifecycle? = null,
) : ReadOnlyProperty<Dialog, T> {

    private val inflate = classes.getMethod("inflate", LayoutInflater::class.java)
    private var binding: T? = null

    init {
        lifecycle?.observerWhenDestroyed { binding = null }
    }

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        binding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val created = inflate.invoke(null, thisRef.layoutInflater) as T
        thisRef.setContentView(created.root)
        binding = created
        return created
    }
}
