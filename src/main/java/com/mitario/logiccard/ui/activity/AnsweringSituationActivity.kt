/*
 * Shows the answer summary of one level and element: practice figures come from the summary fields
 * ending in 2, test figures from those ending in 3, plus gold, score and average time. loadData
 * collects the summary from the Repository on an IO coroutine and switches to the main thread to
 * write each emission into the views. The extras are read lazily from the intent that startAct
 * built.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityAnsweringSituationBinding
import com.mitario.logiccard.ext.secondsToMinutesSeconds
import com.mitario.logiccard.net.Repository
import com.telvoro.base.ktx.inject
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.mvvm.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 测一测完成后的答题情况：练一练和测一测的题数、答对数、正确率、用时，获得的金币和平均得分。
 * "再来一次" starts the test step again through the transition page; "下一步" closes the page and
 * goes back to the card list.
 */
class AnsweringSituationActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityAnsweringSituationBinding::class.java, this)
    private val repository: Repository by inject()

    /**
     * Missing extras default to level 1 and skipType 1, while elementValue and elementName stay
     * null.
     */
    val level by lazy { intent.getIntExtra("level", 1) }
    val elementValue by lazy { intent.getStringExtra("elementValue") }
    val elementName by lazy { intent.getStringExtra("elementName") }
    val skipType by lazy { intent.getIntExtra("skipType", 1) }

    override fun initView() {
        binding.title.text = elementName
        binding.tvContent.text = elementName
    }

    override fun initEvent() {
        binding.ivBack.onSingleClick {
            finish()
        }
        binding.tvNext.onSingleClick {
            finish()
        }
        binding.tvTestAgain.onSingleClick {
            // Passes this page's level, element and skipType on to TransitionPageActivity, then
            // finishes so this summary is not left below the new run.
            TransitionPageActivity.startAct(this, level, elementValue, 3, elementName, 3, skipType)
            finish()
        }
    }

    override fun loadData(isLoadMore: Boolean) {
        lifecycleScope.launchIO {
            // Requires the elementValue extra, since !! throws when it is absent; each emitted
            // summary must also be non-null for the same reason.
            repository.getLevelSummary(level, elementValue!!).collect {
                withContext(Dispatchers.Main) {
                    val summary = it!!
                    binding.tvPracticeNum.text = summary.totalQuestionsNum2.toString()
                    binding.tvPracticeRight.text = summary.successQuestionsNum2.toString()
                    // Accuracy is a fraction: 0.857 becomes 85 because toInt truncates rather than
                    // rounds, and then gets a percent sign.
                    binding.tvPracticeAccuracy.text = (summary.accuracy2 * 100).toInt().toString() + "%"
                    val duration1 = secondsToMinutesSeconds(summary.answeringDuration2)
                    binding.tvPracticeDuration.text = duration1.first.toString() + "分" + duration1.second.toString() + "秒"

                    binding.tvTestNum.text = summary.totalQuestionsNum3.toString()
                    binding.tvTestRight.text = summary.successQuestionsNum3.toString()
                    binding.tvTestAccuracy.text = (summary.accuracy3 * 100).toInt().toString() + "%"
                    val duration2 = secondsToMinutesSeconds(summary.answeringDuration3)
                    binding.tvTestDuration.text = duration2.first.toString() + "分" + duration2.second.toString() + "秒"

                    // The test's score is its accuracy on a 0–100 scale.
                    binding.tvScore.text = (summary.accuracy3 * 100).toInt().toString()
                    // The gold line prints allScore as is, while the average score line repeats
                    // the same truncated test accuracy as tvScore.
                    binding.tvGold.text = "获得金币：" + summary.allScore.toString()
                    binding.tvAverageScore.text = "平均得分：" + (summary.accuracy3 * 100).toInt().toString()
                    val duration3 = secondsToMinutesSeconds(summary.avgDuration.toInt())
                    binding.tvAverageDuration.text = "平均答题时长：" + duration3.first.toString() + "分" + duration3.second.toString() + "秒"
                }
            }
        }
    }

    companion object {
        /**
         * Writes each argument under the key its lazy property reads; loadData needs elementValue
         * to be non-null.
         */
        fun startAct(context: Context, level: Int, elementValue: String?, elementName: String?, skipType: Int) {
            context.startActivity(Intent(context, AnsweringSituationActivity::class.java).putExtra("level", level)
                .putExtra("elementValue", elementValue).putExtra("elementName", elementName).putExtra("skipType", skipType))
        }
    }
}
