/*
 * Deletes a file or a whole directory tree, and reports false when nothing exists at the path.
 */
package com.telvoro.base.utils

import java.io.File

/**
 * 文件工具
 */
object FilesUtils {

    /**
     * 删除文件或整个目录，返回是否删除成功
     */
    fun deleteFile(file: File): Boolean {
        if (!file.exists()) return false
        return file.deleteRecursively()
    }
}
