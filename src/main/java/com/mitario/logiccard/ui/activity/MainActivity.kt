/*
 * Runs the home screen. It shows the Spine character, wires every home button to a throttled
 * listener and starts the visitor, login, rights and update chain. All buttons share
 * lastClickTimeMs with a 500 ms interval, so one accepted tap blocks every button for that time.
 * Focus changes anywhere in the window drive the character's animation. Background music exists
 * only between onResume and onPause, and onNewIntent reruns initData so the login chain starts
 * again.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.SPStaticUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.config.LoginConfig
import com.mitario.logiccard.databinding.ActivityMainBinding
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.spine.MainSpineAdapter
import com.mitario.logiccard.ui.dialog.BeginnerDialog
import com.mitario.logiccard.ui.dialog.ExitAppDialog
import com.telvoro.base.constant.SPConstant
import com.telvoro.base.ktx.createLoopingPlayer
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.releasePlayer
import kotlin.jvm.internal.Ref
import tv.newtv.ottsdk.NewtvSdk

/**
 * 首页
 */
class MainActivity : BaseSpineActivity() {

    private val mBinding by ActivityViewBinding(ActivityMainBinding::class.java, this)

    /**
     * Created on first read, not when the activity is constructed.
     */
    val repository: Repository by lazy(MainActivitySpecialInject(listOf()))

    var appUpdateTime: Long = 0

    var version: String = ""

    // 首页所有按钮共用一个防抖时间
    private val lastClickTimeMs = Ref.LongRef()

    // 背景音乐：在前台时循环播放，离开时释放；背景音乐关闭时为 null
    var bgmPlayer: ExoPlayer? = null

    /**
     * Whatever thread the adapter calls back on, the focus check and the choice of animation run
     * on the UI thread.
     */
    private val spineAdapter: MainSpineAdapter by lazy {
        MainSpineAdapter {
            runOnUiThread {
                // 有焦点（电视）时循环第一关，触屏时随机播放各关
                if (mBinding.fingerLevel1.isFocused) it.firstAnimation() else it.postHandler()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 各渠道显示自己的备案号
        if (ChannelConfig.isHuawei()) {
            mBinding.tvSTNumber.visibility = View.VISIBLE
            mBinding.tvSTNumber.text = "视听备【2025】B6295"
        }
        if (ChannelConfig.isHGame()) {
            mBinding.tvSTNumber.visibility = View.VISIBLE
            mBinding.tvSTNumber.text = "视听备【2025】B6307"
        }
        if (ChannelConfig.isNewTVChannel()) {
            mBinding.ivNewtvLogo.visibility = View.VISIBLE
        }
        // 焦点变化交给动画，关卡获得焦点时循环它的动画
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            spineAdapter.setAnimation(oldFocus, newFocus)
        }
        // fingerLevel1 gets focus here, and the spine callback checks that same focus to pick the
        // looping animation.
        generateBoyGLSurfaceView(spineAdapter, mBinding.rlSpine, mBinding.fingerLevel1)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 访客id → 登录 → 权益 → 检查更新
        lifecycleScope.launchIO {
            // An empty or missing visitor id takes the visitor login path; otherwise loginFlow
            // runs directly.
            if (SPStaticUtils.getString("visitor_Id", "").isNullOrEmpty()) {
                loginGetVisitorId().collect(MainActivityLoginVisitorCollector(this, this@MainActivity))
            } else {
                loginFlow().collect(MainActivityLogin2UserCollector(this@MainActivity))
            }
        }
        // 第一次进入且没看过新手指引时提示
        if (!SPStaticUtils.getBoolean(SPConstant.IS_GUIDE) && SPStaticUtils.getBoolean(SPConstant.IS_FIRST, true)) {
            // The first-run flag is cleared before the dialog shows, so the dialog appears at most
            // once, even if the user leaves without choosing.
            SPStaticUtils.put(SPConstant.IS_FIRST, false)
            BeginnerDialog(this).initView()
                .addEvaluation {
                    it.dismiss()
                    startActivity(Intent(this, CapabilityAssessmentActivity::class.java))
                }
                .addUsageGuide {
                    it.dismiss()
                    startActivity(Intent(this, GuideActivity::class.java))
                }
                .addCancel { it.dismiss() }
                .show()
        }
    }

    override fun initEvent() {
        // One interval for every listener below. They also share lastClickTimeMs, so the window
        // covers the whole screen.
        val interval = 500
        mBinding.ivLevel1.setOnClickListener(Level1ClickListener(lastClickTimeMs, interval, this))
        mBinding.fingerLevel1.setOnClickListener(Level1FingerClickListener(lastClickTimeMs, interval, this))
        mBinding.ivLevel2.setOnClickListener(Level2ClickListener(lastClickTimeMs, interval, this))
        mBinding.fingerLevel2.setOnClickListener(Level2FingerClickListener(lastClickTimeMs, interval, this))
        mBinding.ivLevel3.setOnClickListener(Level3ClickListener(lastClickTimeMs, interval, this))
        mBinding.fingerLevel3.setOnClickListener(Level3FingerClickListener(lastClickTimeMs, interval, this))
        mBinding.ivLevel4.setOnClickListener(Level4ClickListener(lastClickTimeMs, interval, this))
        mBinding.fingerLevel4.setOnClickListener(MainActivityLevel4FingerClick(lastClickTimeMs, interval, this))
        mBinding.ivMedalWall.setOnClickListener(MainActivityMedalWallClick(lastClickTimeMs, interval, this))
        mBinding.ivMine.setOnClickListener(MineClickListener(lastClickTimeMs, interval, this))
        mBinding.ivVip.setOnClickListener(VipClickListener(lastClickTimeMs, interval, this))
        mBinding.ivUsageGuide.setOnClickListener(UsageGuideClickListener(lastClickTimeMs, interval, this))
        mBinding.ivEvaluate.setOnClickListener(EvaluateClickListener(lastClickTimeMs, interval, this))
        mBinding.lastRecord.setOnClickListener(LastRecordClickListener(lastClickTimeMs, interval, this))
        // 返回时询问是否退出
        onBackPressedDispatcher.addCallback(this) {
            ExitAppDialog(this@MainActivity).initView()
                .onConfirm {
                    it.dismiss()
                    finish()
                }
                .onCancel { it.dismiss() }
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // A new looping player is made on every resume. onPause releases it, so at most one exists
        // at a time.
        bgmPlayer = createLoopingPlayer("file:///android_asset/audio/audio_bgm.wav")
    }

    override fun onPause() {
        super.onPause()
        bgmPlayer?.releasePlayer()
        // Nulling the field after release keeps a later onPause from releasing the same player
        // twice.
        bgmPlayer = null
    }

    // 首页只有一个（singleTask）：登录、领取或购买会员后回到首页时，重新登录并查询权益
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new intent instead of the one the activity
        // started with.
        setIntent(intent)
        // Passing null runs initData again. The first-run check there has already cleared its
        // flag, so only the login chain repeats.
        initData(null)
    }

    fun logUpload(tag: String) {
        // 日志只上报给新电视渠道的 SDK
        if (ChannelConfig.isNewTVChannel()) {
            NewtvSdk.getInstance().getLogObj().logUpload(Log.INFO, tag)
        }
    }

    // 更新用户权益，之后检查更新
    fun getUserLastRights() {
        lifecycleScope.launchIO {
            repository.getUserLastRights().collect(UserLastRightsCollector(this@MainActivity))
        }
    }

    fun urlSchemeSkip() {
        // 清单没有声明 URL scheme，没有要跳转的页面
    }

    fun getAppUpdateVersionData() {
        lifecycleScope.launchIO {
            // The version is requested for this build's channel id.
            repository.getAppVersion(LoginConfig.channelId()).collect(AppUpdateVersionCollector(this@MainActivity))
        }
    }

    companion object {
        fun startAct(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
