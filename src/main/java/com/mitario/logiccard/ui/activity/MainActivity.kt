package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.mitario.logiccard.databinding.ActivityMainBinding
import com.mitario.logiccard.net.Repository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 首页
 */
class MainActivity : BaseSpineActivity(), KoinComponent {

    private val mBinding by ActivityViewBinding(ActivityMainBinding::class.java, this)

    val repository: Repository by inject()

    var appUpdateTime: Long = 0

    var version: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initEvent() {
    }

    fun logUpload(tag: String) {
    }

    fun getUserLastRights() {
    }

    fun urlSchemeSkip() {
    }

    fun getAppUpdateVersionData() {
    }

    companion object {
        fun startAct(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
