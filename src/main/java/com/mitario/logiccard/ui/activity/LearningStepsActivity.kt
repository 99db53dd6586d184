/*
 * Shows one level element's three step choices (learn, practice, test) and unlocks practice and
 * test according to the doneMaxStepStage extra. initView starts a countdown of 3 that opens step 1
 * by itself unless a manual choice or back press cancels it first. When skipType is 2,
 * initRequestData fetches the title by elementValue and replaces the name from the intent. A
 * chosen step passes all extras on to TransitionPageActivity and finishes this page.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.telvoro.base.ktx.coilLoadGif
import com.telvoro.base.ktx.customToasterShow
import com.telvoro.base.ktx.inject
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onBackPressed
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.mvvm.v.BaseActivity
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.ActivityLearningStepsBinding
import com.mitario.logiccard.ext.countDownCoroutines
import com.mitario.logiccard.ext.isTelevision
import com.mitario.logiccard.net.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * desc  : 学习步骤选择页，倒计时完自动进入第一步学习
 */
class LearningStepsActivity : BaseActivity<ActivityLearningStepsBinding>() {

    /**
     * Starts as the intent extra, may be replaced by the fetched name, and is forwarded to the
     * next page.
     */
    var elementName: String? = null
    private val repository by inject<Repository>()
    private var mCountdownJob: Job? = null
    /**
     * Lazy reads need the launching intent. The defaults are level 1, doneMaxStepStage 0 (only
     * learning open), skipType 1 and chargingType 2.
     */
    private val level by lazy { intent.getIntExtra("level", 1) }
    private val elementValue by lazy { intent.getStringExtra("elementValue") }
    private val doneMaxStepStage by lazy { intent.getIntExtra("doneMaxStepStage", 0) }
    private val skipType by lazy { intent.getIntExtra("skipType", 1) }
    private val chargingType by lazy { intent.getIntExtra("chargingType", 2) }

    override fun createVB(): ActivityLearningStepsBinding =
        ActivityLearningStepsBinding.inflate(layoutInflater)

    companion object {
        /**
         * @param elementName 要素名称
         * @param level 等级
         * @param elementValue 要素值
         * @param skipType 跳转类型，为2时按 elementValue 请求要素名称
         */
        fun startAct(
            context: Context,
            level: Int,
            elementValue: String?,
            elementName: String? = null,
            doneMaxStepStage: Int = 0,
            skipType: Int = 1,
            chargingType: Int = 2,
        ) {
            // These keys must match the ones read by the lazy fields and by initView.
            val intent = Intent(context, LearningStepsActivity::class.java)
            intent.putExtra("level", level)
            intent.putExtra("elementValue", elementValue)
            intent.putExtra("elementName", elementName)
            intent.putExtra("doneMaxStepStage", doneMaxStepStage)
            intent.putExtra("skipType", skipType)
            intent.putExtra("chargingType", chargingType)
            context.startActivity(intent)
        }
    }

    override fun ActivityLearningStepsBinding.initView() {
        elementName = intent.getStringExtra("elementName")
        mBinding.tvTitle.text = elementName

        // 倒计时完成后跳转页面
        mCountdownJob = countDownCoroutines(3, lifecycleScope, {}, onFinish = {
            if (mCountdownJob?.isActive == true) {
                startAct(1)
            }
        })
        setBg()
    }

    private fun setBg() {
        mBinding.ivLearn.coilLoadGif(R.drawable.gif_explore)
        // With 0 practice and test stay locked, with 1 only test stays locked, and with 2 or more
        // all three animate. These thresholds match the guards in startAct.
        if (doneMaxStepStage < 1) {
            mBinding.ivPractice.setImageResource(R.mipmap.ic_practice_lock)
            mBinding.ivTest.setImageResource(R.mipmap.ic_test_lock)
        } else if (doneMaxStepStage < 2) {
            mBinding.ivPractice.coilLoadGif(R.drawable.gif_practice)
            mBinding.ivTest.setImageResource(R.mipmap.ic_test_lock)
        } else {
            mBinding.ivPractice.coilLoadGif(R.drawable.gif_practice)
            mBinding.ivTest.coilLoadGif(R.drawable.gif_challenge)
        }

        // On TV the learn finger view gets first focus for remote navigation. The safe-call means
        // the view is present only in some layouts.
        if (isTelevision()) {
            mBinding.ivLearnFinger?.requestFocus()
        }
    }

    override fun initEvent() {
        mBinding.ivBack.onSingleClick {
            onBackPressedDispatcher.onBackPressed()
        }
        mBinding.ivLearn.onSingleClick {
            startAct(1)
        }
        mBinding.ivLearnFinger?.onSingleClick {
            startAct(1)
        }
        mBinding.ivPractice.onSingleClick {
            startAct(2)
        }
        mBinding.ivPracticeFinger?.onSingleClick {
            startAct(2)
        }
        mBinding.ivTest.onSingleClick {
            startAct(3)
        }
        mBinding.ivTestFinger?.onSingleClick {
            startAct(3)
        }
        // Back goes through back() so the countdown is cancelled before finishing.
        onBackPressed {
            back()
        }
    }

    private fun back() {
        cancelJob()
        finish()
    }

    override fun initRequestData() {
        // A null elementValue is sent as an empty string. If the returned list is empty, both the
        // title and elementName become null.
        if (skipType == 2) {
            lifecycleScope.launchIO {
                repository.listStepByLeveId(levelId = elementValue.orEmpty())
                    .collect{
                        // Collection runs on IO, so view and field updates switch to the main
                        // thread.
                        withContext(Dispatchers.Main){
                            elementName = it.list.firstOrNull()?.name
                            mBinding.tvTitle.text = it.list.firstOrNull()?.name
                        }
                    }
            }
        }
    }

    override fun initObserve() {

    }

    fun startAct(stepStage: Int) {
        // Example: with doneMaxStepStage 1, step 2 proceeds but step 3 shows the toast and stays
        // here.
        if (stepStage == 2 && doneMaxStepStage < 1) {
            customToasterShow("请先完成上一步的学习吧!")
            return
        }
        if (stepStage == 3 && doneMaxStepStage < 2) {
            customToasterShow("请先完成上一步的学习吧!")
            return
        }
        // Cancel before navigating so the countdown cannot launch the transition a second time.
        cancelJob()
        TransitionPageActivity.startAct(this, level, elementValue, stepStage, elementName, doneMaxStepStage,skipType,chargingType)
        finish()
    }


    private fun cancelJob() {
        mCountdownJob?.cancel()
        mCountdownJob = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also cancels when the page is destroyed by any other route, so a pending countdown
        // cannot navigate afterwards.
        cancelJob()
    }
}
