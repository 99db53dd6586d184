/*
 * Exercises the launch path and the home screen: SplashActivity and its agreement dialog,
 * MainActivity's buttons, login through Event.wxLoginEnum, resuming the last record, the version
 * update download, background music and exit. StandInRule is built with agreed = false, so every
 * test begins as a first start. home() then stores the agreement flag and reruns app.onCreate to
 * act as a second start, goes from splash to Main and waits until a token is stored. Main
 * throttles taps across all its buttons, so click sleeps 510 ms first. waitFor returns the first
 * non-null value its lambda yields, pumping the looper between tries.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.StandInRule
import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import androidx.test.platform.app.InstrumentationRegistry
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.ActivityMainBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.stub.AppServer
import com.mitario.logiccard.ui.dialog.AgreementDialog
import com.mitario.logiccard.ui.dialog.ExitAppDialog
import com.mitario.logiccard.ui.dialog.LastRecordDialog
import com.mitario.logiccard.ui.dialog.UpdateVersionDialog
import com.mitario.logiccard.wxapi.WxUserInfoResp
import com.telvoro.base.constant.Constant
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndHomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInRule(agreed = false)
    private val server get() = standIn.server

    /**
     * Advances the main looper's clock by ms, running every task that falls due; 50 ms by default.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns as soon as value gives something non-null; otherwise each of 500 rounds advances the
     * looper by 50 ms and sleeps 10 ms, then it throws. Boolean conditions are written as "if
     * (...) true else null" to fit this shape.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(500) {
            value()?.let { return it }
            idle()
            Thread.sleep(10)
        }
        error("not reached within 10 s")
    }

    /** The splash as the launcher opens it, until its video has ended (or could not play). */
    private fun splashEnded(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Stops when the splash finishes or when any dialog shows, which on a first start is the
        // agreement dialog.
        waitFor { if (splash.isFinishing || ShadowDialog.getLatestDialog() != null) true else null }
        return splash
    }

    /** A second start: agreed before, so App set itself up; Main as the splash starts it, logged in. */
    private fun home(): MainActivity {
        SPStaticUtils.put("isAgreeUserAgreement", true)
        // Runs the application's onCreate again with the flag set, so the setup that depends on
        // the agreement happens as it would on a restart.
        app.onCreate()
        val splash = splashEnded()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // A non-empty token shows that login has completed; ifEmpty maps "" to null so waitFor
        // keeps trying.
        waitFor { SPStaticUtils.getString("token", "").ifEmpty { null } }
        return main
    }

    /**
     * Binds the view tree Main already shows instead of inflating a new one, so clicks reach
     * Main's own listeners.
     */
    private fun views(main: MainActivity) = ActivityMainBinding.bind((main.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))

    /** Taps on Main share one 500 ms throttle. */
    private fun click(view: View) {
        // 510 ms is just past the shared 500 ms throttle, so the tap is not dropped.
        Thread.sleep(510)
        view.performClick()
    }

    @Test
    fun firstStartShowsTheAgreementAndSetsUpOnlyOnceAccepted() {
        val splash = splashEnded()
        val agreement = ShadowDialog.getLatestDialog() as AgreementDialog
        assertTrue(agreement.isShowing)
        // No Koin context yet: nothing is set up before the user agrees.
        assertNull(GlobalContext.getOrNull())
        assertNull(shadowOf(splash).nextStartedActivity)
        // The agreement dialog's button is throttled as well, so the test waits before tapping it.
        Thread.sleep(510)
        agreement.ui.agree.performClick()
        assertTrue(SPStaticUtils.getBoolean("isAgreeUserAgreement"))
        assertTrue(GlobalContext.getOrNull() != null)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun secondStartReachesMainAsALoggedInVisitor() {
        home()
        assertTrue(SPStaticUtils.getString("visitor_Id", "").isNotEmpty())
        // the token the stand-in gave is carried: the rights answer, so VIP is decided
        waitFor { if (SPStaticUtils.contains("isVip")) true else null }
        assertFalse(SPStaticUtils.getBoolean("isVip"))
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val main = home()
        val v = views(main)
        // Each level has an image and a finger view; the index maps to the level as i / 2 + 1, so
        // i = 0 and 1 give level 1 and i = 6 and 7 give level 4.
        val levels = listOf(v.ivLevel1, v.fingerLevel1, v.ivLevel2, v.fingerLevel2, v.ivLevel3, v.fingerLevel3, v.ivLevel4, v.fingerLevel4)
        levels.forEachIndexed { i, view ->
            click(view)
            val next = shadowOf(main).nextStartedActivity
            assertEquals(CardListActivity::class.java.name, next.component!!.className)
            assertEquals(i / 2 + 1, next.getIntExtra("level", 0))
            // Building the target screen from the Intent checks that it can be created with the
            // extras it got.
            Robolectric.buildActivity(CardListActivity::class.java, next).setup()
        }
        // a second tap within 500 ms of the last is dropped, whichever button
        v.ivMedalWall.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        for ((view, screen) in listOf(v.ivMedalWall to MedallionWallActivity::class.java,
            v.ivUsageGuide to ImageLongActivity::class.java, v.ivEvaluate to CapabilityAssessmentActivity::class.java)) {
            click(view)
            val next = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(screen as Class<Activity>, next).setup()
        }
    }

    @Test
    fun mineAndVipSendAVisitorToLoginAndAMemberToTheirScreens() {
        val main = home()
        val v = views(main)
        // mine asks the server for the user first; VIP decides at once
        val cases = listOf(Triple(v.ivMine, LoginActivity::class.java, 1), Triple(v.ivVip, LoginActivity::class.java, 4),
            Triple(v.ivMine, AboutActivity::class.java, 1), Triple(v.ivVip, PurchaseVipActivity::class.java, 0))
        cases.forEachIndexed { i, (view, screen, skipType) ->
            if (i == 2) SPStaticUtils.put("member_Id", "13800000000")
            click(view)
            // waitFor, because Mine starts its screen only after the server answers.
            val next = waitFor { shadowOf(main).nextStartedActivity }
            assertEquals(screen.name, next.component!!.className)
            assertEquals(skipType, next.getIntExtra("skipType", 0))
            // destroyed again: a LoginActivity left open would go on observing Event.wxLoginEnum in later tests
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(screen as Class<Activity>, next).setup().pause().stop().destroy()
        }
    }

    @Test
    fun weChatsReplyOnLoginMakesTheVisitorAMemberWhoseMineOpensAbout() {
        val main = home()
        click(views(main).ivMine)
        val screen = Robolectric.buildActivity(LoginActivity::class.java, waitFor { shadowOf(main).nextStartedActivity }).setup()
        val login = screen.get()
        // WeChat's sns/userinfo reply, handed on as LoginActivity.getWxUserInfo does
        Event.wxLoginEnum.postValue(WxUserInfoResp("oWx01", "小明", server.baseUrl() + "HD/head/oWx01.png"))
        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // one home: single-task, the home there is comes to the front with the screens above it closed
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(next.component!!, 0).launchMode)
        assertTrue(login.isFinishing)
        screen.pause().stop().destroy()
        // The user comes back as a plain Map; loginType compares as 1.0 because the number is held
        // as a Double.
        val user = runBlocking { GlobalContext.get().get<Repository>().getUserInfo().first() } as Map<*, *>
        assertEquals(listOf(1.0, SPStaticUtils.getString("member_Id"), "小明", server.baseUrl() + "HD/head/oWx01.png"),
            listOf(user["loginType"], user["memberId"], user["nickname"], user["headPortrait"]))
        val token = SPStaticUtils.getString("token")
        // Hands the Intent to the existing Main, as a single-task launch would, instead of
        // building a second Main.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next)
        waitFor { SPStaticUtils.getString("token").takeIf { it != token } } // home logs the member in again
        click(views(main).ivMine)
        assertEquals(AboutActivity::class.java.name, waitFor { shadowOf(main).nextStartedActivity }.component!!.className)
    }

    @Test
    fun weChatsReplyWithNoStoredVisitorNamesTheMemberByTheWeChatNickname() {
        val main = home()
        click(views(main).ivMine)
        val screen = Robolectric.buildActivity(LoginActivity::class.java, waitFor { shadowOf(main).nextStartedActivity }).setup()
        // Removed after LoginActivity is up but before WeChat's reply arrives, so the reply is
        // handled with no stored visitor.
        SPStaticUtils.remove("visitor_Id")
        Event.wxLoginEnum.postValue(WxUserInfoResp("oWx02", "小红", server.baseUrl() + "HD/head/oWx02.png"))
        waitFor { shadowOf(screen.get()).nextStartedActivity }
        screen.pause().stop().destroy()
        val user = runBlocking { GlobalContext.get().get<Repository>().getUserInfo().first() } as Map<*, *>
        assertEquals(listOf(1.0, "小红"), listOf(user["loginType"], user["nickname"]))
    }

    @Test
    fun lastJourneyResumesTheSavedRecordOrSaysThereIsNone() {
        val main = home()
        val v = views(main)
        click(v.lastRecord)
        val none = ShadowDialog.getLatestDialog() as LastRecordDialog
        click(none.ui.confirm)
        // waitFor, because the toast appears only after the check for a saved record completes.
        assertEquals("您没有上次旅程", waitFor { (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString() })
        // With nothing to resume, the dialog stays open and no screen starts.
        assertTrue(none.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
        none.dismiss()
        // the keys GridCardPlayActivity's bookmark saves
        SPStaticUtils.put("last_record_level", 3)
        SPStaticUtils.put("last_record_elementValue", "e7")
        SPStaticUtils.put("last_record_elementName", "形状")
        SPStaticUtils.put("last_record_doneMaxStepStage", 2)
        click(v.lastRecord)
        val saved = ShadowDialog.getLatestDialog() as LastRecordDialog
        click(saved.ui.confirm)
        assertFalse(saved.isShowing)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LearningStepsActivity::class.java.name, next.component!!.className)
        // Every saved key is passed on as an extra, and skipType 3 marks a resumed record.
        assertEquals(listOf(3, "e7", "形状", 2, 3), listOf(next.getIntExtra("level", 0), next.getStringExtra("elementValue"),
            next.getStringExtra("elementName"), next.getIntExtra("doneMaxStepStage", 0), next.getIntExtra("skipType", 0)))
    }

    @Test
    fun updateIsOfferedOnlyWhenTheServersVersionIsNewerAndDownloadedOn更新() {
        // the app is in front, as it is when a user has just opened it
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
        home()
        waitFor { if (SPStaticUtils.contains("isVip")) true else null }
        idle(500)
        // First pass: the server's published version is not newer, and no update dialog shows even
        // after another 500 ms.
        assertFalse(ShadowDialog.getShownDialogs().any { it is UpdateVersionDialog })
        // Koin is stopped and preferences are cleared so home() can start the app afresh; home()
        // stores the agreement flag again itself.
        stopKoin()
        SPStaticUtils.clear()
        server.publishVersion("1.3.5", 135)
        home()
        val dialog = waitFor { ShadowDialog.getShownDialogs().firstOrNull { it is UpdateVersionDialog } as UpdateVersionDialog? }
        assertEquals(135, dialog.versionInfo.versionCode)
        // 更新: the download's progress, then the installer on the downloaded file (the disk has room);
        // the download's folder as this run's app makes it
        Constant.thirdDownloadUrl = app.getExternalFilesDir("")!!.absolutePath + "/app/"
        // Registers 10_000 total, free and available blocks for the files directory, so the
        // download sees enough room on the disk.
        ShadowStatFs.registerStats(app.getExternalFilesDir(""), 10_000, 10_000, 10_000)
        click(dialog.findViewById(R.id.tv_update))
        // Skips any started activity other than an ACTION_VIEW, which is the installer launch.
        val install = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_progress).text.matches(Regex("\\d+%")))
        // The downloaded file is exactly 1L shl 20 = 1,048,576 bytes.
        assertEquals(1L shl 20, File(app.getExternalFilesDir(""), "app/逻辑星球.apk").length())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun homePlaysItsLoopingMusicWhileInFrontAndNoneWhenSwitchedOff() {
        SPStaticUtils.put("isAgreeUserAgreement", true)
        app.onCreate()
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splashEnded()).nextStartedActivity).setup()
        // The !! fails the test if Main has not created a player.
        val music = home.get().bgmPlayer!!
        waitFor { if (music.isPlaying) true else null }
        assertEquals(Player.REPEAT_MODE_ONE, music.repeatMode)
        // Pausing stops the music and drops the player, so the next resume must create a new one.
        home.pause()
        assertFalse(music.isPlaying)
        assertNull(home.get().bgmPlayer)
        // 背景音乐 turned off on Mine: home comes back silent
        SPStaticUtils.put("is_backdrop_audio", false)
        home.resume()
        // With is_backdrop_audio false, resume creates no player.
        assertNull(home.get().bgmPlayer)
    }

    @Test
    fun backOffersToExit() {
        val main = home()
        // Back goes through the dispatcher, which Main answers with the exit dialog instead of
        // closing.
        main.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ExitAppDialog
        click(dialog.ui.tvKeepLearning)
        assertFalse(dialog.isShowing)
        // Choosing to keep learning only closes the dialog; Main stays.
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        click((ShadowDialog.getLatestDialog() as ExitAppDialog).ui.tvExit)
        assertTrue(main.isFinishing)
    }
}
