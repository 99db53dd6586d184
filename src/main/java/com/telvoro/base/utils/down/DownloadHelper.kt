package com.telvoro.base.utils.down

/**
 * 下载任务计数
 */
object DownloadHelper {
    /**
     * 正在下载的 .mp4 任务数，完成一个减一
     */
    @Volatile
    var downloadTasks: Int = 0
}
