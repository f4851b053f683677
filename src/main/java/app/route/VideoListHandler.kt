/*
 * For the "videoList" host, this hands navigation to PayVideoListActivity.naveToActivity and
 * returns null. The host match is case-sensitive.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivatix.forum.activity.PayVideoListActivity
import handler.RouteHandler

class VideoListHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.apply {
            PayVideoListActivity.naveToActivity(context)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "videoList" == host
    }
}
