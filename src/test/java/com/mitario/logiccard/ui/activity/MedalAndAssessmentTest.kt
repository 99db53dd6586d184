/*
 * Opens the medal wall and the capability assessment from a bare home activity, against the rule's
 * server, and checks the gold, medals, dialogs and result pages they show. setUp logs in as a
 * visitor. one runs a repository flow on MainScope and pumps the main looper until that flow has
 * emitted exactly one value. The tests post scores to the server before the wall opens, so the
 * wall's first fetch already sees the gold. The assessment tests tap AnswerDialog's option rows,
 * then build AnswerResultActivity from the intent the dialog's host started.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.StandInRule
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.esotericsoftware.spine.Skeleton
import com.garlanix.spine.SpineBaseAnimView
import com.mitario.logiccard.config.LoginConfig
import com.mitario.logiccard.databinding.ActivityMedallionWallBinding
import com.mitario.logiccard.databinding.ActivityTestResultBinding
import com.mitario.logiccard.databinding.ItemAnswerBinding
import com.mitario.logiccard.databinding.ItemKnowledgePointBinding
import com.mitario.logiccard.databinding.ItemTestResultBinding
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.ui.adapter.MedalWallAdapter
import com.mitario.logiccard.ui.dialog.AnswerDialog
import com.mitario.logiccard.ui.dialog.ExchangeMedalDialog
import com.mitario.logiccard.ui.dialog.InsufficientGoldDialog
import com.telvoro.base.utils.MapToJsonUtil
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The medal wall and the capability assessment, opened as the home screen opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MedalAndAssessmentTest {
    /**
     * Lazy, so the home activity is built on first use, after the rule and setUp have run.
     */
    private val home by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val repo get() = standIn.repo

    @Before
    fun setUp() {
        SPStaticUtils.put("visitor_Id", one { getVisitorId() })
        SPStaticUtils.put("token", one { login(LoginConfig.loginRequestBody()) }.token)
    }


    private fun idle(ms: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls for up to 10 s of wall time, then asserts once more so a timeout fails with the given
     * description.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    private fun <T> one(block: suspend Repository.() -> Flow<T>): T {
        var result: Result<T>? = null
        // single() throws if the flow emits no value or more than one; runCatching keeps the error
        // for the test thread.
        MainScope().launch { result = runCatching { repo.block().single() } }
        await("server answer") { result != null }
        return result!!.getOrThrow()
    }

    /** Gold as the card game earns it: 10 for each question answered right the first time. */
    private fun earnGold(questions: Int) = repeat(questions) { n ->
        one<Any> { addUserScore(MapToJsonUtil.MapToJSon(mapOf("levelId" to "110101", "questionId" to "110101-2-${n + 1}"))) }
    }

    /**
     * Waits out the 500 ms tap guard, then lets the click's posted work run.
     */
    private fun click(view: View) {
        Thread.sleep(550)
        view.performClick()
        idle(100)
    }

    /**
     * Fails with a NullPointerException if the row has not been laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun openWall(): ActivityMedallionWallBinding {
        MedallionWallActivity.startAct(home)
        val wall = Robolectric.buildActivity(MedallionWallActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val views = ActivityMedallionWallBinding.bind(root(wall))
        // The wall is ready only when all six medals are bound and the gold count is shown.
        await("medals and gold listed") { views.recyclerView.childCount == 6 && views.tvGoldNumber.text.isNotEmpty() }
        return views
    }

    @Test
    fun medalWallListsTheServersMedalsAndTheGold() {
        // Two questions right the first time give 2 × 10 = 20 gold.
        earnGold(2)
        val views = openWall()
        val medals = (views.recyclerView.adapter as MedalWallAdapter).items
        assertEquals(listOf(10, 30, 50, 100, 200, 500), medals.map { it.exchangePoints })
        // A new user owns none of the medals.
        assertTrue(medals.all { it.userHas == 0 })
        assertEquals("20", views.tvGoldNumber.text.toString())
    }

    @Test
    fun exchangeLowersTheGoldAndOwnsTheMedalAndShortGoldSaysSo() {
        earnGold(2)
        val views = openWall()
        // The first medal costs 10, which the 20 gold covers.
        click(views.recyclerView.row(0))
        val exchange = ShadowDialog.getLatestDialog() as ExchangeMedalDialog
        assertEquals("10", exchange.ui.tvGold.text.toString())
        click(exchange.ui.tvConfirm)
        // 20 gold minus the medal's 10 leaves 10.
        await("exchanged") { views.tvGoldNumber.text.toString() == "10" }
        assertEquals(1, (views.recyclerView.adapter as MedalWallAdapter).items[0].userHas)
        // The server records the medal as owned too.
        assertEquals(1, one { getMedalList() }.list[0].userHas)
        // the exchange animation is shown (its skeleton stays at scale 0 until then)
        val spine = (views.rlSpine.getChildAt(0) as SpineBaseAnimView).applicationListener!!
        assertTrue(spine.javaClass.getDeclaredField("skeleton").apply { isAccessible = true }.get(spine).let { (it as Skeleton).scaleX > 0 })

        // an owned medal opens nothing; 30 gold is more than the 10 left
        click(views.recyclerView.row(0))
        // The latest dialog is still the exchange one, so the tap opened nothing new.
        assertTrue(ShadowDialog.getLatestDialog() === exchange)
        click(views.recyclerView.row(1))
        // The second medal costs 30, more than the 10 left, so the short-of-gold dialog opens.
        val short = ShadowDialog.getLatestDialog() as InsufficientGoldDialog
        assertEquals("金币不足", short.findViewById<android.widget.TextView>(com.mitario.logiccard.R.id.tvTip).text.toString())
        // Neither the gold nor the second medal changed on the server.
        assertEquals(10, one { getUserProductScore() })
        assertEquals(0, one { getMedalList() }.list[1].userHas)
    }

    @Test
    fun assessmentAnsweredToTheEndShowsItsResultLevels() {
        home.startActivity(Intent(home, CapabilityAssessmentActivity::class.java))
        val assessment = Robolectric.buildActivity(CapabilityAssessmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The questions are ready once the answer dialog shows.
        await("questions") { ShadowDialog.getLatestDialog() is AnswerDialog }
        val dialog = ShadowDialog.getLatestDialog() as AnswerDialog
        // the seed's answers: level 1 and 2 right, one wrong in level 3 (顺序), all wrong in level 4
        val answers = listOf("B", "C", "A", "B", "A", "C", "C", "B", "A", "A", "B", "A")
        answers.forEach { answer ->
            idle(100)
            // Options are read from the dialog's list children in order, so index 0 is A.
            val option = (0 until dialog.ui.rv.childCount).map { ItemAnswerBinding.bind(dialog.ui.rv.getChildAt(it)) }
            option["ABCDEF".indexOf(answer)].layout_2.performClick()
        }
        // Gives the dialog time after the last answer to start the result page.
        idle(2100)
        val result = Robolectric.buildActivity(AnswerResultActivity::class.java, shadowOf(assessment).nextStartedActivity).setup().get()
        val views = ActivityTestResultBinding.bind(root(result))
        idle(100)
        val levels = (0 until views.rv.childCount).map { ItemTestResultBinding.bind(views.rv.getChildAt(it)).tv.text.toString() }
        assertEquals((1..4).map { "Level-$it" }, levels)
        assertEquals("Level-3", views.tvTitleResult.text.toString())
        // With three questions per level, levels 1 and 2 right, one wrong in level 3 and all three
        // wrong in level 4 makes 1 + 3 = 4 wrong.
        assertEquals("答错：4题", views.tv2.text.toString())
        val points = (0 until views.rvBottom.childCount).map { ItemKnowledgePointBinding.bind(views.rvBottom.getChildAt(it)).tv.text.toString() }
        // The knowledge points listed are those of the questions answered wrong.
        assertEquals(listOf("顺序", "策略", "图形", "计数"), points)
    }

    @Test
    fun aLastLevelShortOfThreeQuestionsIsInTheResultToo() {
        // The questions of every curriculum id, flattened into one list in order.
        val questions = one { listBindingQuestionAndAddrBatch(CapabilityAssessmentActivity.CURRICULUM_IDS) }.flatMap { it.questionBankEntities }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Only the first four questions: the three of level 1 and one of level 2. The callback
        // passed to initView does nothing.
        val dialog = AnswerDialog(activity, questions.take(4).toMutableList()).initView { _, _ -> }.apply { show() }
        // level 1 right, the one question of level 2 wrong
        listOf("B", "C", "A", "A").forEach { answer ->
            idle(100)
            // The option rows are laid out in letter order, so the letter gives the child index.
            ItemAnswerBinding.bind(dialog.ui.rv.getChildAt("ABCDEF".indexOf(answer))).layout_2.performClick()
        }
        idle(2100)
        val result = Robolectric.buildActivity(AnswerResultActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val views = ActivityTestResultBinding.bind(root(result))
        idle(100)
        // A last level with a single question still gets a row in the result.
        assertEquals(listOf("Level-1", "Level-2"), (0 until views.rv.childCount).map { ItemTestResultBinding.bind(views.rv.getChildAt(it)).tv.text.toString() })
        assertEquals("答错：1题", views.tv2.text.toString())
    }
}
