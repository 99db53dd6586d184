/*
 * Plays the opening video, then decides where to go next. loadData creates one player whose ended
 * callback and error listener both lead to playEnd, and the isEnd flag lets playEnd run only once.
 * playEnd releases the player, then goes to MainActivity if the isAgreeUserAgreement preference is
 * true and otherwise shows the agreement dialog. Confirming the dialog stores that flag and calls
 * App.init before leaving, and onDestroy releases a player that is still playing.
 */
package com.mitario.logiccard.ui.activity

import android.view.SurfaceView
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.SPStaticUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.App
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.databinding.ActivitySplashBinding
import com.mitario.logiccard.ui.dialog.AgreementDialog
import com.telvoro.base.ktx.createPlayer
import com.telvoro.base.ktx.releasePlayer
import com.telvoro.base.mvvm.BaseActivity

/**
 * 启动页：播放开屏视频，首次启动先同意用户协议，然后进入首页
 */
class SplashActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivitySplashBinding::class.java, this)

    private var player: ExoPlayer? = null

    // 视频结束和播放出错都会走结束流程，只走一次
    private var isEnd = false

    override fun initView() {
        // 各渠道显示自己的备案号
        if (ChannelConfig.isHuawei()) {
            binding.tvSTNumber.visibility = View.VISIBLE
            binding.tvSTNumber.text = "视听备【2025】B6295"
        }
        // These are two separate checks, so if both channel tests were true the second text would
        // be the one shown.
        if (ChannelConfig.isHGame()) {
            binding.tvSTNumber.visibility = View.VISIBLE
            binding.tvSTNumber.text = "视听备【2025】B6307"
        }
    }

    override fun initEvent() {
    }

    override fun loadData(isLoadMore: Boolean) {
        // Repeated loadData calls neither create a second player nor restart playback once the end
        // flow has run.
        if (player != null || isEnd) return
        player = createPlayer(
            surfaceView = binding.playerView.videoSurfaceView as SurfaceView,
            buffering = {},
            ready = { binding.ivCover.visibility = View.GONE },
            ended = { playEnd() }
        ).apply {
            // 播放不了（没有解码器、文件损坏）时同样进入结束流程
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    playEnd()
                }
            })
        }
    }

    private fun playEnd() {
        if (isEnd) return
        isEnd = true
        // The player is released and cleared before navigating, so onDestroy finds null and does
        // not release it twice.
        player?.releasePlayer()
        player = null
        if (SPStaticUtils.getBoolean("isAgreeUserAgreement")) {
            toMain()
        } else {
            showAgreement()
        }
    }

    /**
     * 用户协议：同意后保存并初始化应用（App.onCreate 在未同意时没有初始化），不同意则退出
     */
    private fun showAgreement() {
        AgreementDialog(this)
            .initView()
            .addUseAgreement {
                WebViewActivity.webView(this@SplashActivity, "http://app.portal.example:25603/epg/txt/sxlj/two.html")
            }
            .addPrivacyAgreement {
                WebViewActivity.webView(this@SplashActivity, "http://app.portal.example:25603/epg/txt/sxlj/one.html")
            }
            .addChildAgreement {
                WebViewActivity.webView(this@SplashActivity, "http://app.portal.example:25603/epg/txt/sxlj/three.html")
            }
            .addConfirm {
                dismiss()
                // This saved flag is what makes playEnd skip the dialog on later launches.
                SPStaticUtils.put("isAgreeUserAgreement", true)
                App.init(application)
                toMain()
            }
            .addCancel {
                dismiss()
                finish()
            }
            .show()
    }

    private fun toMain() {
        MainActivity.startAct(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.releasePlayer()
        player = null
    }
}
