package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityCardListBinding
import com.telvoro.base.mvvm.BaseActivity

class CardListActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityCardListBinding::class.java, this)

    override fun initView() {
        binding.root
    }

    override fun initEvent() {
    }

    override fun loadData(isLoadMore: Boolean) {
    }

    companion object {
        fun startAct(context: Context, level: Int) {
            context.startActivity(Intent(context, CardListActivity::class.java).putExtra("level", level))
        }
    }
}
