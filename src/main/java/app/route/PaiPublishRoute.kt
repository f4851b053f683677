/*
 * Handles the "paipublish" route. A user who is not logged in is sent to login. For a logged-in
 * user who passes the phone-binding, face-auth and top-activity checks, the method either opens
 * PaiPublishActivity in text-only mode or launches the picture selector. The selector's callback,
 * startPublishActivity, then opens the publish screen with the chosen items. The method always
 * returns null because every screen is started here or in that callback.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.Pai.PaiPublishActivity
import com.cyrofen.base.QfConstant
import com.cyrofen.base.business.photo.CameraConfig
import com.cyrofen.base.business.photo.PictureSelector
import com.cyrofen.base.util.BindPhoneUtils
import com.cyrofen.base.util.FaceAuthLimitUtil
import com.cyrofen.base.util.CameraModeUtils
import com.wangjing.utilslibrary.ActivityUtils
import handler.RouteHandler
import java.io.Serializable
import user.UserManager
import com.brivatix.forum.util.IntentHelper

class PaiPublishRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "paipublish"
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val isLogin = UserManager.getInstance().isLogin()
        if (isLogin) {
            // All three checks must pass, or nothing is opened. Because of short-circuiting,
            // FaceAuthLimitUtil is consulted only after checkBindPhone returns true.
            if (BindPhoneUtils.checkBindPhone(
                    context,
                    2
                ) && !FaceAuthLimitUtil.isLimited(2) && ActivityUtils.getTopActivity() != null
            ) {
                // Text-only mode needs a hierarchical URI and an "is_text_only" value that reads
                // as true. Android reads any value other than "false" or "0" as true, and an
                // absent parameter falls back to false here.
                if (uri.isHierarchical && uri.getBooleanQueryParameter(
                        "is_text_only",
                        false
                    )
                ) {
                    val intent = Intent(
                        context,
                        PaiPublishActivity::class.java
                    )
                    // The text-only flag plus the optional "content" parameter are all that
                    // PaiPublishActivity receives on this path; no picture list is passed.
                    intent.putExtra("long_click_publish_text", true)
                    intent.putExtra(
                        "content",
                        uri.getQueryParameter("content")
                    )
                    context.startActivity(intent)
                } else {
                    // Defaults to true, so the camera entry stays visible unless the URL sets
                    // "show_take_photo=false" or "show_take_photo=0".
                    val takePhoto = uri.getBooleanQueryParameter(
                        "show_take_photo",
                        true
                    )
                    // The upload type is chosen from whether the PAI camera mode is enabled: -1
                    // when it is and 0 when it is not.
                    val uploadType = if (CameraModeUtils.isModeEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0
                    // The selector allows up to 9 items, and its result is delivered
                    // asynchronously to the lambda below.
                    PictureSelector.getInstance()
                        .setUploadType(uploadType)
                        .setMaxCount(9)
                        .setProcessFirst(false)
                        .setPermissionScene(QfConstant.PictureSelect.PermissionScene.PAI)
                        .setSceneName(QfConstant.PictureSelect.SceneName.PAI)
                        .setSourceTag(QfConstant.PictureSelect.SourceTag.PAI)
                        .setShowCamera(takePhoto)
                        .start { beforeSelectList ->
                            startPublishActivity(context, uri, beforeSelectList)
                        }
                }
            }
        } else {
            IntentHelper.toLogin(context)
        }
        return null
    }

    companion object {
        /**
         * Opens PaiPublishActivity only when the selector returned at least one item. It forwards
         * the URL's "content" parameter and the selection list.
         */
        private fun startPublishActivity(
            context: Context,
            uri: Uri,
            beforeSelectList: List<*>?
        ) {
            // An empty selection, for example when the user backs out, opens nothing.
            if (beforeSelectList!!.size > 0) {
                val intent = Intent(
                    context,
                    PaiPublishActivity::class.java
                )
                intent.putExtra("content", uri.getQueryParameter("content"))
                // The list is cast to Serializable so it can travel as an intent extra, and this
                // cast throws if the runtime list type is not serializable.
                intent.putExtra(
                    "BEFORESELECTLIST",
                    beforeSelectList as Serializable
                )
                context.startActivity(intent)
            }
        }
    }
}
