/*
 * A settings and account screen whose left list has four entries, each showing one of four panels
 * on the right: user info and login, study report by level, sound switches and usable time, and
 * about-us links. A selection in the left grid starts a 200 ms timer, and when it fires the chosen
 * panel is shown and the other three are hidden. User fields such as member_Id, nickName, birthDay
 * and head_url are read from SPStaticUtils, and the login, logout and rights callbacks write them.
 * Login runs through a Huawei account result, a QR code with polling, or a repeated server login,
 * depending on channel and skipType. The completion event updates the chosen report row and
 * recomputes the current level's percentage label.
 */
package com.mitario.logiccard.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.service.AccountAuthService
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.tencent.mmkv.MMKV
import com.telvoro.base.ktx.append
import com.telvoro.base.ktx.coilLoad
import com.telvoro.base.ktx.isAnswerBgAudio
import com.telvoro.base.ktx.isBackdrop
import com.telvoro.base.ktx.isTrumpet
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.ktx.sizeSpan
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.mvvm.v.BaseActivity
import com.telvoro.base.utils.ActivityStackManager
import com.telvoro.base.utils.DateUtils
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.AboutItemEntity
import com.mitario.logiccard.bean.CurriculumListBean
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.config.LoginConfig
import com.mitario.logiccard.databinding.ActivityAboutBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.ext.getDaysBetween
import com.mitario.logiccard.ext.textSize
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.ui.adapter.StudyReportListAdapter
import com.mitario.logiccard.ui.dialog.SetTimeDialog
import com.mitario.logiccard.ui.presenter.AboutItemPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Also serves as the global focus listener that initEvent registers on the decor view's tree;
 * onGlobalFocusChanged keeps the list's selected state and the level tabs in step with focus.
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>(),
    View.OnFocusChangeListener, ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Defaults to 1 when the extra is missing; it decides the first panel in initView, the request
     * path in initRequestData, where back goes, and jumpAct's target.
     */
    private val skipType by lazy { intent.getIntExtra("skipType", 1) }
    /**
     * Null when the caller passed none; jumpAct only navigates onward when this is non-empty.
     */
    private val elementValue by lazy { intent.getStringExtra("elementValue") }
    /**
     * Defaults to 1; only jumpAct reads it, passing it on to the next screen.
     */
    private val level by lazy { intent.getIntExtra("level", 1) }
    /**
     * The pending panel-switch timer; each new selection in the left grid replaces it, and
     * onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    val studyReportListAdapter by lazy {
        StudyReportListAdapter().apply {
            // The item click listener is built with this activity, so a tapped report row is
            // handled with access to this screen's state.
            setOnDebouncedItemClick(block = DebouncedItemClickListener(this@AboutActivity))
        }
    }
    /**
     * Set by studyReport; the completion event uses it to pick which level tab gets the new
     * percentage text (2, 3 or 4, anything else goes to level 1).
     */
    var currentLevel = 1
    /**
     * The completion event marks this entry; while it is null the safe calls skip those field
     * updates.
     */
    var currentItem: CurriculumListBean? = null
    /**
     * The percentage is done entries over this list's size, and rows are located in it with
     * indexOf, so it must hold the same objects the adapter shows.
     */
    var studyReportList: MutableList<CurriculumListBean> = mutableListOf()
    /**
     * Kept in 0..100, derived as done entries times 100 over the list size.
     */
    var currentProgress: Double = 0.0  // 当前百分比进度
    /**
     * The QR login polling subscription from pollingTask; onDestroy disposes it.
     */
    var loginDispose: Disposable? = null
    val repository: Repository by inject()

    companion object {
        /**
         *  1登录我的界面  2上次关于我们  3学习记录界面 4从年卡价格页面跳转过来
         */
        fun startAct(context: Context, skipType: Int = 1, level: Int? = null, elementValue: String? = null) {
            // The three extras set here are read back by the lazy skipType, level and elementValue
            // properties.
            val intent = Intent(context, AboutActivity::class.java)
            intent.putExtra("skipType", skipType)
            intent.putExtra("level", level)
            intent.putExtra("elementValue", elementValue)
            context.startActivity(intent)
        }
    }

    /**
     * Holds "USABLE_TIME" in minutes, with -1 meaning no limit; setUseTime writes it and initView
     * reads it.
     */
    private val mmkv: MMKV? by lazy { MMKV.defaultMMKV() }  // 可使用时间mmkv

    // 获取AccountAuthService对象
    private val accountAuthService: AccountAuthService by lazy {
        // 使用默认配置的帐号授权参数对象
        val authParams: AccountAuthParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setProfile().setAuthorizationCode().createParams()
        // Built on first use, which in this code only happens in signOut on the Huawei channel;
        // the params also ask for the profile and an authorization code.
        AccountAuthManager.getService(this, authParams)
    }

    /**
     * Debounces panel switching: every selection disposes the previous timer, so only the last
     * position held for 200 ms takes effect. For example, moving 0 to 1 to 2 with 100 ms gaps only
     * shows panel 2.
     */
    private val onSelectedListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(
            parent: RecyclerView, child: RecyclerView.ViewHolder, position: Int, subposition: Int
        ) {
            super.onChildViewHolderSelected(parent, child, position, subposition)
            // Disposing first stops an older timer from firing after a newer selection and briefly
            // showing the wrong panel.
            disposable?.dispose()
            disposable = null
            disposable =
                Observable.timer(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Positions follow the order of AboutItemEntity.getItemList(); a position
                        // outside 0..3 leaves all four panels as they were.
                        when (position) {
                            0 -> {   //我的界面
                                mBinding.includeMeView.clMe.visibility = View.VISIBLE
                                mBinding.includeStudyReportView.layoutReport.visibility =
                                    View.GONE
                                mBinding.includeMusicControlView.clMusicControl.visibility =
                                    View.GONE
                                mBinding.includeAboutUsView.rlAboutUs.visibility = View.GONE
                            }

                            1 -> { //学习记录界面
                                mBinding.includeMeView.clMe.visibility = View.GONE
                                mBinding.includeStudyReportView.layoutReport.visibility =
                                    View.VISIBLE
                                mBinding.includeMusicControlView.clMusicControl.visibility =
                                    View.GONE
                                mBinding.includeAboutUsView.rlAboutUs.visibility = View.GONE
                            }

                            2 -> {  // 设置背景音 界面
                                mBinding.includeMeView.clMe.visibility = View.GONE
                                mBinding.includeStudyReportView.layoutReport.visibility = View.GONE
                                mBinding.includeMusicControlView.clMusicControl.visibility =
                                    View.VISIBLE   // 背景音 音乐控制
                                mBinding.includeAboutUsView.rlAboutUs.visibility = View.GONE
                            }

                            3 -> { //关于我们
                                mBinding.includeMeView.clMe.visibility = View.GONE
                                mBinding.includeStudyReportView.layoutReport.visibility =
                                    View.GONE
                                mBinding.includeMusicControlView.clMusicControl.visibility =
                                    View.GONE
                                mBinding.includeAboutUsView.rlAboutUs.visibility = View.VISIBLE
                            }
                        }
                    }
        }
    }

    override fun createVB(): ActivityAboutBinding = ActivityAboutBinding.inflate(layoutInflater)

    override fun ActivityAboutBinding.initView() {
        // Focus is requested before the adapter is attached, and the selection is set further
        // down.
        mBinding.gvLeftItems.requestFocus()   // 解决默认焦点不在此控件（初始获取焦点）
        mBinding.gvLeftItems.setNumColumns(1)
        val presenter = AboutItemPresenter()
        val mRowsAdapter = ArrayObjectAdapter(presenter)
        val mAdapter = ItemBridgeAdapter(mRowsAdapter)
        gvLeftItems.adapter = mAdapter
        // WINDOW_ALIGN_BOTH_EDGE keeps the first and last entries aligned to the grid edges
        // instead of scrolling them to the centre.
        gvLeftItems.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
        // 向ArrayObjectAdapter中添加数据
        mRowsAdapter.addAll(0, AboutItemEntity.getItemList())
        // skipType 3 opens on the study report panel (position 1); every other value opens on the
        // user panel (position 0).
        if (skipType == 3) { //默认显示界面
            mBinding.includeStudyReportView.layoutReport.visibility = View.VISIBLE
            mBinding.gvLeftItems.setSelectedPositionSmooth(1)
        } else {
            mBinding.includeMeView.clMe.visibility = View.VISIBLE
            mBinding.gvLeftItems.setSelectedPositionSmooth(0)   //设置当前控件选择项位置
        }
        // 背景音乐，提示音，答题环节播放音乐 三个控制
        if (isBackdrop()) {
            // Each switch image shows its stored flag at startup; setBgSoundSwitch,
            // setTipSoundSwitch and setAnswerBgAudio later flip flag and image together.
            mBinding.includeMusicControlView.ivMusicControlSwitch.setImageResource(R.mipmap.icon_switch_on)
        } else {
            mBinding.includeMusicControlView.ivMusicControlSwitch.setImageResource(R.mipmap.icon_switch_off)
        }
        if (isTrumpet()) {
            mBinding.includeMusicControlView.ivSoundControlSwitch.setImageResource(R.mipmap.icon_switch_on)
        } else {
            mBinding.includeMusicControlView.ivSoundControlSwitch.setImageResource(R.mipmap.icon_switch_off)
        }
        if (isAnswerBgAudio()) {
            mBinding.includeMusicControlView.ivAnswerSoundSwitch.setImageResource(R.mipmap.icon_switch_on)
        } else {
            mBinding.includeMusicControlView.ivAnswerSoundSwitch.setImageResource(R.mipmap.icon_switch_off)
        }

        // Report grid with five columns; vertical focus cannot leave it, horizontal moves go back
        // to the left list, and 45 is passed to setDownFocus.
        mBinding.includeStudyReportView.recyclerView.apply {
            layoutManager = GridLayoutManager(this@AboutActivity, 5)
            adapter = studyReportListAdapter
            setCanFocusOutVertical(false)
            setFocusViewHorizontal(mBinding.gvLeftItems)
            setDownFocus(45)
        }
        // Upward focus from the grid first targets level1; onGlobalFocusChanged repoints it to
        // whichever level tab last held focus.
        mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level1)
        mBinding.includeStudyReportView.level1.isSelected = true  //默认选择Level 1选项

        // 登录时记录的创建时间
        val createTime: String? = SPStaticUtils.getString("createTime", null)
        // The stored creation time's first ten characters are used as a yyyy-MM-dd date, so the
        // value needs at least ten characters. The day count runs from that date to today's date
        // in the same format.
        createTime?.let {
            val strFormat =
                "从${it.substring(0, 10)}开始,已学习${getDaysBetween(it.substring(0, 10), TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")), "yyyy-MM-dd")}天"
            mBinding.includeStudyReportView.studyTime.text = strFormat
        }
        // 学习计划
        val apply1 = SpannableStringBuilder("学习进度").append(
            "\n点击查看学情报告",
            sizeSpan(textSize(20f)))
        // Two lines, with the second set smaller through sizeSpan.
        mBinding.includeStudyReportView.studyPlan.text = apply1
        // 可使用时间
        val useTime = mmkv?.getInt("USABLE_TIME", -1)
        // -1 表示不限时间，保持默认显示
        if (useTime != -1) {
            // For example, a stored 30 shows "30分钟>".
            mBinding.includeMusicControlView.studyTime.text = "${useTime}分钟>"
        }
    }


    /**
     * 处理华为登录回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK result with request code 1001 is handled; every other result is ignored
        // after the super call.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            toasterShow("onActivityResult:$requestCode")
            if (requestCode == 1001) { //华为登录请求码
                val authAccountTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data)
                if (authAccountTask.isSuccessful) {
                    toasterShow("华为登录成功")
                    val authAccount: AuthHuaweiId = authAccountTask.result
                    Log.i("tao", "Authorization openId:" + authAccount.openId)
                    Log.i("tao", "Authorization displayName:" + authAccount.displayName)
                    // The openId becomes member_Id, which setUserInfo and updateUserInfo display,
                    // and the displayName becomes nickName.
                    SPStaticUtils.put("member_Id", authAccount.openId) //授权id作用member_Id
                    SPStaticUtils.put("nickName", authAccount.displayName) //授权用户名称
                    login()
                } else {
                    toasterShow("华为登录失败")
                    // A failed parse clears the login state and still calls login(), so a server
                    // login follows either way.
                    LoginConfig.loginOut()
                    login()
                }
            }
        }
    }

    override fun initEvent() {
        // With skipType 2, back returns to MainActivity through the stack manager instead of just
        // finishing this screen.
        onBackPressedDispatcher.addCallback {
            if (skipType == 2) {
                ActivityStackManager.backToSpecifyActivity(MainActivity::class.java)
            } else {
                finish()
            }
        }
        // 学习记录列表状态更改
        Event.completedEvent.observe(this) {
            if (it != 2) {
                // isUserDone 1 is the state the percentage counts as done.
                currentItem?.isUserDone = 1
                currentItem?.doneMaxStepStage = 3
                val itemIndex = studyReportList.indexOf(currentItem)
                // 将首个状态为2或3的类型2课程标记为3
                val item =
                    studyReportList.find { item -> item.type == 2 && item.isUserDone in 2..3 }
                item?.isUserDone = 3
                val topperIndex = studyReportList.indexOf(item)
                // If no matching entry exists (index -1) or it is the first row (index 0), only
                // the finished row is refreshed.
                if (topperIndex > 0) {
                    // The range spans the just-finished item and the first type 2 item in state
                    // 2 or 3, counted inclusively. For example, itemIndex 4 and topperIndex 7
                    // refresh 7 - 4 + 1 = 4 rows. Either item may come first in the list.
                    val count = kotlin.math.abs(topperIndex - itemIndex) + 1
                    studyReportListAdapter.notifyItemRangeChanged(minOf(itemIndex, topperIndex), count)
                } else {
                    studyReportListAdapter.notifyItemChanged(itemIndex)
                }
                //更改 百分比展示
                currentProgress =
                    ((studyReportList.filter { item -> item.isUserDone == 1 }.size.div(studyReportList.size.toDouble())).times(
                        100
                    ))
                // 更新当前等级的完成进度
                val currentLevelText = "Level $currentLevel"
                // Percentage example: 3 of 12 entries done gives 25.0 and "已完成25%"; toInt
                // truncates, so 1 of 3 shows 33. An empty list gives 0 over 0.0, which is NaN, and
                // NaN.toInt() is 0.
                val append = SpannableStringBuilder(currentLevelText).append(
                    "\n已完成${currentProgress.toInt()}%",
                    sizeSpan(textSize(if (DeviceUtils.isTablet()) 15f else 20f)))
                // currentLevel chooses the tab; 1 and any value outside 2..4 update level1.
                when (currentLevel) {
                    2 -> {
                        mBinding.includeStudyReportView.level2.text = append
                    }

                    3 -> {
                        mBinding.includeStudyReportView.level3.text = append
                    }

                    4 -> {
                        mBinding.includeStudyReportView.level4.text = append
                    }

                    else -> {
                        mBinding.includeStudyReportView.level1.text = append
                    }
                }
            } else { // 记录完成阶段
                // Only the value 2 reaches this branch, so doneMaxStepStage becomes 2 here.
                currentItem?.doneMaxStepStage = it
            }
        }
        // Each listener gets its own new LongRef, the value 500 and this activity.
        mBinding.includeMeView.login.setOnClickListener(SilentSignInClickListener(Ref.LongRef(), 500, this))
        mBinding.ivBack.setOnClickListener(BackClickListener(Ref.LongRef(), 500, this))
        // Registered on the decor view's tree, so onGlobalFocusChanged sees focus moves anywhere
        // in this window.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        mBinding.gvLeftItems.addOnChildViewHolderSelectedListener(onSelectedListener)
        mBinding.includeMeView.tvSignOut.setOnClickListener(AboutSignOutClick(Ref.LongRef(), 500, this))

        // The panel and its switch get the same LongRef instance, so any value one listener stores
        // there is seen by the other; the sound, answer, usable-time and level listener groups
        // below share theirs the same way.
        val bgmClick = Ref.LongRef()   //背景音 界面监听、背景音开关
        mBinding.includeMusicControlView.bgmView.setOnClickListener(AboutBgmViewClick(bgmClick, 500, this))
        mBinding.includeMusicControlView.ivMusicControlSwitch.setOnClickListener(AboutMusicControlSwitchClick(bgmClick, 500, this))
        val soundClick = Ref.LongRef()   //提示音开关、提示音 界面监听
        mBinding.includeMusicControlView.ivSoundControlSwitch.setOnClickListener(AboutSoundControlSwitchClick(soundClick, 500, this))
        mBinding.includeMusicControlView.soundView.setOnClickListener(AboutSoundViewClick(soundClick, 500, this))
        val answerClick = Ref.LongRef()   //答题音开关、答题音 界面监听
        mBinding.includeMusicControlView.ivAnswerSoundSwitch.setOnClickListener(AboutAnswerSoundSwitchClick(answerClick, 500, this))
        mBinding.includeMusicControlView.answerSoundView.setOnClickListener(AboutAnswerSoundViewClick(answerClick, 500, this))
        val useTimeClick = Ref.LongRef()   //可使用时间 界面监听、可使用时间点击
        mBinding.includeMusicControlView.studyTimeView.setOnClickListener(StudyTimeViewClickListener(useTimeClick, 500, this))
        mBinding.includeMusicControlView.studyTime.setOnClickListener(StudyTimeClickListener(useTimeClick, 500, this))

        // Unlike the others, this listener is not given the activity.
        mBinding.includeMeView.ivSave.setOnClickListener(ThrottledSaveClickListener(Ref.LongRef(), 500))
        mBinding.includeMeView.tvRenew.setOnClickListener(PurchaseVipClickListener(Ref.LongRef(), 500, this))
        mBinding.includeMeView.tvAgree.setOnClickListener(ToggleAgreementClickListener(Ref.LongRef(), 500, this))

        mBinding.includeMeView.tvUseAgreement.setOnClickListener(WebViewUseAgreementClickListener(Ref.LongRef(), 500, this))    //使用条款
        mBinding.includeMeView.tvPrivacyAgreement.setOnClickListener(WebViewPrivacyAgreementClickListener(Ref.LongRef(), 500, this))  //隐私协议
        mBinding.includeMeView.tvChildAgreement.setOnClickListener(WebViewChildAgreementClickListener(Ref.LongRef(), 500, this))  //儿童隐私政策
        mBinding.includeAboutUsView.tvServiceAgreement.setOnClickListener(WebViewServiceAgreementClickListener(Ref.LongRef(), 500, this))   //服务协议点击
        mBinding.includeAboutUsView.tvPrivacyAgreement.setOnClickListener(WebViewAboutUsPrivacyAgreementClickListener(Ref.LongRef(), 500, this))   //关于我们-隐私协议点击
        mBinding.includeAboutUsView.tvChildAgreement.setOnClickListener(AboutChildAgreementClick(Ref.LongRef(), 500, this))  //关于我们-儿童隐私政策
        // 课程阶段点击事件
        val levelClick = Ref.LongRef()
        mBinding.includeStudyReportView.level1.setOnClickListener(AboutStudyReportLevel1Click(levelClick, 500, this))
        mBinding.includeStudyReportView.level2.setOnClickListener(AboutStudyReportLevel2Click(levelClick, 500, this))
        mBinding.includeStudyReportView.level3.setOnClickListener(AboutStudyReportLevel3Click(levelClick, 500, this))
        mBinding.includeStudyReportView.level4.setOnClickListener(AboutStudyReportLevel4Click(levelClick, 500, this))
        // Uses onSingleClick instead of a LongRef listener and opens the study report screen.
        mBinding.includeStudyReportView.studyPlan.onSingleClick { StudyReportActivity.startAct(this) }   //学习进度点击，查看学情报告
        mBinding.includeAboutUsView.tvReportCenter.setOnClickListener(AboutReportCenterClick(Ref.LongRef(), 500, this))   //举报中心点击
        mBinding.includeAboutUsView.tvCancelAccount.setOnClickListener(AboutCancelAccountClick(Ref.LongRef(), 500, this))    //注销账户点击
    }

    /**
     * Huawei channel: the Huawei account is signed out first, and only its success listener
     * continues. With isCancelAccount it clears the login and calls login(true); otherwise it
     * calls logout() and switches the user panel back to the login view. Other channels call
     * logout() directly.
     */
    fun signOut(isCancelAccount: Boolean = false) {   //注销操作
        if (ChannelConfig.isHuawei()) {    // 华为渠道先退出华为帐号
            accountAuthService.signOut().addOnSuccessListener {
                // isLogout true is written before either branch runs; getUserLastRights writes
                // false when it receives non-null rights.
                SPStaticUtils.put("isLogout", true)
                if (isCancelAccount) {
                    LoginConfig.loginOut()
                    login(true)
                } else {
                    logout()
                    // The panel views are changed on the main thread through runOnUiThread.
                    runOnUiThread {
                        mBinding.includeMeView.layoutHwLogin.isVisible = true
                        mBinding.includeMeView.llAgreement.isVisible = true
                        mBinding.includeMeView.rlUserInfo.visibility = View.GONE
                    }
                }
            }
        } else {
            logout()
        }
    }

    /**
     * 可学习时间弹框
     */
    fun setUseTime() {
        // Two steps: the hour dialog's value i is checked first; -1 stores no limit at once and
        // skips the second step. Any other i opens a minute dialog built from i, and that dialog's
        // value is shown and stored as minutes, e.g. 45 shows "45分钟>".
        SetTimeDialog(this).addHourRecyclerView { dialog, i ->
            dialog.dismiss()
            if (i == -1) {
                // -1是不做时间限制
                mBinding.includeMusicControlView.studyTime.text = "不限时间>"
                mmkv?.putInt("USABLE_TIME", i)
                return@addHourRecyclerView
            }
            SetTimeDialog(this).addMinuteRecyclerView(i) { dialog, it ->
                dialog.dismiss()
                mBinding.includeMusicControlView.studyTime.text = "${it}分钟>"
                mmkv?.putInt("USABLE_TIME", it)
            }.show()
        }.show()
    }

    override fun initObserve() {
        // After a successful purchase the rights are fetched again, which refreshes the membership
        // text and VIP flags.
        Event.buyVipEvent.observe(this, AboutActivityObserver {   //监听购买成功后，更新用户状态
            getUserLastRights()
        })
    }

    override fun initRequestData() {
        // skipType 1, 3 and 4 show the stored user and load the level 1 report. Any other value
        // clears the login, calls login(), shows the user info and then calls signOut().
        if (skipType == 1 || skipType == 3 || skipType == 4) {
            setUserInfo()
            studyReport(textView = mBinding.includeStudyReportView.level1)
        } else {
            LoginConfig.loginOut()
            login()
            setUserInfo()
            signOut()
        }
    }

    /**
     * Exactly one of the four level tabs stays selected. currentLevel is set before the request,
     * so a completion event that arrives meanwhile labels the new level.
     */
    fun studyReport(level: Int = 1, textView: TextView, isRequestFocus: Boolean = false) {
        mBinding.includeStudyReportView.level1.isSelected = false
        mBinding.includeStudyReportView.level2.isSelected = false
        mBinding.includeStudyReportView.level3.isSelected = false
        mBinding.includeStudyReportView.level4.isSelected = false
        textView.isSelected = true
        currentLevel = level
        // collected on the main thread: the collector refills the adapter's own list (the request runs on IO)
        lifecycleScope.launch {
            // The collector is given the level and the tab, so the result is written against the
            // tab that started this request.
            repository.academicReport(parentLevel = level).collect(StudyReportCollector(this@AboutActivity, level, textView))
        }
    }

    // 设置背景音乐
    fun setBgSoundSwitch() {
        // Flips "is_backdrop_audio", which defaults to true: a stored false shows the on image and
        // saves true, and a stored true shows off and saves false.
        val isBackAudio = SPStaticUtils.getBoolean("is_backdrop_audio", true)
        if (!isBackAudio) {
            mBinding.includeMusicControlView.ivMusicControlSwitch.setImageResource(R.mipmap.icon_switch_on)
        } else {
            mBinding.includeMusicControlView.ivMusicControlSwitch.setImageResource(R.mipmap.icon_switch_off)
        }
        SPStaticUtils.put("is_backdrop_audio", !isBackAudio)
    }

    // 设置提示音
    fun setTipSoundSwitch() {

        // Same flip for "is_tip_audio", with the image showing the state after the flip.
        val isTipAudio = SPStaticUtils.getBoolean("is_tip_audio", true)
        if (!isTipAudio) {
            mBinding.includeMusicControlView.ivSoundControlSwitch.setImageResource(R.mipmap.icon_switch_on)

        } else {
            mBinding.includeMusicControlView.ivSoundControlSwitch.setImageResource(R.mipmap.icon_switch_off)
        }
        SPStaticUtils.put("is_tip_audio", !isTipAudio)
    }

    // 设置答题音乐
    fun setAnswerBgAudio() {
        // Same flip for "is_answer_bg_audio", default true.
        val answerBgAudio = SPStaticUtils.getBoolean("is_answer_bg_audio", true)
        if (!answerBgAudio) {
            mBinding.includeMusicControlView.ivAnswerSoundSwitch.setImageResource(R.mipmap.icon_switch_on)
        } else {
            mBinding.includeMusicControlView.ivAnswerSoundSwitch.setImageResource(R.mipmap.icon_switch_off)
        }
        SPStaticUtils.put("is_answer_bg_audio", !answerBgAudio)
    }


    /**
     * An empty member_Id shows the login view: the Huawei button on the Huawei channel, otherwise
     * the QR panel with a QR request, plus the agreement row in both cases. A stored id shows the
     * user info and fetches the rights instead.
     */
    private fun setUserInfo() {
        val memberId = SPStaticUtils.getString("member_Id", "")
        mBinding.includeMeView.tvUserId.text = "用  户  ID：$memberId"
        mBinding.includeAboutUsView.tvVersionCode.text =
            "版本号：${AppUtils.getAppVersionCode()}"  // 版本号展示
        if (memberId.isNullOrEmpty()) {
            if (ChannelConfig.isHuawei()) { //只有华为这样显示登录
                mBinding.includeMeView.layoutHwLogin.isVisible = true
            } else {
                mBinding.includeMeView.rlLogin.isVisible = true
                getQrCode()
            }
            mBinding.includeMeView.llAgreement.isVisible = true
        } else {
            mBinding.includeMeView.rlUserInfo.isVisible = true
            // On the HGame channel the switch account and cancel account buttons stay hidden.
            if (!ChannelConfig.isHGame()) { // 非HGame渠道显示切换账号和注销账户按钮
                mBinding.includeMeView.tvSignOut.isVisible = true
                mBinding.includeAboutUsView.tvCancelAccount.isVisible = true
            }
            // 根据用户登录信息更新用户昵称
            val nickName = SPStaticUtils.getString("nickName", "小宝")
            mBinding.includeMeView.tvNickname.text = "昵       称：$nickName"
            // 根据用户登录信息更新用户生日
            val birthDay = SPStaticUtils.getString("birthDay", "2022-1-01")
            // With no stored birthday the default string is what the age is computed from.
            mBinding.includeMeView.tvBirthday.text = "年       龄：${DateUtils.getAgeByDate(birthDay)}"
            // 加载默认头像，替换用户上传头像
            val headUrl = SPStaticUtils.getString("head_url", "")
            // Without a stored head_url the bundled asset avatar is loaded.
            val url = if (headUrl.isNullOrEmpty()) "file:///android_asset/head/icon_jeff.png" else headUrl
            mBinding.includeMeView.ivHead.coilLoad(url)
            // Rights are only requested when a member id exists.
            getUserLastRights() // 用户信息设置后更新权益信息
        }
    }

    private fun getQrCode() {
        lifecycleScope.launchIO {
            // Runs on the IO scope; the QR result and any polling that follows are handled by
            // QrCodeFlowCollector with this activity.
            repository.getQrCode("ZYYWK_PUB").collect(QrCodeFlowCollector(this@AboutActivity))
        }
    }

    // 更新用户权益
    fun getUserLastRights() {
        // Emissions are dropped once the activity is destroyed. Non-null rights reset isLogout to
        // false and store endTime as expiredTime. A null result is still passed to
        // RightsFlowCollector.
        lifecycleScope.launchIO {
            repository.getUserLastRights().collect {
                if (!this@AboutActivity.isDestroyed) {
                    // The membership text (its deadline) and the VIP flags are set from the rights.
                    if (it != null) {
                        SPStaticUtils.put("isLogout", false)
                        SPStaticUtils.put("expiredTime", it.endTime)
                    }
                    RightsFlowCollector(this@AboutActivity).emit(it)
                }
            }
        }
    }

    /**
     * 退出登陆操作完后再登录重新更新用户状态。
     */
    private fun logout() {
        lifecycleScope.launchIO {
            // LogoutRequest is invoked inside async, and the awaited result is a flow that
            // LogoutCollector consumes in this coroutine.
            val logout = async { LogoutRequest(this@AboutActivity)() }
            logout.await().collect(LogoutCollector(this@AboutActivity))
        }
    }

    /**
     * 轮询登录状态
     */
    fun pollingTask(userCode: String) {
        // interval emits first after 3 seconds and then every 3 seconds until loginDispose is
        // disposed. Each tick starts its own IO coroutine, so a slow request can overlap the next
        // tick.
        loginDispose = Observable.interval(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                lifecycleScope.launchIO {
                    // Once subscribed, polling is stopped before login() runs, so the server login
                    // is not repeated on the next tick; login switches the panels.
                    pollUserInfo(userCode)
                }
            }
    }

    /**
     * Sends LoginConfig.loginRequestBody() to the server. For each emission, a cancel account call
     * first switches the panel to the login view. A null result then skips the collector through
     * return@collect, so the panel switch happens even then.
     */
    fun login(isCancelAccount: Boolean = false) {
        lifecycleScope.launchIO {
            repository.login(LoginConfig.loginRequestBody()).collect {
                runOnUiThread {
                    if (isCancelAccount) {
                        mBinding.includeMeView.layoutHwLogin.isVisible = true
                        mBinding.includeMeView.llAgreement.isVisible = true
                        mBinding.includeMeView.rlUserInfo.visibility = View.GONE
                    }
                }
                LoginBeanCollector(this@AboutActivity, isCancelAccount).emit(it ?: return@collect)
            }
        }
    }

    /**
     * Shows the stored avatar, id, nickname and age. Age is the current year minus the text before
     * the first '-', plus 1, so a birth year four below the current year shows 5. That text must
     * parse as an Int, or toInt throws.
     */
    fun updateUserInfo() {
        // 根据用户登录信息更新用户头像
        val headUrl = SPStaticUtils.getString("head_url", "")
        val url = if (headUrl.isNullOrEmpty()) "file:///android_asset/head/icon_jeff.png" else headUrl
        mBinding.includeMeView.ivHead.coilLoad(url)
        // 根据用户登录信息更新用户ID
        val memberId = SPStaticUtils.getString("member_Id", "")
        mBinding.includeMeView.tvUserId.text = "用户ID: $memberId"
        // 根据用户登录信息更新用户昵称
        val nickName = SPStaticUtils.getString("nickName", "小宝")
        // A stored empty nickname falls back to the same default text as a missing one.
        if (nickName.isNullOrEmpty()) {
            mBinding.includeMeView.tvNickname.text = "昵       称：小宝"
        } else {
            "昵       称：$nickName".also { mBinding.includeMeView.tvNickname.text = it }
        }
        // 根据用户登录信息更新用户生日
        val birthDay = SPStaticUtils.getString("birthDay", "2022-1-01")
        if (!birthDay.isNullOrEmpty() && birthDay.contains("-")) {
            val age = birthDay.subSequence(0, birthDay.indexOf("-")).toString().toInt()
            val year = Calendar.getInstance().get(Calendar.YEAR)
            "年       龄：${year.minus(age).plus(1)}".also { mBinding.includeMeView.tvBirthday.text = it }
        }

    }

    /**
     * skipType 4 always goes to the purchase page and closes this screen. Otherwise a non-empty
     * elementValue opens the learning steps for VIP users or the purchase page for others, then
     * finishes. With no elementValue the screen stays open.
     */
    fun jumpAct() {
        if (skipType == 4) { // 从年卡价格界面跳转过来的
            PurchaseVipActivity.startAct(this)
            finish()
            return
        }
        val isVip = SPStaticUtils.getBoolean("isVip", false)
        if (!elementValue.isNullOrEmpty()) {
            if (isVip) {
                LearningStepsActivity.startAct(this, level, elementValue, null, 3, 2)
            } else {
                PurchaseVipActivity.startAct(this, level, elementValue)
            }
            finish()
        }
    }

    /**
     * 改变上一个和当前获取焦点控件被选中状态
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Both views must be non-null, so focus entering or leaving the window with no view on one
        // side changes nothing.
        if (newFocus == null || oldFocus == null) return
        // tv_item is the left list's item view. Moving within the list clears both selected
        // states, entering the list clears the system selection, and leaving it keeps the old item
        // selected to mark the open panel.
        if (newFocus.id == R.id.tv_item && oldFocus.id == R.id.tv_item) {   //都是item控件
            newFocus.isSelected = false
            oldFocus.isSelected = false
        } else if (newFocus.id == R.id.tv_item && oldFocus.id != R.id.tv_item) { // 是当前item控件
            newFocus.isSelected = false   //取消系统默认选中状态
        } else if (newFocus.id != R.id.tv_item && oldFocus.id == R.id.tv_item) { // 获取焦点控件不是item
            oldFocus.isSelected = true     // 焦点离开左侧列表时保持该item的选中状态
        }
        // Focusing a level tab first resets the previously focused tab's text to plain "Level N",
        // dropping its percentage line, and points the grid's vertical focus at it. It then loads
        // the report for the newly focused tab.
        if (newFocus == mBinding.includeStudyReportView.level1 || newFocus == mBinding.includeStudyReportView.level2 || newFocus == mBinding.includeStudyReportView.level3 || newFocus == mBinding.includeStudyReportView.level4) {
            if (oldFocus == mBinding.includeStudyReportView.level1) {
                mBinding.includeStudyReportView.level1.text = "Level 1"
                mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level1)
            } else if (oldFocus == mBinding.includeStudyReportView.level2) {
                mBinding.includeStudyReportView.level2.text = "Level 2"
                mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level2)
            } else if (oldFocus == mBinding.includeStudyReportView.level3) {
                mBinding.includeStudyReportView.level3.text = "Level 3"
                mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level3)
            } else if (oldFocus == mBinding.includeStudyReportView.level4) {
                mBinding.includeStudyReportView.level4.text = "Level 4"
                mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level4)
            }
            if (newFocus == mBinding.includeStudyReportView.level1) {
                // level1 relies on studyReport's default level of 1.
                studyReport(textView = mBinding.includeStudyReportView.level1)
            } else if (newFocus == mBinding.includeStudyReportView.level2) {
                studyReport(2, mBinding.includeStudyReportView.level2)
            } else if (newFocus == mBinding.includeStudyReportView.level3) {
                studyReport(3, mBinding.includeStudyReportView.level3)
            } else if (newFocus == mBinding.includeStudyReportView.level4) {
                studyReport(4, mBinding.includeStudyReportView.level4)
            }
        }
        // This runs after the block above for every focus move, so leaving a level tab for any
        // view, the grid included, makes that tab the grid's vertical focus target.
        if (oldFocus == mBinding.includeStudyReportView.level1) {
            mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level1)
        } else if (oldFocus == mBinding.includeStudyReportView.level2) {
            mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level2)
        } else if (oldFocus == mBinding.includeStudyReportView.level3) {
            mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level3)
        } else if (oldFocus == mBinding.includeStudyReportView.level4) {
            mBinding.includeStudyReportView.recyclerView.setFocusViewVertical(mBinding.includeStudyReportView.level4)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {  //这里没有使用

    }

    override fun onDestroy() {
        // The selection listener is removed and both Rx subscriptions disposed before super, so no
        // timer or poll callback reaches the binding after destruction.
        mBinding.gvLeftItems.removeOnChildViewHolderSelectedListener(onSelectedListener)
        disposable?.dispose()
        disposable = null
        loginDispose?.dispose()
        loginDispose = null
        super.onDestroy()
    }
}
