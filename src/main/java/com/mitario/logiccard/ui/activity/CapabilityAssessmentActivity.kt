/*
 * Runs the capability assessment screen. It shows a Spine character, then fetches the questions
 * for the four assessment curricula and opens the answer dialog as soon as they arrive. The
 * question list is rebuilt on the main thread each time the flow emits, and every emission starts
 * a new dialog. setStopTalkingAnimate is called before a dialog shows. Dismissing the dialog calls
 * setTalkingAnimate and gives focus back to the replay button.
 */
package com.mitario.logiccard.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.bean.QuestionBankInfo
import com.mitario.logiccard.databinding.ActivityCapabilityAssessmentBinding
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.spine.AnswerSpineAdapter
import com.mitario.logiccard.ui.dialog.AnswerDialog
import com.telvoro.base.ktx.inject
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onSingleClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 能力测评：取测评课程的题目，由 AnswerDialog 逐题作答，每三题为一个等级，答完进入 AnswerResultActivity。
 */
class CapabilityAssessmentActivity : BaseSpineActivity() {

    private val binding by ActivityViewBinding(ActivityCapabilityAssessmentBinding::class.java, this)
    private val repository: Repository by inject()

    /**
     * 四个等级的题目，按 curriculumIds 的顺序排列
     */
    private val questionList = mutableListOf<QuestionBankInfo>()

    /**
     * The adapter is created with an empty callback, so it reports nothing back to this screen.
     */
    private val spineAdapter: AnswerSpineAdapter by lazy { AnswerSpineAdapter { } }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.text = "能力测评"
        generateBoyGLSurfaceView(spineAdapter, binding.rlSpine, binding.ivPlay)
    }

    override fun initData(savedInstanceState: Bundle?) {
        lifecycleScope.launchIO {
            repository.listBindingQuestionAndAddrBatch(CURRICULUM_IDS).collect { list ->
                withContext(Dispatchers.Main) {
                    // Clearing first means a second emission replaces the questions instead of
                    // appending a duplicate set.
                    questionList.clear()
                    list.forEach { questionList.addAll(it.questionBankEntities) }
                    startAnswer()
                }
            }
        }
    }

    override fun initEvent() {
        binding.ivExit.onSingleClick {
            finish()
        }
        binding.tvSkip.onSingleClick {
            finish()
        }
        // 重新开始答题
        binding.ivPlay.onSingleClick {
            startAnswer()
        }
    }

    private fun startAnswer() {
        // Guards both the first load and the replay button: while there are no questions, a tap
        // does nothing.
        if (questionList.isEmpty()) return
        spineAdapter.setStopTalkingAnimate()
        AnswerDialog(this, questionList).initView { _, dialog ->
            dialog.dismiss()
        }.onDismissListener {
            spineAdapter.setTalkingAnimate()
            binding.ivPlay.requestFocus()
        }.show()
    }

    companion object {
        /**
         * 测评课程 Level-1 到 Level-4，每个课程三道题
         */
        val CURRICULUM_IDS = arrayOf("ca01", "ca02", "ca03", "ca04")
    }
}
