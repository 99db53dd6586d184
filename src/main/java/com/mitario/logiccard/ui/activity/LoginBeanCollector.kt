/*
 * Collects a LoginBean and updates the AboutActivity to match. A loginType of 1 stores the token,
 * birthday and id, swaps the login views for the user info views, and then requests the user's
 * rights. Any other loginType stores only the token, then either returns to MainActivity or shows
 * the Huawei login views. Both paths then store createTime and refresh the study report text on
 * the UI thread.
 */
package com.mitario.logiccard.ui.activity

import android.view.View

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.telvoro.base.bean.LoginBean
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.utils.ActivityStackManager
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.ext.getDaysBetween

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class LoginBeanCollector(private val activity: AboutActivity,private val isCancelAccount:Boolean) :FlowCollector<LoginBean>{
    override suspend fun emit(value: LoginBean) {
        // Only loginType 1 counts as logged in; every other value, including 0 or negative values,
        // takes the logged-out branch.
        if (value.userInfo.loginType == 1) {
            //登录成功
            withContext(Dispatchers.Main) {
                toasterShow("登录成功")
                SPStaticUtils.put("token", value.token)
                SPStaticUtils.put("birthDay", value.userInfo.birthday)
                SPStaticUtils.put("login_id", value.userInfo.id)
                activity.updateUserInfo()
                if (ChannelConfig.isHuawei()) {
                    activity.mBinding.includeMeView.layoutHwLogin.visibility = View.GONE
                } else {
                    activity.mBinding.includeMeView.rlLogin.visibility = View.GONE
                }
                activity.mBinding.includeMeView.llAgreement.visibility = View.GONE
                activity.mBinding.includeMeView.rlUserInfo.visibility = View.VISIBLE
                activity.mBinding.includeAboutUsView.tvCancelAccount.visibility = View.VISIBLE
            }
            //获取当前用户的权益
            activity.getUserLastRights()
        } else {
            SPStaticUtils.put("token", value.token)
            // The cancel-account flag is checked before the channel, so it takes priority even on
            // Huawei builds.
            if (isCancelAccount) {
                toasterShow("注销账号成功")
                ActivityStackManager.backToSpecifyActivity(MainActivity::class.java)
            } else if (ChannelConfig.isHuawei()) {
                withContext(Dispatchers.Main) {
                    activity.mBinding.includeMeView.layoutHwLogin.visibility = View.VISIBLE
                    activity.mBinding.includeMeView.llAgreement.visibility = View.VISIBLE
                    activity.mBinding.includeMeView.rlUserInfo.visibility = View.GONE
                    activity.mBinding.includeAboutUsView.tvCancelAccount.visibility = View.GONE
                }
            } else {
                toasterShow("退出登录")
                ActivityStackManager.backToSpecifyActivity(MainActivity::class.java)
            }
        }
        // Stored on both paths; createTime must have at least 10 characters or the substring calls
        // below throw.
        SPStaticUtils.put("createTime", value.userInfo.createTime)
        activity.runOnUiThread {
            activity.studyReport(
                activity.currentLevel, when (activity.currentLevel) {
                    1 -> activity.mBinding.includeStudyReportView.level1
                    2 -> activity.mBinding.includeStudyReportView.level2
                    3 -> activity.mBinding.includeStudyReportView.level3
                    4 -> activity.mBinding.includeStudyReportView.level4
                    else -> activity.mBinding.includeStudyReportView.level1
                }
            )
            activity.mBinding.includeStudyReportView.studyTime.text =
                "从${value.userInfo.createTime.substring(
                    0,
                    10
                )}开始,已学习${
                    getDaysBetween(
                        value.userInfo.createTime.substring(0, 10),
                        TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")),
                        "yyyy-MM-dd"
                    )
                }天"
            // Posted only after the report views above have been updated.
            Event.userInfoEvent.postValue(true)
        }

    }
}
