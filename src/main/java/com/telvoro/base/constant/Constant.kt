/*
 * Holds app-wide values: a mutable VIP flag and two storage folder paths built once from the
 * app-specific external files directory.
 */
package com.telvoro.base.constant

import com.telvoro.base.BaseApp

object Constant{
    var vip: Boolean = false

    const val QRCODE_VALUE = "ZYYWK_PUB"
/**
     * 录音路径
     */
    var RECORD_PATH = BaseApp.application.getExternalFilesDir(null)?.getAbsolutePath() + "/ai_audio/"
    /**
     * 第三方软件下载路径
     */
    var thirdDownloadUrl = BaseApp.application.getExternalFilesDir("")?.getAbsolutePath() + "/app/"

}
