/*
 * Opens GuideActivity the way a TV user reaches it: the leanback feature switched on,
 * ImageLongActivity started from a bare activity, then its instructions button tapped. The tests
 * then check the guide's Spine character, its narration clips and its step buttons. openGuide
 * returns the ActivityController so a test can drive pause and resume. state reaches the
 * character's AnimationState by reflection through the view's GuideSpineAdapter, and clip reads
 * the file name from the player's current item. tearDown clears SPStaticUtils because the guide
 * stores isGuide there.
 */
package com.mitario.logiccard.ui.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import com.badlogic.gdx.Gdx
import com.blankj.utilcode.util.SPStaticUtils
import com.esotericsoftware.spine.AnimationState
import com.garlanix.spine.SpineBaseAnimView
import com.mitario.logiccard.databinding.ActivityGuideBinding
import com.mitario.logiccard.databinding.ActivityImageLongBinding
import com.mitario.logiccard.spine.GuideSpineAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = SPStaticUtils.clear()

    /**
     * Advances the main looper's clock, running every task due within that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /**
     * The first child of the content frame is the layout's own root, which the generated binding's
     * bind expects.
     */
    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The guide as a TV user reaches it: the home screen's usage guide, then its instructions button. */
    private fun openGuide(): ActivityController<GuideActivity> {
        // Switched on before any activity is built, so the image screen shows its instructions
        // button as the assertion below requires.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The image screen is built from the intent skip started on home's shadow.
        ImageLongActivity.skip(home, "http://127.0.0.1:9/new.jpg")
        val image = Robolectric.buildActivity(ImageLongActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val instructions = ActivityImageLongBinding.bind(root(image)).ivOperatingInstructions
        assertEquals(View.VISIBLE, instructions.visibility)
        click(instructions)
        val guide = Robolectric.buildActivity(GuideActivity::class.java, shadowOf(image).nextStartedActivity).setup()
        // Gives the guide's layout and character setup time to run before the tests look.
        idle(100)
        return guide
    }

    /** Taps closer than 500 ms to the last one (or to the listener's setting) are dropped. */
    private fun click(view: View) {
        // Waits out the tap guard; a tap sooner than 500 ms would be ignored.
        Thread.sleep(550)
        view.performClick()
        idle(100)
    }

    private fun state(guide: GuideActivity) =
        ((views(guide).rlSpine.getChildAt(0) as SpineBaseAnimView).applicationListener as GuideSpineAdapter).field<AnimationState>("state")

    private fun views(guide: GuideActivity) = ActivityGuideBinding.bind(root(guide))

    /**
     * Fails with a NullPointerException when the player has no item.
     */
    private fun clip(guide: GuideActivity) =
        guide.field<ExoPlayer>("audioPlayer").currentMediaItem!!.localConfiguration!!.uri.lastPathSegment

    /** Until the narration has ended and the character stopped talking. */
    private fun awaitStopTalking(guide: GuideActivity) {
        // At most 100 rounds of 50 ms looper time and 10 ms real sleep: about 5 s of looper time
        // before the test fails.
        for (i in 0 until 100) {
            // Track 0 can be empty, hence the null-safe reads; the loop ends only on the idle
            // animation.
            if (state(guide).getCurrent(0)?.animation?.name == "idle") return
            idle(50)
            Thread.sleep(10)
        }
        throw AssertionError("the character kept talking")
    }

    @Test
    fun usageGuideOpensTheGuideWhoseCharacterNarratesStepOne() {
        val guide = openGuide().get()
        // The flag shows the guide has been seen.
        assertTrue(SPStaticUtils.getBoolean("isGuide"))
        // create() ran once the view was laid out, and its completion started the narration
        assertEquals("talk", state(guide).getCurrent(0).animation.name)
        assertEquals("audio_guide1.wav", clip(guide))
        // The character must go quiet before the skip tap is checked.
        awaitStopTalking(guide)

        // Skip closes the guide from the first step.
        click(views(guide).tvSkip)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun nextGoesThroughTheEightStepsAndTheLastClosesTheGuide() {
        val guide = openGuide().get()
        val views = views(guide)
        val clips = mutableListOf(clip(guide))
        // Seven clicks take the guide from step 1 to step 8; the first clip was recorded before
        // the loop.
        for (step in 2..8) {
            click(views.tvNextStep)
            // The label counts the step just reached out of eight.
            assertEquals("下一步$step/8", views.tvNextStep.text)
            clips += clip(guide)
            // On step 6 the button sits at a vertical bias of 0.72 in its constraint layout.
            if (step == 6) assertEquals(0.72f, (views.tvNextStep.layoutParams as ConstraintLayout.LayoutParams).verticalBias)
        }
        // steps 5 and 6 swap their clips on purpose
        assertEquals(listOf(1, 2, 3, 4, 6, 5, 7, 8).map { "audio_guide$it" }, clips.map { it!!.substringBefore('.') })
        // On the last step skip is hidden, leaving next as the only way out.
        assertEquals(View.GONE, views.tvSkip.visibility)
        assertFalse(guide.isFinishing)
        // A ninth click, past step 8, closes the guide.
        click(views.tvNextStep)
        assertTrue(guide.isFinishing)
        assertTrue(SPStaticUtils.getBoolean("isGuide"))
    }

    @Test
    fun pauseAndResumeOfTheGuideReachItsCharacter() {
        val controller = openGuide()
        val guide = controller.get()
        awaitStopTalking(guide)

        controller.pause()
        // Pausing clears track 0 of the character's animation.
        assertNull(state(guide).getCurrent(0))
        val frames = Gdx.graphics.frameId
        idle(300)
        // An unchanged frame id after 300 ms shows no frame was drawn while paused.
        assertEquals(frames, Gdx.graphics.frameId)

        controller.resume()
        idle(100)
        // Resuming starts the talk animation again and frames are drawn once more.
        assertEquals("talk", state(guide).getCurrent(0).animation.name)
        assertTrue(Gdx.graphics.frameId > frames)
    }
}
