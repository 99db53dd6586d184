package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityMedallionWallBinding
import com.telvoro.base.mvvm.BaseActivity

class MedallionWallActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityMedallionWallBinding::class.java, this)

    override fun initView() {
        binding.root
    }

    override fun initEvent() {
    }

    override fun loadData(isLoadMore: Boolean) {
    }

    companion object {
        fun startAct(context: Context) {
            context.startActivity(Intent(context, MedallionWallActivity::class.java))
        }
    }
}
