package com.mitario.logiccard.bean

/**
 * 描述　: 获取课程详情返回的数据定义
 */
data class CurriculumInfoBean(
    val id: String,
    val imageJson: String,
    val name: String
)
