// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served on Maven Central): the activity
// ViewBinding delegate.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.observerWhenDestroyed
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * On first read, inflates the binding through its static inflate(LayoutInflater) and sets its root
 * as the activity's content; the binding is dropped when the activity is destroyed.
 */
class ActivityViewBinding<T : ViewBinding>(
    classes: Class<T>,
    private val activity: Activity,
) : ReadOnlyProperty<Activity, T> {

    private val inflate = classes.getMethod("inflate", LayoutInflater::class.java)
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        binding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val created = inflate.invoke(null, activity.layoutInflater) as T
        activity.setContentView(created.root)
        (activity as? LifecycleOwner)?.lifecycle?.observerWhenDestroyed { binding = null }
        binding = created
        return created
    }
}
