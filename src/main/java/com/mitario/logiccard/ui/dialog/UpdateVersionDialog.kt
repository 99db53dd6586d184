/*
 * Shows an update prompt with the new version's details and, on a tap of either update button,
 * downloads the APK named by apkName into Constant.thirdDownloadUrl with an OkDownload task, then
 * installs it. The constructor sets the layout and window, then calls initView and initEvent in
 * that order, so views exist before listeners are attached. Progress callbacks drive the bar and
 * percentage text from the task's stored offsets. The end callback installs and dismisses only
 * when the offset has reached the full length and the cause is COMPLETED.
 */
package com.mitario.logiccard.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.telvoro.base.constant.Constant
import com.telvoro.base.dialog.BaseDialogJava
import com.telvoro.base.utils.DpPxUtils
import com.telvoro.base.utils.FilesUtils
import com.telvoro.base.utils.InstallationPackageUtil
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.GetAppUpdateVersionBean

import java.io.File

class UpdateVersionDialog(
    context: Context,
    private val apkName: String,
    val versionInfo: GetAppUpdateVersionBean,
    private val onItemClick: () -> Unit
) : BaseDialogJava(context) {
    /**
     * Filled by initView from the layout, and left null if an id is missing, so every use goes
     * through ?.
     */
    private var tvUpdate: TextView? = null
    private var tvUpdates: TextView? = null
    private var tvVersion: TextView? = null
    private var clBottom: ConstraintLayout? = null
    private var tvProgress: TextView? = null
    private var bar: ProgressBar? = null
    private var tvCancel: TextView? = null
    var clProgress: ConstraintLayout? = null
    init {
        // Must run before initView, whose findViewById calls need this layout.
        setContentView(R.layout.dialog_version_update)
        //第一次进来先删除之前下载的
        FilesUtils.deleteFile(File(Constant.thirdDownloadUrl + apkName))
        mContext = context
        //获取dialog窗体
        val window = window
        //获取并修改窗体属性
        val attrs = window!!.attributes
        //修改宽高
        attrs.width = DpPxUtils.dip2px(context, 380f)
        attrs.height = DpPxUtils.dip2px(context, 320f)
        //设置窗体
        window.attributes = attrs
        //窗口的背景颜色
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // Lets the back key or an outside tap close the dialog.
        setCancelable(true)
        initView()
        initEvent()
    }
    private fun initView() {
        clBottom = findViewById(R.id.clBottom)
        clProgress = findViewById(R.id.clProgress)
        tvUpdate = findViewById(R.id.tv_update)
        tvUpdates = findViewById(R.id.tv_updates)
        tvVersion = findViewById(R.id.tv_version)
        tvProgress = findViewById(R.id.tv_progress)
        bar = findViewById(R.id.bar)
        tvCancel = findViewById(R.id.tv_cancel)
        // Two labelled lines built from versionInfo's version and upgradeText.
        tvVersion?.text = "版本信息：" + versionInfo.version + "\n" + "更新内容：" + versionInfo.upgradeText
    }

    /**
     * Every call enqueues a new asynchronous task, whose callbacks update this dialog's views.
     */
    fun downloadTasks(
        downloadUrl: String

    ) {
        // One connection, progress callbacks at most every 16 ms, and a file already complete
        // passes straight to taskEnd. Deleting the old file in init keeps that pass from reusing
        // an earlier download.
        val task = DownloadTask.Builder(
            downloadUrl,
            File(Constant.thirdDownloadUrl)
        ).setFilename(apkName)
            .setMinIntervalMillisCallbackProcess(16)
            .setPassIfAlreadyCompleted(true)
            .setConnectionCount(1)
            .setPriority(10)
            .build()
        task.enqueue(object : DownloadListener1() {
            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: Exception?,
                model: Listener1Assist.Listener1Model
            ) {
                // Install and dismiss failures are only printed, so the dialog stays open with the
                // progress area shown.
                try {
                    if (task.info != null) {
                        // For example, 4,990,000 of 5,000,000 bytes gives 99.8, which toInt
                        // truncates to 99, so no install; only the full length gives 100.
                        val percent =
                            task.info!!.totalOffset.toFloat() / task.info!!.totalLength * 100
                        if (percent.toInt() == 100) {
                            // Both checks must pass; an end with any other cause leaves the dialog
                            // open.
                            if (cause == EndCause.COMPLETED) {
                                // This path and the delete in init join directory and name by
                                // plain concatenation, while the task places the file inside the
                                // directory, so they agree only if Constant.thirdDownloadUrl ends
                                // with a separator.
                                InstallationPackageUtil.installApk(
                                    context,
                                    Constant.thirdDownloadUrl + apkName
                                )
                                dismiss()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            // Reads task.info rather than the callback's arguments. For example, 1,234,567 of
            // 10,000,000 bytes gives 12.34, shown as 12 and "12%".
            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                if (task.info != null) {
                    val percent = task.info!!.totalOffset.toFloat() / task.info!!.totalLength * 100
                    bar?.progress = percent.toInt()
                    tvProgress?.text = percent.toInt().toString() + "%"
                }
            }

            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            }
        })
    }

    private fun initEvent() {
        tvUpdates?.setOnClickListener(object : View.OnClickListener {
            // Starts at listener creation, so taps within 500 ms of the dialog being built are
            // ignored, as are taps within 500 ms of the last accepted one.
            private var lastClickTimeMs: Long = System.currentTimeMillis()
            override fun onClick(view: View) {
                val currentTimeMs = System.currentTimeMillis()
                if (currentTimeMs - lastClickTimeMs > 500) {
                    // Swaps the button area for the progress area before the download starts.
                    clBottom?.visibility = View.GONE
                    clProgress?.visibility = View.VISIBLE
                    downloadTasks(versionInfo.apkSrc)
                    lastClickTimeMs = currentTimeMs
                }
            }
        })
        tvCancel?.setOnClickListener(object : View.OnClickListener {
            // Same 500 ms gate as the update buttons, applied to closing.
            private var lastClickTimeMs: Long = System.currentTimeMillis()
            override fun onClick(view: View) {
                val currentTimeMs = System.currentTimeMillis()
                if (currentTimeMs - lastClickTimeMs > 500) {
                    dismiss()
                    lastClickTimeMs = currentTimeMs
                }
            }
        })
        // Does the same as the tvUpdates listener.
        tvUpdate?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTimeMs: Long = System.currentTimeMillis()
            override fun onClick(view: View) {
                val currentTimeMs = System.currentTimeMillis()
                if (currentTimeMs - lastClickTimeMs > 500) {
                    clBottom?.visibility = View.GONE
                    clProgress?.visibility = View.VISIBLE
                    downloadTasks(versionInfo.apkSrc)
                    lastClickTimeMs = currentTimeMs
                }
            }
        })
    }

    /**
     * Reached from the cancel tap and from a completed install.
     */
    override fun dismiss() {
        super.dismiss()
    }

}
