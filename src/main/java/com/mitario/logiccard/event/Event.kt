/*
 * Holds MutableResult event holders in a singleton, so every reader of Event sees the same
 * instances. Each is typed by its payload: WeChat user info, score and completion integers, a
 * duration report, or Boolean flags, where for several true means user data should be queried
 * again.
 */
package com.mitario.logiccard.event

import com.telvoro.base.livedata.MutableResult
import com.mitario.logiccard.bean.DurationReportEntity
import com.mitario.logiccard.wxapi.WxUserInfoResp

object Event {
    /* *
     * 微信登录事件
     */
    val wxLoginEnum = MutableResult<WxUserInfoResp>()

    /* *
     * 积分事件
     */
    val scoreEvent = MutableResult<Int>()

    /* *
     * 用户信息事件（true：重新查询用户信息）
     */
    val userInfoEvent = MutableResult<Boolean>()

    /* *
     * 当前题目学习完成事件
     */
    val completedEvent = MutableResult<Int>()

    /**
     * 学习时长上传事件
     */
    val durationReportEnum = MutableResult<DurationReportEntity>()

    /**
     * 课程完成，回调事件
     */
    val submitDoneCurriculumEvent = MutableResult<Boolean>()

    /**
     * 购买课程完成成功(true:需要重新查询用户中心)
     */
    val buyVipEvent = MutableResult<Boolean>()

    /* *
     * 退出登录事件（true：重新查询用户信息）
     */
    val logoutEnum = MutableResult<Boolean>()
}
