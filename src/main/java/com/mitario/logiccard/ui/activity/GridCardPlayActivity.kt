/*
 * Runs one step stage of a level's grid quiz: the level's steps are fetched, the stage's questions
 * are kept in questionList, and they are shown one at a time on a 16-column grid with question,
 * help and background audio. Taps on grid cells are routed by question type to radioClick, click
 * or pairClick, and each of these ends in answerAnimation once an answer is complete.
 * answerAnimation then either retries, advances currentPosition and calls setQuestionBank (or
 * checkQuery on the NewTV channel), or finishes the level. currentPlayType, bgSoundCount and
 * bgDelayTime are shared by playStart, playEnd, playBgAudio and the timer to decide when
 * background audio plays.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.toast.Toaster
import com.telvoro.base.ktx.coilLoad
import com.telvoro.base.ktx.coilLoad2
import com.telvoro.base.ktx.coilLoadGif
import com.telvoro.base.ktx.defaultLoadingDialog
import com.telvoro.base.ktx.isAnswerBgAudio
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onBackPressed
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.network.UrlConfig
import com.telvoro.base.utils.GsonTools
import com.telvoro.base.utils.MapToJsonUtil
import com.telvoro.base.utils.SoundPoolUtil
import com.telvoro.base.utils.TelvoroImgJsonUtil
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.AnswerBean
import com.mitario.logiccard.bean.CurriculumEntity
import com.mitario.logiccard.bean.LevelStepInfo
import com.mitario.logiccard.bean.LineFlickerEntity
import com.mitario.logiccard.bean.ListLevelStepBean
import com.mitario.logiccard.bean.QuestionBankEntity
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.databinding.ActivityGridCardPlayBinding
import com.mitario.logiccard.ext.answerList
import com.mitario.logiccard.ext.createPlayer
import com.mitario.logiccard.ext.fadeIn
import com.mitario.logiccard.ext.focusableNumList
import com.mitario.logiccard.ext.isTelevision
import com.mitario.logiccard.ext.pausePlay
import com.mitario.logiccard.ext.play
import com.mitario.logiccard.ext.playLogUpload
import com.mitario.logiccard.ext.rePlay
import com.mitario.logiccard.ext.releasePlay
import com.mitario.logiccard.ext.stopPlay
import com.mitario.logiccard.manager.AudioFocusManager
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.spine.GridCardPlaySpineAdapter
import com.mitario.logiccard.ui.adapter.TableAdapter
import com.mitario.logiccard.ui.dialog.AddBookmarkDialog
import com.mitario.logiccard.ui.dialog.ExperienceDialog
import com.mitario.logiccard.ui.dialog.HelpDialog
import com.mitario.logiccard.utils.ResourcesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import tv.newtv.ottsdk.NewtvSdk
import java.util.UUID
import kotlin.jvm.internal.Ref

class GridCardPlayActivity : BaseSpineActivity() {
    override fun initData(savedInstanceState: Bundle?) {}
    /**
     * Built in initView by createPlayer with playStart and playEnd as its start and end callbacks,
     * and set to null in onDestroy after release, so every use goes through a safe call.
     */
    var audioPlayer: ExoPlayer? = null
    /**
     * Index into questionList of the question on screen; it is only advanced in answerAnimation
     * and is also read by resetNextData to find the next question.
     */
    private var currentPosition = 0
    /**
     * Seconds counted by the timer while background audio waits for its second play; playStart and
     * playEnd set it back to 0.
     */
    var bgDelayTime = 0
    /**
     * How many times the current question's audio chain has reached the background step: 0 before
     * the first background play, 2 while the second play is pending, 3 after it. setQuestionBank
     * resets it to 0.
     */
    var bgSoundCount = 0
    private var bgPlayUrl: String? = null
    var doneMaxStepStage = 0
    var mAnswer: AnswerBean? = null
    private var helpDialog: HelpDialog? = null
    private var helpPlayUrl: String? = null
    private var helpDescription: String? = null
    /**
     * Number of selections made for the current question, shown in tvNum as count/total;
     * answerAnimation resets it to 0.
     */
    private var count = 0
    /**
     * successNum and errorNum count judged answers over the whole stage and are sent by
     * submitDoneLevel or shown in ExperienceDialog.
     */
    private var successNum = 0
    private var errorNum = 0
    private var currentQuestionId: String? = ""
    private var questionStr: String? = ""
    /**
     * playEnd turns types 1 and 2 into 3, and playStart and playBgAudio branch on this value.
     */
    var currentPlayType = 1//1主音频，2帮助音频，3背景音频
    private var characterType = 0
    /**
     * Letters picked for the current question in tap order; for linking questions each link adds
     * two letters, the target first and then the flickering start cell.
     */
    private val selAnswerList by lazy { ArrayList<String>() }
    /**
     * Launch extras read lazily from the intent; when an extra is missing, level defaults to 1,
     * stepStage to 2 and skipType to 1.
     */
    val level: Int by lazy { intent.getIntExtra("level", 1) }
    val elementValue: String? by lazy { intent.getStringExtra("elementValue") }
    val stepStage: Int by lazy { intent.getIntExtra("stepStage", 2) }
    private val imageUrl: String? by lazy { intent.getStringExtra("imageUrl") }
    val elementName: String? by lazy { intent.getStringExtra("elementName") }
    val skipType: Int by lazy { intent.getIntExtra("skipType", 1) }
    /**
     * Only steps whose stepStage matches this page's stage and whose stepType is 2; filled by
     * getQuestionBank.
     */
    private var questionList: MutableList<LevelStepInfo> = ArrayList()
    private var chargeType = 0
    var currentQuestionPlayUrl: String? = null
    /**
     * Cleared by playHelpAudio; while it is true in stage 2, playEnd opens the help dialog after
     * the audio ends.
     */
    var currentIsQuestionVideo = true
    private val repository by inject<Repository>()
    val mAudioFocusManager by lazy { AudioFocusManager() }
    /**
     * Taken when the activity object is created, so answering durations count from then, not from
     * the first question.
     */
    private val answeringStartTime = System.currentTimeMillis()
    /**
     * True between onResume and onPause; playBgAudio plays nothing while it is false.
     */
    private var isPlaySound = true
    /**
     * The timer coroutine started by startTimer; onDestroy cancels it.
     */
    private var job: Job? = null

    //可以被点击到的按钮
    var currentFocusableNumList: MutableList<Int> = ArrayList()

    //具体答案数组
    var answerList: MutableList<CurriculumEntity> = ArrayList()
    /**
     * Answer cells for the question after the current one, built ahead of time by resetNextData;
     * setQuestionBank uses them when the list is not empty.
     */
    private var nextAnswerList: MutableList<CurriculumEntity> = ArrayList()
    /**
     * Position inside currentFocusableNumList, not a grid position; D-pad left and right move it
     * with wrap-around.
     */
    private var currentFocusNumIndex = 0
    /**
     * Flicker entries for the next linking question, built together with nextAnswerList.
     */
    private var nextFlickerList: MutableList<LineFlickerEntity> = ArrayList()
    val mBinding by ActivityViewBinding(ActivityGridCardPlayBinding::class.java, this)
    /**
     * currentAudioId and newTvPlayID are set in checkQuery and sent with every play log upload for
     * the question.
     */
    private var currentAudioId: String = ""
    private var newTvPlayID: String = ""
    val loadingDialog by defaultLoadingDialog()
    /**
     * The spine adapter calls this lambda to start loading the level, so questions are only
     * fetched after it fires.
     */
    private val gridCardPlaySpineAdapter by lazy {
        GridCardPlaySpineAdapter {
            listStepByLeveId()
        }
    }

    val tableAdapter by lazy {
        // y is the adapter position of the tapped cell; for linking questions it is the flickering
        // start cell and item.focusableNum is the cell being linked to.
        TableAdapter { _, y, item ->
            when (item.type) {
                1 -> radioClick(item)//选择题
                2 -> click(item)//多选题
                3 -> click(item)//顺序题
                4 -> {
                    //连线题
                    val perX = ScreenUtils.getScreenWidth() / 16
                    val perY = ScreenUtils.getScreenHeight() / 9
                    // x values hold the row offset and y values the column offset: on a 1920x1080
                    // screen (120 by 120), cell 35 gives row 2 and column 3, so x1 = 275 and y1 =
                    // 395.
                    val x1 = 35f + ((y / 16) * perY)
                    val y1 = 35f + ((y % 16) * perX)
                    val x2 = 35f + ((item.focusableNum!! / 16) * perY)
                    val y2 = 35f + ((item.focusableNum!! % 16) * perX)
                    // The column offset is passed first and the row offset second for each end,
                    // followed by the two cell positions that setOnCancelListener later gets back
                    // as indexes.
                    mBinding.linkLineView.setLinkLineBean(
                        y1.toFloat(),
                        x1.toFloat(),
                        y2.toFloat(),
                        x2.toFloat(),
                        y,
                        item.focusableNum!!
                    )
                    // The line is drawn before pairClick decides whether the link counts.
                    pairClick(y, item)
                }
                else -> click(item)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The loading dialog is shown here and not dismissed anywhere in this class.
        loadingDialog.show()
        // A value below 0 makes the back key finish the page without offering a bookmark.
        doneMaxStepStage = intent.getIntExtra("doneMaxStepStage", -1)
        mBinding.title.text = elementName
        mBinding.ivCard.coilLoad(imageUrl, R.drawable.shape_bg_color_72cefd)
        mBinding.learnStepView.setStepStatus(stepStage)
        if (isTelevision()) mBinding.tvKeyTip.visibility = View.VISIBLE
        generateBoyGLSurfaceView(
            gridCardPlaySpineAdapter,
            mBinding.rlSpine,
            mBinding.recyclerView
        )
        mBinding.recyclerView.apply {
            // 16 columns, the grid fills the screen
            val gridLayoutManager = GridCardPlayActivityGridLayoutManager(context)
            layoutManager = gridLayoutManager
            adapter = tableAdapter
        }
        // The two callbacks fire when playback starts and ends, for question, help and background
        // audio alike.
        audioPlayer = this.createPlayer({
            playStart()
        }, {
            playEnd()
        })
        // Started after the player exists, because each tick may try background audio.
        startTimer()
    }

    private fun listStepByLeveId() {
        lifecycleScope.launchIO {
            // elementValue!! throws if the launch intent had no elementValue; the request runs on
            // an IO dispatcher through launchIO.
            repository.listStepByLeveId(levelId = elementValue!!)
                .collect(GridCardPlayActivityListStepCollector(this@GridCardPlayActivity))
        }
    }

    override fun initEvent() {
        // Back and help each get their own LongRef, while say-again, spine and finger share one
        // instance, so those three listeners share the same stored click time.
        mBinding.ivBack.setOnClickListener(GridCardPlayActivityBackClickListener(Ref.LongRef(), 500, this))
        // Say-again only replays the question audio; the grid stays on the current question.
        val replayClickTime = Ref.LongRef()
        mBinding.ivSayAgain.setOnClickListener(GridCardPlayActivitySayAgainClickListener(replayClickTime, 500, this))
        mBinding.spineClick.setOnClickListener(GridCardPlayActivitySpineClickListener(replayClickTime, 500, this))
        mBinding.fingerClick.setOnClickListener(GridCardPlayActivityFingerClickListener(replayClickTime, 500, this))
        // Checking the marquee toggle shows the video description text and swaps the toggle's
        // background; setQuestionBank shows the text again for each new question if the toggle is
        // still checked.
        mBinding.marquee.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.marqueeText.visibility = View.VISIBLE
                buttonView.background =
                    ContextCompat.getDrawable(this, R.drawable.selector_marquee_open)
            } else {
                mBinding.marqueeText.visibility = View.GONE
                buttonView.background =
                    ContextCompat.getDrawable(this, R.drawable.selector_marquee_close)
            }
        }
        mBinding.ivHelp.setOnClickListener(GridCardPlayActivityHelpClickListener(Ref.LongRef(), 500, this))
        // Transient loss pauses, ducking lowers volume to 0.1, regaining focus restores volume 1
        // and resumes, and a permanent loss stops playback and gives up focus.
        mAudioFocusManager.setOnAudioFocusChangeListener(object :
            AudioFocusManager.OnAudioFocusChangeListener {
            override fun onAudioFocusLossTransient() {
                audioPlayer?.pausePlay()
            }

            override fun onAudioFocusGain() {
                audioPlayer?.volume = 1F
                audioPlayer?.rePlay()
            }

            override fun onAudioFocusLossPermanent() {
                audioPlayer?.stopPlay()
                mAudioFocusManager.releaseAudioFocus()
            }

            override fun onAudioFocusLossTransientDuck() {
                audioPlayer?.volume = 0.1f
            }
        })
        // index is a grid cell at one end of the cancelled line; nothing changes unless that cell
        // is marked as linked.
        mBinding.linkLineView.setOnCancelListener { index ->
            if (tableAdapter.items[index].isLine) {
                // Removes only the first matching letter from selAnswerList; count and the tvNum
                // counter are left as they are.
                selAnswerList.remove(tableAdapter.items[index].letter)
                tableAdapter.items[index].countNum = ""
                tableAdapter.items[index].isCheck = false
                tableAdapter.items[index].isClick = false
                tableAdapter.items[index].isLine = false
                tableAdapter.flickerList.forEach {
                    if (it.letter == tableAdapter.items[index].letter) {
                        it.isLine = false
                    }
                }
                tableAdapter.notifyItemChanged(index)
                // currentFlickerNum is also redrawn so the flickering start cell shows its new
                // state.
                tableAdapter.notifyItemChanged(tableAdapter.currentFlickerNum)
            }
        }
        // Experience mode (skipType 2) and pages opened without a doneMaxStepStage close at once;
        // otherwise a bookmark dialog is shown.
        onBackPressed {
            when {
                skipType == 2 -> finish()
                doneMaxStepStage < 0 -> finish()
                else -> {
                    AddBookmarkDialog(this)
                        .initView()
                        .addConfirm {
                            // Confirm stores level, element and progress under the last_record_*
                            // keys before closing; cancel closes without saving; close only hides
                            // the dialog and stays on the page.
                            SPStaticUtils.put("last_record_level", level)
                            SPStaticUtils.put("last_record_elementValue", elementValue)
                            SPStaticUtils.put("last_record_elementName", elementName)
                            SPStaticUtils.put("last_record_doneMaxStepStage", doneMaxStepStage)
                            "已加入书签".toasterShow()
                            it.dismiss()
                            finish()
                        }
                        .addCancel {
                            it.dismiss()
                            finish()
                        }
                        .addClose {
                            it.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * The dialog's callback replays the help audio, and the help audio also starts as soon as the
     * dialog is shown.
     */
    fun showHelpDialog() {
        helpDialog = HelpDialog(this).initView(helpDescription) {
            playHelpAudio()
        }
        helpDialog?.show()
        playHelpAudio()
    }

    /**
     * The question-video flag is cleared even when there is no help URL, so a later playEnd will
     * not reopen the dialog for the question audio.
     */
    private fun playHelpAudio() {
        currentIsQuestionVideo = false
        helpPlayUrl?.apply {
            // Set before focus is requested so playStart and playEnd treat this playback as help
            // audio.
            currentPlayType = 2
            mAudioFocusManager.requestFocus {
                audioPlayer?.stopPlay()
                audioPlayer?.play(this)
            }
        }
    }

    fun getQuestionBank(levelStepBean: ListLevelStepBean) {
        // Appends to questionList without clearing it first.
        levelStepBean.list.forEach {
            if (it.stepStage == stepStage && it.stepType == 2) {
                questionList.add(it)
            }
        }
        // The progress bar is only shown for more than two questions; setProgress does nothing
        // while it is hidden.
        mBinding.seekbar.visibility = if (questionList.size > 2) View.VISIBLE else View.GONE
        // On the NewTV channel the question is first checked with the SDK; showQueryResult then
        // decides whether it is shown.
        if (ChannelConfig.isNewTVChannel()) {
            checkQuery()
        } else {
            setQuestionBank()
        }
    }

    /**
     * Looks up the current question's video id with the NewTV SDK on an IO thread. A new playID is
     * made for each query and used by the play log uploads. The question is shown only when the
     * query returns true; otherwise a toast says the programme is offline.
     */
    private fun checkQuery() {
        lifecycleScope.launchIO {
            val addrVo = questionList[currentPosition].questionBankEntity.addrVo
            // When the video id is missing, toString on null makes currentAudioId the text "null".
            currentAudioId = addrVo?.videoInfo?.id.toString()
            // A random UUID with its dashes removed, 32 hex characters, shared by all play logs of
            // this question.
            newTvPlayID = UUID.randomUUID().toString().trim().replace("-", "")
            val result = NewtvSdk.getInstance().checkQueryObj.query(
                "YOUR_APP_ID", currentAudioId, "program"
            )
            withContext(Dispatchers.Main) {
                showQueryResult(result)
            }
        }
    }

    /**
     * Sets up questionList[currentPosition]: card image, counter text, grid cells, audio URLs,
     * character views, and finally plays the question audio.
     */
    fun setQuestionBank() {
        // Resetting to 0 lets the background audio play right after this question's audio ends.
        bgSoundCount = 0
        currentFocusNumIndex = 0
        mBinding.linkLineView.clearAllLine()
        val imgUrl = UrlConfig.getImgUrl(TelvoroImgJsonUtil.getImage(questionList[currentPosition].imageJson))
        // Everything below runs in the image-load callback, so the grid and audio for a question
        // start only after its card image has loaded.
        mBinding.ivCard.coilLoad2(imgUrl) {
            if (mBinding.ivAnswerImg.visibility == View.VISIBLE) {
                mBinding.ivAnswerImg.visibility = View.GONE
            }
            val questionBankEntity = questionList[currentPosition].questionBankEntity
            currentQuestionId = questionBankEntity.id
            setProgress()
            getQuestionStr(questionBankEntity.type)
            // A linking answer is a JSON list of pairs: [["A","B"],["C","D"]] flattens to 4
            // letters, so the counter reads 0/2 links.
            if (questionBankEntity.type == 4) {
                val fromJson = GsonTools.changeGsonToBean(
                    questionBankEntity.answer,
                    List::class.java
                ) as MutableList<MutableList<String>>
                val flatList = fromJson.flatten()
                mBinding.tvNum.text = "${questionStr} $count/${flatList.size / 2}"
            } else if (questionBankEntity.type == 1) {
                mBinding.tvNum.text = "${questionStr}"
            } else {
                // For multiple-choice and order questions the total is the answer string's length,
                // so "ACD" gives 0/3.
                mBinding.tvNum.text =
                    "${questionStr} $count/${questionBankEntity.answer!!.length}"
            }
            //重构答案列表
            if (nextAnswerList.isNotEmpty()) {
                // The prepared cells replace the current ones, and the focusable cells are copied
                // from focusableNumList, which resetNextData sorted.
                answerList.clear()
                answerList.addAll(nextAnswerList)
                currentFocusableNumList.clear()
                currentFocusableNumList.addAll(focusableNumList)
                if (questionBankEntity.type == 4) {
                    tableAdapter.flickerList.clear()
                    tableAdapter.flickerList.addAll(nextFlickerList)
                }
                refreshAnswerTable()
                // Starts preparing the question after this one while this one is answered.
                resetNextData()
            } else {
                // Used for the first question, or whenever no prepared cells exist; the grid is
                // then built asynchronously.
                resetData(questionBankEntity)
            }
            //视频信息
            currentQuestionPlayUrl = questionBankEntity.addrVo?.playInfoMap?.HD?.playUrlByTencent
            if (currentQuestionPlayUrl.isNullOrEmpty()) {
                currentQuestionPlayUrl =
                    questionBankEntity.addrVo?.playInfoMap?.HD?.playInfoList?.playInfo?.firstOrNull()?.playURL
            }
            // 0 when the video is marked as episodes, otherwise 1; only sent in NewTV play logs.
            chargeType =
                if (questionBankEntity.addrVo?.videoInfo?.isEpisodes == true) 0 else 1
            //帮助视频
            helpPlayUrl = questionBankEntity.helpAddrVo?.playInfoMap?.HD?.playUrlByTencent
            if (helpPlayUrl.isNullOrEmpty()) {
                helpPlayUrl =
                    questionBankEntity.helpAddrVo?.playInfoMap?.HD?.playInfoList?.playInfo?.firstOrNull()?.playURL
            }
            helpDescription = questionBankEntity.helpStr
            bgPlayUrl = questionBankEntity.bgHelpAddrVo?.playInfoMap?.HD?.playUrlByTencent
            if (bgPlayUrl.isNullOrEmpty()) {
                bgPlayUrl =
                    questionBankEntity.bgHelpAddrVo?.playInfoMap?.HD?.playInfoList?.playInfo?.firstOrNull()?.playURL
            }
            if (mBinding.marquee.isChecked) {
                mBinding.marqueeText.visibility = View.VISIBLE
            }
            mBinding.marqueeText.text = questionBankEntity.addrVo?.videoInfo?.videoDescription
            characterType = questionBankEntity.characterType
            // Type 0 shows the bugle icon with the say-again button; any other type shows the
            // spine character with its finger and spine click areas instead.
            if (characterType == 0) {
                mBinding.img.visibility = View.GONE
                mBinding.fingerClick.visibility = View.GONE
                mBinding.spineClick.visibility = View.GONE
                mBinding.rlSpine.visibility = View.GONE
                mBinding.ivSayAgain.visibility = View.VISIBLE
                gridCardPlaySpineAdapter.showSpineByCharacterType(characterType)
            } else {
                mBinding.img.visibility = View.VISIBLE
                mBinding.fingerClick.visibility = View.VISIBLE
                mBinding.spineClick.visibility = View.VISIBLE
                mBinding.ivSayAgain.visibility = View.GONE
                mBinding.rlSpine.visibility = View.VISIBLE
                gridCardPlaySpineAdapter.showSpineByCharacterType(characterType)
            }
            // After 300 ms, focus is requested and the question audio plays with currentPlayType
            // set to 1, so its start and end run the question branches of playStart and playEnd.
            mBinding.ivCard.postDelayed({
                mAudioFocusManager.requestFocus {
                    currentPlayType = 1
                    currentQuestionPlayUrl?.apply {
                        audioPlayer?.play(this)
                    }
                }
            }, 300)
        }
    }

    private fun getQuestionStr(type: Int) {
        // Any type other than 1 to 4 gets the single-choice label.
        questionStr = when (type) {
            1 -> "单选题"
            2 -> "多选题"
            3 -> "顺序题"
            4 -> "连线题"
            else -> "单选题"
        }
    }

    private fun setProgress() {
        if (mBinding.seekbar.visibility == View.VISIBLE) {
            // With 3 questions, 100 / 3 = 33 gives 33 and 66, and the last question is set to 100
            // directly so integer division does not leave it at 99.
            val progress = if (currentPosition + 1 == questionList.size) 100
            else (100 / questionList.size) * (currentPosition + 1)
            mBinding.seekbar.progress = progress
        }
    }

    /**
     * Resets the current question for another try after a wrong answer in stage 2, keeping the
     * same cells.
     */
    private fun answerWrong() {
        if (mBinding.ivAnswerImg.visibility == View.VISIBLE) {
            mBinding.ivAnswerImg.visibility = View.GONE
        }
        val questionBankEntity = questionList[currentPosition].questionBankEntity
        if (questionBankEntity.type == 4) {
            val fromJson = GsonTools.changeGsonToBean(
                questionBankEntity.answer,
                List::class.java
            ) as MutableList<MutableList<String>>
            val flatList = fromJson.flatten()
            // count was set to 0 in answerAnimation just before, so this shows 0/total.
            mBinding.tvNum.text = "${questionStr} $count/${flatList.size / 2}"
            mBinding.linkLineView.clearAllLine()
            // Every flicker entry is unlinked, so linking starts again from the first start cell.
            tableAdapter.flickerList.forEach {
                it.isLine = false
            }
        } else if (questionBankEntity.type == 1) {
            mBinding.tvNum.text = "${questionStr}"
        } else {
            mBinding.tvNum.text = "${questionStr} $count/${questionBankEntity.answer!!.length}"
        }
        // Only checked cells are reset and redrawn; indexOf returns the first cell equal to it.
        tableAdapter.items.forEach {
            if (it.isCheck) {
                it.isCheck = false
                it.countNum = ""
                it.isClick = false
                it.isLine = false
                tableAdapter.notifyItemChanged(tableAdapter.items.indexOf(it))
            }
        }
    }

    private fun resetData(questionBankEntity: QuestionBankEntity) {
        // Without optionJson the grid is not built and only a toast is shown.
        if (questionBankEntity.optionJson.isNullOrEmpty()) {
            Toaster.show("答案数据没有找到~")
            return
        }
        try {
            // The linking question's flicker list, the grid and its focusable cells (sorted so
            // D-pad left and right move through them in grid order) are built in resetDataCoroutine.
            lifecycleScope.launchIO {
                resetDataCoroutine(questionBankEntity, this@GridCardPlayActivity)
            }
        } catch (e: Exception) {
            Toaster.show("答案数据配置有误")
        }
    }

    /**
     * Builds the next question's cells in the background; nothing is built when the current
     * question is the last one.
     */
    fun resetNextData() {
        nextAnswerList.clear()
        if (currentPosition >= questionList.lastIndex) return
        val questionBankEntity = questionList[currentPosition + 1].questionBankEntity
        if (questionBankEntity.optionJson.isNullOrEmpty()) {
            Toaster.show("答案数据没有找到~")
            return
        }
        try {
            lifecycleScope.launchIO {
                nextFlickerList.clear()
                if (questionBankEntity.type == 4) {
                    // Each answer pair's first letter becomes a flicker entry, in answer order.
                    questionBankEntity.answerJSONArray.forEach {
                        nextFlickerList.add(LineFlickerEntity(it.first()))
                    }
                }
                val answerBean =
                    GsonTools.changeGsonToBean(
                        questionBankEntity.optionJson,
                        AnswerBean::class.java
                    )
                if (answerBean != null) {
                    // answerList here is the imported builder, not the activity's list, and its
                    // result goes to nextAnswerList.
                    val answerList1 = answerList(
                        answerBean,
                        questionBankEntity.type,
                        questionBankEntity.answer,
                        nextFlickerList
                    )
                    if (answerList1 != null) {
                        nextAnswerList.addAll(answerList1)
                    }
                }
                // Sorted so D-pad left and right move through focusable cells in grid order.
                focusableNumList.sort()
            }
        } catch (e: Exception) {
            Toaster.show("答案数据配置有误")
        }
    }

    /**
     * A single tap is judged at once by comparing the cell's letter with its answer; there is no
     * toggle.
     */
    private fun radioClick(item: CurriculumEntity) {
        if (item.letter != null) {
            tableAdapter.items[item.focusableNum!!].letter = item.letter
            tableAdapter.items[item.focusableNum!!].countNum = ""
            tableAdapter.items[item.focusableNum!!].isCheck = true
            tableAdapter.notifyItemChanged(item.focusableNum!!)
        }
        answerAnimation(item.letter == item.answer)
    }

    /**
     * currentFlickerNum is the flickering start cell and item the cell tapped to link to it; a
     * link is only added while fewer letters are selected than the flattened answer holds.
     */
    private fun pairClick(currentFlickerNum: Int, item: CurriculumEntity) {
        val fromJson = GsonTools.changeGsonToBean(
            item.answer,
            List::class.java
        ) as MutableList<MutableList<String>>
        val flatList = fromJson.flatten()
        // Tapping a linked target again unlinks it, toggling its flags and taking one off count if
        // it was checked.
        if (tableAdapter.items[item.focusableNum!!].isClick) {
            if (tableAdapter.items[item.focusableNum!!].isCheck) {
                selAnswerList.remove(item.letter)
                count -= 1
                mBinding.tvNum.text = "${questionStr} $count/${flatList.size / 2}"
            }
            tableAdapter.items[item.focusableNum!!].letter = item.letter
            tableAdapter.items[item.focusableNum!!].countNum = ""
            tableAdapter.items[item.focusableNum!!].isCheck =
                !tableAdapter.items[item.focusableNum!!].isCheck
            tableAdapter.items[item.focusableNum!!].isClick =
                !tableAdapter.items[item.focusableNum!!].isClick
            tableAdapter.items[item.focusableNum!!].isLine =
                !tableAdapter.items[item.focusableNum!!].isLine
            tableAdapter.notifyItemChanged(item.focusableNum!!)
        } else if (!tableAdapter.items[item.focusableNum!!].isCheck && flatList.size != selAnswerList.size) {
            if (item.letter != null) {
                selAnswerList.add(item.letter!!)
                count += 1
                mBinding.tvNum.text = "${questionStr} $count/${flatList.size / 2}"
                tableAdapter.items[item.focusableNum!!].letter = item.letter
                tableAdapter.items[item.focusableNum!!].countNum = ""
                tableAdapter.items[item.focusableNum!!].isCheck = true
                tableAdapter.items[item.focusableNum!!].isClick = true
                tableAdapter.notifyItemChanged(item.focusableNum!!)
                // The first unlinked flicker entry is paired with the tapped target, and its
                // letter is added after the target's, so selAnswerList grows by two per link.
                val firstOrNull = tableAdapter.flickerList.firstOrNull {
                    !it.isLine
                }
                firstOrNull?.isLine = true
                selAnswerList.add(firstOrNull?.letter!!)
                tableAdapter.items[currentFlickerNum].isCheck = true
                tableAdapter.items[currentFlickerNum].isLine = true
                tableAdapter.notifyItemChanged(currentFlickerNum)
                // The next unlinked start cell is redrawn so it starts flickering.
                val firstOrNull1 = tableAdapter.flickerList.firstOrNull {
                    !it.isLine
                }
                if (firstOrNull1 != null) {
                    tableAdapter.notifyItemChanged(firstOrNull1.focusableNum!!)
                }
                // Judged only when every answer letter has been selected.
                if (flatList.size == selAnswerList.size) {
                    val sortDistAnswer1 = arrayListOf<String>()
                    // Each expected pair and each selected pair is sorted, so direction does not
                    // matter: answer [["A","B"],["C","D"]] with taps giving [B, A, D, C] yields
                    // "AB" and "CD", the joined "ABCD" contains both, and the answer is right.
                    for (item in fromJson) {
                        sortDistAnswer1.add(item.sorted().joinToString(""))
                    }
                    val sortDistAnswer2 = arrayListOf<String>()
                    for (item in selAnswerList.chunked(2)) {
                        sortDistAnswer2.add(item.sorted().joinToString(""))
                    }
                    val allMatch = sortDistAnswer1.all { sortDistAnswer2.joinToString("").contains(it) }
                    answerAnimation(allMatch)
                }
            }
        }
    }

    /**
     * Handles multiple-choice and order questions: tapping a selected cell removes it, tapping a
     * new cell adds it with its order number while fewer letters are selected than the answer has.
     */
    private fun click(item: CurriculumEntity) {
        if (tableAdapter.items[item.focusableNum!!].isClick) {
            if (tableAdapter.items[item.focusableNum!!].isCheck) {
                selAnswerList.remove(item.letter)
            }
            tableAdapter.items[item.focusableNum!!].letter = item.letter
            tableAdapter.items[item.focusableNum!!].countNum = ""
            tableAdapter.items[item.focusableNum!!].isCheck =
                !tableAdapter.items[item.focusableNum!!].isCheck
            tableAdapter.items[item.focusableNum!!].isClick =
                !tableAdapter.items[item.focusableNum!!].isClick
            tableAdapter.notifyItemChanged(item.focusableNum!!)
            // After a removal, the remaining checked cells are numbered again from 1 in grid
            // order, and count becomes how many are left.
            var countNum = 0
            tableAdapter.items.filter {
                it.focusableNum == it.num
            }?.forEach {
                if (it.isCheck) {
                    countNum += 1
                    it.countNum = countNum.toString()
                    tableAdapter.notifyItemChanged(it.num)
                }
            }
            count = countNum
            mBinding.tvNum.text =
                "${questionStr} $count/${questionList[currentPosition].questionBankEntity.answer!!.length}"
        } else if (!tableAdapter.items[item.focusableNum!!].isCheck
            && item.answer?.length != selAnswerList.size
        ) {
            if (item.letter != null) {
                selAnswerList.add(item.letter!!)
                count += 1
                mBinding.tvNum.text =
                    "${questionStr} $count/${questionList[currentPosition].questionBankEntity.answer!!.length}"
                tableAdapter.items[item.focusableNum!!].letter = item.letter
                // The cell shows its pick number, e.g. the third selection shows 3.
                tableAdapter.items[item.focusableNum!!].countNum = count.toString()
                tableAdapter.items[item.focusableNum!!].isCheck = true
                tableAdapter.items[item.focusableNum!!].isClick = true
                tableAdapter.notifyItemChanged(item.focusableNum!!)
                // Once as many letters are picked as the answer has: type 2 compares both sorted,
                // so "BAC" matches picks C, A, B; type 3 needs the exact order, so only B, A, C
                // matches.
                if (item.answer?.length == selAnswerList.size) {
                    when (item.type) {
                        2 -> {
                            answerAnimation(sortByStr(item.answer) == selAnswerList.sorted().joinToString(""))
                        }
                        3 -> {
                            answerAnimation(item.answer == selAnswerList.joinToString(""))
                        }
                    }
                }
            }
        }
    }

    private fun sortByStr(str: String?): String? {
        // Sorts the characters of the string; null stays null.
        return str?.toCharArray()?.sorted()?.joinToString("")
    }

    /**
     * Pauses the audio, plays the right or wrong sound and image, and decides what comes next once
     * the fade-in finishes.
     */
    private fun answerAnimation(isRight: Boolean) {
        audioPlayer?.pausePlay()
        mBinding.bugle.coilLoad(R.mipmap.icon_bugle_def)
        // The previous sound pool is released before a new one is created for this result.
        SoundPoolUtil.releaseSoundPool()
        val resRight = if (isRight) {
            SoundPoolUtil.create(this, ResourcesUtil.answerRightRaw(), 0)
            ResourcesUtil.answerRightImg()
        } else {
            SoundPoolUtil.create(this, ResourcesUtil.answerWrongRaw(), 0)
            ResourcesUtil.answerWrongImg()
        }
        mBinding.ivAnswerImg.setImageResource(resRight)
        mBinding.ivAnswerImg.fadeIn {
            // Selection state is cleared before either retrying or moving on.
            count = 0
            selAnswerList.clear()
            if (isRight) successNum += 1 else errorNum += 1
            // A right answer in stage 2 or 3 is reported at once through addUserScore.
            if (stepStage == 3 || stepStage == 2) {
                if (isRight) {
                    addUserScore()
                }
            }
            // In stage 2 a wrong answer keeps the same question for another try; in other stages a
            // wrong answer moves on like a right one.
            if (stepStage == 2 && !isRight) {
                answerWrong()
                return@fadeIn
            }
            // After the last question, experience mode in stage 3 shows a summary with the total,
            // right answers and seconds taken; every other case goes to submitDoneLevel.
            if (currentPosition == questionList.lastIndex) {
                if (skipType == 2 && stepStage == 3) {
                    val spaceInSeconds = TimeUtils.getTimeSpan(
                        System.currentTimeMillis(),
                        answeringStartTime,
                        TimeConstants.SEC
                    )
                    ExperienceDialog(this)
                        .initView(questionList.size, successNum, elementName.orEmpty(), spaceInSeconds.toInt())
                        .onMain {
                            it.dismiss()
                            finish()
                        }
                        .onAgain {
                            it.dismiss()
                            // Trying again opens the transition page for stage 2 of the same
                            // level.
                            TransitionPageActivity.startAct(
                                this,
                                level,
                                elementValue,
                                2,
                                elementName,
                                doneMaxStepStage,
                                skipType
                            )
                            finish()
                        }
                        .show()
                } else {
                    submitDoneLevel()
                }
            } else {
                // Moves to the next question, going through the NewTV check first on that channel.
                currentPosition += 1
                if (ChannelConfig.isNewTVChannel()) {
                    checkQuery()
                } else {
                    setQuestionBank()
                }
            }
        }
    }

    private fun submitDoneLevel() {
        // In experience mode nothing is submitted: stage 2 continues to stage 3 through the
        // transition page, and any other stage just returns.
        if (skipType == 2) {
            if (stepStage == 2) {
                TransitionPageActivity.startAct(
                    this,
                    level,
                    elementValue,
                    3,
                    elementName,
                    doneMaxStepStage,
                    skipType
                )
                finish()
            }
            return
        }
        lifecycleScope.launchIO {
            // Seconds between now and answeringStartTime.
            val spaceInSeconds = TimeUtils.getTimeSpan(
                System.currentTimeMillis(),
                answeringStartTime,
                TimeConstants.SEC
            )
            // Posts the stage result for the level, with the right and wrong counts and the
            // answering time, as JSON.
            val map = mapOf(
                "doneStepStage" to stepStage,
                "levelId" to elementValue!!,
                "parentLevel" to level,
                "errorNum" to errorNum,
                "successNum" to successNum,
                "answeringDuration" to spaceInSeconds
            )
            repository
                .submitDoneLevel(MapToJsonUtil.MapToJSon(map))
                .collect(SubmitDoneLevelCollector(this@GridCardPlayActivity))
        }
    }

    private fun addUserScore() {
        // Scores are not reported in experience mode.
        if (skipType == 2) return
        lifecycleScope.launchIO {
            // Sends the current question's id together with the level.
            val map = mapOf(
                "questionId" to currentQuestionId,
                "levelId" to elementValue!!,
                "parentLevel" to level
            )
            repository
                .addUserScore(MapToJsonUtil.MapToJSon(map))
                .collect(GridCardPlayActivityAddUserScoreCollector)
        }
    }

    /**
     * Moves TV remote focus by hand: up and down switch between the grid and the controls, and
     * left and right step through the focusable cells only.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (mBinding.recyclerView.hasFocus()) {
                        // Up from the grid goes to help; down goes to the finger button when it is
                        // visible, else to say-again.
                        mBinding.ivHelp.requestFocus()
                    } else {
                        // Entering the grid resets the index to 0, so the next left or right
                        // counts from the first focusable cell.
                        currentFocusNumIndex = 0
                        mBinding.recyclerView.requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (mBinding.recyclerView.hasFocus()) {
                        if (mBinding.fingerClick.visibility == View.VISIBLE) {
                            mBinding.fingerClick.requestFocus()
                        } else {
                            mBinding.ivSayAgain.requestFocus()
                        }
                    } else {
                        currentFocusNumIndex = 0
                        mBinding.recyclerView.requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (mBinding.recyclerView.hasFocus()) {
                        // Left and right wrap around: with focusable cells [3, 5, 20], right from
                        // 20 goes to 3 and left from 3 goes to 20.
                        if (currentFocusNumIndex == 0)
                            currentFocusNumIndex = currentFocusableNumList.lastIndex
                        else
                            currentFocusNumIndex -= 1
                        val num = currentFocusableNumList[currentFocusNumIndex]
                        val viewHolderForAdapterPosition =
                            mBinding.recyclerView.findViewHolderForAdapterPosition(num)
                        // findViewHolderForAdapterPosition returns null for a cell that is not
                        // laid out, and then no cell takes focus, though the key is still
                        // consumed.
                        viewHolderForAdapterPosition?.itemView?.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (mBinding.recyclerView.hasFocus()) {
                        if (currentFocusNumIndex == currentFocusableNumList.lastIndex)
                            currentFocusNumIndex = 0
                        else
                            currentFocusNumIndex += 1
                        val num = currentFocusableNumList[currentFocusNumIndex]
                        val viewHolderForAdapterPosition =
                            mBinding.recyclerView.findViewHolderForAdapterPosition(num)
                        viewHolderForAdapterPosition?.itemView?.requestFocus()
                        return true
                    }
                }
            }
        }
        // Left and right pass through when the grid does not have focus, as do all key-up events
        // and other keys.
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        isPlaySound = true
    }

    override fun onPause() {
        super.onPause()
        isPlaySound = false
        // Playback is stopped, not paused, when the page leaves the foreground.
        audioPlayer?.stopPlay()
    }

    override fun onStop() {
        super.onStop()
        audioPlayer?.stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Focus is given up and the player released before the reference is cleared and the timer
        // cancelled.
        mAudioFocusManager.releaseAudioFocus()
        audioPlayer?.releasePlay()
        audioPlayer = null
        job?.cancel()
        job = null
    }

    /**
     * Ticks once a second in startTimerLoop, which shows the elapsed time. Each delay is measured
     * from the fixed start time, so late wake-ups do not add up over time. While the background
     * audio waits for its second play (bgSoundCount 2), bgDelayTime counts seconds since its last
     * reset, and the background audio is tried only on the tick where it reaches exactly 5.
     */
    private fun startTimer() {
        // The loop gets the start time so each delay can be measured from it.
        val start = System.currentTimeMillis()
        job = lifecycleScope.launch {
            startTimerLoop(start, this@GridCardPlayActivity)
        }
    }

    private fun playStart() {
        // If question or help audio starts while the second background play is pending with under
        // 5 seconds counted, the count goes back to 1 and the delay restarts.
        if ((currentPlayType == 1 || currentPlayType == 2) && bgSoundCount == 2 && bgDelayTime < 5) {
            bgSoundCount = 1
            bgDelayTime = 0
        }
        when (currentPlayType) {
            1 -> {
                // Question audio starts the talking animation: the animated bugle for character
                // type 0, otherwise the spine character.
                if (characterType == 0) {
                    mBinding.bugle.coilLoadGif(R.mipmap.icon_bugle_action)
                } else {
                    gridCardPlaySpineAdapter.startTalkingAnimate(characterType)
                }

                // On the NewTV channel three play log records are uploaded, all carrying the same
                // playID from checkQuery.
                if (ChannelConfig.isNewTVChannel()) {
                    playLogUpload(
                        type = 0,
                        seriesID = elementValue,
                        programID = currentAudioId,
                        chargeType = chargeType,
                        movieLength = audioPlayer?.duration,
                        playID = newTvPlayID
                    )
                    playLogUpload(
                        type = 7,
                        seriesID = elementValue,
                        programID = currentAudioId,
                        chargeType = chargeType,
                        movieLength = audioPlayer?.duration,
                        location = audioPlayer?.currentPosition,
                        bufferTime = audioPlayer?.bufferedPosition,
                        playID = newTvPlayID
                    )
                    playLogUpload(
                        type = 18,
                        seriesID = elementValue,
                        programID = currentAudioId,
                        movieLength = audioPlayer?.duration,
                        playID = newTvPlayID
                    )
                }
            }
        }
    }

    /**
     * Runs when any audio ends and chains the next step: question audio leads to help in stage 2,
     * and question or help audio leads to background audio.
     */
    private fun playEnd() {
        if (currentPlayType == 1) {
            // From here on this playback counts as background audio for the code below.
            currentPlayType = 3
            if (!mBinding.recyclerView.hasFocus()) {
                mBinding.recyclerView.requestFocus()
            }
            if (characterType == 0) {
                mBinding.bugle.coilLoad(R.mipmap.icon_bugle_def)
            } else {
                gridCardPlaySpineAdapter.setStopTalkingAnimate(characterType)
            }
            if (ChannelConfig.isNewTVChannel()) {
                playLogUpload(
                    3,
                    elementValue,
                    currentAudioId,
                    chargeType,
                    audioPlayer?.duration,
                    audioPlayer?.currentPosition,
                    null,
                    0,
                    newTvPlayID
                )
            }
        }
        // In stage 2, the end of the question audio opens the help dialog, which starts help audio
        // and sets the type to 2.
        if (currentIsQuestionVideo && stepStage == 2) {
            showHelpDialog()
        } else {
            if (helpDialog != null && helpDialog!!.isShowing) {
                helpDialog?.dismiss()
            }
        }
        if (currentPlayType == 2) currentPlayType = 3
        when (currentPlayType) {
            3 -> {
                // Background steps only run when no help dialog is showing; the first time,
                // background audio plays at once, and after that bgDelayTime is reset so the timer
                // waits before the second play.
                if (helpDialog == null || (helpDialog != null && !helpDialog!!.isShowing)) {
                    if (bgSoundCount == 0) {
                        playBgAudio()
                    } else {
                        bgDelayTime = 0
                    }
                    // Trace: question ends, count 0 so background plays and count becomes 1; that
                    // ends, the delay is reset and count becomes 2; after the second play ends,
                    // count is 3 and playBgAudio plays no more.
                    bgSoundCount += 1
                }
            }
        }
    }

    fun playBgAudio() {
        // Plays only after question or help audio has ended, when the isAnswerBgAudio check
        // passes, while the page is resumed, and for at most the first two background plays.
        if (currentPlayType == 3 && isAnswerBgAudio() && isPlaySound && bgSoundCount <= 2) {
            mAudioFocusManager.requestFocus {
                bgPlayUrl?.let { url ->
                    audioPlayer?.apply {
                        stopPlay()
                        play(url)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Opens the page with its launch extras; doneMaxStepStage -1 disables the bookmark prompt
         * on back.
         */
        fun start(
            context: Context,
            level: Int,
            elementValue: String?,
            stepStage: Int,
            imageUrl: String? = null,
            elementName: String?,
            doneMaxStepStage: Int = -1,
            skipType: Int = 1//1普通，2体验
        ) {
            val intent = Intent(context, GridCardPlayActivity::class.java)
            intent.putExtra("level", level)
            intent.putExtra("elementValue", elementValue)
            intent.putExtra("stepStage", stepStage)
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("elementName", elementName)
            intent.putExtra("doneMaxStepStage", doneMaxStepStage)
            intent.putExtra("skipType", skipType)
            context.startActivity(intent)
        }
    }
}
