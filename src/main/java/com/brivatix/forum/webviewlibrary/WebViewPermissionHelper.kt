/*
 * Supplies the permission scenes shown for a web page and holds back page loading behind a
 * one-time domain confirmation dialog. buildH5Auths merges the server-declared H5Auth entries with
 * URL-based fallback entries, and findSceneByAuth picks the first scene for a given auth code.
 * handleConfirmClick either runs the load or reload callback at once, or runs it only after the
 * user accepts a WhiteConfirmDialog. Acceptance stores the domain in MMKV under a key tied to the
 * user's uid, so that user is not asked again for that domain.
 */
package com.brivatix.forum.webviewlibrary

import android.view.View
import user.UserManager
import com.brivatix.forum.wedgit.dialog.WhiteConfirmDialog
import com.cyrofen.base.entity.InitIndexEntity
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.LogUtils

class WebViewPermissionHelper {

    companion object {

        @JvmStatic
        fun findSceneByAuth(
            url: String,
            list: List<InitIndexEntity.H5Auth>?,
            auth: Int
        ): String {
            // Entries with a null or empty scene are skipped, so they never hide a later match.
            // With no match the result is "". Example: with an empty list and a URL containing
            // "authentication", the entries come in auth order 0, 1, 3, 2, and auth 2 returns the
            // fourth scene.
            val target = buildH5Auths(url, list.orEmpty())
                .firstOrNull { it.auth == auth && !it.scene.isNullOrEmpty() }

            return target?.scene.orEmpty()
        }

        fun buildH5Auths(
            url: String,
            list: List<InitIndexEntity.H5Auth>
        ): List<InitIndexEntity.H5Auth> {
            val result = mutableListOf<InitIndexEntity.H5Auth>()
            // Fallback entries are built only when the server list is empty; any non-empty list is
            // used alone. More than one URL check can match the same URL, which adds repeated auth
            // codes; findSceneByAuth then uses the earliest one added.
            if (list.isEmpty()) {
                // 降级处理 使用指定链接
                if (url.contains("authentication")) {
                    val h5Auth0 = InitIndexEntity.H5Auth()
                    h5Auth0.auth = 0
                    h5Auth0.scene = "商家/组织/企业认证获取经营地址定位"
                    result.add(h5Auth0)

                    val h5Auth1 = InitIndexEntity.H5Auth()
                    h5Auth1.auth = 1
                    h5Auth1.scene = "商家/组织/企业认证读取本地图片/视频"
                    result.add(h5Auth1)

                    val h5Auth3 = InitIndexEntity.H5Auth()
                    h5Auth3.auth = 3
                    h5Auth3.scene = "商家/组织/企业认证拍摄照片/视频"
                    result.add(h5Auth3)

                    val h5Auth2 = InitIndexEntity.H5Auth()
                    h5Auth2.auth = 2
                    h5Auth2.scene = "认证功能拍摄视频"
                    result.add(h5Auth2)
                }
                // 设置名片页
                if (url.contains("xigua_hp&ac=my")) {
                    val h5Auth1 = InitIndexEntity.H5Auth()
                    h5Auth1.auth = 1
                    h5Auth1.scene = "设置名片时读取本地图片"
                    result.add(h5Auth1)

                    val h5Auth3 = InitIndexEntity.H5Auth()
                    h5Auth3.auth = 3
                    h5Auth3.scene = "设置名片时拍摄图片"
                    result.add(h5Auth3)
                }

                // 设置收款码页
                if (url.contains("id=xigua_hb&ac=mytx") || url.contains("id=xigua_hp&ac=join")) {
                    val h5Auth1 = InitIndexEntity.H5Auth()
                    h5Auth1.auth = 1
                    h5Auth1.scene = "设置微信收款码时读取本地图片"
                    result.add(h5Auth1)

                    val h5Auth3 = InitIndexEntity.H5Auth()
                    h5Auth3.auth = 3
                    h5Auth3.scene = "设置微信收款码读时拍摄图片"
                    result.add(h5Auth3)
                }
            }
            // 合并接口中的权限
            result.addAll(list)
            // The log records the server count next to the merged count, so the log shows whether
            // fallback entries were added.
            val msg = buildString {
                append("handlePermissionScene ")
                append("url=$url, H5声明").append(list.size).append("条, 解析结果")
                append(result.size).append("条: ")
                append(result.joinToString { "${it.auth}-${it.scene}" })
            }
            LogUtils.log("WebViewHelper", msg)
            return result
        }

        /** One declaration as the log shows it: "auth-scene". */
        fun formatScene(h5Auth: InitIndexEntity.H5Auth): String = "${h5Auth.auth}-${h5Auth.scene}"

        fun isEnabled(): Boolean {
            return true
        }

        fun handleConfirmClick(
            reLoad: Boolean,
            url: String,
            loadBlock: () -> Unit,
            reloadBlock: () -> Unit
        ) {
            // Logged-out users get no dialog: the callback chosen by reLoad runs at once.
            if (!UserManager.getInstance().isLogin()) {
                if (reLoad) {
                    reloadBlock()
                } else {
                    loadBlock()
                }
                return
            }
            val list = BaseSettingUtils.getInstance().getWhiteDomainConfirmList()
            // Confirmed domains are kept per uid, so another account on the same device is asked
            // again. A missing key yields the empty default set.
            val userDomainSet = MMKV.defaultMMKV().getStringSet("has_confirm_list_${UserManager.getInstance().getUid()}", HashSet<String>())
            // 当前链接命中白名单域名且尚未确认过时弹窗确认
            val userDomain = list.firstOrNull {
                // A domain matches when it appears anywhere in the URL as a substring. The first
                // unconfirmed domain in list order decides the dialog.
                url.contains(it.domain) && userDomainSet?.contains(it.domain) != true
            }

            userDomain?.let {
                val dialog = WhiteConfirmDialog(ActivityUtils.getTopActivity())
                dialog.setContent(it.name, it.content)
                dialog.getBtnOk().setOnClickListener { view ->
                    handleConfirm(userDomainSet, it, dialog, reLoad, reloadBlock, loadBlock, view)
                }
                dialog.getBtnCancel().setOnClickListener { view -> onCloseClick(dialog, view) }
                dialog.show()
                // Returning here means loading happens only through the OK button. Cancel only
                // dismisses the dialog and leaves the page unloaded.
                return
            }

            if (reLoad) {
                reloadBlock()
            } else {
                loadBlock()
            }
        }

        /**
         * Adds the domain to the set read in handleConfirmClick and writes the set back under the
         * same uid key before running the callback. Later calls then find the domain already
         * confirmed and skip the dialog.
         */
        private fun handleConfirm(
            userDomain: MutableSet<String>?,
            confirm: InitIndexEntity.WhiteDomain.Confirm,
            dialog: WhiteConfirmDialog,
            reLoad: Boolean,
            reloadBlock: () -> Unit,
            loadBlock: () -> Unit,
            view: View
        ) {
            userDomain!!.add(confirm.domain)
            MMKV.defaultMMKV().putStringSet("has_confirm_list_${UserManager.getInstance().getUid()}", userDomain)
            dialog.dismiss()
            if (reLoad) {
                reloadBlock()
            } else {
                loadBlock()
            }
        }

        fun onCloseClick(dialog: WhiteConfirmDialog, view: View) {
            dialog.dismiss()
        }
    }
}
