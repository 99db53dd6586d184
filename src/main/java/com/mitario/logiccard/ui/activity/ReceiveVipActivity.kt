/*
 * Trial introduction screen reached through toTrialIntroductionActivity. One button goes straight
 * to MainActivity; the other calls repository.receive() and shows a toast and moves on only when a
 * result is emitted. Both paths finish this activity after starting MainActivity, so back does not
 * return here.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.telvoro.base.ktx.get
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.mvvm.v.BaseActivity
import com.mitario.logiccard.databinding.ActivityReceiveVipBinding
import com.mitario.logiccard.net.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 试用介绍页：新用户领取试用会员（member/receive），或直接进入首页
 */
class ReceiveVipActivity : BaseActivity<ActivityReceiveVipBinding>() {

    private val repository by lazy { get(Repository::class) }

    override fun createVB(): ActivityReceiveVipBinding {
        return ActivityReceiveVipBinding.inflate(layoutInflater)
    }

    override fun ActivityReceiveVipBinding.initView() {
        // Gives the receive button initial focus so the first directional key press starts on it.
        receive.requestFocus()
    }

    override fun initObserve() {
    }

    override fun initEvent() {
        mBinding.enterMain.onSingleClick {
            MainActivity.startAct(this)
            finish()
        }
        mBinding.receive.onSingleClick {
            // 领取结果以服务端为准：会员权益由首页重新查询 getUserLastRights 后写入
            lifecycleScope.launchIO {
                // Navigation happens inside collect, so a flow that ends without emitting leaves
                // the user on this page with no message.
                repository.receive().collect {
                    withContext(Dispatchers.Main) {
                        toasterShow("领取成功")
                        MainActivity.startAct(this@ReceiveVipActivity)
                        finish()
                    }
                }
            }
        }
    }

    override fun initRequestData() {
    }
}

/**
 * 登录后的新用户（无会员、无到期时间）进入试用介绍页
 */
fun toTrialIntroductionActivity(context: Context) {
    context.startActivity(Intent(context, ReceiveVipActivity::class.java))
}
