/*
 * Checks App's start-up, which depends on the isAgreeUserAgreement flag kept through
 * SPStaticUtils. Without the flag, no Koin context exists and no use time is written. With it,
 * running App.onCreate again sets Koin up, so a Repository can be had. The last test drives
 * TimeLimitActivity's continue button, whose second click leaves the screen and zeroes USE_TIME in
 * MMKV when it comes more than half a second after the first.
 */
package com.mitario.logiccard

import android.app.Activity
import android.os.Looper
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.ui.activity.TimeLimitActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @After
    fun tearDown() {
        // SPStaticUtils keeps its preferences across tests
        SPStaticUtils.clear()
        // Koin is global; stopping it lets the next test's onCreate start it again.
        stopKoin()
    }

    /** The app of the manifest, started again now that the agreement is stored. */
    private fun startAgreed(): App {
        val app = RuntimeEnvironment.getApplication() as App
        SPStaticUtils.put("isAgreeUserAgreement", true)
        // Robolectric already ran onCreate before the flag existed; running it again now takes the
        // agreed path.
        app.onCreate()
        return app
    }

    @Test
    fun withoutAgreementNothingIsSetUp() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertNull(GlobalContext.getOrNull())
        // no use-time count either: the lifecycle callback is not registered
        Robolectric.buildActivity(Activity::class.java).setup()
        // Three seconds of looper time give any use-time counter a chance to write.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // -1 is the default, returned only when USE_TIME was never written to the mmkv.default
        // preferences.
        assertEquals(-1, RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", 0).getInt("USE_TIME", -1))
    }

    @Test
    fun withAgreementKoinServesTheRepository() {
        startAgreed()
        assertNotNull(GlobalContext.get().get<Repository>())
    }

    @Test
    fun continueButtonResetsUseTimeAfterHalfASecond() {
        startAgreed()
        val mmkv = MMKV.defaultMMKV()
        // A stored use time that the second click must reset to 0.
        mmkv.putInt("USE_TIME", 60)
        val activity = Robolectric.buildActivity(TimeLimitActivity::class.java).setup().get()
        val button = activity.findViewById<android.view.View>(R.id.iv_continue)
        // The first click on its own does not leave the screen.
        button.performClick()
        assertFalse(activity.isFinishing)
        // Two seconds of looper time move the displayed timer to 02:59 without moving the wall
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals("02:59", activity.findViewById<android.widget.TextView>(R.id.time).text.toString())
        Thread.sleep(600) // the button reads the wall clock
        button.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(0, mmkv.getInt("USE_TIME", -1))
    }
}
