/*
 * Turns a response code into an outcome: 200 runs successBlock, and 400 with one exact message
 * returns quietly. Any other 400, and every other code, toasts msg and throws
 * ResponseEmptyException.
 */
package com.telvoro.base.helper

import com.telvoro.base.ktx.tokenExpire
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.utils.ActivityStackManager

/**
 * 拦截登录授权过期 401
 * 返回错误 toast 码提示
 */
@Throws(ResponseException::class, ResponseEmptyException::class)
suspend fun Int.responseCodeExceptionHandler(msg: String, successBlock: suspend () -> Unit) {
    when (this) {
        ResponseCodeEnum.SUCCESS.code -> {
            successBlock.invoke()
        }

        // This branch does not throw, so the caller resumes normally without successBlock having
        // run.
        401 -> {
            toasterShow("您的账号已在别的设备上登录，请重新登录使用")
            ActivityStackManager.currentActivity?.tokenExpire()
        }

        400 -> {
            if (msg == "订单未支付") {
                return
            } else {
                toasterShow(msg)
                throw ResponseEmptyException()
            }
        }

        else -> {
            toasterShow(msg)
            throw ResponseEmptyException()
        }
    }
}
