/*
 * Drives HGamePayHelper and the GameRightsSdk behind it against GameRightsServer, started on a
 * free port with the SDK's pay, layout, vip, vipgateway and qrconvert server properties pointed at
 * it. Every ICallback result is appended to one list that next() reads in order. await()
 * alternates idling the main looper with real sleeps, so both looper tasks and background threads
 * make progress. The SDK and the account manager are process-wide, so fresh() resets them before
 * and after each test.
 */
package com.mitario.logiccard.helper

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import com.hisense.hitv.hicloud.account.AccountTokenProvider
import com.ju.api.base.ICallback
import com.ju.component.account.manager.AccountInfoManager
import com.ju.component.account.util.ProviderConstants
import com.ju.component.rights.gamesdk.GameRightsSdk
import com.ju.component.rights.gamesdk.activity.ReminderActivity
import com.ju.component.rights.gamesdk.api.IGameActionListener
import com.ju.component.rights.gamesdk.entity.CheckInfo
import com.ju.component.rights.gamesdk.entity.ReportInfo
import com.ju.component.rights.gamesdk.network.GameRightsServer
import com.ju.component.rights.gamesdk.service.AntiAddService
import com.ju.component.rights.gamesdk.util.GameSdkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HGamePayHelperTest {

    private val server = GameRightsServer()
    private lateinit var app: Application
    /**
     * A thread-safe list, since callbacks may arrive on threads other than the test's.
     */
    private val results = CopyOnWriteArrayList<Any?>()

    /**
     * Success adds its data and failure its errorType, so next() returns whichever came.
     */
    private val callback = object : ICallback<Any?> {
        override fun onSuccess(data: Any?) { results.add(data) }
        override fun onFailure(errorType: Int, description: String?) { results.add(errorType) }
    }

    /**
     * Runs up to 500 rounds of check, advance the main looper by step, then sleep 10 ms. With the
     * default step that is about 5 s of looper time, and with a 1 s step 500 s. The final check
     * after the loop fails the test as timed out.
     */
    private fun await(step: Duration = Duration.ofMillis(10), done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /**
     * Index of the first result that next() has not yet consumed.
     */
    private var taken = 0

    /**
     * Waits until there is one more result than has been consumed and returns it, so each call
     * matches one callback, in order.
     */
    private fun next(): Any? {
        await { results.size > taken }
        return results[taken++]
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val base = server.start(0)
        for (name in listOf("pay", "layout", "vip", "vipgateway", "qrconvert")) {
            System.setProperty("ju.gamesdk.$name.server", base)
        }
        // Puts the account app's package and its token provider into the test process.
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = "com.hisense.hitv.hicloud.account" })
        Robolectric.setupContentProvider(AccountTokenProvider::class.java, ProviderConstants.AUTHORITY)
        fresh()
    }

    /** The SDK and the account manager are one per process; each test starts them afresh. */
    private fun fresh() {
        // Tears the SDK down and clears its ready flag.
        GameRightsSdk.getInstance().destroy()
        GameSdkUtils.isSdkReady = false
        // Sets three private fields of the AccountInfoManager singleton back to their starting
        // values by reflection, so the next init runs as on first use.
        for ((field, value) in listOf("initialized" to false, "lastLoginStatus" to -1, "accountReceiver" to null)) {
            AccountInfoManager::class.java.getDeclaredField(field).apply { isAccessible = true }
                .set(AccountInfoManager.getInstance(), value)
        }
    }

    @After
    fun tearDown() {
        server.stop()
        // Signs out before the reset, so no login carries over into the next test.
        AccountTokenProvider.signOut(app)
        fresh()
    }

    /** Signs in on the account app, sets the SDK up and waits until the login reached it. */
    private fun signedInAndPermitted() {
        AccountTokenProvider.signIn(app, "kid")
        server.registerApp(app.packageName, HGAME_APP_KEY)
        var ready = false
        val listener = object : IGameActionListener {
            override fun onDetailInfoReady() {}
            override fun onPayResult(resultCode: Int) {}
            // Stays true once any token report has succeeded.
            override fun onTokenInfoReady(success: Boolean) { ready = ready || success }
            override fun getCallbackHandler(): Handler? = null
        }
        GameRightsSdk.getInstance().registerListener(listener)
        @Suppress("UNCHECKED_CAST")
        HGamePayHelper.init(app, callback as ICallback<Boolean>)
        // init reports true first; the token may arrive later, hence the wait on ready.
        assertEquals(true, next())
        await { ready }
        // Unregistered so that later token events in the test do not reach it.
        GameRightsSdk.getInstance().unregisterListener(listener)
    }

    @Test
    fun permissionGateOpensOnceThePackageIsRegistered() {
        @Suppress("UNCHECKED_CAST")
        HGamePayHelper.init(app, callback as ICallback<Boolean>)
        // Before the package is registered, init fails with 1001 and getUserInfo with 1000.
        assertEquals(1001, next())
        GameRightsSdk.getInstance().getUserInfo(callback)
        assertEquals(1000, next())

        // Registering the package with the server opens the gate for the same SDK, which is
        // already initialised.
        server.registerApp(app.packageName, HGAME_APP_KEY)
        GameRightsSdk.getInstance().verifyPermission(callback)
        assertEquals(true, next())
    }

    @Test
    fun payUrlIsPolledAsUnpaidUntilMarkedPaid() {
        signedInAndPermitted()
        val info = HGamePayHelper.getPayParamsInfo("月包", "月包", "19.9", "LC20250101")
        @Suppress("UNCHECKED_CAST")
        HGamePayHelper.imgQr(info, callback as ICallback<String>)
        // The QR callback yields a URL string containing /q/.
        assertTrue((next() as String).contains("/q/"))

        val paid = CopyOnWriteArrayList<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        HGamePayHelper.startPayPolling(activity, 1, "LC20250101", "", object : HGamePayStatusListener {
            override fun onPaySuccess(tradeNo: String) {
                // Polling is stopped inside the callback, and the test expects exactly one
                // recorded trade number.
                HGamePayHelper.stopQueryPayResult()
                paid.add(tradeNo)
            }

            override fun onPayQRScan(tradeNo: String) {}
        })
        // Thirty seconds of looper time, each step with a short real sleep for the network thread,
        // while the server still reports the order as waiting.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(10)
        }
        assertTrue(paid.isEmpty())
        assertEquals(GameRightsServer.WAITING, server.orderStatus("LC20250101"))

        // Once the server marks the order paid, a later poll reports success; the 1 s step makes
        // the polling interval pass quickly.
        server.markPaid("LC20250101")
        await(Duration.ofSeconds(1)) { paid.isNotEmpty() }
        assertEquals(listOf("LC20250101"), paid)
    }

    /**
     * Reports one game action with the given bt and ot, and returns the ReportInfo that its
     * callback delivered.
     */
    private fun report(bt: Int, ot: Long): ReportInfo {
        val check = CheckInfo().apply { si = "game"; this.bt = bt; this.ot = ot; ct = 1 }
        GameRightsSdk.getInstance().reportGameAction(check, callback)
        return next() as ReportInfo
    }

    @Test
    fun minorWhosePlayTimeIsUsedUpIsShownTheReminder() {
        // the hour the service's Time reads (the framework's clock under Robolectric), so the limit window lies ahead of it
        val hour = android.text.format.Time().apply { setToNow() }.hour
        // Starting two hours ahead keeps the limit window out of the current hour even across
        // midnight: at hour 23 the window runs from 1 to 2.
        server.limitStartHour = (hour + 2) % 24
        server.limitEndHour = (hour + 3) % 24
        // A daily allowance of 60 s, against play reported as starting 120 s ago.
        server.dailyPlaySeconds = 60
        signedInAndPermitted()
        server.certify(AccountInfoManager.getInstance().customerId2, "110101201501010011", 10)
        report(1, System.currentTimeMillis() - 120_000)

        GameRightsSdk.getInstance().checkCertification(callback)
        // checkCertification gives 2 for this certified minor, and the SDK then starts
        // AntiAddService.
        assertEquals(2, next())
        lateinit var started: android.content.Intent
        await { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals(AntiAddService::class.java.name, started.component!!.className)

        // Robolectric only records started services, so the test builds the service from that
        // intent and runs onStartCommand itself.
        Robolectric.buildService(AntiAddService::class.java, started).create().startCommand(0, 1)
        lateinit var shown: android.content.Intent
        await { shadowOf(app).nextStartedActivity?.also { shown = it } != null }
        assertEquals(ReminderActivity::class.java.name, shown.component!!.className)
        // The reminder text passed to ReminderActivity must contain the expected phrase.
        assertTrue(shown.getStringExtra("reminder")!!.contains("上限"))
    }

    @Test
    fun playTimeReportKeepsItsIntervalWhenTheServerSendsZeroAndStopsWithTheService() {
        val hour = android.text.format.Time().apply { setToNow() }.hour
        server.limitStartHour = (hour + 2) % 24
        server.limitEndHour = (hour + 3) % 24
        // The server sends an interval of 0; the service is expected to keep a non-zero one.
        server.uploadLogInterval = 0
        signedInAndPermitted()
        server.certify(AccountInfoManager.getInstance().customerId2, "110101201501010011", 10)
        GameRightsSdk.getInstance().checkCertification(callback)
        assertEquals(2, next())
        lateinit var started: android.content.Intent
        await { shadowOf(app).nextStartedService?.also { started = it } != null }

        val service = Robolectric.buildService(AntiAddService::class.java, started).create().startCommand(0, 1)
        // The service's private handler, read by reflection so its queued messages can be
        // inspected.
        val handler = AntiAddService::class.java.getDeclaredField("messageHandler")
            .apply { isAccessible = true }.get(service.get()) as Handler
        val looper = shadowOf(Looper.getMainLooper())
        // due tasks one at a time, so a report that re-posts itself at once cannot hang the test
        for (i in 0 until 500) {
            // Ends the loop once message 104 is queued.
            if (handler.hasMessages(104)) break
            // Sleeping when nothing is due lets background threads post their work.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        assertTrue(handler.hasMessages(104))
        // An idle looper while 104 is queued means 104 is scheduled for later rather than due now;
        // a zero interval would have left it due at once.
        assertTrue("the next play-time report is due at once", looper.isIdle)
        service.destroy() // as the system does once the service stopped itself after a reminder
        // After destroy, none of messages 104, 101 or 102 may remain queued.
        assertTrue("checks and reports outlive the service",
            !handler.hasMessages(104) && !handler.hasMessages(101) && !handler.hasMessages(102))
    }

    @Test
    fun gameBehaviourReportIsPostedSigned() {
        signedInAndPermitted()
        // Set before reporting so that the posted report carries it.
        GameRightsSdk.getInstance().setBizId("logiccard")
        assertEquals("0", report(2, 1_700_000_000_000L).code)
        // The server received exactly one report, whose fields echo the customer, the bizId and
        // the ot.
        val posted = server.reports.single()
        assertEquals(AccountInfoManager.getInstance().customerId2, posted.getString("customerId"))
        assertEquals("logiccard", posted.getString("bizId"))
        assertEquals(1_700_000_000_000L, posted.getLong("ot"))
    }
}
