package com.mitario.logiccard.ui.activity

import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityCapabilityAssessmentBinding
import com.telvoro.base.mvvm.BaseActivity

class CapabilityAssessmentActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityCapabilityAssessmentBinding::class.java, this)

    override fun initView() {
        binding.root
    }

    override fun initEvent() {
    }

    override fun loadData(isLoadMore: Boolean) {
    }
}
