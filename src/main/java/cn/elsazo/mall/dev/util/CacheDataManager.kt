/*
 * Adds up file sizes under a directory recursively, turns a byte count into a string with a unit,
 * and deletes a directory tree depth first.
 */
package cn.elsazo.mall.dev.util

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 计算缓存的大小
 */
fun getFolderSize(file: File?): Long {
    var size: Long = 0
    if (file != null) {
        // listFiles gives null for a plain file or an unreadable directory. The exception that
        // follows is caught and printed, and the sum gathered so far is returned, so a plain file
        // gives 0.
        try {
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                size = if (fileList[i].isDirectory) {
                    size + getFolderSize(fileList[i])
                } else {
                    size + fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return size
}

/**
 * Divides by 1024 until the next unit would drop below 1, then rounds half-up to two decimals:
 * 1536 gives 1.5 KB, printed as 1.50KB. Values under 1024 keep Double formatting, so 500 gives
 * 500.0Byte.
 */
fun getFormatSize(size: Double): String {
    val kiloByte = size / 1024
    if (kiloByte < 1) {
        return size.toString() + "Byte"
    }
    val megaByte = kiloByte / 1024
    if (megaByte < 1) {
        val result1 = BigDecimal(kiloByte.toString())
        return result1
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "KB"
    }
    val gigaByte = megaByte / 1024
    if (gigaByte < 1) {
        val result2 = BigDecimal(megaByte.toString())
        return result2
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "MB"
    }
    val teraBytes = gigaByte / 1024
    if (teraBytes < 1) {
        val result3 = BigDecimal(gigaByte.toString())
        return result3
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "GB"
    }
    val result4 = BigDecimal(teraBytes)
    return (result4.setScale(2, RoundingMode.HALF_UP).toPlainString()
            + "TB")
}

/** 删除指定目录下文件及目录 */
private fun deleteDir(dir: File?): Boolean {
    // Children are removed first, and the first failure stops the walk and returns false, leaving
    // the rest in place.
    if (dir!!.isDirectory) {
        val children = dir.list()
        for (i in children!!.indices) {
            val success = deleteDir(File(dir, children[i]))
            if (!success) {
                return false
            }
        }
    }
    // 目录此时为空，可以删除
    return dir.delete()
}
