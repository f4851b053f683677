/*
 * Answers the user_face_authentication host by asking the server for the user's
 * face-authentication result and then opening a screen that depends on the returned status.
 * buildIntent only checks login and enqueues the request, returning null at once. The nested
 * callback does the navigation later, when the response arrives, using the Context it was built
 * with.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import user.UserManager
import com.brivatix.forum.activity.My.identification.IdentificationInfoActivity
import com.brivatix.forum.activity.My.identification.VerifiedResultActivity
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog
import com.quadalio.qqlib.R
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.my.FaceAuthResultEntity
import com.wangjing.utilslibrary.ActivityUtils
import handler.RouteHandler
import app.http.ApiClient
import app.http2.EntityCallback
import retrofit2.Call

class FaceAuthHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "user_face_authentication" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        // Logged-out users go to the login page and no request is made.
        if (!UserManager.getInstance().isLogin) {
            IntentHelper.openLoginPage(context)
            return null
        }
        // faceResult is called with 0 and runs asynchronously, so buildIntent returns before any
        // screen is shown.
        ApiClient.getInstance().create(UserService::class.java).faceResult(0)
            .enqueue(FaceAuthResultCallback(context))


        return null
    }

    /**
     * Keeps the route's Context until the response arrives and starts activities from it.
     */
    class FaceAuthResultCallback(private val context: Context) :
        EntityCallback<BaseEntity<FaceAuthResultEntity>>() {
        /**
         * data.status picks one of three cases: -1 opens IdentificationInfoActivity, 1 shows an
         * already-verified notice, and anything else, including a null response, data or status,
         * opens VerifiedResultActivity.
         */
        override fun onSuc(response: BaseEntity<FaceAuthResultEntity>?) {
            // 状态为-1时进入身份信息页
            if (response?.data?.status != null && response.data.status == -1) {
                context.startActivity(
                    Intent(
                        context,
                        IdentificationInfoActivity::class.java
                    )
                )
            } else if (response?.data?.status != null && response.data.status == 1) {
                // The dialog is built on the current top activity rather than on the stored
                // Context; only the button colour is read from context.
                val customOneButtonDialog =
                    CustomOneButtonDialog.create(ActivityUtils.getTopActivity())
                customOneButtonDialog.titleText.text = "提醒"
                customOneButtonDialog.contentText.text = "您的身份信息已在当地相关网站提交，并审核通过。文明上网，遵守网络道德规范。"
                customOneButtonDialog.okButton.text = "好的"
                customOneButtonDialog.okButton.setTextColor(context.resources.getColor(R.color.color_4B8DFF))
                // The single button only dismisses the dialog.
                customOneButtonDialog.setOkClickListener { customOneButtonDialog.dismiss() }
                customOneButtonDialog.show()
            } else {
                context.startActivity(
                    Intent(
                        context,
                        VerifiedResultActivity::class.java
                    )
                )
            }
        }

        /**
         * These overrides have empty bodies, so this class adds no handling for a failed request,
         * another ret code or the final callback.
         */
        override fun onFail(
            call: Call<BaseEntity<FaceAuthResultEntity>>,
            t: Throwable,
            httpCode: Int
        ) {
        }

        override fun onOtherRet(response: BaseEntity<FaceAuthResultEntity>?, ret: Int) {
        }

        override fun onAfter() {
        }

    }
}
