/*
 * Handles the forumpublish host by choosing which post editor to open from the url's query
 * parameters and the publish-mode setting. It first requires login and a bound phone. It then
 * parses fid, is_sort, tid, ext and sid and tries the branches in a fixed priority: an existing
 * tid, then fid with or without category selection, else section selection. Some branches return
 * an Intent; others start the screen themselves and return null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import user.UserManager
import com.brivatix.forum.activity.Forum.ForumPublishActivity
import com.brivatix.forum.activity.Forum.SelectTypeActivity
import com.brivatix.forum.newforum.activity.NewForumPublish2Activity
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.util.BindPhoneUtils
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.StringUtils
import handler.RouteHandler
import app.scheme.SchemeRouter

/**
 * Description: 论坛发贴路由<br>
 */


class ForumPublishHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "forumpublish" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // 路由必须要登录操作
        if (!UserManager.getInstance().isLogin) {
            IntentHelper.openLoginPage(context)
            return null
        }

        // 发帖要校验手机绑定
        if (!BindPhoneUtils.checkBindPhone(context, 1)) {
            return null
        }
        val fid = uri.getQueryParameter("fid")
        // A missing or non-numeric is_sort becomes 0, so is_sort=abc is treated as needing no
        // category.
        val is_sort: Int =
            if (!TextUtils.isEmpty(uri.getQueryParameter("is_sort"))) try {
                uri.getQueryParameter("is_sort")!!.toInt()
            } catch (e: NumberFormatException) {
                0
            } else 0
        var tid = 0
        if (!StringUtils.isEmpty(uri.getQueryParameter("tid"))) {
            tid = try {
                uri.getQueryParameter("tid")!!.toInt()
            } catch (e: Exception) {
                0
            }
        }
        // ext stays null when the parameter is absent; the empty-string fallback applies only if
        // reading it throws.
        var ext: String?
        ext = try {
            uri.getQueryParameter("ext")
        } catch (e: Exception) {
            ""
        }
        // sid, like tid, defaults to 0 when absent or unparsable, so tid=12x gives 0 and the tid
        // branch is skipped.
        var sid = 0
        if (!StringUtils.isEmpty(uri.getQueryParameter("sid"))) {
            sid = try {
                uri.getQueryParameter("sid")!!.toInt()
            } catch (e: Exception) {
                0
            }
        }

        // 优先处理带tid的情况
        if (tid > 0) {
            // Any tid above 0 wins over fid, so tid=5&fid=2 opens the editor for thread 5 only.
            NewForumPublish2Activity.navToActivityWithTid(context, tid)
            return null
        }
        // fid is passed on as the raw string, except in publish mode 1, where it must parse as an
        // Int.
        if (!TextUtils.isEmpty(fid)) {
            // 不需要分类的情况
            if (is_sort == 0) {
                // 是否使用新版
                if (BaseSettingUtils.getInstance().getPublishMode() == 0) {
                    val intent = Intent(context, ForumPublishActivity::class.java)
                    intent.putExtra("fid", fid)
                    return intent
                } else if (BaseSettingUtils.getInstance().getPublishMode() == 1) {
                    NewForumPublish2Activity.navToActivityWithFid(
                        context,
                        fid!!.toInt(),
                        ext,
                        sid
                    )
                } else {
                    // Publish modes other than 0 and 1 defer to SchemeRouter with the original url
                    // and extras.
                    return SchemeRouter.buildIntent(context, url, extras)
                }
            } else {
                // 带分类的情况
                val intent = Intent(context, SelectTypeActivity::class.java)
                // A non-zero is_sort opens category selection with fid and the raw sortid, started
                // here rather than returned.
                intent.putExtra("fid", fid)
                intent.putExtra("sortid", uri.getQueryParameter("sortid"))
                context.startActivity(intent)
            }
        } else {
            // 需要选择分区
            UrlRouter.openSection(context, sid)
        }
        // Branches that started a screen themselves, and section selection when fid is empty, end
        // here with null.
        return null
    }
}
