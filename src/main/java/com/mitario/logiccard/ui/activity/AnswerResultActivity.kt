package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityTestResultBinding
import com.mitario.logiccard.bean.ResultBean
import com.telvoro.base.mvvm.BaseActivity

class AnswerResultActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityTestResultBinding::class.java, this)

    override fun initView() {
        binding.root
    }

    override fun initEvent() {
    }

    override fun loadData(isLoadMore: Boolean) {
    }

    companion object {
        fun startAct(context: Context, resultList: MutableList<ResultBean>) {
            context.startActivity(Intent(context, AnswerResultActivity::class.java).putExtra("resultList", ArrayList(resultList)))
        }
    }
}
