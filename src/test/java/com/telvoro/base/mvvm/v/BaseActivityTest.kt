/*
 * Verifies BaseActivity's lifecycle contract through TitleActivity, a minimal subclass that
 * records each hook it receives. On setup the binding's root becomes the content view, the four
 * init hooks run in a fixed order, the screen is forced landscape and fullscreen, and the activity
 * is current on ActivityStackManager until it is destroyed. Offline behaviour is driven through
 * the shadow of ConnectivityManager: with no active network a NetworkDialog appears, confirm
 * retries and asks for data again once online, and cancel finishes the screen.
 */
package com.telvoro.base.mvvm.v

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.telvoro.base.BaseApp
import com.telvoro.base.databinding.ViewTopTitleBinding
import com.telvoro.base.dialog.NetworkDialog
import com.telvoro.base.utils.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BaseActivityTest {

    class TitleActivity : BaseActivity<ViewTopTitleBinding>() {
        /**
         * The hook names in the order BaseActivity called them.
         */
        val calls = mutableListOf<String>()
        override fun createVB() = ViewTopTitleBinding.inflate(layoutInflater)
        override fun ViewTopTitleBinding.initView() { calls += "initView" }
        override fun initEvent() { calls += "initEvent" }
        override fun initObserve() { calls += "initObserve" }
        override fun initRequestData() { calls += "initRequestData" }
    }

    private val manager =
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The shadow lets a test remove and later restore the active network.
     */
    private val connectivity = shadowOf(manager)

    private fun networkDialog() = ShadowDialog.getLatestDialog() as NetworkDialog?

    /** Clicks closer than 500 ms after the listener was set are dropped. */
    private fun click(view: View) {
        // 550 ms is past the 500 ms window, so the click counts.
        Thread.sleep(550)
        view.performClick()
        // Runs the work posted by the click, such as dismissing a dialog or showing a new one.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setsUpTheScreenInOrderAndKeepsItOnTheStack() {
        val controller = Robolectric.buildActivity(TitleActivity::class.java).setup()
        val activity = controller.get()

        assertSame(activity.mBinding.root, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(listOf("initView", "initEvent", "initObserve", "initRequestData"), activity.calls)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertSame(activity, ActivityStackManager.currentActivity)
        assertNull(networkDialog())

        controller.destroy()
        // After destroy it is no longer current on the stack.
        assertNotSame(activity, ActivityStackManager.currentActivity)
    }

    @Test
    fun offlineShowsTheNetworkDialogUntilRetryFindsTheNetwork() {
        // Kept so the network can be restored later in the test.
        val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(TitleActivity::class.java).setup().get()
        val first = networkDialog()!!
        assertTrue(first.isShowing)

        click(first.ui.ivConfirm)
        val second = networkDialog()!!
        assertFalse(first.isShowing)
        // A retry while still offline closes the dialog and shows a new one instead of reusing it.
        assertNotSame(first, second)
        assertTrue(second.isShowing)

        connectivity.setActiveNetworkInfo(online)
        click(second.ui.ivConfirm)
        assertFalse(second.isShowing)
        // initRequestData runs twice: at creation and after the retry that found the network.
        assertEquals(2, activity.calls.count { it == "initRequestData" })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun cancellingTheNetworkDialogClosesTheScreen() {
        connectivity.setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(TitleActivity::class.java).setup().get()

        click(networkDialog()!!.ui.ivCancel)
        assertFalse(networkDialog()!!.isShowing)
        assertTrue(activity.isFinishing)
    }
}
