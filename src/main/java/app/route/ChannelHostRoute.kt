package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

/**
 * Host "channel<N>" of the app's scheme (HomeTabRoute turns forum, localhome and usercenter into
 * it): opens the channel with id N on its own page.
 */
class ChannelHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host.startsWith("channel") && host.length > "channel".length
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val host = Uri.parse(url).host!!
        return IntentHelper.createChannelIntent(context, host.substring("channel".length), bundle)
    }
}
