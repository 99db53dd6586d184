package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mitario.logiccard.R

/**
 * 步骤之间的过渡页，之后打开该步骤的页面
 */
class TransitionPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transition_page)
    }

    companion object {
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
