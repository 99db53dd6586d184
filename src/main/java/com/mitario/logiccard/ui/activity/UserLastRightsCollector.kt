/*
 * Turns the latest rights entry into a VIP flag, stored both in SPStaticUtils under "isVip" and in
 * Constant.vip. It then asks MainActivity to load update info, so that load always follows the
 * flag.
 */
package com.mitario.logiccard.ui.activity

import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.constant.Constant
import com.mitario.logiccard.bean.PowerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class UserLastRightsCollector(
    private val activity: MainActivity,
) : FlowCollector<PowerEntity?> {
    override suspend fun emit(value: PowerEntity?) {
        withContext(Dispatchers.Main) {
            value?.let {
                // A negative distanceCurrent such as -1 means not VIP, while 0 or more means VIP.
                if (it.distanceCurrent.toFloat() < 0f) {
                    SPStaticUtils.put("isVip", false)
                    Constant.vip = false
                } else {
                    SPStaticUtils.put("isVip", true)
                    Constant.vip = true
                }
            } ?: run {
                Constant.vip = false
                SPStaticUtils.put("isVip", false)
            }
            //获取更新信息
            activity.getAppUpdateVersionData()
        }
    }
}
