package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityAnsweringSituationBinding
import com.telvoro.base.mvvm.BaseActivity

class AnsweringSituationActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityAnsweringSituationBinding::class.java, this)

    override fun initView() {
        binding.root
    }

    override fun initEvent() {
    }

    override fun loadData(isLoadMore: Boolean) {
    }

    companion object {
        fun startAct(context: Context, level: Int, elementValue: String?, elementName: String?, skipType: Int) {
            context.startActivity(Intent(context, AnsweringSituationActivity::class.java).putExtra("level", level)
                .putExtra("elementValue", elementValue).putExtra("elementName", elementName).putExtra("skipType", skipType))
        }
    }
}
