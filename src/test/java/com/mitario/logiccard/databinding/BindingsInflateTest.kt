/*
 * Finds every generated view binding class in the app's and the base library's databinding
 * packages and inflates each one through its static inflate(LayoutInflater). Failures are
 * collected rather than thrown at once, so one run lists every layout that cannot be inflated. The
 * count check guards against finding no classes at all.
 */
package com.mitario.logiccard.databinding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.mitario.logiccard.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // views alone, without App's set-up
class BindingsInflateTest {

    /** Every binding that is built inflates its layout: each view it binds is there, under its id and class. */
    @Test
    fun everyBuiltBindingInflatesItsLayout() {
        // Wrapped in the app theme so that theme attributes used in the layouts resolve.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LogicCard))
        val failures = mutableListOf<String>()
        var count = 0
        for (pkg in listOf("com.mitario.logiccard.databinding", "com.telvoro.base.databinding")) {
            // Lists each classpath directory holding the package. File(URI) accepts only file:
            // URIs, so classes packed in a jar are not found this way.
            val dirs = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList().map { File(it.toURI()) }
            // distinct drops a binding that shows up in more than one directory.
            for (name in dirs.flatMap { it.list()!!.toList() }.filter { it.endsWith("Binding.class") }.distinct()) {
                val cls = Class.forName(pkg + "." + name.removeSuffix(".class"))
                try {
                    val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                    // Inflated without a parent, the root must be detached; the root's class name
                    // labels a failure.
                    assertTrue(binding.root.javaClass.name, binding.root.parent == null)
                    count++
                } catch (e: Exception) {
                    // Reflection wraps whatever inflate threw, so the cause is reported when there
                    // is one.
                    failures += cls.simpleName + ": " + (e.cause ?: e)
                }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // Without this, a search that found nothing would pass unnoticed.
        assertTrue("bindings found: $count", count > 20)
    }
}
