/*
 * For the "create_live" host, this only shows a short toast saying live streaming cannot be
 * started, then returns null so nothing is launched.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import handler.RouteHandler

class CreateLiveHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.let {
            Toast.makeText(it,"暂不支持开启直播功能",Toast.LENGTH_SHORT).show()
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "create_live" == host
    }
}
