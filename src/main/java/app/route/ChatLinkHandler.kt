/*
 * Routes links whose host is "chat": a logged-in user gets the intent SchemeRouter builds from the
 * same url and bundle, and anyone else is sent to the login page.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.scheme.SchemeRouter
import user.UserManager
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

class ChatLinkHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            return SchemeRouter.buildIntent(context, url, bundle);
        } else {
            // The login page is opened here, so null tells the caller there is no intent to start.
            IntentHelper.openLoginPage(context)
            return null
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "chat" == host
    }
}
