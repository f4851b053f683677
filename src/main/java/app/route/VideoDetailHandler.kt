/*
 * Handles the videoDetail host by opening the paid-content video page itself with the url's
 * videoId and returning null; videoDetail?videoId=1 passes "1".
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.fragment.video.PayContentVideoDetailActivity
import handler.RouteHandler

/**
 * 视频路由 videoDetail?videoId=1
 *
 */
class VideoDetailHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "videoDetail" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        PayContentVideoDetailActivity.naveToActivity(
            context,
            Uri.parse(url).getQueryParameter("videoId")
        )
        return null
    }
}
