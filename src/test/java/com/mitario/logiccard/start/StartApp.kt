/*
 * Drives the app's launch the way a user would. It starts AppServer on a free port, points the
 * app's base and guide hosts at it through system properties, launches the manifest's launcher
 * activity, accepts the agreement dialog by a click and follows the next started activity. A PNG
 * of each screen reached is written along the way. waitFor polls a condition while idling the main
 * looper, so both asynchronous work and posted UI tasks make progress. shot renders the activity's
 * decor view and the showing dialogs it owns into one bitmap. The server is stopped in finally, so
 * a failed wait still frees its port.
 */
package com.mitario.logiccard.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.stub.AppServer
import com.mitario.logiccard.ui.dialog.AgreementDialog
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start, as a user sees it (`mvn -B -Pstart test`, not part of the normal test run): the
 * server stand-in on a free loopback port, the manifest's launcher activity under the project's own
 * App, the agreement accepted by a click, and a screenshot of each screen reached in
 * target/screenshots/NN-ActivityName.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The folder comes from the screenshots.dir property when it is set, else target/screenshots;
     * mkdirs runs at construction so the first shot can write.
     */
    private val dir = File(System.getProperty("screenshots.dir") ?: "target/screenshots").apply { mkdirs() }
    /**
     * Gives each PNG its two-digit prefix, so the files sort in the order the screens were
     * reached.
     */
    private var shots = 0

    @Test
    fun start() {
        // Port 0 lets the system choose a free port; baseUrl() then reflects the one actually
        // bound.
        val server = AppServer.start(0)
        // Both properties are set before any activity is built, so they are in place for
        // everything the launch runs.
        System.setProperty("logiccard.baseUrl", server.baseUrl())
        System.setProperty("logiccard.guideHost", server.baseUrl())
        println("[start] server stand-in at ${server.baseUrl()}, app ${app.javaClass.name}")
        // Declaring the leanback feature makes the package manager report a TV device.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // single() fails unless exactly one activity in the package answers the MAIN/LAUNCHER
            // intent.
            val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val splash = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
            // the splash video ends (or can't play), then the first run asks for the agreement
            val agreement = waitFor(10_000) { ShadowDialog.getLatestDialog() as? AgreementDialog }
            shot(splash)
            // A real sleep rather than a looper idle, because the dialog's 500 ms window is waited
            // out in real time here.
            Thread.sleep(600) // the dialog takes no tap within 500 ms of its setting up
            agreement.ui.agree.performClick()
            idle(200)
            // The agree click is expected to start the next activity; its Intent is read from the
            // splash's shadow and built into a real activity below.
            val next = shadowOf(splash).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            // the start flow: visitor id, login, rights, update check
            waitFor(10_000) { SPStaticUtils.getString("token", "").ifEmpty { null } }
            idle(1000)
            shot(main)
        } finally {
            server.stop()
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns the first non-null value of the lambda, checking before each 50 ms looper idle and
     * 10 ms real sleep, and throws IllegalStateException through error once ms of wall-clock time
     * have passed.
     */
    private fun <T> waitFor(ms: Long, value: () -> T?): T {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            idle(50)
            Thread.sleep(10)
        }
        error("the app did not get there within $ms ms")
    }

    /** The activity's window with its showing dialogs drawn over it, centred as their windows are. */
    private fun shot(activity: Activity) {
        val decor = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // Only dialogs whose context unwraps to this activity are drawn, so a dialog still showing
        // over another activity stays out of this screenshot.
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.owner() == activity }
            .forEach { dialog: Dialog ->
                val view: View = dialog.window!!.decorView
                canvas.save()
                // Centres each dialog: with the 960 px wide decor from the mdpi qualifier and a
                // 600 px wide dialog, the x offset is 180 px.
                canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
                view.draw(canvas)
                // save and restore keep one dialog's translation from adding to the next one's.
                canvas.restore()
            }
        // ++shots increments before formatting, so the first file is 01-<simpleName>.png.
        val file = File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] ${activity.javaClass.name} -> $file")
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
     * wrapper, so a dialog's themed context maps back to the activity that owns it.
     */
    private fun android.content.Context.owner(): Any? =
        if (this is android.content.ContextWrapper && this !is Activity) baseContext.owner() else this
}
