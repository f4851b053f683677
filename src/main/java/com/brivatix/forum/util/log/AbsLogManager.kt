/*
 * Appends log text, either plain or framed in a tagged box with a timestamp, to a per-day file
 * under the directory a subclass supplies through getLogDir. logWithTag builds the entry on the
 * calling thread, then a coroutine on the IO dispatcher resolves the day's file through
 * getOrCreateLogPath and appends to it. The first lookup on a new day creates the file, writes a
 * device and build header, and prunes files whose names start with chat so that at most 30 remain.
 * IOExceptions raised while writing are caught and dropped.
 */
package com.brivatix.forum.util.log

import android.text.TextUtils
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.cyrofen.base.util.UmengUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ResUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import time.TimeFormatter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

abstract class AbsLogManager {

    /**
     * 写日志
     *
     * @param text      需要写入的信息
     * @param tag       日志标签
     */
    fun logWithTag(text: String, tag: String) {
        val info: String
        // A non-empty tag frames the text with a top border of 30 segments on each side of the
        // tag, a timestamp line, the text and a bottom border, while an empty tag writes the text
        // unchanged.
        if (!TextUtils.isEmpty(tag)) {
            val sb = StringBuilder()
            sb.append("┌")
            (1 until 31).forEach { _ ->
                sb.append("──")
            }
            sb.append(tag)
            (1 until 31).forEach { _ ->
                sb.append("──")
            }
            sb.append("\n")
            sb.append("| 时间：${TimeFormatter.getCurrentTime()}\n")
            // Each newline in the text gains the bar prefix, so every line of a multi-line message
            // stays inside the frame.
            sb.append("| ${text.replace("\n", "\n| ")}")
            sb.append("\n└")
            // The bottom border grows with the tag, so a 3-character tag gives 62 segments here,
            // against 60 segments plus the tag on top.
            repeat(tag.length + 59) {
                sb.append("──")
            }
            info = sb.toString()
        } else {
            info = text
        }
        // Each call launches its own coroutine, so the code sets no order between entries from
        // separate calls.
        GlobalScope.launch(Dispatchers.IO) {
            var fos: FileOutputStream? = null
            try {
                // Append mode keeps the header and any earlier entries in place.
                fos = FileOutputStream(getOrCreateLogPath(), true)
                fos.write(info.toByteArray())
                fos.write("\r\n".toByteArray())
            } catch (e: IOException) {
            } finally {
                try {
                    fos?.flush()
                    fos?.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    /**
     * Writes the text with no frame and no timestamp.
     */
    fun log(text: String) {
        logWithTag(text, "")
    }

    // 获取日志类型
    abstract fun getLogType(): String

    // 日志保存天数
    abstract fun getRetentionDays(): Int

    // 日志存储文件夹
    abstract fun getLogDir(): String

    private fun getOrCreateLogPath(): String {
        val path = File(getLogDir())
        if (!path.exists()) {
            path.mkdirs()
        }
        // There is one file per calendar day, named chat- followed by the yyyy-MM-dd date, so the
        // first write on a new day creates a new file.
        val file = File(path, "chat-${SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())}.txt")
        if (file.exists()) {
            return file.absolutePath
        }
        try {
            file.createNewFile()

            val firstInfo = StringBuilder()
            firstInfo.append("====================================基础配置====================================\n")
                    .append("创建时间    ${SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())}\n")
                    .append("设备信息    ${DensityUtils.getDeviceBrand()} ${DensityUtils.getDeviceModel()}\n")
                    .append("UmengDeviceToken    ${UmengUtils.deviceToken}\n")
                    .append("UmengID    ${MyApplication.getUmid()}\n")
                    .append("App内部版本号    ${ResUtils.getString(R.string.inner_version)}\n")
                    .append("App版本号    ${ResUtils.getString(R.string.versionName)}\n")
                    .append("App打包分支    ${ResUtils.getString(R.string.branch)}\n")
                    .append("App打包CommitId    ${ResUtils.getString(R.string.commtid)}\n")
                    .append("====================================基础配置====================================\n\n")
            // The file exists by now, so this nested call returns its path at once without
            // recursing again.
            val logPathChat = getOrCreateLogPath()
            var fos: FileOutputStream? = null
            try {
                // Append false writes the header into the empty new file from its start.
                fos = FileOutputStream(logPathChat, false)
                fos.write(firstInfo.toString().toByteArray())
                fos.write("\r\n".toByteArray())
            } catch (e: IOException) {
            } finally {
                try {
                    fos?.flush()
                    fos?.close()
                } catch (e: IOException) {
                }
            }
        } catch (e: IOException) {
            // An empty path is returned when creation fails, and pruning is skipped.
            return ""
        }
        // 删除多余日志文件
        val fileList = path.listFiles { file -> isChatLogFile(file) }
        // Files are sorted newest first because compareModifiedTime returns 1 when file2 is newer;
        // for example, times 100 and 200 put the 200 file ahead. Indices 30 and above are deleted,
        // which keeps the 30 newest files.
        fileList.sortWith(Comparator { file1, file2 -> compareModifiedTime(file1, file2) })
        fileList.forEachIndexed { index, file ->
            if (index >= 30) {
                file.delete()
            }
        }
        return file.absolutePath
    }

    /**
     * 聊天记录日志文件判断
     */
    private fun isChatLogFile(file: File?): Boolean {
        return file?.name?.startsWith("chat")!!
    }

    /**
     * 文件按修改时间排序
     */
    private fun compareModifiedTime(file1: File, file2: File): Int {
        if (file2.lastModified() - file1.lastModified() > 0) {
            return 1
        } else if (file2.lastModified() - file1.lastModified() == 0L) {
            return 0
        }
        return -1
    }
}
