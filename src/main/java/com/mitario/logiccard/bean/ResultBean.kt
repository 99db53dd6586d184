/*
 * Serializable result record whose properties are all nullable and may be absent.
 */
package com.mitario.logiccard.bean

import java.io.Serializable

data class ResultBean(
    val content: String?,
    val index: Int?,
    val errorCount: Int?,
    val info: List<AnswerInfoBean>?,
) : Serializable
