/*
 * Drives GridCardPlayActivity under Robolectric through the same start call the transition page
 * uses, then taps or key-presses answer cells and checks what the game, the app events and the
 * server record. setUp logs in through the rule's repository and stores the visitor id and token
 * in SPStaticUtils before any activity is built. play starts the game from a bare home activity
 * and waits until the next question is also loaded. answer taps cells and polls successNum plus
 * errorNum, so the tests keep the order setUp, play, then answers. Private game fields are read by
 * reflection.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.StandInRule
import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.media3.common.Player
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.config.LoginConfig
import com.mitario.logiccard.databinding.ActivityAnsweringSituationBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.ui.dialog.AddBookmarkDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The card game as the transition page starts it, against the server stand-in's element 110101, on a 960x540 TV screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class GridCardPlayActivityTest {
    /**
     * Bare activity that serves only as the launcher, so GridCardPlayActivity.start has a context
     * and the intent it starts can be read back from its shadow.
     */
    private lateinit var home: Activity

    /**
     * JUnit builds a fresh rule for each test, and the server and repo getters read through it on
     * every access, so each test sees its own server state.
     */
    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val repo get() = standIn.repo

    @Before
    fun setUp() {
        runBlocking {
            SPStaticUtils.put("visitor_Id", repo.getVisitorId().first())
            // A null login result fails setUp with a NullPointerException before any test body
            // runs.
            SPStaticUtils.put("token", repo.login(LoginConfig.loginRequestBody()).first()!!.token)
        }
        // Built only after the visitor id and token are stored.
        home = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Polls up to 600 times, advancing the main looper 20 ms and sleeping 10 ms of real time on
     * each round. The check gives up after 12 s of looper time and at least 6 s of wall time,
     * failing with the given description.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(600) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    private fun play(stage: Int): GridCardPlayActivity {
        // The last argument is one below the stage, so play(3) records 2 as the highest stage
        // done, which the bookmark test reads back.
        GridCardPlayActivity.start(home, 1, "110101", stage, null, "找相同", stage - 1)
        val game = Robolectric.buildActivity(GridCardPlayActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Once nextAnswerList is filled, the first grid is on screen and the following question is
        // already fetched, so answers can start.
        await("the first question's grid and the next one's") { game.field<List<*>>("nextAnswerList").isNotEmpty() }
        return game
    }

    private fun letters(game: GridCardPlayActivity) = game.tableAdapter.items.map { it.letter }

    /** The laid-out view of the answer cell of a letter in the grid. */
    private fun cell(game: GridCardPlayActivity, letter: String) = game.mBinding.recyclerView.findViewHolderForAdapterPosition(
        game.tableAdapter.items.first { it.letter == letter && it.focusableNum == it.num }.num)!!.itemView

    /** Taps the cell of each letter, then waits until the answer is graded. */
    private fun answer(game: GridCardPlayActivity, vararg picks: String) {
        // Snapshot of the grading count, so the wait below ends on this answer's grading and not
        // on an earlier one.
        val graded = game.field<Int>("successNum") + game.field<Int>("errorNum")
        for (letter in picks) {
            Thread.sleep(550) // a cell drops taps within 500 ms of its binding
            assertTrue(cell(game, letter).performClick())
            // Runs the work the click posted before the next letter is tapped.
            shadowOf(Looper.getMainLooper()).idle()
        }
        await("the answer graded") { game.field<Int>("successNum") + game.field<Int>("errorNum") > graded }
    }

    /**
     * The non-null assertion fails the test if the server has no summary yet for element 110101.
     */
    private fun summary() = runBlocking { repo.getLevelSummary(1, "110101").first()!! }

    @Test
    fun practiceRepeatsAWrongAnswerScoresRightOnesAndGoesOnToTheTest() {
        val game = play(2)
        val single = letters(game)
        answer(game, "A") // single choice, wrong: the same question again
        // Unchanged letters show the question was repeated and not replaced.
        assertEquals(single, letters(game))
        assertEquals("单选题", game.mBinding.tvNum.text)
        answer(game, "B")
        // A changed grid marks the arrival of the next question.
        await("the multi-select question") { letters(game) != single }
        answer(game, "C", "A") // multi-select in any order

        await("the stage submitted") { game.isFinishing }
        val next = shadowOf(game).nextStartedActivity
        assertEquals(TransitionPageActivity::class.java.name, next.component!!.className)
        // Finishing the practice stage 2 leads on to stage 3, the test.
        assertEquals(3, next.getIntExtra("stepStage", 0))
        assertEquals(2, Event.completedEvent.value)
        await("the second score posted") { Event.scoreEvent.value == 20 }
        val s = summary()
        // Two right out of three tries gives 2/3, which shows as 0.6667.
        assertEquals(listOf(2, 0.6667), listOf(s.successQuestionsNum2, s.accuracy2)) // one wrong try
        // The score posted to the server matches the event's 20.
        assertEquals(20, runBlocking { repo.getUserProductScore().first() })
    }

    /** A key of the remote as the window hands it to the game: down, then up. */
    private fun press(game: GridCardPlayActivity, keyCode: Int) {
        // Down then up, as a remote sends them; idle runs whatever the key handling posted.
        game.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        game.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRemoteMovesAlongTheAnswerCellsAndOkAnswers() {
        val game = play(2)
        // Focus is read from the decor view because it holds whichever view has focus in the
        // window.
        val decor = game.window.decorView
        // a remote's key takes the window out of touch mode, as the system does on its first key
        View::class.java.getMethod("getViewRootImpl").invoke(decor).let { it.javaClass.getMethod("touchModeChanged", Boolean::class.java).invoke(it, false) }
        press(game, KeyEvent.KEYCODE_DPAD_UP) // from the grid to the help button
        assertEquals(game.mBinding.ivHelp, decor.findFocus())
        press(game, KeyEvent.KEYCODE_DPAD_DOWN) // back into the grid, on its first answer cell
        assertEquals(cell(game, "A"), decor.findFocus())
        press(game, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(cell(game, "B"), decor.findFocus())
        // Waits out the cell's 500 ms tap guard before OK acts as a tap.
        Thread.sleep(550)
        press(game, KeyEvent.KEYCODE_DPAD_CENTER)
        // One success with no error shows B was graded right on its first try.
        await("the answer graded") { game.field<Int>("successNum") == 1 }
    }

    @Test
    fun theTestMovesOnAfterAWrongAnswerAndEndsOnTheStandInsSummary() {
        val game = play(3)
        answer(game, "A", "B", "C") // ordering, wrong (C A B)
        // A non-empty flickerList marks the linking question's layout.
        await("the linking question") { game.tableAdapter.flickerList.isNotEmpty() }
        answer(game, "D", "C") // links A-D and B-C

        await("the stage submitted") { game.isFinishing }
        assertEquals(3, Event.completedEvent.value)
        // The stage-3 end page is built from the intent the finishing game started.
        val page = Robolectric.buildActivity(AnsweringSituationActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
        val views = ActivityAnsweringSituationBinding.bind(page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // Waits until the server's summary fills the page; the right count is the last of the
        // fields checked.
        await("the summary") { views.tvTestRight.text == "1" }
        // One right out of two questions gives 50%, and the 10 gold is shown with its label.
        assertEquals(listOf("2", "50%", "获得金币：10"), listOf(views.tvTestNum, views.tvTestAccuracy, views.tvGold).map { it.text.toString() })

        Thread.sleep(550) // taps within 500 ms of setup are dropped
        views.tvTestAgain.performClick()
        // Doing the test again restarts stage 3.
        assertEquals(3, shadowOf(page).nextStartedActivity.getIntExtra("stepStage", 0))
        // The server keeps the one right answer of stage 3.
        assertEquals(1, summary().successQuestionsNum3)
    }

    @Test
    fun sayAgainReplaysTheQuestionAudioOnTheSameGrid() {
        val game = play(2)
        val grid = letters(game)
        // Emptying the player means any item found afterwards can only have come from the
        // say-again click.
        game.audioPlayer!!.clearMediaItems()
        game.mBinding.ivSayAgain.performClick()
        // Half a second of looper time lets the click's posted work queue the clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(grid, letters(game))
        // The replayed clip is question 1 of stage 2 of this element.
        assertEquals("110101-2-1.mp3", game.audioPlayer!!.currentMediaItem!!.localConfiguration!!.uri.lastPathSegment)
    }

    /**
     * Null when the player holds no item, so waits on it simply keep polling.
     */
    private fun clip(game: GridCardPlayActivity) = game.audioPlayer!!.currentMediaItem?.localConfiguration?.uri?.lastPathSegment

    @Test
    fun theQuestionIsReadOutThenItsHelpAndTheAnswerMusicOnlyWith答题音乐On() {
        // Stored before play so the game starts with answer music off.
        SPStaticUtils.put("is_answer_bg_audio", false)
        val game = play(2)
        // The help clip follows the question clip, so seeing it proves the question was read
        // first.
        await("the question read out, then its help") { clip(game) == "110101-2-1-help.mp3" }
        await("the help read out") { game.audioPlayer!!.playbackState == Player.STATE_ENDED }
        // Another second of looper time gives the music a chance to start if it were going to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("110101-2-1-help.mp3", clip(game)) // no music with 答题音乐 off

        SPStaticUtils.put("is_answer_bg_audio", true)
        game.mBinding.ivSayAgain.performClick() // read out again; the music follows 5 s after
        // The music needs both the setting on and a new read-out; waits until it is actually
        // playing.
        await("the answer-time music") { clip(game) == "answer-music.mp3" && game.audioPlayer!!.isPlaying }
    }

    @Test
    fun backOffersABookmarkSavedUnderTheLastJourneyKeys() {
        val game = play(3)
        // The back button opens the bookmark dialog and does not leave the game at once.
        game.mBinding.ivBack.performClick()
        // The cast fails the test if the latest dialog is any other kind.
        val dialog = ShadowDialog.getLatestDialog() as AddBookmarkDialog
        Thread.sleep(550)
        // Confirming saves the bookmark and closes the game.
        dialog.ui.tvAdd.performClick()

        assertTrue(game.isFinishing)
        // Each key is stored with the last_record_ prefix. toString compares the values as text
        // whatever type they were stored with; a missing key yields "null".
        assertEquals(listOf("110101", "找相同", "1", "2"), listOf("elementValue", "elementName", "level", "doneMaxStepStage")
            .map { SPStaticUtils.getAll()["last_record_$it"].toString() })
    }
}
