/*
 * Plays one video, either a learning step (isLearn) or a curriculum resource, and reports
 * completion to the server when it ends. startAct packs the launch parameters into the Intent, and
 * the lazy fields read them back. initRequestData fills playUrl, videoId and videoName from the
 * repository and then calls requestFocus. The only play() call sits in the focus result callback
 * registered in initView, so nothing plays until that callback runs. On the NewTV channel, the
 * availability check in checkQuery decides whether focus is requested at all. Player state and
 * lifecycle callbacks share isPause, isOnPause and the cached position fields, and on that channel
 * they send playLogUpload events tied to one newTvPlayID.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.ktx.get
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onBackPressed
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.mvvm.v.BaseActivity
import com.telvoro.base.player.ExoControlPlayer
import com.telvoro.base.utils.MapToJsonUtil
import com.mitario.logiccard.bean.ListLevelStepBean
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.databinding.ActivityVideoPlayBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.ext.playLogUpload
import com.mitario.logiccard.manager.AudioFocusManager
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.ui.dialog.AddBookmarkDialog
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.newtv.ottsdk.NewtvSdk

class VideoPlayActivity : BaseActivity<ActivityVideoPlayBinding>() {

    private val repository by lazy { get(Repository::class, null) }

    /**
     * Defaults to 1 when the extra is absent. It is passed on to the transition page, saved as a
     * bookmark and sent as parentLevel or groupType.
     */
    private val level by lazy { intent.getIntExtra("level", 1) }
    /**
     * Used as the resource id for resourceInfoAndPlayInfo, as the level id for listStepByLeveId
     * and submitDoneLevel, and as the element value in every play log.
     */
    private val elementValue by lazy { intent.getStringExtra("elementValue") }
    private val elementName by lazy { intent.getStringExtra("elementName") }
    private val coverUrl by lazy { intent.getStringExtra("coverUrl") }

    private val curriculumId by lazy { intent.getStringExtra("curriculumId") }

    //已完成的最大关卡序号
    private val doneMaxStepStage by lazy { intent.getIntExtra("doneMaxStepStage", -1) }

    /**
     * Chooses the data source in initRequestData, whether the skip button is shown, and whether
     * completion calls submitDoneLevel or submitDoneCurriculum.
     */
    private val isLearn by lazy { intent.getBooleanExtra("isLearn", false) }

    /**
     * A value of 2 makes submitDoneLevel open the transition page without calling the server. Any
     * other value submits first.
     */
    private val skipType by lazy { intent.getIntExtra("skipType", 1) }

    /**
     * Only read in learn mode. A value of 3 maps chargeType to 1, and anything else, including the
     * default 2, maps it to 0.
     */
    private val chargingType by lazy { intent.getIntExtra("chargingType", 2) }

    /**
     * Set in initRequestData and sent with every play log. In resource mode it is 0 for episodes
     * and 1 otherwise.
     */
    private var chargeType : Int = 0 //收费类型

    private val mAudioFocusManager by lazy { AudioFocusManager() }

    /**
     * Marks a pause caused by onPause. onAudioFocusGain then leaves playback paused while the
     * screen is in the background.
     */
    private var isOnPause = false

    /**
     * Stays null when no matching step or play info is found. The focus callback still passes it
     * to play().
     */
    private var playUrl: String? = null

    private var videoId: String? = null

    private var videoName: String? = null

    private var isPause = false // 暂停标识

    private var movieLength: Long? = 0 //时长

    private var currentLocation : Long? = 0 //当前位置 ms

    /**
     * A 32-character UUID with no dashes that groups all log events of one load. It is regenerated
     * in each data callback and again in checkQuery, so the value set last before playback is the
     * one the logs use.
     */
    private var newTvPlayID = ""

    override fun createVB(): ActivityVideoPlayBinding {
        return ActivityVideoPlayBinding.inflate(layoutInflater)
    }

    override fun ActivityVideoPlayBinding.initView() {
        // The skip button exists only in learn mode. Other modes keep it GONE, and
        // isControlDisplay never shows it again.
        mBinding.skip.visibility = if (isLearn) View.VISIBLE else View.GONE
        // Every first start of playback goes through here, once the focus manager reports its
        // result after requestFocus.
        mAudioFocusManager.setOnHandleResultListener {
            mBinding.videoPlayer.play(playUrl, videoName, coverUrl)
        }
    }

    override fun initObserve() {

    }

    override fun initEvent() {
        mBinding.ivBack.onSingleClick {
            onBackPressedDispatcher.onBackPressed()
        }
        // Each log branch below runs only on the NewTV channel. The completion submit on
        // statePlayEnd runs on every channel.
        mBinding.videoPlayer.onStateChangeListener = object : ExoControlPlayer.OnStateChangeListener {
            override fun onStartSeek(currentDuration: Long, duration: Long) {
                if (ChannelConfig.isNewTVChannel()) {
                    // Tag 11 is sent when a seek starts, and tag 1 in onEndSeek when it ends. Both
                    // carry the player duration and position at that moment.
                    playLogUpload(
                        11,
                        elementValue,
                        videoId,
                        chargeType,
                        duration ,
                        currentDuration,
                        playID = newTvPlayID
                    )
                }
            }

            override fun onEndSeek(currentDuration: Long, duration: Long) {
                if (ChannelConfig.isNewTVChannel()) {
                    playLogUpload(
                        1,
                        elementValue,
                        videoId,
                        chargeType,
                        duration ,
                        currentDuration,
                        playID = newTvPlayID
                    )
                }
            }

            // The back button follows the controls' visibility. The skip button follows it only in
            // learn mode.
            override fun isControlDisplay(isDisplay: Boolean) {
                if (isDisplay) {
                    mBinding.ivBack.visibility = View.VISIBLE
                    if (isLearn) {
                        mBinding.skip.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.ivBack.visibility = View.GONE
                    if (isLearn) {
                        mBinding.skip.visibility = View.GONE
                    }
                }
            }

            override fun onFullScreenChange(isFull: Boolean) {}

            override fun onSeekChange(seek: Long, duration: Long) {}

            override fun onStateChangeListener(state: Int, player: Player?) {
                when (state) {
                    ExoControlPlayer.statePause -> {

                        if (ChannelConfig.isNewTVChannel()) {
                            isPause = true
                            // Cached so that onDestroy can report the last paused position without
                            // reading the player.
                            currentLocation = player?.currentPosition
                            playLogUpload(
                                12,
                                elementValue,
                                videoId,
                                chargeType,
                                player?.duration,
                                player?.currentPosition,
                                playID = newTvPlayID
                            )
                        }
                    }
                    ExoControlPlayer.statePlayEnd -> {

                        // Both paths finish this activity once the submission flow emits. In learn
                        // mode with skipType 2 it finishes right away.
                        if (isLearn) {
                            submitDoneLevel()
                        } else {
                            submitDoneCurriculum()
                        }

                        // This log still runs after the submit call above, because finish() and
                        // the launched coroutines do not stop this method.
                        if (ChannelConfig.isNewTVChannel()) {
                            playLogUpload(
                                3, elementValue,
                                videoId,
                                chargeType,
                                player?.duration,
                                player?.currentPosition,
                                endType = 0,
                                playID = newTvPlayID
                            )
                        }
                    }
                    ExoControlPlayer.statePlaying -> {
                        if (ChannelConfig.isNewTVChannel()) {
                            // isPause is set only by statePause on the NewTV channel. A pause
                            // before this start therefore turns the next statePlaying into a
                            // resume (tag 2) instead of a fresh start (tags 0, 7, 17, 18).
                            if (isPause) {
                                playLogUpload(
                                    2,
                                    elementValue,
                                    videoId,
                                    chargeType,
                                    player?.duration,
                                    player?.currentPosition,
                                    playID = newTvPlayID
                                )
                                // Cleared so that only the first statePlaying after a pause counts
                                // as a resume.
                                isPause = false
                            } else {
                                //起始tag 开始播放
                                playLogUpload(
                                    0, elementValue,
                                    videoId,
                                    chargeType,
                                    player?.duration,
                                    playID = newTvPlayID
                                )
                                // Tag 7 is the only event that also carries bufferedPosition.
                                playLogUpload(
                                    7,
                                    elementValue,
                                    videoId,
                                    chargeType,
                                    player?.duration,
                                    player?.currentPosition,
                                    player?.bufferedPosition,
                                    playID = newTvPlayID
                                )
                                playLogUpload(
                                    17,
                                    elementValue,
                                    videoId,
                                    chargeType,
                                    player?.duration,
                                    player?.currentPosition,
                                    playID = newTvPlayID
                                )
                                // Cached so onDestroy can report a duration even after the player
                                // is gone; it stays 0 only if statePlaying never ran on this
                                // channel.
                                movieLength = player?.duration
                                playLogUpload(
                                    18,
                                    elementValue,
                                    videoId,
                                    movieLength = player?.duration,
                                    playID = newTvPlayID
                                )
                            }
                        }
                    }
                }
            }

        }

        // Skipping counts the step as done by the same path as reaching the end of the video.
        mBinding.skip.onSingleClick {
            submitDoneLevel()
        }

        mAudioFocusManager.setOnAudioFocusChangeListener(object : AudioFocusManager.OnAudioFocusChangeListener {
            // A transient loss pauses playback. onAudioFocusGain may resume it later if the video
            // is still in statePause and onPause did not cause the pause.
            override fun onAudioFocusLossTransient() {
                mBinding.videoPlayer.pause()
            }

            override fun onAudioFocusGain() {
                // Skipped while the activity is in the background, so a focus regain does not
                // restart a video that onPause stopped. onResume resumes it instead.
                if (!isOnPause) {
                    if (mBinding.videoPlayer.currentState == ExoControlPlayer.statePause) {
                        mBinding.videoPlayer.rePlay()
                    }
                }
            }

            override fun onAudioFocusLossPermanent() {
                // Pauses only when playing (statePlaying). Focus is released for good, so only
                // onResume's requestFocus can take it back.
                if (mBinding.videoPlayer.currentState == ExoControlPlayer.statePlaying) {
                    mBinding.videoPlayer.pause()
                }
                mAudioFocusManager.releaseAudioFocus()
            }

            // Ducking is handled the same way as a transient loss: playback pauses instead of
            // lowering its volume.
            override fun onAudioFocusLossTransientDuck() {
                mBinding.videoPlayer.pause()
            }
        })

        onBackPressed {
            // Without a stage to bookmark there is nothing to save, so back leaves the screen
            // directly.
            if (doneMaxStepStage < 0){
                finish()
                return@onBackPressed
            }
            if (mBinding.videoPlayer.currentState == ExoControlPlayer.statePlaying) {
                mBinding.videoPlayer.pause()
            }
            // Confirm saves a bookmark and leaves. Cancel leaves without saving. Close resumes
            // playback and keeps the screen.
            AddBookmarkDialog(this)
                .initView()
                .addConfirm {
                    // The four last_record_* keys are overwritten on each confirm, so only the
                    // latest bookmark is kept.
                    SPStaticUtils.put("last_record_level", level)
                    SPStaticUtils.put("last_record_elementValue", elementValue)
                    SPStaticUtils.put("last_record_elementName", elementName)
                    SPStaticUtils.put("last_record_doneMaxStepStage", doneMaxStepStage)
                    toasterShow("已加入书签")
                    it.dismiss()
                    finish()
                }
                .addCancel {
                    it.dismiss()
                    finish()
                }
                .addClose {
                    mBinding.videoPlayer.rePlay()
                    it.dismiss()
                }
                .show()
        }

    }

    override fun initRequestData() {
        // Loading runs on an IO coroutine. The fields used by the focus callback are assigned
        // before focus is requested at the end of this block.
        lifecycleScope.launchIO {
            if (!isLearn) {
                repository.resourceInfoAndPlayInfo(elementValue)
                    .collect { it ->
                        withContext(Dispatchers.Main){
                            // Only the first returned item is used. If the list is empty, videoId
                            // and playUrl stay null.
                            val first = it.firstOrNull()
                            chargeType = if (first?.isEpisodes == true){
                                0
                            } else {
                                1
                            }
                            videoId = first?.id
                            videoName = first?.videoName.toString()
                            // Takes the first play URL of the first item's play info list.
                            playUrl = first?.playInfoVo?.playInfoList?.playInfo?.firstOrNull()?.playURL
                            newTvPlayID = UUID.randomUUID().toString().trim().replace("-","")
                        }
                    }
            } else {
                repository.listStepByLeveId(levelId = elementValue)
                    .collect {
                        // Every emission is scanned, so a later emission can overwrite the URL and
                        // ids from an earlier one.
                        getPlayUrl(it)
                    }
                // Example: chargingType 3 gives chargeType 1, and the default 2 gives 0.
                chargeType = if (chargingType != 3){
                    0
                } else {
                    1
                }
            }
            if (ChannelConfig.isNewTVChannel()){
                // checkQuery runs in its own coroutine, so focus is requested only after the SDK
                // query says the program is available.
                checkQuery()
            } else {
                withContext(Dispatchers.Main) {
                    mAudioFocusManager.requestFocus()
                }
            }
        }

    }

    /**
     * Only entries with stepStage 1 and stepType 1 are taken, using the first HD play URL. If
     * several entries match, the last one wins. If none match, the fields keep their earlier
     * values.
     */
    private fun getPlayUrl(it: ListLevelStepBean) {
        it.list.forEach {
            if (it.stepStage == 1 && it.stepType == 1) {
                playUrl = it.videoAndPlayAddrVo.playInfoMap.HD.playInfoList.playInfo.firstOrNull()?.playURL
                videoId = it.videoAndPlayAddrVo.videoInfo.id
                videoName = it.videoAndPlayAddrVo.videoInfo.videoName
                newTvPlayID = UUID.randomUUID().toString().trim().replace("-","")
            }
        }
    }

    private fun checkQuery(){
        lifecycleScope.launchIO {
            // A new play id is made here on the NewTV channel, replacing the one set while
            // loading.
            newTvPlayID = UUID.randomUUID().toString().trim().replace("-","")
            // The query is made with videoId and the type "program". A false result shows an
            // offline toast and never requests focus, so the video never starts.
            if (NewtvSdk.getInstance().checkQueryObj.query("YOUR_NEWTV_APP_KEY", videoId, "program")) {
                withContext(Dispatchers.Main) {
                    mAudioFocusManager.requestFocus()
                }
            } else {
                withContext(Dispatchers.Main) {
                    toasterShow("该节目已下线")
                }
            }
        }
    }

    private fun submitDoneLevel() {
        // With skipType 2 the level is not submitted to the server. The screen moves straight to
        // the transition page with the same arguments as the submit path.
        if (skipType == 2) {
            TransitionPageActivity.startAct(
                this@VideoPlayActivity,
                level,
                elementValue,
                2,
                elementName,
                doneMaxStepStage,
                skipType
            )
            finish()
        } else {
            lifecycleScope.launchIO {
                // Sends a result with doneStepStage 1 and zero error and success counts. Each
                // emission from the flow opens the transition page and finishes this screen.
                repository.submitDoneLevel(
                    MapToJsonUtil.MapToJSon(
                        mutableMapOf<String, Any>()
                            .apply {
                                put("doneStepStage", 1)
                                // The !! throws if elementValue is null, so this path requires a
                                // level id.
                                put("levelId", elementValue!!)
                                put("parentLevel", level)
                                put("errorNum", 0)
                                put("successNum", 0)
                            }
                    )
                )
                    .collect {
                        withContext(Dispatchers.Main) {
                            TransitionPageActivity.startAct(
                                this@VideoPlayActivity,
                                level,
                                elementValue,
                                2,
                                elementName,
                                doneMaxStepStage,
                                skipType
                            )
                            finish()
                        }
                    }
            }
        }
    }

    private fun submitDoneCurriculum() {
        lifecycleScope.launchIO {

            repository.submitDoneCurriculum(
                MapToJsonUtil.MapToJSon(
                    mutableMapOf<String, Any>()
                        .apply {
                            // A null curriculumId returns from the whole coroutine. Nothing is
                            // submitted, and the activity stays open.
                            put("curriculumId", curriculumId ?: return@launchIO)
                            put("groupType", level)
                        }
                )
            ).collect {
                withContext(Dispatchers.Main) {
                    // Posts true to the shared completion event before closing this screen.
                    Event.submitDoneCurriculumEvent.postValue(true)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only resumes from statePause; a video that was never started is left to the focus
        // path in initRequestData.
        if (mBinding.videoPlayer.currentState == ExoControlPlayer.statePause) {
            // Cleared before requesting focus, so a focus gain that follows may resume playback
            // again.
            isOnPause = false
            mAudioFocusManager.requestFocus()
            mBinding.videoPlayer.rePlay()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a playing video is paused here and flagged with isOnPause. A video that is already
        // paused keeps its flag state.
        if (mBinding.videoPlayer.currentState == ExoControlPlayer.statePlaying) {
            isOnPause = true
            mBinding.videoPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Focus is released before the final log. The player is destroyed only after the log has
        // used the cached values.
        mAudioFocusManager.releaseAudioFocus()
        //释放资源
        if (ChannelConfig.isNewTVChannel()) {
            // statePlayEnd already sent tag 3 with endType 0 on completion, so this skips a
            // second end-of-play log. movieLength and currentLocation are the last values cached
            // from statePlaying and statePause, not read from the player, because it may already
            // be torn down.
            if (mBinding.videoPlayer.currentState != ExoControlPlayer.statePlayEnd){
                playLogUpload(
                    3, elementValue,
                    videoId,
                    chargeType,
                    movieLength,
                    currentLocation,
                    endType = 1,
                    playID = newTvPlayID
                )
            }
        }

        mBinding.videoPlayer.destroy()
    }

    companion object {
        /**
         * Every launch parameter is written as an extra under the key its lazy field reads. The
         * defaults here match the fallbacks used when reading, except that coverUrl and
         * curriculumId may be null.
         */
        fun startAct(
            context: Context,
            level: Int,
            elementValue: String?,
            coverUrl: String? = null,
            isLearn: Boolean,
            elementName: String?,
            curriculumId: String? = null,
            doneMaxStepStage: Int = -1,
            skipType: Int = 1,
            chargingType: Int = 2
        ) {
            val intent = Intent(context, VideoPlayActivity::class.java).apply {
                putExtra("level", level)
                putExtra("elementValue", elementValue)
                putExtra("elementName", elementName)
                putExtra("coverUrl", coverUrl)
                putExtra("isLearn", isLearn)
                putExtra("curriculumId", curriculumId)
                putExtra("doneMaxStepStage", doneMaxStepStage)
                putExtra("skipType", skipType)
                putExtra("chargingType", chargingType)
            }
            context.startActivity(intent)
        }
    }

}
