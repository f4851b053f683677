/*
 * For a logged-in user, adds the current user's id to the URL and returns whatever intent
 * SchemeRouter builds from the result. Otherwise it opens login and returns null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.scheme.SchemeRouter
import user.UserManager
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

class UidAppendRoute: RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == ""
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if(UserManager.getInstance().isLogin()){
            return SchemeRouter.buildIntent(context,"$url?uid=${UserManager.getInstance().getUid()}",bundle)
        }else{
            IntentHelper.toLogin(context)
            return null;
        }

    }
}
