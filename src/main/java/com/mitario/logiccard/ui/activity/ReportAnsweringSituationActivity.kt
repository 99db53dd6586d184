/*
 * Shows one level's answering results, split into a practice set (fields ending in 2) and a test
 * set (fields ending in 3), plus coins, average score and average duration. Launch arguments
 * arrive as intent extras written by startAct and read lazily. loadData collects the repository's
 * summary flow on an IO coroutine and switches to the main thread for each emitted value to fill
 * the views. The enter button passes the same four arguments on to LearningStepsActivity.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.telvoro.base.ktx.inject
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.mvvm.BaseActivity
import com.mitario.logiccard.databinding.ActivityReportAnsweringSituationBinding
import com.mitario.logiccard.ext.secondsToMinutesSeconds
import com.mitario.logiccard.net.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportAnsweringSituationActivity :BaseActivity(){

    val mBinding by ActivityViewBinding(ActivityReportAnsweringSituationBinding::class.java, this)
    private val repository: Repository by inject()

    /**
     * Defaults to 1 when the extra is absent; these key strings must match the ones written in
     * startAct.
     */
    val level by lazy { intent.getIntExtra("level", 1)  }
    /**
     * The !! makes a missing extra throw on first access, which happens in loadData here and in
     * initView for elementName below.
     */
    val elementValue by lazy { intent.getStringExtra("elementValue")!!  }
    val elementName by lazy { intent.getStringExtra("elementName")!!  }
    /**
     * Defaults to 0, the same default startAct writes, and is only passed through to
     * LearningStepsActivity.
     */
    val doneMaxStepStage by lazy { intent.getIntExtra("doneMaxStepStage",0)  }

    override fun initView() {
        mBinding.tvTitle.text = elementName
    }

    override fun initEvent() {
        mBinding.ivBack.onSingleClick{
            finish()
        }
        mBinding.tvEnter.onSingleClick {
            // Forwards the stage value received from the launcher unchanged, so the next screen
            // sees the same progress.
            LearningStepsActivity.startAct(this,level,elementValue,elementName,doneMaxStepStage)
        }
    }

    override fun loadData(isLoadMore: Boolean) {
        lifecycleScope.launchIO {
            // Every emission overwrites all the labels, so a later value replaces an earlier one.
            repository.getLevelSummary(level,elementValue).collect {
                // View updates must run on the main thread, while the collection itself runs on
                // the IO dispatcher.
                withContext(Dispatchers.Main){
                    mBinding.tvPracticeNum.text=it.totalQuestionsNum2.toString()
                    mBinding.tvPracticeRight.text=it.successQuestionsNum2.toString()
                    // Accuracy is treated as a fraction and truncated, e.g. 0.856 becomes 85.6,
                    // then 85, shown as 85%.
                    mBinding.tvPracticeAccuracy.text=(it.accuracy2*100).toInt().toString()+"%"
                    val duration1=secondsToMinutesSeconds(it.answeringDuration2)
                    mBinding.tvPracticeDuration.text=duration1.first.toString()+"分"+duration1.second.toString()+"秒"

                    mBinding.tvTestNum.text=it.totalQuestionsNum3.toString()
                    mBinding.tvTestRight.text=it.successQuestionsNum3.toString()
                    mBinding.tvTestAccuracy.text=(it.accuracy3*100).toInt().toString()+"%"
                    val duration2=secondsToMinutesSeconds(it.answeringDuration3)
                    mBinding.tvTestDuration.text=duration2.first.toString()+"分"+duration2.second.toString()+"秒"

                    mBinding.tvContent.text=elementName
                    mBinding.tvGold.text="获得金币："+it.allScore.toString()
                    // The average score is derived from the test accuracy, truncated the same way,
                    // and shown without a percent sign.
                    mBinding.tvAverageScore.text="平均得分："+(it.accuracy3*100).toInt().toString()
                    val duration3=secondsToMinutesSeconds(it.avgDuration.toInt())
                    mBinding.tvAverageDuration.text="平均答题时长："+duration3.first.toString()+"分"+duration3.second.toString()+"秒"
                }
            }
        }
    }

    companion object{
        /**
         * 开始问答情况播报页
         */
        fun startAct(context:Context,level:Int, elementValue:String,elementName:String,doneMaxStepStage:Int=0){
            // Each extra put here is read back by a lazy property above under the same key.
            context.startActivity(
                Intent(context,
                    ReportAnsweringSituationActivity::class.java).apply {
                    putExtra("level",level)
                    putExtra("elementValue",elementValue)
                    putExtra("elementName",elementName)
                    putExtra("doneMaxStepStage",doneMaxStepStage)
                }
            )
        }
    }
}
