/*
 * Walks a logged-in member from level 1's card and video lists to each learning step's screen,
 * using the server and repository that StandInRule provides. It checks both the screens started
 * and what the server reports afterwards. setUp logs in as a visitor, marks a QR code scanned to
 * get a member id, then logs in again so the stored token belongs to the member. one runs a
 * repository flow on MainScope and pumps the main looper until it ends, since such a coroutine
 * only runs while that looper is idled. Screens are built from the intents captured on the
 * previous activity's shadow, and throughTransition steps over the transition page's countdown.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.StandInRule
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.CurriculumListBean
import com.mitario.logiccard.config.LoginConfig
import com.mitario.logiccard.databinding.ActivityLearningStepsBinding
import com.mitario.logiccard.databinding.ActivityVideoPlayBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.ui.dialog.AddBookmarkDialog
import com.telvoro.base.player.ExoControlPlayer
import com.telvoro.base.utils.MapToJsonUtil
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** From a level's card list to each step's screen, against the server stand-in, as a member logged in by QR. */
@RunWith(RobolectricTestRunner::class)
class LearningPathTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A fresh rule per test; server and repo read through it on each access.
     */
    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val repo get() = standIn.repo

    @Before
    fun setUp() {
        SPStaticUtils.put("visitor_Id", one { getVisitorId() })
        SPStaticUtils.put("token", one { login(LoginConfig.loginRequestBody()) }.token)
        // as AboutActivity's QR poll stores it once the code is scanned
        SPStaticUtils.put("member_Id", server.markScanned(one { getQrCode("ZYYWK_PUB") }.userCode))
        // A second login after member_Id is stored, so the token now belongs to the member.
        SPStaticUtils.put("token", one { login(LoginConfig.loginRequestBody()) }.token)
    }


    /**
     * With the default 0 it runs only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Gives up silently after 10 s of wall time, so callers assert the state themselves
     * afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle(10)
            Thread.sleep(10)
        }
    }

    /**
     * Collects the whole flow into a list. runCatching keeps a failure so getOrThrow rethrows it
     * on the test thread, and single() fails if the flow emitted no value or more than one.
     */
    private fun <T> one(block: suspend Repository.() -> Flow<T>): T {
        var result: Result<List<T>>? = null
        MainScope().launch { result = runCatching { repo.block().toList() } }
        idleUntil { result != null }
        return result!!.getOrThrow().single()
    }

    /**
     * Reports a stage done for level 1 directly, with zero right and wrong counts, as the screens
     * do.
     */
    private fun stageDone(elementId: String, stage: Int) = one {
        submitDoneLevel(MapToJsonUtil.MapToJSon(mapOf("doneStepStage" to stage, "levelId" to elementId, "parentLevel" to 1, "errorNum" to 0, "successNum" to 0)))
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call yields the next one
     * started, or null.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<CurriculumListBean, *>).items

    /** A list screen of level 1, once its rows have come. */
    private fun <A : Activity> listScreen(type: Class<A>): Pair<A, RecyclerView> {
        // Every list screen here is opened for level 1.
        val activity = Robolectric.buildActivity(type, Intent(app, type).putExtra("level", 1)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).isNotEmpty() }
        return activity to list
    }

    private fun click(list: RecyclerView, position: Int) {
        // Scrolling and idling first lays the row out, so a view holder exists for it.
        list.scrollToPosition(position)
        idle()
        // Waits out the 500 ms tap guard.
        Thread.sleep(550)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun throughTransition(from: Activity): Intent {
        val transition = Robolectric.buildActivity(TransitionPageActivity::class.java, next(from)!!).setup().get()
        // Three seconds of looper time let the transition page's countdown start the next screen,
        // whose intent is returned.
        idle(3000)
        return next(transition)!!
    }

    @Test
    fun aLevelsCardsAreGroupedDoneLearningOrLockedAndRefreshedOnCompletion() {
        // With stage 3 done for 110101, that card reads as done and the next one opens for
        // learning.
        stageDone("110101", 3)
        val (activity, list) = listScreen(CardListActivity::class.java)
        // Each row is read as its layer type, its title or else its element name, and its
        // isUserDone.
        assertEquals(
            listOf(listOf(1, "观察与比较", 2), listOf(2, "找相同", 1), listOf(2, "找不同", 3), listOf(1, "分类", 2), listOf(2, "按颜色分", 2)),
            rows(list).take(5).map { listOf(it.layerType, it.title ?: it.elementName, it.isUserDone) })
        // Row 4 is still locked, so the tap starts nothing and only shows a toast.
        click(list, 4) // locked
        assertNull(next(activity))
        assertEquals("请先完成上一关的学习吧!", (ShadowToast.getLatestToast().view as TextView).text)
        stageDone("110102", 3)
        // The completed event makes the list refetch its rows.
        Event.completedEvent.postValue(3)
        idleUntil { rows(list)[4].isUserDone == 3 }
        // Rows 1 and 2 stay as they were while row 4 becomes done.
        assertEquals(listOf(1, 1, 3), listOf(1, 2, 4).map { rows(list)[it].isUserDone })
    }

    @Test
    fun aVipCardIsRefusedToANonVipAndOpensForAVip() {
        stageDone("110101", 3)
        val (activity, list) = listScreen(CardListActivity::class.java)
        // Row 2 is a VIP card, so a non-VIP is sent to the purchase screen.
        click(list, 2)
        assertEquals(PurchaseVipActivity::class.java.name, next(activity)!!.component!!.className)
        SPStaticUtils.put("isVip", true)
        click(list, 2)
        val steps = next(activity)!!
        assertEquals(LearningStepsActivity::class.java.name, steps.component!!.className)
        // The steps screen receives the element and its charging type.
        assertEquals(listOf("110102", 3), listOf(steps.getStringExtra("elementValue"), steps.getIntExtra("chargingType", 0)))
    }

    private fun steps(doneMaxStepStage: Int): Pair<Activity, ActivityLearningStepsBinding> {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The steps screen is started from a bare activity with the given highest stage done.
        LearningStepsActivity.startAct(home, 1, "110101", "找相同", doneMaxStepStage)
        val activity = Robolectric.buildActivity(LearningStepsActivity::class.java, next(home)).setup().get()
        return activity to ActivityLearningStepsBinding.bind(content(activity))
    }

    @Test
    fun aChosenStepReachesItsScreenThroughTheTransitionPage() {
        // With only stage 1 done, the test step stays locked while practice opens.
        val (locked, views) = steps(1)
        Thread.sleep(550)
        views.ivTest.performClick()
        assertNull(next(locked))
        Thread.sleep(550)
        views.ivPractice.performClick()
        val practice = throughTransition(locked)
        assertEquals(listOf(GridCardPlayActivity::class.java.name, 2), listOf(practice.component!!.className, practice.getIntExtra("stepStage", 0)))
        // left alone, the countdown starts step 1: the learn video
        val (untouched, _) = steps(0)
        // Five seconds of looper time let that countdown run out.
        idle(5000)
        val video = throughTransition(untouched)
        assertEquals(listOf(VideoPlayActivity::class.java.name, true), listOf(video.component!!.className, video.getBooleanExtra("isLearn", false)))
    }

    @Test
    fun step1SkippedReportsItsStageDoneAndGoesOnToPractice() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The transition page is started directly at stage 1, as the steps screen would start it.
        TransitionPageActivity.startAct(home, 1, "110101", 1, "找相同", 0, 1)
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, throughTransition(home)).setup().get()
        Thread.sleep(550)
        // Skipping the video still reports stage 1 done.
        ActivityVideoPlayBinding.bind(content(player)).skip.performClick()
        var practice: Intent? = null
        // Polls until the player starts its next screen and keeps that intent.
        idleUntil { next(player)?.also { practice = it } != null }
        assertEquals(listOf(TransitionPageActivity::class.java.name, 2), listOf(practice!!.component!!.className, practice!!.getIntExtra("stepStage", 0)))
        // The server's list for level 1 now records stage 1 as the highest done for this element.
        assertEquals(1, one { listLevel(1) }!!.list.single { it.id == "110101" }.doneMaxStepStage)
    }

    @Test
    fun theLearnVideoPlayedToItsEndReportsStage1AndGoesOnToPractice() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransitionPageActivity.startAct(home, 1, "110101", 1, "找相同", 0, 1)
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, throughTransition(home)).setup().get()
        var practice: Intent? = null
        // No tap here: the clip plays to its end by itself.
        idleUntil { next(player)?.also { practice = it } != null }
        assertEquals(listOf(TransitionPageActivity::class.java.name, 2), listOf(practice!!.component!!.className, practice!!.getIntExtra("stepStage", 0)))
        assertEquals(1, one { listLevel(1) }!!.list.single { it.id == "110101" }.doneMaxStepStage)
    }

    @Test
    fun theCardListShownAgainAfterStep1OpensPractice() {
        // The controller is kept so the test can drive the list through stop and restart.
        val list = Robolectric.buildActivity(CardListActivity::class.java, Intent(app, CardListActivity::class.java).putExtra("level", 1)).setup()
        val cards = list.get().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(cards).isNotEmpty() }
        list.pause().stop()
        // Reported while the list is stopped, as the learn video does while it is in front.
        stageDone("110101", 1) // as the learn video reports it
        list.restart().start().resume()
        // Coming back to the front refetches the rows, and row 1 picks up the done stage.
        idleUntil { rows(cards)[1].doneMaxStepStage == 1 }
        click(cards, 1)
        val steps = Robolectric.buildActivity(LearningStepsActivity::class.java, next(list.get())).setup().get()
        Thread.sleep(550)
        ActivityLearningStepsBinding.bind(content(steps)).ivPractice.performClick()
        // Practice opens for the card that was shown again.
        assertEquals(GridCardPlayActivity::class.java.name, throughTransition(steps).component!!.className)
    }

    @Test
    fun aCurriculumVideoPlayedToTheEndIsMarkedDoneInTheList() {
        val (videos, list) = listScreen(VideoListActivity::class.java)
        // Row 1 is curriculum c1011, not yet done.
        assertEquals(listOf("c1011", 2), rows(list)[1].let { listOf(it.curriculumId, it.isDone) })
        click(list, 1)
        Robolectric.buildActivity(VideoPlayActivity::class.java, next(videos)).setup()
        // the stand-in's 1-second clip plays to its end
        idleUntil { rows(list)[1].isDone == 1 }
        // The row's done flag is set once the clip has ended.
        assertEquals(1, rows(list)[1].isDone)
        // The home page's tiled entry reads done as well.
        assertEquals(1, one { homePages(arrayOf("1829427618185744386-1"), groupType = 1) }!!.single().tiledList!!.first().curriculumPageVo!!.isDone)
    }

    @Test
    fun backFromTheLearnVideoStoresTheBookmarkConfirmed() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayActivity.startAct(home, 1, "110101", isLearn = true, elementName = "找相同", doneMaxStepStage = 0)
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, next(home)).setup().get()
        // Back opens the bookmark dialog instead of closing the player.
        player.onBackPressedDispatcher.onBackPressed()
        Thread.sleep(550)
        (ShadowDialog.getLatestDialog() as AddBookmarkDialog).ui.tvAdd.performClick()
        // Confirming stores the element as the last record and closes the player.
        assertEquals(listOf("110101", true), listOf(SPStaticUtils.getString("last_record_elementValue"), player.isFinishing))
    }

    @Test
    fun aPausedVideoStaysPausedWhenASeekMakesItReadyAgain() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayActivity.startAct(home, 1, "110101", isLearn = true, elementName = "找相同", doneMaxStepStage = 0)
        val video = ActivityVideoPlayBinding.bind(content(Robolectric.buildActivity(VideoPlayActivity::class.java, next(home)).setup().get())).videoPlayer
        idleUntil { video.currentState == ExoControlPlayer.statePlaying }
        // OK pauses, left seeks back, which buffers
        listOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT).forEach { video.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it)) }
        // Right after the seek the player is buffering.
        assertEquals(ExoControlPlayer.stateBuffering, video.currentState)
        idleUntil { video.currentState != ExoControlPlayer.stateBuffering }
        // Once buffering ends, the player stays paused and is not playing.
        assertEquals(listOf(ExoControlPlayer.statePause, false), listOf(video.currentState, video.player!!.isPlaying))
    }
}
