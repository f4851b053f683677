/*
 * Builds a MyMeetActivity intent for a logged-in user and carries over the URL's "type" parameter.
 * Otherwise it opens login and returns null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import user.UserManager
import com.brivatix.forum.activity.My.MyMeetActivity
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

class MyEncounterRoute : RouteHandler(){
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "myencounter"
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val isLogin = UserManager.getInstance().isLogin()
        // The intent stays null on the not-logged-in path, which is how the caller learns that
        // nothing should be launched.
        var intent: Intent?=null
        if (isLogin){
            val type= Uri.parse(url).getQueryParameter("type")
            intent= Intent(context, MyMeetActivity::class.java)
            // The value is put as a String extra, and it is null when the URL has no "type"
            // parameter.
            intent.putExtra("type", type)
        }else{
            IntentHelper.toLogin(context)
        }
        return intent;
    }
}
