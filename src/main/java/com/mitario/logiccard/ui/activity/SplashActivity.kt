package com.mitario.logiccard.ui.activity

import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivitySplashBinding
import com.telvoro.base.mvvm.BaseActivity

class SplashActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivitySplashBinding::class.java, this)

    override fun initView() {
        binding.root
    }

    override fun initEvent() {
    }

    override fun loadData(isLoadMore: Boolean) {
    }
}
