/*
 * Manages the downloaded update package in the AppConfig.apkDir directory and opens an update
 * link. The version reader and the path reader look only at the first entry that listFiles
 * returns. Both ignore an entry whose path ends in ".apk.1" and turn any exception into null or an
 * empty string. isVersionChanged compares a server version name with the version parsed from that
 * local file name.
 */
package app.forum.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.wangjing.utilslibrary.LogUtils
import config.AppConfig
import java.io.File

/**
 * 应用更新相关工具：安装包下载目录、本地安装包版本与路径、更新链接跳转。
 */
object AppUpdateHelper {

    /**
     * Deletes each direct child of the download directory but keeps the directory itself; any
     * failure is silently ignored.
     */
    fun clearDownloadDir() {
        try {
            val file = File(AppConfig.apkDir)
            if (file.exists()) {
                val children = file.listFiles()
                if (null != children && children.isNotEmpty()) {
                    for (i in children.indices) {
                        children[i].delete()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun getLocalApkVersion(): String? {
        try {
            val file = File(AppConfig.apkDir)
            if (file.exists()) {
                val children = file.listFiles()
                if (null != children && children.isNotEmpty()) {
                    val loaclAppPath = children[0].path
                    if (!loaclAppPath.endsWith(".apk.1")) {
                        LogUtils.d("loaclAppPath:$loaclAppPath")
                        // The version is the second underscore-separated part, cut at ".apk": for
                        // "app_3.2.1.apk" this gives "3.2.1". A name with no underscore throws an
                        // index error, which the catch turns into null.
                        val split = children[0].name.split("_".toRegex())
                        return split[1].split(".apk".toRegex())[0]
                    } else {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null

    }

    fun getLocalApkPath(): String {
        try {
            val file = File(AppConfig.apkDir)
            if (file.exists()) {
                val children = file.listFiles()
                if (null != children && children.isNotEmpty()) {
                    val loaclAppPath = children[0].path
                    if (!loaclAppPath.endsWith(".apk.1")) {

                        return loaclAppPath
                    } else {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""

    }

    fun isApkUrl(updateUrl: String?): Boolean {
        return if (updateUrl != null && updateUrl.isNotEmpty()) {
            updateUrl.contains(".apk")
        } else {
            false
        }
    }

    fun isVersionChanged(updateName: String?): Boolean {
        val local = getLocalApkVersion()
        // With no local package, local is null, so any non-null updateName counts as changed.
        return updateName != local
    }

    fun openUpdateUrl(context: Context?, updateUrl: String?) {
        // A null URL becomes the text "null" here. The intent starts only when context is non-null
        // and some activity can handle it; otherwise nothing happens.
        val uri = Uri.parse(updateUrl + "")
        val interact = Intent(Intent.ACTION_VIEW, uri)
        if (null != context && interact.resolveActivity(context.packageManager) != null) {
            context.startActivity(interact)
        }
    }
}
