/*
 * Immutable pair of Int score fields, compared and copied by value.
 */
package com.mitario.logiccard.bean

data class UserScoreBean(
    val isAddScore: Int, //是否加分
    val currentScore: Int, // 当前金豆
) {
}
