/*
 * Defines the string key names for stored user profile, login state, onboarding and agreement
 * flags, VIP status and audio switches. The object only holds constants, so any code that writes a
 * value and any code that reads it must use the same key from here to match. Keys mix casings such
 * as "visitor_Id" and "nickName", so changing a spelling changes which stored entry is found.
 */
package com.telvoro.base.constant

object SPConstant {
    /**
     * 游客模式id
     */
    const val VISITOR_ID = "visitor_Id"

    /**
     * 登录类型
     */
    const val LOGIN_TYPE = "login_type"

    /**
     * 头像
     */
    const val HEAD_URL = "head_url"

    /**
     * 昵称
     */
    const val NICK_NAME = "nickName"

    /**
     * 生日
     */
    const val BIRTH_DAY = "birthDay"

    /**
     * 注册时间
     */
    const val CREATE_TIME = "createTime"

    /**
     * token
     */
    const val TOKEN = "token"

    /**
     * 是否跳过新手指引
     */
    const val IS_GUIDE = "isGuide"

    /**
     * 登录唯一id
     */
    const val LOGIN_ID = "login_id"

    /**
     * 是否vip
     */
    const val IS_VIP = "isVip"

    /**
     * 是否同意用户协议
     */
    const val IS_AGREE_AGREEMENT = "isAgreeUserAgreement"

    /**
     * 是否第一次进入应用
     */
    const val IS_FIRST = "isFirst"

    /**
     * 会员id
     */
    const val MEMBER_ID = "member_Id"

    /**
     * open_Id
     */
    const val OPEN_ID = "open_Id"

    /**
     * 提示音是否开启
     */
    const val IS_TIP_AUDIO = "is_tip_audio"

    /**
     * 背景音是否开启
     */
    const val IS_BACKDROP_AUDIO = "is_backdrop_audio"

    /**
     * 答复背景音是否开启
     */
    const val IS_ANSWER_BG_AUDIO = "is_answer_bg_audio"

}
