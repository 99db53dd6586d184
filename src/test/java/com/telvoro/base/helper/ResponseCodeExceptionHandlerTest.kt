package com.telvoro.base.helper

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.hjq.toast.Toaster
import com.telvoro.base.AutoServiceInterface
import com.telvoro.base.BaseApp
import com.telvoro.base.mvvm.m.BaseRepository
import com.telvoro.base.utils.ActivityStackManager
import java.io.File
import java.net.URL
import java.util.Collections
import java.util.Enumeration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
        fun call(code: Int, msg: String) = request<String> { code.responseCodeExceptionHandler(msg) { emit("data") } }
    }

    class AboutService : AutoServiceInterface {
        override fun toAboutAct(context: Context) {
            opened.add(context)
        }
    }

    companion object {
        val opened = mutableListOf<Context>()
    }

    @Before
    fun setUp() {
        Toaster.init(RuntimeEnvironment.getApplication())
        opened.clear()
    }

    @After
    fun tearDown() {
        ActivityStackManager.currentActivity?.let { ActivityStackManager.popActivityToStack(it) }
    }

    private fun lastToast(): String? {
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
        for (code in listOf(400, 500)) {
            val failure = runCatching { Repo().call(code, "错误$code").toList() }.exceptionOrNull()
            assertEquals(ResponseEmptyException::class.java, failure?.javaClass)
            assertEquals("错误$code", lastToast())
        }
    }

    @Test
    fun unauthorizedExpiresTheTokenThroughAutoServiceInterface() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        ActivityStackManager.addActivityToStack(activity)
        // ServiceLoader reads the thread's class loader: let it list only the test's service
        val services = File.createTempFile("services", null).apply { writeText(AboutService::class.java.name); deleteOnExit() }
        val thread = Thread.currentThread()
        val original = thread.contextClassLoader
        thread.contextClassLoader = object : ClassLoader(original) {
            override fun getResources(name: String): Enumeration<URL> =
                if (name == "META-INF/services/" + AutoServiceInterface::class.java.name) {
                    Collections.enumeration(listOf(services.toURI().toURL()))
                } else super.getResources(name)
        }
        try {
            runBlocking { 401.responseCodeExceptionHandler("token 过期") { error("no data on 401") } }
        } finally {
            thread.contextClassLoader = original
        }
        assertEquals("您的账号已在别的设备上登录，请重新登录使用", lastToast())
        assertEquals(1, opened.size)
        assertSame(activity, opened[0])
    }
}
