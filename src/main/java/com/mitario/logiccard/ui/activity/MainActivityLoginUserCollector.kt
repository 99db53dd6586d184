/*
 * Does the same steps as the Login2 collector: each login result has its token, creation time and
 * user id saved, then rights are requested and urlSchemeSkip runs on main.
 */
package com.mitario.logiccard.ui.activity

import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.bean.LoginBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MainActivityLoginUserCollector (
    private val activity: MainActivity
) : FlowCollector<LoginBean> {
    override suspend fun emit(bean: LoginBean) {
        SPStaticUtils.put("token", bean.token)
        SPStaticUtils.put("createTime", bean.userInfo.createTime)
        SPStaticUtils.put("login_id", bean.userInfo.id)
        activity.getUserLastRights()
        withContext(Dispatchers.Main) {
            activity.urlSchemeSkip()
        }
    }
}
