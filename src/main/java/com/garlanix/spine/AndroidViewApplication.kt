/*
 * Lets a libGDX ApplicationListener render inside an ordinary Android layout. The FrameLayout
 * itself implements libGDX's Application, and initializeForView hands the listener to
 * AndroidViewGraphics, then adds its render view as a child that fills the layout. Before that
 * call the listener, graphics and files are null, so the matching getters and Gdx globals are null
 * too. Afterwards the owner forwards resume, pause and dispose, and each notifies the registered
 * LifecycleListeners before the graphics. Logging, preferences, clipboard and main-thread posting
 * are answered here directly.
 */
package com.garlanix.spine

import android.content.Context
import android.content.ContextWrapper
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.badlogic.gdx.Application
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.Input
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.Net
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidApplicationLogger
import com.badlogic.gdx.backends.android.AndroidClipboard
import com.badlogic.gdx.backends.android.AndroidPreferences
import com.badlogic.gdx.backends.android.AndroidViewGraphics
import com.badlogic.gdx.backends.android.DefaultAndroidFiles
import com.badlogic.gdx.utils.Clipboard

/**
 * AndroidApplicationConfiguration plus the choice of a TextureView instead of a GLSurfaceView
 * for the render view.
 */
open class AndroidViewApplicationConfiguration : AndroidApplicationConfiguration() {
    /**
     * Only the two-argument initializeForView reads this, and only from this subclass, so passing
     * a plain AndroidApplicationConfiguration acts like leaving it false.
     */
    var useTextureView = false
}

/**
 * Hosts a libGDX ApplicationListener inside a view, the way AndroidApplication hosts one in an
 * Activity: initializeForView loads the natives, points Gdx.app, Gdx.files and Gdx.graphics at
 * this host and adds the render view as its child. The render view creates the listener once it
 * is laid out and renders it on the main thread; the owner forwards its lifecycle through
 * [resume], [pause] and [dispose].
 *
 * The host only draws: it takes no input (focus stays with the layout's own views), plays no
 * sound and opens no connections, so Gdx.input, Gdx.audio and Gdx.net stay unset.
 */
open class AndroidViewApplication(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attributeSet, defStyleAttr), Application {

    /**
     * Null until initializeForView runs, so a resume before it sets Gdx.graphics and Gdx.files to
     * null.
     */
    private var listener: ApplicationListener? = null
    private var graphics: AndroidViewGraphics? = null
    private var files: Files? = null
    /**
     * Bound to the main looper, so postRunnable and exit run their work on the main thread
     * whatever thread calls them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lifecycleListeners = ArrayList<LifecycleListener>()
    private var logLevel = Application.LOG_INFO
    private var logger: ApplicationLogger = AndroidApplicationLogger()

    /**
     * Builds a fresh configuration that holds only the render-view choice, so every other setting
     * keeps its default. isTop is applied only when the view is a GLSurfaceView; a TextureView
     * ignores it.
     */
    open fun initializeForView(listener: ApplicationListener, isTop: Boolean, isTextureView: Boolean): View {
        val config = AndroidViewApplicationConfiguration()
        config.useTextureView = isTextureView
        val view = initializeForView(listener, config)
        if (view is GLSurfaceView) view.setZOrderOnTop(isTop)
        return view
    }

    fun initializeForView(listener: ApplicationListener, config: AndroidApplicationConfiguration): View {
        // If loading throws, the method stops before any field or Gdx global has changed.
        config.nativeLoader.load()
        this.listener = listener
        files = DefaultAndroidFiles(context.assets, ContextWrapper(context), true)
        val graphics = AndroidViewGraphics(context, listener, (config as? AndroidViewApplicationConfiguration)?.useTextureView == true)
        this.graphics = graphics
        setGdx()
        // The returned view already has this layout as its parent, and adding it to another
        // ViewGroup makes Android throw IllegalStateException.
        addView(graphics.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return graphics.view
    }

    /**
     * Gdx.app, Gdx.files and Gdx.graphics are process-wide statics, so with several hosts the last
     * one to run initializeForView or resume owns them, which is why resume calls this again.
     * Gdx.input, Gdx.audio and Gdx.net keep whatever they held.
     */
    private fun setGdx() {
        Gdx.app = this
        Gdx.files = files
        Gdx.graphics = graphics
    }

    /** The owner's onResume: libGDX's globals point here again and the listener resumes. */
    fun resume() {
        setGdx()
        // toList iterates over a copy, so a listener may add or remove listeners in its own
        // callback without a ConcurrentModificationException. pause and dispose do the same.
        lifecycleListeners.toList().forEach { it.resume() }
        graphics?.resume()
    }

    /** The owner's onPause: rendering stops and the listener pauses. */
    fun pause() {
        lifecycleListeners.toList().forEach { it.pause() }
        graphics?.pause()
    }

    /** The owner's onDestroy: the listener is paused if it runs, then disposed. */
    fun dispose() {
        lifecycleListeners.toList().forEach { it.dispose() }
        graphics?.destroy()
    }

    override fun getApplicationListener(): ApplicationListener? = listener

    override fun getGraphics(): Graphics? = graphics

    override fun getAudio(): Audio? = null

    override fun getInput(): Input? = null

    override fun getFiles(): Files? = files

    override fun getNet(): Net? = null

    /**
     * libGDX levels are LOG_NONE 0, LOG_ERROR 1, LOG_INFO 2 and LOG_DEBUG 3. At the default of 2,
     * log and error pass but debug is dropped, and at 0 everything is dropped.
     */
    override fun log(tag: String, message: String) {
        if (logLevel >= Application.LOG_INFO) logger.log(tag, message)
    }

    override fun log(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_INFO) logger.log(tag, message, exception)
    }

    override fun error(tag: String, message: String) {
        if (logLevel >= Application.LOG_ERROR) logger.error(tag, message)
    }

    override fun error(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_ERROR) logger.error(tag, message, exception)
    }

    override fun debug(tag: String, message: String) {
        if (logLevel >= Application.LOG_DEBUG) logger.debug(tag, message)
    }

    override fun debug(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_DEBUG) logger.debug(tag, message, exception)
    }

    override fun setLogLevel(logLevel: Int) {
        this.logLevel = logLevel
    }

    override fun getLogLevel(): Int = logLevel

    override fun setApplicationLogger(applicationLogger: ApplicationLogger) {
        logger = applicationLogger
    }

    override fun getApplicationLogger(): ApplicationLogger = logger

    override fun getType(): Application.ApplicationType = Application.ApplicationType.Android

    override fun getVersion(): Int = Build.VERSION.SDK_INT

    /**
     * Used heap, not the maximum: reserved heap minus its free part. For example, 64 MB total with
     * 20 MB free reports 44 MB.
     */
    override fun getJavaHeap(): Long = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()

    override fun getNativeHeap(): Long = Debug.getNativeHeapAllocatedSize()

    override fun getPreferences(name: String): Preferences =
        AndroidPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    override fun getClipboard(): Clipboard = AndroidClipboard(context)

    override fun postRunnable(runnable: Runnable) {
        // Handler.post always queues, even from the main thread, so the runnable runs after the
        // current main-thread work, in the order posted.
        mainHandler.post(runnable)
    }

    override fun exit() {
        mainHandler.post { dispose() }
    }

    /**
     * Duplicates are kept and each copy is notified, and removeLifecycleListener drops only the
     * first match.
     */
    override fun addLifecycleListener(listener: LifecycleListener) {
        lifecycleListeners.add(listener)
    }

    override fun removeLifecycleListener(listener: LifecycleListener) {
        lifecycleListeners.remove(listener)
    }
}
