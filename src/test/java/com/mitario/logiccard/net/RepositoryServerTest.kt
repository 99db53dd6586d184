package com.mitario.logiccard.net

import com.mitario.logiccard.StandInRule
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.config.LoginConfig
import com.telvoro.base.AutoServiceInterface
import com.telvoro.base.bean.LoginBean
import com.telvoro.base.helper.ResponseEmptyException
import com.telvoro.base.utils.MapToJsonUtil
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Collections
import java.util.Enumeration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's Repository, as Koin serves it after App.init, against the running server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryServerTest {

    class LoginService : AutoServiceInterface {
        override fun toAboutAct(context: Context) {
            opened.add(context)
        }
    }

    companion object {
        val opened = mutableListOf<Context>()
    }

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val repo get() = standIn.repo

    @Before
    fun setUp() = opened.clear()

    /** Collects on the main thread, idling its looper while the IO part runs (10 s at most). */
    private fun <T> call(block: suspend Repository.() -> Flow<T>): Result<List<T>> {
        var result: Result<List<T>>? = null
        MainScope().launch { result = runCatching { repo.block().toList() } }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return result ?: error("no answer within 10 s")
    }

    private fun <T> one(block: suspend Repository.() -> Flow<T>): T = call(block).getOrThrow().single()

    private fun lastToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()
    }

    private fun body(vararg pairs: Pair<String, Any>) = MapToJsonUtil.MapToJSon(mapOf(*pairs))

    /** As MainActivity's collectors do: the visitor id is stored, then the login's token. */
    private fun loginAsVisitor(): LoginBean {
        SPStaticUtils.put("visitor_Id", one { getVisitorId() })
        return one { login(LoginConfig.loginRequestBody()) }.also { SPStaticUtils.put("token", it.token) }
    }

    @Test
    fun visitorAndQrLoginsGiveTokensThatLaterCallsCarry() {
        val visitor = loginAsVisitor()
        assertEquals(2, visitor.userInfo.loginType)
        one { updateUserInfo(LoginConfig.getUpdateUserInfoBody("小明", "head.png", "2018-01-01")) }
        assertEquals("小明", (one { getUserInfo() } as Map<*, *>)["nickname"])
        // after logout the app logs in again (LogoutCollector) as the same visitor
        assertEquals(true, one { logout() })
        LoginConfig.loginOut()
        val again = one { login(LoginConfig.loginRequestBody()) }
        assertEquals(visitor.userInfo.id, again.userInfo.id)
        SPStaticUtils.put("token", again.token)

        // QR login: not subscribed until the stand-in's own call scans the code
        val qr = one { getQrCode("ZYYWK_PUB") }
        assertEquals(emptyList<Any>(), call { LoginConfig.loginRequestBodyTask(qr.userCode) }.getOrThrow())
        val memberId = server.markScanned(qr.userCode)
        one { LoginConfig.loginRequestBodyTask(qr.userCode) }
        val member = one { login(LoginConfig.loginRequestBody()) }
        assertEquals(listOf<Any>(1, memberId), listOf(member.userInfo.loginType, member.userInfo.memberId))
        SPStaticUtils.put("token", member.token)

        // a deleted member can't log in again
        assertEquals(true, one { deleteAccount() })
        val failure = call { login(LoginConfig.loginRequestBody()) }.exceptionOrNull()
        assertTrue(failure is ResponseEmptyException)
        assertEquals("用户不存在", lastToast())
    }

    @Test
    fun aTokenEndedByALoginElsewhereReachesTheTokenExpiryPath() {
        loginAsVisitor()
        one { login(LoginConfig.loginRequestBody()) } // the same user on another device
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // tokenExpire calls the first AutoServiceInterface ServiceLoader finds; the app's AutoServiceImpl
        // is not built yet, so this thread's and the IO threads' class loaders list the test's service
        val services = File.createTempFile("services", null).apply { writeText(LoginService::class.java.name); deleteOnExit() }
        val loader = object : ClassLoader(Thread.currentThread().contextClassLoader) {
            override fun getResources(name: String): Enumeration<URL> =
                if (name == "META-INF/services/" + AutoServiceInterface::class.java.name) {
                    Collections.enumeration(listOf(services.toURI().toURL()))
                } else super.getResources(name)
        }
        val threads = (Thread.getAllStackTraces().keys.filter { it.name.startsWith("DefaultDispatcher") } + Thread.currentThread())
            .associateWith { it.contextClassLoader }
        threads.keys.forEach { it.contextClassLoader = loader }
        val result = try { call { getUserInfo() } } finally { threads.forEach { (t, cl) -> t.contextClassLoader = cl } }
        assertEquals(emptyList<Any>(), result.getOrThrow())
        assertEquals("您的账号已在别的设备上登录，请重新登录使用", lastToast())
        assertEquals(listOf<Context>(activity), opened)
    }

    @Test
    fun progressIsReadBackAndGoldBuysMedals() {
        loginAsVisitor()
        val question = one { listStepByLeveId(levelId = "110101") }.list.first { it.stepStage == 2 }.questionBankEntity.id
        one { submitDoneLevel(body("doneStepStage" to 1, "levelId" to "110101", "parentLevel" to 1, "errorNum" to 0, "successNum" to 0)) }
        // gold once per question
        assertEquals(listOf(1, 0), List(2) { one { addUserScore(body("questionId" to question, "levelId" to "110101", "parentLevel" to 1)) }.isAddScore })
        one { submitDoneLevel(body("doneStepStage" to 2, "levelId" to "110101", "parentLevel" to 1, "errorNum" to 1, "successNum" to 1, "answeringDuration" to 30)) }

        val level = one { listLevel(1) }.list.single { it.id == "110101" }
        assertEquals(listOf(2, 2, 2), listOf(level.doneStepStage, level.doneMaxStepStage, level.isUserDone))
        val report = one { academicReport(parentLevel = 1) }.list.single { it.id == "110101" }
        assertEquals("0.5", report.allAccuracy)
        val practice = report.academicReportVos.single { it.stepStage == 2 }
        assertEquals(listOf(1, 1, 1), listOf(practice.isDone, practice.successNum, practice.errorNum))
        val summary = one { getLevelSummary(1, "110101") }
        assertEquals(0.5, summary.accuracy2, 0.0)
        assertEquals(listOf(10, 30, 10), listOf(summary.allScore, summary.answeringDuration2, one { getUserProductScore() }))

        // with 10 gold a medal of 30 is refused, one of 10 bought
        val medals = one { getMedalList() }.list.associateBy { it.exchangePoints }
        assertTrue(call { exchangeMedals(medals.getValue(30).id) }.exceptionOrNull() is ResponseEmptyException)
        assertEquals("金币不足", lastToast())
        assertEquals(0, one { exchangeMedals(medals.getValue(10).id) })
        assertEquals(1, one { getMedalList() }.list.single { it.id == medals.getValue(10).id }.userHas)
    }

    @Test
    fun anOrderStaysUnpaidUntilTheTestPaysItThenExtendsTheRights() {
        loginAsVisitor()
        assertNull(one { getUserLastRights() })
        val trialEnd = System.currentTimeMillis() + one { receive() }.let { (it as Map<*, *>)["distanceCurrent"] as Double }.toLong()
        val month = one { priceList() }.productPriceList.single { it.priceListName == "包月" }
        val order = one { confirm("Other", "1", "", month.id) }
        assertEquals("25.00", order.paidPrice)
        assertTrue(one { prepay(orderCode = order.orderCode) }.codeUrl.startsWith("weixin://"))
        assertEquals("app-id", one { prepay("WXPAY_APP_YY", order.orderCode, "app-id") }.appid)

        // unpaid: 400 订单未支付 passes silently, nothing is emitted
        assertEquals(emptyList<Any>(), call { orderPayQueryPolling(orderCode = order.orderCode) }.getOrThrow())
        assertNull(lastToast())
        server.markPaid(order.orderCode)
        assertEquals("SUCCESS", one { orderPayQueryPolling(orderCode = order.orderCode) }.data)
        // a month on from the trial's end
        val days = (one { getUserLastRights() }.distanceCurrent - (trialEnd - System.currentTimeMillis())) / 86_400_000.0
        assertTrue(days in 27.9..31.1)
    }

    @Test
    fun aWatchedCurriculumShowsDoneInTheVideoList() {
        loginAsVisitor()
        val pageIds = one { homePageId("1829427618185744386") }.tiledList.map { it.elementValue }.toTypedArray()
        fun first() = one { homePages(pageIds, groupType = 1) }[0].tiledList!![0]
        val before = first()
        one { submitDoneCurriculum(body("curriculumId" to before.elementValue!!, "groupType" to 1)) }
        assertEquals(listOf(2, 1), listOf(before, first()).map { it.curriculumPageVo!!.isDone })
    }
}
