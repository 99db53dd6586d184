/*
 * Walks the user through answerList one question at a time inside a dialog. setData builds the
 * option cards for the question at index curAnswerCount and hands them to AnswerAdapter. The
 * adapter's click callback scores the pick, groups the results, and then either advances or
 * finishes. One ExoPlayer is shared by the whole dialog: it first plays a bundled intro clip, and
 * playEnd then chains the first question's audio, while later questions start their audio from
 * setData. initView must run before show, and dismiss releases the player.
 */
package com.mitario.logiccard.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.telvoro.base.ktx.createPlayer
import com.telvoro.base.ktx.exoPlay
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.utils.DpPxUtils
import com.telvoro.base.utils.GsonTools
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.AnswerInfoBean
import com.mitario.logiccard.bean.AnswerListBean
import com.mitario.logiccard.bean.ContentBean
import com.mitario.logiccard.bean.QuestionBankInfo
import com.mitario.logiccard.bean.ResultBean
import com.mitario.logiccard.databinding.DialogAnswerBinding
import com.mitario.logiccard.ext.updateAttributes
import com.mitario.logiccard.ui.activity.AnswerResultActivity
import com.mitario.logiccard.ui.adapter.AnswerAdapter
import com.mitario.logiccard.utils.SpaceItemDecoration

class AnswerDialog(private val context: AppCompatActivity, private val answerList: MutableList<QuestionBankInfo>) :
    Dialog(context, R.style.DialogStyles) {
    val ui by DialogViewBinding(DialogAnswerBinding::class.java, context.lifecycle)
    private var mAdapter: AnswerAdapter? = null
    private val contentList = mutableListOf<ContentBean>()
    private val resultList = mutableListOf<ResultBean>()
    private val info = mutableListOf<AnswerInfoBean>()
    /**
     * Starts at 1 and becomes 2 after the first playback ends, so playEnd chains the question
     * audio only once, right after the intro clip.
     */
    private var curPlayType = 1
    var curAnswerAudio: String? = null
    /**
     * Number of questions answered so far, which is also the index of the question that setData
     * shows next.
     */
    private var curAnswerCount = 0
    private var curLevel = 0
    /**
     * Wrong answers within the current group only; it is reset each time a group is flushed into
     * resultList.
     */
    private var curErrorCount = 0
    /**
     * Created on first use, and its end-of-playback callback drives playEnd.
     */
    internal val exoPlayer: ExoPlayer by lazy {
        context.createPlayer(
            {},
            {playEnd()}
        )
    }

    /**
     * Wires the exit button, the replay button and the adapter, then loads the first question and
     * starts the intro clip; it returns this so show can be chained.
     */
    fun initView(click: (Boolean, Dialog) -> Unit): AnswerDialog {
        ui.ivExit.onSingleClick {
            // The quiz closes only when the user declines to continue; the confirmation dialog
            // closes either way.
            AnswerInterceptDialog(context).initView { isContinue, dialog ->
                if (!isContinue) {
                    dismiss()
                }
                dialog.dismiss()
            }.show()
        }
        ui.ivPlay.onSingleClick {
            if (!curAnswerAudio.isNullOrEmpty()) {
                // Stops the current playback first, so the replay starts the question's audio from
                // the beginning.
                exoPlayer.stop()
                exoPlay(exoPlayer,curAnswerAudio!!)
            }
        }
        mAdapter = AnswerAdapter { position, bean ->
            val success = bean?.option == bean?.answer
            curAnswerCount++
            if (false == success) {
                curErrorCount++
            }
            info.add(AnswerInfoBean(bean?.content, "1",success))
            // every three answers form one level
            if (curAnswerCount % 3 == 0 || curAnswerCount == answerList.size) {
                // Takes a copy because info is cleared a few lines later, and the ResultBean must
                // keep its own answers.
                val msgs = mutableListOf<AnswerInfoBean>()
                msgs.addAll(info)
                resultList.add(ResultBean("",curLevel,curErrorCount,msgs))
                curErrorCount = 0
                curLevel++
                info.clear()
            }
            if (curAnswerCount == answerList.size) {
                // Dismissing also releases the player before the finish dialog appears; the result
                // screen opens only when that dialog's callback fires.
                dismiss()
                AnswerFinishDialog(context).initView {
                    AnswerResultActivity.startAct(context, resultList)
                    it.dismiss()
                }.show()
            } else {
                // Loads the question at the new curAnswerCount and plays its audio straight away.
                setData(true)
            }
        }
        ui.rv.adapter = mAdapter
        val manager = FlexboxLayoutManager(context)
        manager.justifyContent = JustifyContent.CENTER
        ui.rv.layoutManager = manager
        ui.rv.addItemDecoration(
            SpaceItemDecoration(DpPxUtils.dip2px(context, 30f))
        )
        // No item animations, so each newly submitted option list replaces the cards at once.
        ui.rv.itemAnimator = null
        // Passes false so the first question's audio is left to playEnd, which plays it after the
        // intro clip.
        setData( false)
        exoPlay(exoPlayer, "file:///android_asset/answer_audio.wav")

        return this
    }

    fun onDismissListener(onDismiss: () -> Unit): AnswerDialog {
        setOnDismissListener {
            onDismiss()
        }
        return this
    }

    /**
     * Runs whenever a playback ends; once curPlayType is 2, later endings do nothing.
     */
    private fun playEnd() {
        if (curPlayType == 1){
            exoPlay(exoPlayer, curAnswerAudio!!)
            curPlayType = 2
        }
    }
    private fun setData(isPlayAnswerAudio: Boolean) {
        contentList.clear()
        // Indexed by curAnswerCount; the click handler calls this only while answers remain, which
        // keeps the index below answerList.size.
        val info = answerList[curAnswerCount]
        ui.tvTitle.text = info.problem
        val type = info.optionType
        curAnswerAudio = info.addrVo.playInfoMap.HD.playUrlByTencent
        // When optionType is 1 the options come from optionJson, and for any other value from
        // optionImageJson; this local answerList shadows the property.
        val answerList =
            if (type == 1) GsonTools.changeGsonToBean(info.optionJson, AnswerListBean::class.java)
            else GsonTools.changeGsonToBean(info.optionImageJson, AnswerListBean::class.java)
        if (answerList == null) {
            // Parsing gave nothing, so a short toast is shown and no list is submitted.
            toasterShow("缺少资源~")
        } else {
            // Options A to F are checked in order and absent letters are skipped, so a question
            // shows between zero and six cards.
            val a = answerList.A
            if (a != null) {
                contentList.add(ContentBean(info.title, a, "A", info.answer, type,curAnswerAudio))
            }
            val b = answerList.B
            if (b != null) {

                contentList.add(ContentBean(info.title, b, "B", info.answer, type,curAnswerAudio))
            }
            val c = answerList.C
            if (c != null) {
                contentList.add(ContentBean(info.title, c, "C", info.answer, type,curAnswerAudio))
            }
            val d = answerList.D
            if (d != null) {
                contentList.add(ContentBean(info.title, d, "D", info.answer, type,curAnswerAudio))
            }
            val e = answerList.E
            if (e != null) {
                contentList.add(ContentBean(info.title, e, "E", info.answer, type,curAnswerAudio))
            }
            val f = answerList.F
            if (f != null) {
                contentList.add(ContentBean(info.title, f, "F", info.answer, type,curAnswerAudio))
            }
            mAdapter?.submitList(contentList)
        }
        ui.rv.requestFocus()
        if (isPlayAnswerAudio){
            exoPlayer.stop()
            exoPlay(exoPlayer, curAnswerAudio!!)
        }
    }

    /**
     * Shown as non-cancelable, so touches outside the dialog cannot close it and quitting goes
     * through the confirmation.
     */
    override fun show() {
        show(false)
    }

    private fun show(cancelable: Boolean) {
        super.show()

        window?.let {
            setCanceledOnTouchOutside(cancelable)
            setCancelable(cancelable)
            it.updateAttributes {
                gravity = Gravity.CENTER
                // Takes 70% of the screen width and 80% of its height; for example, a 1280 x 800
                // screen gives 896 x 640.
                width = (ScreenUtils.getAppScreenWidth() * 0.7).toInt()
                height = (ScreenUtils.getAppScreenHeight() * 0.8).toInt()
                horizontalMargin = 0.0f
                verticalMargin = 0.0f
            }
            // Transparent decor, so only the layout's own background is visible.
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    /**
     * Back opens the same quit confirmation as the exit button and consumes the key; all other
     * keys fall through.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode== KeyEvent.KEYCODE_BACK) {
            AnswerInterceptDialog(context).initView { isContinue, dialog ->
                if (!isContinue) {
                    dismiss()
                }
                dialog.dismiss()
            }.show()
            true
        }else super.onKeyDown(keyCode, event)
    }
    /**
     * Every close path comes through here, both the quit confirmation and the last answer, so the
     * player is always released on dismissal.
     */
    override fun dismiss() {
        super.dismiss()

        exoPlayer.release()
    }
}
