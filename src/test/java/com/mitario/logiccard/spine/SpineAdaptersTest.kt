/*
 * Hosts each Spine animation adapter in a SpineBaseAnimView inside a Robolectric activity and
 * checks that it loads and reports completion through its callback. Each test builds an adapter
 * with a counting or flagging lambda and passes it to host. host creates the activity, initializes
 * the view with the adapter and idles the main looper for 100 ms so the adapter's create step
 * runs. The assertions then read the adapter's private AnimationState fields by reflection to see
 * which animation track 0 is playing.
 */
package com.mitario.logiccard.spine

import android.app.Activity
import android.os.Looper
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.Gdx
import com.esotericsoftware.spine.AnimationState
import com.garlanix.spine.SpineBaseAnimView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpineAdaptersTest {

    /**
     * Advances Robolectric's paused main looper by the given simulated time and runs every posted
     * task that falls due in it; without this, work the view posts never runs.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun host(adapter: ApplicationListener): SpineBaseAnimView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SpineBaseAnimView(activity)
        // The adapter is handed to the view before the view is attached, and the 100 ms idle after
        // setContentView lets its create step and completion callback fire before host returns.
        view.initializeForView(adapter, false, false)
        activity.setContentView(view)
        idle(100)
        return view
    }

    /**
     * Reads a private AnimationState field by name through reflection; a missing field throws
     * NoSuchFieldException, and a field of another type fails the cast.
     */
    private fun Any.state(field: String = "state") =
        javaClass.getDeclaredField(field).apply { isAccessible = true }.get(this) as AnimationState

    @Test
    fun createRunsOnTheHostThenCompletion() {
        var completions = 0
        val adapter = GuideSpineAdapter { completions++ }
        host(adapter)

        // Exactly one completion per hosting shows that the callback fired once after create.
        assertEquals(1, completions)
        assertTrue(Gdx.graphics.width > 0)
        assertEquals("talk", adapter.state().getCurrent(0).animation.name)
    }

    @Test
    fun talkingAndStopTalkingSwitchTheShownCharacter() {
        var loaded = false
        val adapter = GridCardPlaySpineAdapter { loaded = true }
        host(adapter)
        assertTrue(loaded)

        adapter.showSpineByCharacterType(3)
        // guaji keeps its idle loop last, the others first
        assertEquals("idle", adapter.state("state3").getCurrent(0).animation.name)
        // The 100 ms idle after each call lets the posted animation switch run before track 0 is
        // read.
        adapter.startTalkingAnimate(3)
        idle(100)
        assertEquals("talk", adapter.state("state3").getCurrent(0).animation.name)
        adapter.setStopTalkingAnimate(3)
        idle(100)
        assertEquals("idle", adapter.state("state3").getCurrent(0).animation.name)
        // state1 still plays idle, so talking on character 3 leaves another character's state
        // alone.
        assertEquals("idle", adapter.state("state1").getCurrent(0).animation.name)
    }

    @Test
    fun everyAdapterLoadsItsSkeletonsIncludingTheBinaryOnes() {
        var completions = 0
        // The main adapters include -1 and the transition adapters include 0 and -1 as second
        // values, so these arguments are loaded too.
        val adapters = listOf(1, 2, 3, 4, -1).map { MainSpineAdapter(it) { completions++ } } +
            listOf("1" to 100, "2" to 70, "3" to 0, "4" to -1).map { TransitionSpineAdapter(it.first, it.second) { completions++ } } +
            MedallionSpineAdapter { completions++ } + AnswerSpineAdapter { completions++ }
        adapters.forEach { host(it) }
        // All 11 adapters (five main, four transition, medallion, answer) must each have completed
        // within its own host call.
        assertEquals(adapters.size, completions)
    }
}
