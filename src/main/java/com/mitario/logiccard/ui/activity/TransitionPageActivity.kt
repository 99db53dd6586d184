/*
 * Shows a step's spine animation for TRANSITION_MS, then opens that step and finishes itself.
 * startAct packs seven extras, and the lazy fields read them back on first use with defaults:
 * level 1, stepStage 1, doneMaxStepStage -1, skipType 1 and chargingType 2. stepStage chooses both
 * the animation and the next page: step 1 goes to VideoPlayActivity as a learning session, and any
 * other step goes to GridCardPlayActivity.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityTransitionPageBinding
import com.mitario.logiccard.spine.TransitionSpineAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 步骤之间的过渡页，之后打开该步骤的页面
 */
class TransitionPageActivity : BaseSpineActivity() {

    private val mBinding by ActivityViewBinding(ActivityTransitionPageBinding::class.java, this)

    private val level by lazy { intent.getIntExtra("level", 1) }
    private val elementValue by lazy { intent.getStringExtra("elementValue") }
    private val stepStage by lazy { intent.getIntExtra("stepStage", 1) }
    private val elementName by lazy { intent.getStringExtra("elementName") }
    private val doneMaxStepStage by lazy { intent.getIntExtra("doneMaxStepStage", -1) }
    private val skipType by lazy { intent.getIntExtra("skipType", 1) }
    /**
     * Its default of 2 matches startAct's default, so a caller that omits the argument reads the
     * same value as an intent without the extra.
     */
    private val chargingType by lazy { intent.getIntExtra("chargingType", 2) }

    override fun initView(savedInstanceState: Bundle?) {
        // 每一步一个角色
        generateBoyGLSurfaceView(TransitionSpineAdapter(stepStage.toString()) {}, mBinding.rlSpine, mBinding.rlSpine)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 过渡 3 秒后进入该步骤；页面关闭时随 lifecycleScope 取消
        lifecycleScope.launch {
            // lifecycleScope runs on the main thread, so startStep starts the next activity from
            // the UI thread.
            delay(TRANSITION_MS)
            startStep()
        }
    }

    override fun initEvent() {
    }

    private fun startStep() {
        if (stepStage == 1) {
            VideoPlayActivity.startAct(
                this, level, elementValue, isLearn = true, elementName = elementName,
                doneMaxStepStage = doneMaxStepStage, skipType = skipType, chargingType = chargingType
            )
        } else {
            // chargingType is passed only to the video step; grid steps do not receive it.
            GridCardPlayActivity.start(
                this, level, elementValue, stepStage, elementName = elementName,
                doneMaxStepStage = doneMaxStepStage, skipType = skipType
            )
        }
        // Finishing after the start removes this page from the back stack, so back from the step
        // does not replay the transition.
        finish()
    }

    companion object {
        private const val TRANSITION_MS = 3000L

        fun startAct(
            context: Context, level: Int, elementValue: String?, stepStage: Int, elementName: String?,
            doneMaxStepStage: Int, skipType: Int, chargingType: Int = 2
        ) {
            context.startActivity(
                Intent(context, TransitionPageActivity::class.java).putExtra("level", level)
                    .putExtra("elementValue", elementValue).putExtra("stepStage", stepStage)
                    .putExtra("elementName", elementName).putExtra("doneMaxStepStage", doneMaxStepStage)
                    .putExtra("skipType", skipType).putExtra("chargingType", chargingType)
            )
        }
    }
}
