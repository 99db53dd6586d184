/*
 * Wraps ApiService endpoints in suspend functions that each run inside BaseRepository's request
 * block. Every method follows one path: call the matching ApiService method with the caller's
 * arguments, read code and msg from the response, and pass both to responseCodeExceptionHandler
 * along with a lambda that emits response.data. Data reaches the caller only through that lambda,
 * so the handler, not this class, decides what a non-success code leads to. The only shared state
 * is the injected ApiService, which all methods use.
 */
package com.mitario.logiccard.net

import com.telvoro.base.helper.responseCodeExceptionHandler
import com.telvoro.base.mvvm.m.BaseRepository
import okhttp3.RequestBody
import org.koin.core.component.inject

/**
 * Repository declares no supertype besides BaseRepository, so the Koin inject used below compiles
 * only because BaseRepository is a KoinComponent; request also comes from BaseRepository.
 */
class Repository : BaseRepository() {

    /**
     * The by inject delegate is lazy: the ApiService is looked up in Koin on first access, so its
     * definition must be registered before the first request runs, not before this class is built.
     */
    private val mApiService by inject<ApiService>()


    /**
     * The caller builds the RequestBody; it goes to the service unchanged, with no validation or
     * encoding here.
     */
    suspend fun login(body: RequestBody) = request {
        val response = mApiService.login(body)
        val code = response.code
        val msg = response.msg
        // The emit sits inside the handler's lambda, so response.data is emitted only if
        // responseCodeExceptionHandler invokes that lambda for this code. The same pattern repeats
        // in every method below.
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun getVisitorId() = request {
        val response = mApiService.getVisitorId()
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun getQrCode(wxApps: String) = request {
        val response = mApiService.getQrCode(wxApps)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun subscribeInfo(userCode: String) = request {
        val response = mApiService.subscribeInfo(userCode)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }
    /**
     * If the caller omits memberCategoryId, the service receives 1.
     */
    suspend fun getUserLastRights(memberCategoryId: Int = 1) = request {
        val response = mApiService.getUserLastRights(memberCategoryId)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }


    /**
     * All three arguments may be null and are forwarded as they are, with no null checks or
     * defaults applied here.
     */
    suspend fun getWXLogin(visitorId: String?, nickname: String?, headimgurl: String?) = request {
        val response = mApiService.getWXLogin(visitorId, nickname, headimgurl)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun logout() = request {
        val response = mApiService.logout()
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }
    suspend fun updateUserInfo(requestBody: RequestBody) = request {
        val response = mApiService.updateUserInfo(requestBody)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }


    /**
     * The public name differs from the service method it calls (homePage), so a search by name
     * will not link the two.
     */
    suspend fun homePageId(pageId: String) = request {
        val response = mApiService.homePage(pageId)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * groupType is required but follows a defaulted parameter. A caller that wants the default
     * isQueryCurriculumDone of 1 must pass groupType by name, for example homePages(ids, groupType
     * = 2).
     */
    suspend fun homePages(
        pageIds: Array<String>,
        isQueryCurriculumDone: Int = 1,
        groupType: Int
    ) = request {
        val response = mApiService.homePages(pageIds, isQueryCurriculumDone, groupType)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun resourceInfoAndPlayInfo(curriculumId: String) = request {
        val response = mApiService.resourceInfoAndPlayInfo(curriculumId)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * Paging defaults to the first page of 100 items. Both values are forwarded without range
     * checks, so zero or negative values go to the service as they are.
     */
    suspend fun listLevel(
        parentLevel: Int,
        curPage: Int = 1,
        pageSize: Int = 100
    ) = request {
        val response = mApiService.listLevel(parentLevel, curPage, pageSize)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * levelId is the only required parameter, and it follows two defaulted ones, so callers that
     * keep the defaults must name it, for example listStepByLeveId(levelId = id). The addrKeys and
     * nodeId defaults are sent as literal strings.
     */
    suspend fun listStepByLeveId(
        addrKeys: String = "HD",
        nodeId: String = "401000",
        levelId: String,
        curPage: Int = 1,
        pageSize: Int = 100
    ) = request {
        // Arguments are passed by position, so their order here must match the order of the
        // ApiService method's parameters.
        val response =
            mApiService.listStepByLeveId(
                addrKeys,
                nodeId,
                levelId,
                curPage,
                pageSize
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }
    suspend fun submitDoneLevel(body: RequestBody) = request {
        val response =
            mApiService.submitDoneLevel(
                body
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun addUserScore(body: RequestBody) = request {
        val response = mApiService.addUserScore(body)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }


    suspend fun getUserProductScore() = request {
        val response =
            mApiService.getUserProductScore()
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun getCardUserData() = request {
        val response =
            mApiService.getCardUserData()
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * Paging here uses Long, while listLevel uses Int, so callers cannot share one paging variable
     * type between the two. A call with no arguments asks for page 1, size 100, groupType 1.
     */
    suspend fun getMedalList(
        curPage: Long = 1,
        pageSize: Long = 100,
        groupType: Int = 1
    ) = request {
        val response =
            mApiService.getMedalList(
                curPage,
                pageSize,
                groupType
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * groupType defaults to 1, which matches getMedalList's default, so calls that omit it on both
     * methods use the same group.
     */
    suspend fun exchangeMedals(medalId: String, groupType: Int = 1) = request {
        val response =
            mApiService.exchangeMedals(medalId, groupType)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * parentLevel is required and comes after the defaulted paging values, so a caller that keeps
     * the defaults must write academicReport(parentLevel = n).
     */
    suspend fun academicReport(curPage: Long = 1, pageSize: Long = 100, parentLevel: Int) = request {
        val response =
            mApiService.academicReport(curPage, pageSize, parentLevel)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun priceList() = request {
        val response =
            mApiService.priceList()
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * All four identifiers are required strings and are forwarded by position, so swapping two of
     * them compiles but sends the wrong values.
     */
    suspend fun confirm(
        product: String,
        placeOrderEntry: String,
        entryCurriculumId: String,
        productPriceListId: String
    ) = request {
        val response =
            mApiService.confirm(
                product,
                placeOrderEntry,
                entryCurriculumId,
                productPriceListId
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * With two overloads, prepay(orderCode = code) picks this one and uses the default channel. A
     * positional prepay(ch, code) also resolves here, because the other overload needs a third
     * argument.
     */
    suspend fun prepay(channel: String = "WXPAY_NATIVE_YY", orderCode: String) = request {
        val response =
            mApiService.prepay(channel, orderCode)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }
    /**
     * This overload has no defaults, so it is chosen only when appId is supplied, for example
     * prepay(ch, code, appId).
     */
    suspend fun prepay(channel: String, orderCode: String,appId: String) = request {
        val response =
            mApiService.prepay(channel, orderCode,appId)
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * The default channel equals the two-argument prepay's default, so a flow that omits channel
     * on both calls queries with the same channel it paid with. Each call makes one request; any
     * repeat polling happens in the caller.
     */
    suspend fun orderPayQueryPolling(channel: String = "WXPAY_NATIVE_YY", orderCode: String) =
        request {
            val response =
                mApiService.orderPayQueryPolling(channel, orderCode)
            val code = response.code
            val msg = response.msg
            code.responseCodeExceptionHandler(msg) { emit(response.data) }
        }

    suspend fun curriculumInfo(
        id: String,
        groupType: Int,
    ) = request {
        val response =
            mApiService.curriculumInfo(
                id,
                groupType
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun resourceInfoId(curriculumId: String, tagId: String) = request {
        val response =
            mApiService.resourceInfoId(
                curriculumId,
                tagId
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * The argument is passed by name, so renaming the ApiService parameter breaks compilation here
     * rather than silently reordering values.
     */
    suspend fun getPictureBookInfo(curriculumId: String) = request {
        val response =
            mApiService.getPictureBookInfo(
                curriculumId = curriculumId,
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun userSubmitAndAdd(body: RequestBody) = request {
        val response =
            mApiService.userSubmitAndAdd(
                body,
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun userCompletedCurriculum(
        body: RequestBody
    ) = request {
        val response =
            mApiService.userCompletedCurriculum(
                body,
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * parentLevel and levelId are both required. They are passed by position, and their types
     * differ (Int, String), so a swap would fail to compile.
     */
    suspend fun getLevelSummary(
        parentLevel: Int,
        levelId: String,
    ) = request {
        val response =
            mApiService.getLevelSummary(
                parentLevel,
                levelId,
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun getVideoInfoAndPlayInfo(
        body: RequestBody,
    ) = request {
        val response =
            mApiService.getVideoInfoAndPlayInfo(
                body
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }
    suspend fun getAppVersion(
        typeId: String
    ) = request {
        val response =
            mApiService.getAppVersion(
                typeId
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * This call is bound by parameter name, like getPictureBookInfo, and depends on the ApiService
     * parameter keeping that name.
     */
    suspend fun getListBindingQuestion(
        curriculumId: String,
    ) = request {
        val response =
            mApiService.getListBindingQuestion(
                curriculumId = curriculumId,
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * The array is forwarded as the same reference. Changing it after the call starts, before the
     * service reads it, would change what is sent.
     */
    suspend fun listBindingQuestionAndAddrBatch(
        curriculumIds: Array<String>,
    ) = request {
        val response =
            mApiService.listBindingQuestionAndAddrBatch(
                curriculumIds = curriculumIds,
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun addLookTime(
        body: RequestBody,
    ) = request {
        val response =
            mApiService.addLookTime(
                body,
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * Takes no arguments, so whatever is received is decided by the service and its session, not
     * by anything passed from here.
     */
    suspend fun receive(
    ) = request {
        val response =
            mApiService.receive(
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    suspend fun getUserInfo(
    ) = request {
        val response =
            mApiService.getUserInfo(
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * This method is separate from userCompletedCurriculum, though both take only a RequestBody.
     * Each posts to its own ApiService method, so the body a caller builds must fit the one it
     * calls.
     */
    suspend fun submitDoneCurriculum(body: RequestBody) = request {
        val response =
            mApiService.submitDoneCurriculum(
                body
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }

    /**
     * Follows the same code and msg handling as the other methods. Anything the app must clear
     * locally after a successful deletion is left to the collector of the emitted data.
     */
    suspend fun deleteAccount() = request {
        val response =
            mApiService.deleteAccount(
            )
        val code = response.code
        val msg = response.msg
        code.responseCodeExceptionHandler(msg) { emit(response.data) }
    }
}
