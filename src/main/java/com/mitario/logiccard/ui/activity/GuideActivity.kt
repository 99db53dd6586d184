/*
 * Runs an eight-step onboarding walkthrough in which each step shows a background image, moves the
 * next and skip buttons, and plays a narration clip while a spine character switches between
 * talking and idle animations. The path starts in initView, which stores the guide flag and builds
 * the spine view. The adapter's callback then creates the audio player and plays the step 1 clip.
 * Each accepted next click raises currentStep and calls setGuideImg, which redraws the step and
 * plays its audio. AudioFocusManager gates playback, and its focus events pause, duck, resume or
 * release the shared audioPlayer.
 */
package com.mitario.logiccard.ui.activity

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer

import com.blankj.utilcode.util.SPStaticUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.telvoro.base.ktx.pausePlayer
import com.telvoro.base.ktx.playPlayer
import com.telvoro.base.ktx.releasePlayer
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.ActivityGuideBinding
import com.mitario.logiccard.ext.createPlayer
import com.mitario.logiccard.ext.play
import com.mitario.logiccard.manager.AudioFocusManager
import com.mitario.logiccard.spine.GuideSpineAdapter

class GuideActivity : BaseSpineActivity() {
    private val mBinding: ActivityGuideBinding by ActivityViewBinding(ActivityGuideBinding::class.java, this)
    private var audioPlayer: ExoPlayer? = null
    /**
     * Runs from 1 to 8, and both setGuideImg and playAudio choose their branch from this value.
     */
    var currentStep = 1//选择的当前第几步

    //焦点管理
    private val mAudioFocusManager: AudioFocusManager by lazy {
        AudioFocusManager()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The flag is written as soon as the screen opens, so it is stored even if the user skips
        // at once.
        SPStaticUtils.put("isGuide",true)//首次进入
        mBinding.tvNextStep.text = "下一步${currentStep}/8"
        // The spine view and the next button are handed over together; what the base class does
        // with them is defined there.
        generateBoyGLSurfaceView(
            spineAdapter,
            mBinding.rlSpine
            ,
            mBinding.tvNextStep
        )
    }

    /**
     * This callback is the only place that creates audioPlayer, so until it fires every playAudio
     * call finds a null player and plays nothing. runOnUiThread moves player creation onto the
     * main thread, where the ExoPlayer is later accessed by the click and focus handlers.
     */
    private val spineAdapter: GuideSpineAdapter by lazy {
        GuideSpineAdapter {
            runOnUiThread {
                createAudioPlayer()
            }

        }
    }

    private fun createAudioPlayer() {
        // The start and end callbacks switch the spine between its talking and idle animations for
        // the length of each clip.
        audioPlayer = createPlayer(
            { playStart() },
            { playEnd() }
        )
        playAudio()
    }

    private fun playAudio() {
        // The initial value matches step 1, so any currentStep outside 1 to 8 falls back to the
        // first clip.
        var audioPath = "file:///android_asset/audio/audio_guide1.wav"
        when (currentStep) {
            1 -> {
                audioPath = "file:///android_asset/audio/audio_guide1.wav"
            }

            2 -> {
                audioPath = "file:///android_asset/audio/audio_guide2.wav"
            }

            3 -> {
                audioPath = "file:///android_asset/audio/audio_guide3.wav"
            }

            4 -> {
                audioPath = "file:///android_asset/audio/audio_guide4.wav"
            }

            5 -> {
                audioPath = "file:///android_asset/audio/audio_guide6.mp3"
            }

            6 -> {
                audioPath = "file:///android_asset/audio/audio_guide5.mp3"
            }

            7 -> {
                audioPath = "file:///android_asset/audio/audio_guide7.wav"
            }

            8 -> {
                audioPath = "file:///android_asset/audio/audio_guide8.wav"
            }
        }
        // Playback starts only inside the focus-request callback, and the safe call skips it when
        // the player is null.
        mAudioFocusManager.requestFocus { audioPlayer?.play(audioPath) }

    }

    private fun playEnd() {
        spineAdapter.setStopTalkingAnimate()
    }

    private fun playStart() {
        spineAdapter.setTalkingAnimate()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initEvent() {
        // 防抖：距上次点击（或设置监听时）超过500ms才响应
        var lastNextClickTime = System.currentTimeMillis()
        mBinding.tvNextStep.setOnClickListener {
            val now = System.currentTimeMillis()
            // For example, with the listener set at t=1000, a tap at 1300 is ignored because 300
            // is not above 500. A tap at 1600 is accepted and becomes the new reference time.
            if (now - lastNextClickTime > 500) {
                // Step 8 finishes the activity instead of incrementing, so currentStep never goes
                // past 8 through this button.
                if (currentStep == 8) {
                    finish()
                } else {
                    currentStep += 1
                    setGuideImg()
                }
                lastNextClickTime = now
            }
        }
        var lastSkipClickTime = System.currentTimeMillis()
        mBinding.tvSkip.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastSkipClickTime > 500) {
                finish()
                lastSkipClickTime = now
            }
        }

        mAudioFocusManager.setOnAudioFocusChangeListener(object :
            AudioFocusManager.OnAudioFocusChangeListener {
            override fun onAudioFocusLossTransient() {
                audioPlayer?.pausePlayer()
            }

            override fun onAudioFocusLossTransientDuck() {
                audioPlayer?.volume = 0.1f
            }

            override fun onAudioFocusGain() {
                audioPlayer?.volume = 1f
                audioPlayer?.playPlayer()
            }

            // After permanent loss the player is dropped, so later playAudio calls from
            // setGuideImg play nothing.
            override fun onAudioFocusLossPermanent() {
                audioPlayer?.releasePlayer()
                audioPlayer = null
                mAudioFocusManager.releaseAudioFocus()
            }

        })
    }

    /**
     * The layout is updated first, then the label, the spine position and finally the audio for
     * the new step.
     */
    fun setGuideImg() {
        when (currentStep) {
            1 -> {
                mBinding.ivGuide.setBackgroundResource(R.mipmap.bg_guide1)
                locationView(0.42f, 0.6f, mBinding.tvNextStep)
                locationView(0.58f, 0.6f, mBinding.tvSkip)
            }

            2 -> {
                mBinding.ivGuide.setBackgroundResource(R.mipmap.bg_guide2)
                locationView(0.42f, 0.6f, mBinding.tvNextStep)
                locationView(0.58f, 0.6f, mBinding.tvSkip)
            }

            3 -> {
                mBinding.ivGuide.setBackgroundResource(R.mipmap.bg_guide3)
                locationView(0.42f, 0.62f, mBinding.tvNextStep)
                locationView(0.58f, 0.62f, mBinding.tvSkip)
            }

            4 -> {
                mBinding.ivGuide.setBackgroundResource(R.mipmap.bg_guide4)
                locationView(0.42f, 0.62f, mBinding.tvNextStep)
                locationView(0.58f, 0.62f, mBinding.tvSkip)
            }

            5 -> {
                mBinding.ivGuide.setBackgroundResource(R.mipmap.bg_guide5)
                locationView(0.47f, 0.66f, mBinding.tvNextStep)
                locationView(0.63f, 0.66f, mBinding.tvSkip)
            }

            6 -> {
                mBinding.ivGuide.setBackgroundResource(R.mipmap.bg_guide6)
                locationView(0.22f, 0.72f, mBinding.tvNextStep)
                locationView(0.22f, 0.80f, mBinding.tvSkip)
            }

            7 -> {
                mBinding.ivGuide.setBackgroundResource(R.mipmap.bg_guide7)
                locationView(0.47f, 0.63f, mBinding.tvNextStep)
                locationView(0.63f, 0.63f, mBinding.tvSkip)
            }

            8 -> {
                mBinding.ivGuide.setBackgroundResource(R.mipmap.bg_guide8)
                // The skip button is hidden only here, and nothing shows it again because
                // currentStep only increases.
                mBinding.tvSkip.visibility = View.GONE
                locationView(0.54f, 0.63f, mBinding.tvNextStep)
            }
        }
        mBinding.tvNextStep.text = "下一步${currentStep}/8"
        spineAdapter.setPosition(currentStep)
        playAudio()
    }

    private fun locationView(h: Float, v: Float, view: View) {
        // The cast throws if the view's parent is not a ConstraintLayout. The h and v values are
        // bias fractions from 0 to 1 within the view's constraints.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.horizontalBias = h
        layoutParams.verticalBias = v
        // Reassigning layoutParams is what makes the new biases take effect in the next layout
        // pass.
        view.layoutParams = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Audio focus is released before the player, and the field is then nulled so no handler
        // can reach the released player.
        mAudioFocusManager.releaseAudioFocus()
        audioPlayer?.releasePlayer()
        audioPlayer = null
    }

    // 重写 onBackPressed()，使其无效触摸返回键
    override fun onBackPressed() {
        // 什么都不做，禁止返回操作
    }
}
