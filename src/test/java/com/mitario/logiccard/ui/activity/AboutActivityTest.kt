/*
 * Tests AboutActivity end to end against AppServer, which StandInRule holds together with a
 * Repository for direct calls. setUp stores a visitor id and a token from Repository calls before
 * any screen opens. open builds the screen from the Intent that startAct gives a MainActivity
 * caller, and every controller it creates is torn down after the test. until polls a condition
 * with looper idles and short real sleeps and fails after 15 s, because the screen's results
 * arrive asynchronously. member turns the session into a logged-in member by marking a QR code
 * scanned on the server and logging in again.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.StandInRule
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.R
import com.mitario.logiccard.config.LoginConfig
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.stub.AppServer
import com.mitario.logiccard.ui.adapter.StudyReportAdapter
import com.tencent.mmkv.MMKV
import com.telvoro.base.helper.ResponseEmptyException
import com.telvoro.base.utils.ActivityStackManager
import com.telvoro.base.utils.MapToJsonUtil
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** "Mine" (AboutActivity) against the server stand-in, opened from the Intent its startAct builds. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInRule()
    /**
     * Getters, so each access reads whatever the rule holds at that moment.
     */
    private val server get() = standIn.server
    private val repo get() = standIn.repo

    @Before
    fun setUp() {
        // The visitor id and token are stored before any screen opens.
        SPStaticUtils.put("visitor_Id", one { getVisitorId() })
        SPStaticUtils.put("token", one { login(LoginConfig.loginRequestBody()) }.token)
    }

    @After
    fun tearDown() = screens.forEach { it.pause().stop().destroy() }

    /**
     * Runs a Repository call to its first emission and blocks until it arrives; !! throws on null,
     * and errors from the flow reach the caller, as the account test relies on.
     */
    private fun <T> one(block: suspend Repository.() -> Flow<T?>): T = runBlocking { repo.block().first()!! }

    private fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            // The message names what was awaited, so a timeout points at the step that stalled.
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * startAct runs on a created, not set-up MainActivity only to capture the Intent; skipType
     * travels in that Intent (1 by default, 3 for the report tests).
     */
    private fun open(skipType: Int = 1): AboutActivity {
        val caller = Robolectric.buildActivity(MainActivity::class.java).get()
        AboutActivity.startAct(caller, skipType)
        return Robolectric.buildActivity(AboutActivity::class.java, shadowOf(caller).nextStartedActivity).setup().also { screens += it }.get()
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /**
     * The latest toast's text, or null when there is no toast or its view is not a TextView.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()

    /**
     * Read from the user info map; the tests expect 1 after a QR member login and 2 after a
     * visitor login.
     */
    private fun loginType() = ((one { getUserInfo() } as Map<*, *>)["loginType"] as Number).toInt()

    /** A member logged in through a scanned QR code, as the app stores it. */
    private fun member(): String {
        // markScanned takes the code's userCode and returns a member id; member_Id is stored
        // before the new login, whose token then replaces the visitor's.
        val memberId = server.markScanned(one { getQrCode("ZYYWK_PUB") }.userCode)
        SPStaticUtils.put("member_Id", memberId)
        SPStaticUtils.put("token", one { login(LoginConfig.loginRequestBody()) }.token)
        return memberId
    }

    @Test
    fun qrLoginCompletesOnceTheCodeIsScanned() {
        val about = open()
        val me = about.mBinding.includeMeView
        until("the QR code") { me.ivLoginQr.drawable != null }
        // The screen asked for its own QR code, so that code is read from AppServer's private
        // qrCodes map; single() expects exactly one.
        val codes = AppServer::class.java.getDeclaredField("qrCodes").apply { isAccessible = true }.get(server) as Map<*, *>
        val memberId = server.markScanned(codes.keys.single() as String)
        until("the login") { me.rlUserInfo.visibility == View.VISIBLE }
        assertEquals(memberId, SPStaticUtils.getString("member_Id"))
        assertEquals(View.GONE, me.rlLogin.visibility)
        assertEquals(1, loginType())
    }

    @Test
    fun signOutLogsInAgainAsTheVisitor() {
        member()
        val about = open()
        click(about.mBinding.includeMeView.tvSignOut)
        // The sign-out toast marks the end of that path; loginType 2 then shows a visitor session.
        until("the visitor login") { toast() == "退出登录" }
        assertEquals("", SPStaticUtils.getString("member_Id"))
        assertEquals(2, loginType())
    }

    @Test
    fun cancelAccountConfirmedDeletesTheMemberAndEndsAtHomeAsTheVisitor() {
        member()
        // Home is set up first, and its login is awaited, so it sits on the activity stack as the
        // screen the deletion returns to.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        until("home's login") { SPStaticUtils.contains("isVip") }
        val about = open()
        click(about.mBinding.includeAboutUsView.tvCancelAccount)
        Thread.sleep(550) // the dialog's buttons take taps 500 ms after they are set
        // The request body is captured while still the member, so it can show afterwards that this
        // login now comes back empty.
        val asMember = LoginConfig.loginRequestBody()
        val dialog = ShadowDialog.getLatestDialog()
        click(dialog.findViewById(R.id.tvConfirm))
        // the app's own path: logout, a visitor login, back to home
        until("back at home") { about.isFinishing && toast() == "退出登录" }
        assertEquals(home, ActivityStackManager.currentActivity)
        assertEquals("", SPStaticUtils.getString("member_Id"))
        assertEquals(2, loginType())
        // ResponseEmptyException from the old member's login shows the account is gone on the
        // server.
        assertTrue(runCatching { one { login(asMember) } }.exceptionOrNull() is ResponseEmptyException)
    }

    @Test
    fun studyReportShowsLevelsAndADoneElementOpensItsReport() {
        for (stage in 1..3) {
            // Submits stages 1 to 3 of level 110101 with 2 successes and no errors; the list then
            // treats the element as done, and its report shows 2 right answers.
            one { submitDoneLevel(MapToJsonUtil.MapToJSon(mapOf("doneStepStage" to stage, "levelId" to "110101", "parentLevel" to 1, "errorNum" to 0, "successNum" to 2, "answeringDuration" to 30))) }
        }
        val about = open(3)
        val report = about.mBinding.includeStudyReportView
        until("the level 1 report") { about.studyReportListAdapter.items.isNotEmpty() && report.level1.text.contains("已完成") }
        val done = about.studyReportListAdapter.items.indexOfFirst { it.elementValue == "110101" }
        // The first item not done; clicking it must only show the toast.
        val undone = about.studyReportListAdapter.items.indexOfFirst { it.isUserDone != 1 }
        val list: RecyclerView = report.recyclerView
        click(list.findViewHolderForAdapterPosition(undone)!!.itemView)
        assertEquals("请先完成此关卡再查看答题情况！", toast())
        // Waits past the list's 500 ms click window before the second click.
        Thread.sleep(550)
        click(list.findViewHolderForAdapterPosition(done)!!.itemView)
        val intent = shadowOf(about).nextStartedActivity
        assertEquals("110101", intent.getStringExtra("elementValue"))
        val situation = Robolectric.buildActivity(ReportAnsweringSituationActivity::class.java, intent).setup().get()
        until("the answer report") { situation.mBinding.tvTestRight.text == "2" }
    }

    @Test
    fun studyPlanOpensTheStudyReportWithTheLevelsGroups() {
        member()
        val about = open(3)
        Thread.sleep(550) // the line takes taps 500 ms after its listener is set
        click(about.mBinding.includeStudyReportView.studyPlan)
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(StudyReportActivity::class.java.name, intent.component!!.className)
        val report = Robolectric.buildActivity(StudyReportActivity::class.java, intent).setup().also { screens += it }.get()
        val adapter = report.mBinding.recyclerView.adapter as StudyReportAdapter
        // The groups load asynchronously after setup, so the test waits for them before comparing.
        until("the level 1 groups") { adapter.items.isNotEmpty() }
        // the stand-in's level 1: two sections of two elements each
        assertEquals(listOf("观察与比较" to 2, "分类" to 2), adapter.items.map { it.title to it.list.size })
    }

    @Test
    fun aSwitchIsStoredAndReadBack() {
        // Turns background music off; a second AboutActivity then reads the stored false back and
        // shows the off icon.
        click(open().mBinding.includeMusicControlView.bgmView)
        assertEquals(false, SPStaticUtils.getBoolean("is_backdrop_audio", true))
        val again = open().mBinding.includeMusicControlView.ivMusicControlSwitch
        assertEquals(R.mipmap.icon_switch_off, shadowOf(again.drawable).createdFromResId)
    }

    @Test
    fun usableTimeSetThenReachedOpensTheRestScreen() {
        val about = open()
        click(about.mBinding.includeMusicControlView.studyTimeView)
        fun pick(position: Int) {
            val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
            // The dialog's grid is measured and laid out by hand at 1920×1080, so holders exist
            // for findViewHolderForAdapterPosition.
            grid.measure(0, 0); grid.layout(0, 0, 1920, 1080)
            click(grid.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        pick(1) // 00小时
        Thread.sleep(550)
        pick(0) // 10分钟
        assertEquals(10, MMKV.defaultMMKV().getInt("USABLE_TIME", -1))
        assertEquals("10分钟>", about.mBinding.includeMusicControlView.studyTime.text.toString())
        // With USABLE_TIME at 10 and USE_TIME set to 599, two simulated seconds are enough for the
        // screen to start TimeLimitActivity.
        MMKV.defaultMMKV().putInt("USE_TIME", 599)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(TimeLimitActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAgreementOpensInTheWebView() {
        val about = open()
        click(about.mBinding.includeMeView.tvUseAgreement)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        // Robolectric's WebView records the last URL it was asked to load without fetching it, and
        // that recorded URL is what is compared.
        assertEquals("http://app.portal.example:25603/epg/txt/sxlj/two.html",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
