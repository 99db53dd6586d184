/*
 * Collects login results by saving the token, creation time and user id to shared preferences,
 * then running the activity's follow-up steps.
 */
package com.mitario.logiccard.ui.activity

import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.bean.LoginBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MainActivityLogin2UserCollector(
    private val activity: MainActivity
) : FlowCollector<LoginBean> {

    override suspend fun emit(bean: LoginBean) {
        SPStaticUtils.put("token", bean.token)
        SPStaticUtils.put("createTime", bean.userInfo.createTime)
        SPStaticUtils.put("login_id", bean.userInfo.id)
        activity.getUserLastRights()

        // Only urlSchemeSkip moves to the main dispatcher; the saves and rights request run in the
        // collector's own context.
        withContext(Dispatchers.Main) {
            activity.urlSchemeSkip()
        }
    }
}
