/*
 * Exercises the Repository served by Koin against the AppServer that StandInRule starts, calling
 * it as the app's screens do and storing ids and tokens in SPStaticUtils as they would. call()
 * collects a flow on the main thread while idling the looper, one() expects a single emission, and
 * lastToast() reads the text of the latest toast. The single test walks through visitor login, a
 * profile update, logout and re-login as the same visitor, QR login as a member, and the failed
 * login after the member's account is deleted.
 */
package com.mitario.logiccard.net

import com.mitario.logiccard.StandInRule
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.config.LoginConfig
import com.telvoro.base.bean.LoginBean
import com.telvoro.base.helper.ResponseEmptyException
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's Repository, as Koin serves it after App.init, against the running server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryServerTest {

    @get:Rule
    val standIn = StandInRule()
    /**
     * Getters rather than initializers: the rule fills these in before(), which runs after the
     * test object is built, so reading them at construction would find them unset.
     */
    private val server get() = standIn.server
    private val repo get() = standIn.repo

    /** Collects on the main thread, idling its looper while the IO part runs (10 s at most). */
    private fun <T> call(block: suspend Repository.() -> Flow<T>): Result<List<T>> {
        var result: Result<List<T>>? = null
        // runCatching turns a failing flow into a failed Result instead of throwing on the main
        // looper; the coroutine only makes progress while that looper is idled below.
        MainScope().launch { result = runCatching { repo.block().toList() } }
        val end = System.currentTimeMillis() + 10_000
        // Each round advances the looper by 10 ms and sleeps 10 ms so network threads can finish;
        // the loop gives up after 10 s of wall time.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return result ?: error("no answer within 10 s")
    }

    /**
     * single() throws unless the flow emitted exactly one value.
     */
    private fun <T> one(block: suspend Repository.() -> Flow<T>): T = call(block).getOrThrow().single()

    private fun lastToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // Null when no toast has been shown; the toast's view is expected to be a TextView.
        return (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()
    }

    /** As MainActivity's collectors do: the visitor id is stored, then the login's token. */
    private fun loginAsVisitor(): LoginBean {
        // The visitor id must be stored before loginRequestBody is built, since the body uses it
        // as the id it signs.
        SPStaticUtils.put("visitor_Id", one { getVisitorId() })
        return one { login(LoginConfig.loginRequestBody()) }.also { SPStaticUtils.put("token", it.token) }
    }

    @Test
    fun visitorAndQrLoginsGiveTokensThatLaterCallsCarry() {
        val visitor = loginAsVisitor()
        // A visitor login gives loginType 2, and a member login gives 1.
        assertEquals(2, visitor.userInfo.loginType)
        one { updateUserInfo(LoginConfig.getUpdateUserInfoBody("小明", "head.png", "2018-01-01")) }
        assertEquals("小明", (one { getUserInfo() } as Map<*, *>)["nickname"])
        // after logout the app logs in again (LogoutCollector) as the same visitor
        assertEquals(true, one { logout() })
        // Clears the member state locally; the visitor id stays, so the new login is the same
        // user.
        LoginConfig.loginOut()
        val again = one { login(LoginConfig.loginRequestBody()) }
        assertEquals(visitor.userInfo.id, again.userInfo.id)
        SPStaticUtils.put("token", again.token)

        // QR login: the member id as AboutActivity's poll stores it once the code is scanned
        val memberId = server.markScanned(one { getQrCode("ZYYWK_PUB") }.userCode)
        SPStaticUtils.put("member_Id", memberId)
        val member = one { login(LoginConfig.loginRequestBody()) }
        assertEquals(listOf<Any>(1, memberId), listOf(member.userInfo.loginType, member.userInfo.memberId))
        SPStaticUtils.put("token", member.token)

        // a deleted member can't log in again
        assertEquals(true, one { deleteAccount() })
        // call rather than one, so the failure comes back as an exception that can be inspected.
        val failure = call { login(LoginConfig.loginRequestBody()) }.exceptionOrNull()
        assertTrue(failure is ResponseEmptyException)
        // The server's error message is shown as a toast.
        assertEquals("用户不存在", lastToast())
    }
}
