/*
 * Checks Int.responseCodeExceptionHandler as BaseRepository.request runs it. Code 200 emits the
 * block's data; 400 with the unpaid-order message emits nothing and shows no toast; other codes
 * toast the message and fail with ResponseEmptyException; 401 shows a toast and starts
 * LoginActivity with skipType 2 from the current activity. Toaster is set up before each test, and
 * tearDown pops whatever activity is current on ActivityStackManager so the next test does not
 * find it there.
 */
package com.telvoro.base.helper

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.hjq.toast.Toaster
import com.mitario.logiccard.ui.activity.LoginActivity
import com.telvoro.base.BaseApp
import com.telvoro.base.mvvm.m.BaseRepository
import com.telvoro.base.utils.ActivityStackManager
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ResponseCodeExceptionHandlerTest {

    /** A request as lc/net/Repository builds it. */
    class Repo : BaseRepository() {
        /**
         * The handler decides whether the block, and with it emit("data"), runs at all.
         */
        fun call(code: Int, msg: String) = request<String> { code.responseCodeExceptionHandler(msg) { emit("data") } }
    }

    @Before
    fun setUp() {
        Toaster.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        ActivityStackManager.currentActivity?.let { ActivityStackManager.popActivityToStack(it) }
    }

    private fun lastToast(): String? {
        // Runs the looper's pending tasks first, so a toast posted from the request has been
        // shown.
        shadowOf(Looper.getMainLooper()).idle()
        return (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()
    }

    @Test
    fun successEmitsTheDataAndAnUnpaidOrderStaysSilent() = runBlocking {
        assertEquals(listOf("data"), Repo().call(200, "成功").toList())
        assertEquals(emptyList<String>(), Repo().call(400, "订单未支付").toList())
        assertNull(lastToast())
    }

    @Test
    fun otherCodesShowTheMessageAndFail() = runBlocking {
        // runCatching keeps the failure as a value, so its exact class can be compared.
        val failure = runCatching { Repo().call(400, "错误400").toList() }.exceptionOrNull()
        assertEquals(ResponseEmptyException::class.java, failure?.javaClass)
        assertEquals("错误400", lastToast())
    }

    @Test
    fun unauthorizedExpiresTheTokenThroughAutoServiceInterface() {
        // create() alone is enough: the activity only has to be current on the stack, so
        // LoginActivity can be started from it.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        ActivityStackManager.addActivityToStack(activity)
        // The block fails the test if a 401 ever reaches the data step.
        runBlocking { 401.responseCodeExceptionHandler("token 过期") { error("no data on 401") } }
        assertEquals("您的账号已在别的设备上登录，请重新登录使用", lastToast())
        // the app's AutoServiceImpl sends the user to log in again
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(listOf<Any?>(LoginActivity::class.java.name, 2), listOf(next.component?.className, next.getIntExtra("skipType", 0)))
    }
}
