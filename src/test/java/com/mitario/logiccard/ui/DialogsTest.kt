/*
 * Exercises the app's dialogs, LinkLineView and TableAdapter on an AppCompatActivity themed with
 * Theme_LogicCard, with BaseApp as the application so dp conversions have an application to read.
 * Every callback under test appends its arguments to calls through log. Each test compares calls
 * as a whole, so both the order of the callbacks and their arguments are checked. Clicks go
 * through tap, which sleeps once past the buttons' 500 ms debounce and idles the looper after each
 * click, so posted work finishes before the next click.
 */
package com.mitario.logiccard.ui

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.appcompat.app.AppCompatActivity
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.CurriculumEntity
import com.mitario.logiccard.bean.LineFlickerEntity
import com.mitario.logiccard.bean.LinkLineBean
import com.mitario.logiccard.ui.adapter.TableAdapter
import com.mitario.logiccard.ui.dialog.*
import com.mitario.logiccard.ui.view.LinkLineView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = com.telvoro.base.BaseApp::class) // Int.dp reads BaseApp.application
class DialogsTest {

    private val act: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.Theme_LogicCard) }.setup().get()
    /**
     * Each entry holds one callback's arguments, in the order the callbacks ran.
     */
    private val calls = mutableListOf<List<Any?>>()
    private fun log(vararg args: Any?) { calls += args.toList() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Each button's debounce starts at set-up: wait it out once, then click. */
    private fun tap(vararg views: View) {
        // One real-time sleep covers every view, because all their debounce windows started
        // earlier; 510 ms leaves a margin over 500.
        Thread.sleep(510)
        // performClick returns true only when a click listener is set, so a button without one
        // fails the test here.
        views.forEach { assertTrue(it.performClick()); idle() }
    }

    @Test
    fun linkLinePairsTwoCellsAndAClickOnALinkedCellFreesItsPartner() {
        val view = LinkLineView(act)
        view.setOnCancelListener { log("free", it) }
        // Links cells 3 and 7 with a line between the given points; the same bean is found from
        // either end.
        view.setLinkLineBean(40f, 40f, 200f, 90f, 3, 7)
        assertEquals(LinkLineBean(40f, 40f, 200f, 90f, 3, 7), view.getLinkLineBean(7))
        assertEquals(view.getLinkLineBean(7), view.getLinkLineBean(3))
        // Linking 5 to 7, which is already linked to 3, fires the cancel listener for 3, and
        // afterwards none of 3, 5 or 7 has a link.
        view.setLinkLineBean(60f, 40f, 200f, 90f, 5, 7)
        assertEquals(listOf(listOf("free", 3)), calls)
        assertNull(view.getLinkLineBean(3) ?: view.getLinkLineBean(5) ?: view.getLinkLineBean(7))
    }

    @Test
    fun setTimeAddsTheChosenMinutesToTheChosenHour() {
        val dialog = SetTimeDialog(act).addHourRecyclerView { d, minutes -> log(d, minutes) }.apply { show() }
        idle()
        // View holders exist only after show and an idle have laid the list out; !! fails if the
        // position has no holder.
        fun pick(position: Int) = dialog.ui.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        pick(3)
        // The hour pick reported 120, and the minute pick at position 2 then reports 150, so that
        // minute adds 30 to the hour value.
        dialog.addMinuteRecyclerView(120) { d, minutes -> log(d, minutes) }
        idle()
        pick(2)
        assertEquals(listOf(listOf(dialog, 120), listOf(dialog, 150)), calls)
    }

    @Test
    fun tableCellsFollowTheirTypeAndTheLinkState() {
        val adapter = TableAdapter { position, flicker, item -> log(position, flicker, item.letter) }
        adapter.flickerList = mutableListOf(LineFlickerEntity("C", isLine = true), LineFlickerEntity("B"), LineFlickerEntity("E"))
        fun cell(type: Int, focus: Int, letter: String?, answer: String? = letter) =
            CurriculumEntity(type = type, focusableNum = focus, letter = letter, answer = answer)
        adapter.submitList(listOf(
            cell(1, 0, "A").apply { isCheck = true; countNum = "3" }, cell(1, 9, null),
            cell(4, 2, "B"), cell(4, 3, "C").apply { isLine = true }, cell(4, 4, "D"), cell(4, 5, "E")))
        // Every cell is created with view type 0 whatever its own type, then bound to its
        // position.
        val cells = (0..5).map { p -> (adapter.onCreateViewHolder(FrameLayout(act), 0) as TableAdapter.VH).also { adapter.onBindViewHolder(it, p) }.binding }
        // focusable, marked, clickable
        assertEquals(listOf("111", "000", "010", "010", "111", "000"), cells.map {
            listOf(it.layout_2.isFocusable, it.selStatus.isVisible, it.layout_2.isClickable).joinToString("") { if (it) "1" else "0" } })
        assertEquals("3", cells[0].tvNum.text.toString())
        // Cell C, which is marked as a line, shows the red answer mark.
        assertEquals(R.mipmap.ic_answer_red, shadowOf(cells[3].selStatus.drawable).createdFromResId)
        tap(cells[4].layout_2, cells[0].layout_2)
        // Each click reports its position, the value 2 and its letter, in tap order: D at 4 first,
        // then A at 0.
        assertEquals(listOf(listOf(4, 2, "D"), listOf(0, 2, "A")), calls)
    }

    @Test
    fun dialogButtonsCallBackWithTheirArguments() {
        val bm = AddBookmarkDialog(act)
        bm.addConfirm { log("add", it) }.addCancel { log("cancel", it) }.addClose { log("close", it) }.show()
        val ag = AgreementDialog(act)
        // These builders take receiver lambdas, so log gets the dialog as this;
        // AddBookmarkDialog's callbacks receive it as it.
        ag.initView().addUseAgreement { log("use", this) }.addPrivacyAgreement { log("privacy", this) }
            .addChildAgreement { log("child", this) }.addConfirm { log("agree", this) }.addCancel().show()
        // The callback gets a boolean and the dialog; the taps on tvJx and then tvCancel log true,
        // then false.
        val ic = AnswerInterceptDialog(act).initView { go, d -> log("go on", go, d) }.apply { show() }
        // This dialog and several below are never shown, yet their buttons are clicked and logged,
        // so their views exist once they are built.
        val bg = BeginnerDialog(act)
        bg.addEvaluation { log("test", it) }.addUsageGuide { log("guide", it) }.addCancel { log("later", it) }
        val ac = CancelAccountDialog(act)
        ac.addConfirm { log("delete", this) }.addCancel { log("keep", this) }
        val md = ExchangeMedalDialog(act).initView(30, null) { ok, d -> log("medal", ok, d) }
        val ex = ExitAppDialog(act)
        ex.onConfirm { log("exit", it) }.onCancel { log("stay", it) }
        val xp = ExperienceDialog(act)
        xp.onMain { log("main", it) }.onAgain { log("again", it) }
        val hp = HelpDialog(act).initView("how") { log("play") }.apply { show() }
        val gd = InsufficientGoldDialog(act).initView { ok, d -> log("gold", ok, d) }
        val rc = LastRecordDialog(act).initView { log("resume", it) }.apply { show() }
        val pay = PayDialog(act)
        pay.addPay { log("pay", this) }.addDismiss { log("closed", this) }.show()
        val fin = AnswerFinishDialog(act).initView { log("done", it) }.apply { show() }
        tap(bm.ui.tvAdd, bm.ui.tvCancel, bm.ui.ivClose, ag.ui.tvUseAgreement, ag.ui.tvPrivacyAgreement,
            ag.ui.tvChildAgreement, ag.ui.agree, ag.ui.disagree, ic.ui.tvJx, ic.ui.tvCancel, bg.ui.tvEvaluation,
            bg.ui.tvUsageGuide, bg.ui.tvCancel, ac.ui.tvConfirm, ac.ui.tvCancel, md.ui.tvCancel, md.ui.tvConfirm,
            ex.ui.tvExit, ex.ui.tvKeepLearning, xp.ui.tvMain, xp.ui.tvAgain, hp.ui.ivPlay, hp.ui.tvConfirm,
            gd.ui.tvCancel, gd.ui.tvConfirm, rc.ui.cancel, rc.ui.confirm, pay.ui.pay)
        // Dismissing after the pay click produces the closed entry.
        pay.dismiss()
        // No tap reaches AnswerFinishDialog; its done entry appears only after this two-second
        // idle, which is why it comes last in calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(listOf("add", bm), listOf("cancel", bm), listOf("close", bm), listOf("use", ag),
            listOf("privacy", ag), listOf("child", ag), listOf("agree", ag), listOf("go on", true, ic),
            listOf("go on", false, ic), listOf("test", bg), listOf("guide", bg), listOf("later", bg),
            listOf("delete", ac), listOf("keep", ac), listOf("medal", false, md), listOf("medal", true, md),
            listOf("exit", ex), listOf("stay", ex), listOf("main", xp), listOf("again", xp), listOf("play"),
            listOf("gold", false, gd), listOf("gold", true, gd), listOf("resume", rc), listOf("pay", pay),
            listOf("closed", pay), listOf("done", fin)), calls)
        // buttons with no callback of their own dismiss
        assertFalse(ag.isShowing || hp.isShowing || rc.isShowing)
    }
}
