/*
 * Exercises NewtvSdk and NativeApiRelinkInterceptor under Robolectric's native setup. relinked
 * scans the SDK's log tag for the reload message, so it tells whether the interceptor had to
 * reload the library. The first two tests go through the singleton after initRelink; the third
 * wraps a NativeApiClass whose setDebugLevel throws UnsatisfiedLinkError a chosen number of times
 * in a dynamic proxy with the interceptor, and counts every attempt through a shared
 * AtomicInteger.
 */
package tv.newtv.ottsdk

import android.util.Log
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import tv.newtv.ottsdk.common.NativeApiClass
import tv.newtv.ottsdk.common.NativeApiInterface
import tv.newtv.ottsdk.common.NativeApiRelinkInterceptor

/** The SDK's jobs as ext/NewTvHelper.kt and the play screens call them, on the native stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewtvSdkTest {

    /**
     * True once NewtvSdk.TAG has logged a message containing "need reload so"; ShadowLog keeps
     * these per tag.
     */
    private fun relinked() = ShadowLog.getLogsForTag(NewtvSdk.TAG).any { it.msg.contains("need reload so") }

    private fun initRelink(): NewtvSdk =
        NewtvSdk.getInstance().apply { initRelink(RuntimeEnvironment.getApplication()) }

    @Test
    fun initRelinkLoadsTheLibraryAndSetsTheDebugLevel() {
        initRelink().setDebugLevel(Log.INFO)

        // linked at the first call: the class's own load found libnewtvsdk, no reload was needed
        assertEquals(0, NewtvSdk.nativeApiInterface.setDebugLevel(Log.INFO))
        assertTrue(ShadowLog.getLogsForTag(NewtvSdk.TAG).any { it.msg == "initRelink success" })
        // No reload message: the library was linked on the first try.
        assertTrue(!relinked())
    }

    @Test
    fun aPlayLogGoesThroughUserLogToTheNativeUpload() {
        val content = "2,series-1,program-1,0,0,1200,30,play-1"

        assertEquals(0, initRelink().logObj.logUpload(Log.INFO, content))
        assertTrue(!relinked())
    }

    @Test
    fun theInterceptorReloadsTheLibraryAndRetriesACallThatFailedToLink() {
        NewtvSdk.getInstance()
        val calls = AtomicInteger()
        // Each call on the returned NativeApiInterface goes through the interceptor, which
        // forwards it to the anonymous NativeApiClass.
        fun proxyFailing(times: Int) = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(NativeApiInterface::class.java),
            NativeApiRelinkInterceptor(object : NativeApiClass() {
                override fun setDebugLevel(level: Int): Int {
                    // With times = 1 the first call throws and the second passes, so calls ends at
                    // 2; with times = 2 both the call and the retry throw.
                    if (calls.incrementAndGet() <= times) throw UnsatisfiedLinkError("setDebugLevel")
                    return super.setDebugLevel(level)
                }
            }, RuntimeEnvironment.getApplication())
        ) as NativeApiInterface

        assertEquals(0, proxyFailing(1).setDebugLevel(Log.INFO))
        assertEquals(2, calls.get())
        assertTrue(relinked())

        // the retry after the reload fails too: the interceptor's fallback 1 comes back
        calls.set(0)
        // Both attempts threw, so the interceptor returns its fallback 1.
        assertEquals(1, proxyFailing(2).setDebugLevel(Log.INFO))
        assertEquals(2, calls.get())
    }
}
