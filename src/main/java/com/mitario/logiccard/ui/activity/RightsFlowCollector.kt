/*
 * Maps each rights result onto the VIP state. It writes the isVip preference and Constant.vip
 * together, updates the renew button and membership text, and then calls jumpAct. A null result
 * counts as no package; otherwise the sign of distanceCurrent decides between expired and active.
 */
package com.mitario.logiccard.ui.activity

import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.constant.Constant
import com.mitario.logiccard.bean.PowerEntity
import com.mitario.logiccard.ext.getDays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class RightsFlowCollector(private val activity: AboutActivity) :
    FlowCollector<PowerEntity?> {
    override suspend fun emit(value: PowerEntity?): Unit = withContext(Dispatchers.Main) {
        when (value) {
            null -> {
                SPStaticUtils.put("isVip", false)
                Constant.vip = false
                activity.mBinding.includeMeView.tvRenew.text = "立即购买"
                activity.mBinding.includeMeView.tvMembershipDuration.text = "会员时长：您还未开通增值包权益"
            }
            else -> {
                // The sign is dropped so getDays always gets a magnitude: -3 and 3 both pass 3,
                // while the branch below still reads the original sign.
                val days = getDays(if (value.distanceCurrent.toFloat() < 0) -value.distanceCurrent.toFloat() else value.distanceCurrent.toFloat())
                // Only negative values count as expired; zero falls through to the active branch.
                if (value.distanceCurrent.toFloat() < 0) {
                    SPStaticUtils.put("isVip", false)
                    Constant.vip = false
                    activity.mBinding.includeMeView.tvRenew.text = "立即购买"
                    activity.mBinding.includeMeView.tvMembershipDuration.text =
                        "会员时长：您的增值包权益已到期$days\u5929"
                } else {
                    SPStaticUtils.put("isVip", true)
                    Constant.vip = true
                    activity.mBinding.includeMeView.tvRenew.text = "立即续费"
                    activity.mBinding.includeMeView.tvMembershipDuration.text =
                        "会员时长：您的增值包权益将于$days\u5929后到期"
                }
            }
        }
        // Runs after every result, null included, and still on the main thread.
        activity.jumpAct()
    }
}
