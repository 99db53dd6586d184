/*
 * Only a non-null value with subscribe true disposes and clears loginDispose, stores openId and
 * memberId, then calls login(); null or false values do nothing.
 */
package com.mitario.logiccard.ui.activity

import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.bean.SubscribeInfoBean

import kotlinx.coroutines.flow.FlowCollector

class SubscribeInfoCollector(private val activity: AboutActivity): FlowCollector<SubscribeInfoBean?> {
    override suspend fun emit(value: SubscribeInfoBean?) {
        if (value?.subscribe == true) {
            activity.loginDispose?.dispose()
            activity.loginDispose = null
            SPStaticUtils.put("open_Id", value.openId)
            SPStaticUtils.put("member_Id", value.memberId)
            activity.login()
        }
    }
}
