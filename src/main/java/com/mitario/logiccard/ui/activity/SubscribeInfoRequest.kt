/*
 * Invoking it returns the repository's subscribeInfo Flow for the userCode fixed at construction,
 * without collecting it.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.bean.SubscribeInfoBean

import kotlinx.coroutines.flow.Flow

class SubscribeInfoRequest(private val activity: AboutActivity, private val userCode: String){
    suspend operator fun invoke() : Flow<SubscribeInfoBean?> {
        return  activity.repository.subscribeInfo(userCode)
    }
}
