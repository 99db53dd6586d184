/*
 * Loads the question bank when the query passed; otherwise it shows a toast.
 */
package com.mitario.logiccard.ui.activity

import com.telvoro.base.ktx.toasterShow

/**
 * 显示查询结果
 */
fun GridCardPlayActivity.showQueryResult(isPass: Boolean) {
    if (isPass) {
        // 获取题目
        setQuestionBank()
    } else {
        toasterShow("该节目已下线")
    }
}
