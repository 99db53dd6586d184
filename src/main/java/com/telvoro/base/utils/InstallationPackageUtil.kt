/*
 * Opens the system package installer on an APK file. The new-task flag lets any context start it.
 */
package com.telvoro.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * 安装包工具
 */
object InstallationPackageUtil {

    /**
     * 调起系统安装器安装 apkPath 指向的安装包；7.0 起经 FileProvider（authority 为 包名.fileprovider）
     */
    fun installApk(context: Context, apkPath: String) {
        val file = File(apkPath)
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android N a file URI in an intent throws, so the file is shared as a content URI
        // and the installer gets read permission on it. A FileProvider must be declared for that
        // authority.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
