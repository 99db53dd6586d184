/*
 * Six optional slots, A to F, that default to null so any of them may be omitted.
 */
package com.mitario.logiccard.bean

data class AnswerListBean(
    val A: String? = null,
    val B: String? = null,
    val C: String? = null,
    val D: String? = null,
    val E: String? = null,
    val F: String? = null,
)
