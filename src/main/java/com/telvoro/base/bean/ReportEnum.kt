package com.telvoro.base.bean

import java.io.Serializable

/**
 * Serializable is implemented explicitly; enum constants serialize by name, so renaming one breaks
 * stored values.
 */
enum class ReportEnum : Serializable {
    // 默认
    DEFAULT_REPORT,

    //听力
    AUDIO_REPORT,

    //视频
    VIDEO_REPORT,

    //口语互动
    INTERACT_REPORT,

    //分级阅读
    GRADED_READ_REPORT,

    //自然拼读
    PHONICS_REPORT,

    /* 学习报告 */
    LEARN_REPORT
}
