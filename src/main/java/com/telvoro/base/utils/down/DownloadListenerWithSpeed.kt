/*
 * Reports okdownload progress and completion for video downloads to two lambdas, and only logs the
 * other lifecycle callbacks. infoReady stores the task's total length and its readable form, and
 * progress later uses both, so progress relies on infoReady having run first for the task. Only
 * tasks whose file name contains ".mp4" produce progress percentages. Once such a task completes,
 * it decrements DownloadHelper.downloadTasks and passes the file's absolute path to onDownloadEnd.
 * Error and busy endings show a toast whatever the file type.
 */
package com.telvoro.base.utils.down

import android.util.Log
import android.widget.ProgressBar
import com.blankj.utilcode.util.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend

class DownloadListenerWithSpeed(
    private val onProgress: (Float) -> Unit,
    private val onDownloadEnd: (String) -> Unit
) : DownloadListener4WithSpeed() {

    private var totalLength: Long = 0L
    private var mProgressBar: ProgressBar? = null
    private var videoPath: String? = null
    private var audioPath: String? = null
    private var readableTotalLength: String? = null

    override fun taskStart(task: DownloadTask) {
        Log.i("bqt", "taskStart: ")
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        Log.i("bqt", "connectStart: ")
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
        Log.i("bqt", "connectEnd: ")
    }

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        // 只采用超过 150000 字节的总长度
        if (info.totalLength > 150000L) {
            totalLength = info.totalLength
        }
        Log.i("bqt", "infoReady: --$totalLength")
        // This is formatted from the stored total, so when the check above skips a small total it
        // still shows the previous value, which is 0 on a fresh listener.
        readableTotalLength = Util.humanReadableBytes(totalLength, true)
    }

    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
    }

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        // Tasks without ".mp4" in the file name get no progress callback at all.
        if (task.filename?.contains(".mp4") == true) {
            val readableOffset = Util.humanReadableBytes(currentOffset, true)
            val progressStatus = "$readableOffset/$readableTotalLength"
            val speed = taskSpeed.speed()
            // totalLength is turned into a Float so the division is not integer division; for
            // example, 300000 of 1200000 bytes gives 0.25 × 100 = 25.0.
            val percentage = currentOffset / totalLength.toFloat() * 100
            val status: String = "【6、progress】$currentOffset[$progressStatus]，速度：$speed，进度：$percentage%"
            Log.i("bqt", status)
            onProgress(percentage)//可根据需求修改回调内容
        }
    }

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo, blockSpeed: SpeedCalculator) {
        Log.i("bqt", "blockEnd: ----------$blockIndex")
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        //结束时候执行的方法，不管后来怎样状态，都会执行 pause pending connected running error completed blockComplete warn
        Log.i("bqt", "taskEnd: ----------" + cause.name)
        if (cause == EndCause.COMPLETED) {
            if (task.filename?.contains(".mp4") == true) {
                // The counter is decremented only for completed .mp4 tasks; other endings leave
                // the shared counter as it is.
                DownloadHelper.downloadTasks--
                val path = task.file?.absolutePath
                // With no file available no path is reported, though the counter has already been
                // decremented.
                if (path != null) {
                    onDownloadEnd(path)//可根据需求修改回调内容
                }
            }
        }
        if (cause == EndCause.ERROR) {
            ToastUtils.showShort("下载错误")
        }
        if (cause == EndCause.SAME_TASK_BUSY) {
            ToastUtils.showShort("此任务已在下载中")
        }
    }
}
