/*
 * Supplies the shared startup and teardown of the Spine screens. The three hooks run only after
 * super.onCreate, so a subclass can already use its binding in initView and add render views
 * there. spineViews is the one piece of state: generateBoyGLSurfaceView appends to it, and the
 * lifecycle callbacks walk it in creation order.
 */
package com.mitario.logiccard.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.badlogic.gdx.ApplicationListener
import com.garlanix.spine.SpineBaseAnimView

/**
 * Base of the screens that draw a Spine character: the subclass's binding delegate sets the content
 * view on first access, so onCreate only runs initView, initData and initEvent in that order. Each
 * character view made by generateBoyGLSurfaceView pauses, resumes and is disposed with the activity.
 */
abstract class BaseSpineActivity : AppCompatActivity() {
    /**
     * Holds every render view this activity created. It is emptied only in onDestroy, after each
     * view has been disposed, so the list does not keep disposed views.
     */
    private val spineViews = ArrayList<SpineBaseAnimView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        initData(savedInstanceState)
        initEvent()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun initEvent()

    /**
     * Puts a transparent render view for the adapter into the container; the adapter's create() runs
     * once the container is laid out. The render view takes no focus, so focusView keeps it.
     */
    fun generateBoyGLSurfaceView(adapter: ApplicationListener, container: ViewGroup, focusView: View): View {
        val animView = SpineBaseAnimView(this)
        val glView = animView.initializeForView(adapter, true, false)
        glView.isFocusable = false
        container.addView(animView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Registering here is what ties the view to the activity lifecycle. A view added to the
        // container any other way would not be paused, resumed or disposed.
        spineViews += animView
        focusView.requestFocus()
        return glView
    }

    override fun onResume() {
        super.onResume()
        spineViews.forEach { it.resume() }
    }

    override fun onPause() {
        super.onPause()
        spineViews.forEach { it.pause() }
    }

    override fun onDestroy() {
        super.onDestroy()
        spineViews.forEach { it.dispose() }
        spineViews.clear()
    }
}
