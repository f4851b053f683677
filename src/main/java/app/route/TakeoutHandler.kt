/*
 * Handles the tbk-takeout host by chaining two asynchronous requests: an authorization check for
 * the chosen platform and, if the account is bound, a request for a link that is then opened.
 * buildIntent returns null at once. TakeoutBindCallback carries the platform type into the second
 * call, and TakeoutLinkCallback opens the url on whichever activity is on top when it arrives.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.entity.WaiMaiAuthorizationEntity
import com.brivatix.forum.entity.WaiMaiLinkEntity
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.entity.BaseEntity
import com.wangjing.utilslibrary.ActivityUtils
import handler.RouteHandler
import app.http.ApiClient
import app.http2.EntityCallback
import retrofit2.Call
import service.TakeoutService

/**
 * Description: 外卖绑定<br>
 */


class TakeoutHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "tbk-takeout" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = Uri.parse(url)
        openTakeout(uri)
        return null
    }

    fun openTakeout(uri: Uri) {
        val platform = uri.getQueryParameter("platform")
        // platform maps to a type: mt gives 1, elm gives 3, and anything else, including a missing
        // value, gives 2.
        var type = 2
        if ("mt" == platform) {
            type = 1
        }
        if ("elm" == platform) {
            type = 3
        }
        ApiClient.getInstance().create(TakeoutService::class.java).authorization(type)
            .enqueue(TakeoutBindCallback(type))
    }

    /**
     * Keeps the type so the link request asks for the same platform whose authorization was
     * checked.
     */
    class TakeoutBindCallback(private val type: Int) :
        EntityCallback<BaseEntity<WaiMaiAuthorizationEntity>>() {
        override fun onSuc(response: BaseEntity<WaiMaiAuthorizationEntity>?) {
            // Only bind == 1 goes on to the link request; any other value, or a null response or
            // data, stops here.
            if (response?.data?.bind == 1) {
                ApiClient.getInstance().create(TakeoutService::class.java)
                    .link(type).enqueue(TakeoutLinkCallback())
            }
        }

        /**
         * These overrides are empty in both callbacks, so failures and other ret codes get no
         * handling of their own here.
         */
        override fun onFail(
            call: Call<BaseEntity<WaiMaiAuthorizationEntity>>,
            t: Throwable,
            httpCode: Int
        ) {
        }

        override fun onOtherRet(response: BaseEntity<WaiMaiAuthorizationEntity>?, ret: Int) {
        }

        override fun onAfter() {
        }

        class TakeoutLinkCallback : EntityCallback<BaseEntity<WaiMaiLinkEntity>>() {
            override fun onSuc(response: BaseEntity<WaiMaiLinkEntity>?) {
                // The top activity is used because no Context is carried through the two
                // callbacks.
                val context = ActivityUtils.getTopActivity()
                val url = response?.data?.wechat?.mini_direct
                // url is null when response, data or wechat is missing; it is passed to openUrl as
                // is, with true as the third argument.
                UrlRouter.openUrl(context, url, true)
            }

            override fun onFail(
                call: Call<BaseEntity<WaiMaiLinkEntity>>,
                t: Throwable,
                httpCode: Int
            ) {
            }

            override fun onOtherRet(response: BaseEntity<WaiMaiLinkEntity>?, ret: Int) {
            }

            override fun onAfter() {
            }
        }
    }

}
