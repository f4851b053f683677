/*
 * Handles the gominiprogram host by launching a mini program. When the push or start activity is
 * on top, it instead saves the url and a flag in preferences. openMiniProgram rebuilds the target
 * path from the url's query: path stays first and every other parameter except pid, path and appid
 * is appended to it.
 */
package app.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.MiPushActivity
import com.brivatix.forum.activity.StartActivity
import com.cyrofen.base.util.MiniProgramLauncher
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.LogUtils
import handler.RouteHandler
import preference.PreferenceHelper

/**
 * Description: 打开小程序的路由，appid参数不拼入path<br>
 */


class MiniProgramHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "gominiprogram" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // The top activity decides: while MiPushActivity or StartActivity is on top, no launch is
        // made now.
        val currentActivity: Activity = ActivityUtils.getTopActivity()
        // 当前在推送页或启动页
        if (currentActivity is MiPushActivity || currentActivity is StartActivity) {
            // 保存起来
            PreferenceHelper.getInstance().putBoolean("gominiprogram", true)
            // The flag and the full url are saved under the gominiprogram and miniprogram keys.
            PreferenceHelper.getInstance().putString("miniprogram", url)
        } else {
            openMiniProgram(uri)
        }
        return null
    }

    fun openMiniProgram(uri: Uri) {
        val names: Set<String?> = uri.queryParameterNames
        val pid = uri.getQueryParameter("pid")
        // The path parameter must be present, or the !! throws.
        val path = StringBuilder(uri.getQueryParameter("path")!!)
        LogUtils.d("parseMiniProgram", "path before-->$path")
        for (name in names) {
            LogUtils.d("parseMiniProgram", "params name:$name")
            if ("pid" != name && "path" != name && "appid" != name) {
                // For example, pid=p&path=pages/home&id=7&appid=w gives path pages/home&id=7 and
                // pid p; extra parameters follow the order of queryParameterNames.
                path.append("&").append(name).append("=").append(uri.getQueryParameter(name))
            }
        }
        LogUtils.d("parseMiniProgram", "pid-->$pid")
        LogUtils.d("parseMiniProgram", "path-->$path")
        MiniProgramLauncher.launch(pid, path.toString())
    }
}
