package com.mitario.logiccard.bean

/**
 * des:每一题应该投放的内容实体类
 */
data class CurriculumEntity(
    /**
     * 当前序号
     */
    var num: Int = 0,

    /**
     * 是否已选中
     */
    var isCheck: Boolean = false,

    /**
     * 真正答案的位置
     */
    var answer: String? = null,

    /**
     * 类型
     */
    var type: Int = 1,

    /**
     * 英文字母
     */
    var letter: String? = null,

    /**
     * 字体数字
     */
    var firstNum: Int? = -1,

    /**
     * 数字算式
     */
    var countNum: String? = null,

    /**
     * 设置可以点击的位置
     */
    var focusableNum: Int? = -1,

    /**
     * 是否可以点击
     */
    var isClick: Boolean = false,

    /**
     * 是否需要划线
     */
    var isLine: Boolean = false
)
