package com.mitario.logiccard.bean

/**
 * des:用户领域信息
 */
data class CardUserBean(
    val userScore: Int,
    val userRegDay: Int,
    val userMedalNum: Int
)
