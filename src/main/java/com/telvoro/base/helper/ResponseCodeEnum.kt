/*
 * Two fixed codes with messages. The handler matches only SUCCESS (200), so ERROR's code of 100
 * falls to its generic throwing branch.
 */
package com.telvoro.base.helper

enum class ResponseCodeEnum : IResponseCode {
    ERROR {
        override val code: Int
            get() = 100
        override val message: String
            get() = "处理失败"
    },
    SUCCESS {
        override val code: Int
            get() = 200
        override val message: String
            get() = "成功"
    },
}
