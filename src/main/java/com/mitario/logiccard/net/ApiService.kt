/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each suspend method names one
 * relative path under yuedaocms/app and returns the server's reply wrapped in BaseResponse, whose
 * type argument sets how the payload is parsed. Arguments travel as query parameters, path
 * segments or a RequestBody the caller builds. Many calls take groupType or paging values
 * (curPage, pageSize) that the caller passes through unchanged. The interface holds no state and
 * fixes no order between calls.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.telvoro.base.bean.LoginBean
import com.telvoro.base.bean.LyricBean
import com.telvoro.base.bean.UserInfo
import com.mitario.logiccard.bean.AcademicReportBean
import com.mitario.logiccard.bean.CardUserBean
import com.mitario.logiccard.bean.ConfirmBean
import com.mitario.logiccard.bean.CourseAnswerBean
import com.mitario.logiccard.bean.CurriculumInfoBean
import com.mitario.logiccard.bean.GetAppUpdateVersionBean
import com.mitario.logiccard.bean.HomePageBean
import com.mitario.logiccard.bean.HomePageBeans
import com.mitario.logiccard.bean.LevelSummaryBean
import com.mitario.logiccard.bean.ListLevelBean
import com.mitario.logiccard.bean.ListLevelStepBean
import com.mitario.logiccard.bean.ListQuestionAndAddrBatchBean
import com.mitario.logiccard.bean.MedalWallBean
import com.mitario.logiccard.bean.OrderPayQueryPollingBean
import com.mitario.logiccard.bean.PictureBookInfoBean
import com.mitario.logiccard.bean.PowerEntity
import com.mitario.logiccard.bean.PrepayBean
import com.mitario.logiccard.bean.PriceListBean
import com.mitario.logiccard.bean.QRCodeBean
import com.mitario.logiccard.bean.ResourceInfoIdBean
import com.mitario.logiccard.bean.SubscribeInfoBean
import com.mitario.logiccard.bean.UserScoreBean
import com.mitario.logiccard.bean.UserSubmitAndAddBean
import com.mitario.logiccard.bean.VideoInfoAndPlayInfoBean
import com.mitario.logiccard.bean.WXPayResp
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path rather than
 * replacing it; adding a slash would drop any path prefix in that base URL.
 */
interface ApiService {

    @GET("yuedaocms/app/getVisitorId")
    suspend fun getVisitorId(): BaseResponse<String>

    /**
     * The payload type is Any, so the payload is parsed without a specific bean and callers must
     * inspect or cast it themselves.
     */
    @GET("yuedaocms/app/getUserInfo")
    suspend fun getUserInfo(): BaseResponse<Any>

    @GET("yuedaocms/app/home/page")
    suspend fun homePage(@Query("pageId") pageId: String): BaseResponse<HomePageBean>

    @GET("yuedaocms/app/home/pages")
    suspend fun homePages(
        @Query("pageIds") pageIds: Array<String>, @Query("isQueryCurriculumDone") isQueryCurriculumDone: Int,
        @Query("groupType") groupType: Int
    ): BaseResponse<List<HomePageBeans>>

    /**
     * curriculumId replaces the {curriculumId} segment and is URL-encoded by Retrofit, so a value
     * containing a slash stays inside one segment.
     */
    @GET("yuedaocms/app/curriculum/info/{curriculumId}")
    suspend fun curriculumInfo(
        @Path("curriculumId") curriculumId: String,
        @Query("groupType") groupType: Int
    ): BaseResponse<CurriculumInfoBean>

    @GET("yuedaocms/app/card/getMedalList")
    suspend fun getMedalList(
        @Query("curPage") curPage: Long, @Query("pageSize") pageSize: Long,
        @Query("groupType") groupType: Int
    ): BaseResponse<MedalWallBean>

    /**
     * Although this is a POST, both arguments go in the query string and no body is declared.
     */
    @POST("yuedaocms/app/card/exchangeMedals")
    suspend fun exchangeMedals(
        @Query("medalId") medalId: String
        , @Query("groupType") groupType: Int
    ): BaseResponse<Int>

    @GET("yuedaocms/app/getQrCode")
    suspend fun getQrCode(@Query("wxApps") wxApps: String): BaseResponse<QRCodeBean>

    /**
     * The RequestBody is sent as given, so its content type and serialisation are chosen where the
     * caller creates it.
     */
    @POST("yuedaocms/app/login")
    suspend fun login(@Body body: RequestBody): BaseResponse<LoginBean>

    @POST("yuedaocms/app/logout")
    suspend fun logout(): BaseResponse<Any>

    /**
     * The visitor logs in as the WeChat user (name and head from WeChat's user info), as a member.
     */
    @POST("yuedaocms/app/wxLogin")
    suspend fun getWXLogin(
        @Query("visitorId") visitorId: String?,
        @Query("nickname") nickname: String?,
        @Query("headimgurl") headimgurl: String?
    ): BaseResponse<LoginBean>

    /**
     * This is the only PUT here; like login, it relies on the caller to encode the body.
     */
    @PUT("yuedaocms/app/updateUserInfo")
    suspend fun updateUserInfo(@Body body: RequestBody): BaseResponse<UserInfo>

    @POST("yuedaocms/app/order/confirm")
    suspend fun confirm(
        @Query("product") product: String,
        @Query("placeOrderEntry") placeOrderEntry: String,
        @Query("entryCurriculumId") entryCurriculumId: String,
        @Query("productPriceListId") productPriceListId: String
    ): BaseResponse<ConfirmBean>

    /**
     * This overload and the next share one endpoint. Kotlin picks between them by whether appId is
     * passed, and each overload parses the same reply into a different type (PrepayBean or
     * WXPayResp).
     */
    @POST("yuedaocms/app/pay/prepay")
    suspend fun prepay(
        @Query("channel") channel: String,
        @Query("orderCode") orderCode: String
    ): BaseResponse<PrepayBean>

    @POST("yuedaocms/app/pay/prepay")
    suspend fun prepay(
        @Query("channel") channel: String,
        @Query("orderCode") orderCode: String, @Query("appId") appId: String
    ): BaseResponse<WXPayResp>

    /**
     * Takes the same channel and orderCode pair as prepay.
     */
    @POST("yuedaocms/app/pay/orderPayQueryPolling")
    suspend fun orderPayQueryPolling(
        @Query("channel") channel: String,
        @Query("orderCode") orderCode: String
    ): BaseResponse<OrderPayQueryPollingBean>

    /**
     * Callers usually pass only curriculumIds. Kotlin fills in the defaults before Retrofit sees
     * the call, so addrKeys=HD, nodeId=401000, curPage=1 and pageSize=-1 are always sent unless
     * overridden.
     */
    @GET("yuedaocms/app/curriculum/listBindingQuestionAndAddrBatch")
    suspend fun listBindingQuestionAndAddrBatch(
        @Query("addrKeys") addrKeys: Array<String> = arrayOf("HD"),
        @Query("nodeId") nodeId: String = "401000", @Query("curPage") curPage: Long = 1,
        @Query("pageSize") pageSize: Long = -1, @Query("curriculumIds") curriculumIds: Array<String>
    ): BaseResponse<List<ListQuestionAndAddrBatchBean>>

    /**
     * addrKey defaults to HD, the same default as the batch query above.
     */
    @GET("yuedaocms/app/video/resourceInfoAndPlayInfo")
    suspend fun resourceInfoAndPlayInfo(
        @Query("curriculumId") curriculumId: String,
        @Query("addrKey") addrKey: String = "HD"
    ): BaseResponse<List<LyricBean>>

    @GET("yuedaocms/app/version/info/{typeId}")
    suspend fun getAppVersion(
        @Path("typeId") typeId: String
    ): BaseResponse<GetAppUpdateVersionBean>

    /**
     * With the defaults, only curriculumId needs a value; curPage=1, pageSize=-1 and tagId=1 are
     * added to every request.
     */
    @GET("yuedaocms/app/card/getPictureBookInfo")
    suspend fun getPictureBookInfo(
        @Query("curPage") curPage: Long = 1, @Query("pageSize") pageSize: Long = -1,
        @Query("curriculumId") curriculumId: String,
        @Query("tagId") tagId: String = "1"
    ): BaseResponse<PictureBookInfoBean>

    @GET("yuedaocms/app/subscribeInfo")
    suspend fun subscribeInfo(
        @Query("userCode") userCode: String
    ): BaseResponse<SubscribeInfoBean>

    @GET("yuedaocms/app/card/getCardUserData")
    suspend fun getCardUserData(
    ): BaseResponse<CardUserBean>


    /**
     * This is the single-curriculum counterpart of listBindingQuestionAndAddrBatch: curriculumId
     * is one String, not an array, and addrKeys and nodeId are not sent.
     */
    @GET("yuedaocms/app/curriculum/listBindingQuestionAndAddr")
    suspend fun getListBindingQuestion(
        @Query("curPage") curPage: Long = 1,
        @Query("pageSize") pageSize: Long = -1, @Query("curriculumId") curriculumId: String
    ): BaseResponse<CourseAnswerBean>

    /**
     * This call and the next two send only a caller-built body and carry no query parameters.
     */
    @POST("yuedaocms/app/weeklyplan/submitDoneCurriculum")
    suspend fun submitDoneCurriculum(
        @Body body: RequestBody
    ): BaseResponse<Any>

    @POST("yuedaocms/app/card/userCompletedCurriculum")
    suspend fun userCompletedCurriculum(
        @Body requestBody: RequestBody
    ): BaseResponse<String>

    @POST("yuedaocms/app/video/getVideoInfoAndPlayInfo")
    suspend fun getVideoInfoAndPlayInfo(
        @Body requestBody: RequestBody
    ): BaseResponse<VideoInfoAndPlayInfoBean>

    /**
     * parentLevel is an Int and Retrofit writes it as its decimal text.
     */
    @GET("yuedaocms/app/maths/getLevelSummary")
    suspend fun getLevelSummary(@Query("parentLevel") parentLevel: Int,
                                @Query("levelId") levelId: String
    ): BaseResponse<LevelSummaryBean>

    /**
     * Unlike the curriculum queries, addrKeys is a single String here, so exactly one addrKeys
     * parameter is sent and nothing has a default.
     */
    @GET("yuedaocms/app/maths/listStepByLeveId")
    suspend fun listStepByLeveId(
        @Query("addrKeys") addrKeys: String,
        @Query("nodeId") nodeId: String,
        @Query("levelId") levelId: String,
        @Query("curPage") curPage: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<ListLevelStepBean>

    /**
     * A POST with no parameters, no query and no body.
     */
    @POST("yuedaocms/app/deleteAccount")
    suspend fun deleteAccount(
    ): BaseResponse<Any>

    /**
     * Both arguments are required here, unlike getPictureBookInfo, where tagId has a default.
     */
    @GET("yuedaocms/app/card/resourceInfo")
    suspend fun resourceInfoId(@Query("curriculumId") curriculumId: String, @Query("tagId") tagId: String
    ): BaseResponse<List<ResourceInfoIdBean>>

    @POST("yuedaocms/app/card/userSubmitAndAdd")
    suspend fun userSubmitAndAdd(@Body requestBody: RequestBody
    ): BaseResponse<UserSubmitAndAddBean>

    /**
     * It pages with Long values, while listLevel and listStepByLeveId page with Int.
     */
    @GET("yuedaocms/app/maths/academicReport")
    suspend fun academicReport(
        @Query("curPage") curPage: Long,
        @Query("pageSize") pageSize: Long,
        @Query("parentLevel") parentLevel: Int
    ): BaseResponse<AcademicReportBean>

    @POST("yuedaocms/app/usercurriculumlooktime/addLookTime")
    suspend fun addLookTime(@Body body: RequestBody): BaseResponse<Any>

    /**
     * It takes no arguments, so the reply depends only on the request itself.
     */
    @GET("yuedaocms/app/member/priceList")
    suspend fun priceList(): BaseResponse<PriceListBean>

    @GET("yuedaocms/app/member/getUserLastRights")
    suspend fun getUserLastRights(@Query("memberCategoryId") memberCategoryId: Int): BaseResponse<PowerEntity>

    @GET("yuedaocms/app/maths/listLevel")
    suspend fun listLevel(@Query("parentLevel") parentLevel: Int,
                          @Query("curPage") curPage: Int,
                          @Query("pageSize") pageSize: Int,
    ): BaseResponse<ListLevelBean>

    /**
     * This call uses GET, unlike the other member calls that change server data (exchangeMedals,
     * submitDoneLevel), which use POST.
     */
    @GET("yuedaocms/app/member/receive")
    suspend fun receive(): BaseResponse<Any>

    @POST("yuedaocms/app/maths/submitDoneLevel")
    suspend fun submitDoneLevel(@Body requestBody: RequestBody): BaseResponse<Any>

    /**
     * This is the only body-carrying score call; it returns a UserScoreBean, while
     * getUserProductScore below returns a bare Int payload.
     */
    @POST("yuedaocms/app/maths/addUserScore")
    suspend fun addUserScore(@Body requestBody: RequestBody): BaseResponse<UserScoreBean>

    @GET("yuedaocms/app/maths/getUserProductScore")
    suspend fun getUserProductScore(): BaseResponse<Int>
}
