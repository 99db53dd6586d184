/*
 * Drives PurchaseVipActivity under Robolectric against the server that StandInRule provides, with
 * a visitor id and a login token stored before each test so the page's requests are made as a
 * logged-in visitor. Each test opens the page through the Intent that startAct builds, waits for
 * the price list and may tap a plan, then watches the pay dialog, the server's orders and
 * Event.buyVipEvent. Two pieces of state cross the tests: the bought list, filled by an observer
 * on buyVipEvent, and the process-wide Constant.vip flag, which tearDown resets. waitFor pumps the
 * main looper in small steps, because network replies and the order polling arrive on it.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.StandInRule
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.bean.ProductPrice
import com.mitario.logiccard.config.LoginConfig
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.ui.adapter.PurchaseVipAdapter
import com.mitario.logiccard.ui.dialog.PayDialog
import com.telvoro.base.constant.Constant
import java.time.Duration
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The VIP page against the server stand-in, as a logged-in visitor. */
@RunWith(RobolectricTestRunner::class)
class PurchaseVipActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every value posted on Event.buyVipEvent during the test, in order; an empty list means no
     * purchase was announced.
     */
    private val bought = mutableListOf<Boolean>()

    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter rather than a stored value, so it reads the server the rule holds for the current
     * test.
     */
    private val server get() = standIn.server

    @Before
    fun setUp() {
        val repo = standIn.repo
        // runBlocking because the repository hands back flows; single() throws if a flow emits no
        // value or more than one, and the !! throws if login emits null, so setup fails before any
        // test runs.
        runBlocking {
            SPStaticUtils.put("visitor_Id", repo.getVisitorId().single())
            SPStaticUtils.put("token", repo.login(LoginConfig.loginRequestBody()).single()!!.token)
        }
        // observeForever needs no lifecycle owner, so posts are recorded even while no activity is
        // resumed.
        Event.buyVipEvent.observeForever { bought.add(it) }
    }

    @After
    fun tearDown() {
        // Constant.vip is global and a successful purchase sets it; resetting it lets the next
        // test start as a non-member.
        Constant.vip = false
    }

    /**
     * Re-checks done until it is true or ms have passed, each round advancing the main looper by
     * 10 ms and sleeping 10 ms of real time, so both scheduled tasks and background threads make
     * progress. It returns a last evaluation of done, so a condition met right at the deadline
     * still counts. waitFor(n) { false } serves as a plain wait of about n ms that always returns
     * false.
     */
    private fun waitFor(ms: Long = 10_000, done: () -> Boolean): Boolean {
        // The deadline in nanoseconds: the default 10_000 ms becomes 10_000_000_000 ns.
        val end = System.nanoTime() + ms * 1_000_000
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return done()
    }

    /** Opens the page from the Intent its caller builds and taps a plan once the list is shown. */
    private fun open(elementValue: String? = null, plan: String? = null): PurchaseVipActivity {
        // A bare activity acts as the caller, so the Intent from startAct is captured by its
        // shadow instead of being launched.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PurchaseVipActivity.startAct(caller, 1, elementValue)
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(PurchaseVipActivity::class.java, intent).setup().get()
        val rv = activity.mBinding.rvPrice
        // itemCount > 0 means the prices arrived; childCount > 0 means rows were laid out, which
        // findViewHolderForAdapterPosition needs to return a holder.
        assertTrue(waitFor { rv.adapter!!.itemCount > 0 && rv.childCount > 0 })
        if (plan != null) {
            val items = (rv.adapter as PurchaseVipAdapter).items
            waitFor(1000) { false } // past the list's click debounce
            // If no item has the plan name, indexOfFirst gives -1, no holder is found and the !!
            // throws.
            rv.findViewHolderForAdapterPosition(items.indexOfFirst { it.priceListName == plan })!!.itemView.performClick()
        }
        return activity
    }

    /**
     * Text of the latest toast, or null when no toast was shown or its view is not a TextView.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()

    private fun payDialog(): PayDialog {
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is PayDialog })
        return ShadowDialog.getLatestDialog() as PayDialog
    }

    @Test
    fun thePriceListAndRightsComeFromTheServer() {
        val activity = open()
        val items = (activity.mBinding.rvPrice.adapter as PurchaseVipAdapter).items
        // The order matters: the server's plans must arrive in this sequence.
        assertEquals(listOf("包月", "包季", "包年"), items.map(ProductPrice::priceListName))
        assertTrue(waitFor { activity.mBinding.tvVipDate.text == "您还未开通增值包权益" })
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun aQrOrderIsPolledUnpaidUntilTheTestPaysIt() {
        val activity = open(plan = "包年")
        val dialog = payDialog()
        // The QR image arrives asynchronously, so a drawable on ivCode shows that the order was
        // created.
        assertTrue(waitFor { dialog.ui.ivCode.drawable != null })
        // polled unpaid for two seconds: the dialog stays, no VIP
        assertFalse(waitFor(2000) { !dialog.isShowing })
        assertEquals(listOf(false, emptyList<Boolean>()), listOf(Constant.vip, bought))
        // single() also asserts that the tap created exactly one order.
        server.markPaid(server.orderCodes().single())
        assertTrue(waitFor { activity.isFinishing })
        assertFalse(dialog.isShowing)
        assertEquals(listOf(true, listOf(true), "支付成功"), listOf(Constant.vip, bought, toast()))
        assertTrue(activity.mBinding.tvVipDate.text.startsWith("您的增值包权益将于"))
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun aUserWhoCameFromACardGoesOnToItsStepsOncePaid() {
        // The elementValue given to startAct is expected to come back on the Intent of the next
        // screen.
        val activity = open(elementValue = "110101", plan = "包月")
        payDialog()
        server.markPaid(server.orderCodes().single())
        assertTrue(waitFor { activity.isFinishing })
        // Read from the application's shadow, where the next activity started anywhere in the
        // process appears.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LearningStepsActivity::class.java.name, next.component!!.className)
        assertEquals("110101", next.getStringExtra("elementValue"))
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun closingTheQrDialogStopsThePolling() {
        val activity = open(plan = "包月")
        payDialog().dismiss()
        server.markPaid(server.orderCodes().single())
        // 2500 ms gives a poll that was still running enough time to see the paid order; nothing
        // may finish the page or post a purchase.
        assertFalse(waitFor(2500) { activity.isFinishing || bought.isNotEmpty() })
        assertFalse(Constant.vip)
    }

    @Test
    fun onAPhoneWithoutWeChatTheAppPayLeavesTheScreenAsItIs() {
        val activity = open(plan = "包月")
        // The order exists on the server, yet the checks below expect neither a dialog nor a
        // toast.
        assertTrue(waitFor { server.orderCodes().isNotEmpty() })
        // Checking against the Dialog base class catches a dialog of any kind.
        assertFalse(waitFor(1000) { ShadowDialog.getLatestDialog() is Dialog || toast() != null })
        assertFalse(activity.isFinishing || Constant.vip)
    }

    @Test
    fun aNewUserReceivesTheTrialAndThePageShowsItsExpiry() {
        val login = Robolectric.buildActivity(Activity::class.java).setup().get()
        toTrialIntroductionActivity(login)
        val trial = Robolectric.buildActivity(ReceiveVipActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // Lets 600 ms pass before the tap.
        waitFor(600) { false }
        trial.mBinding.receive.performClick()
        assertTrue(waitFor { trial.isFinishing })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val activity = open()
        // The trial just received shows up on the VIP page as an expiry 7 days ahead.
        assertTrue(waitFor { activity.mBinding.tvVipDate.text == "您的增值包权益将于7天后到期" })
    }
}
