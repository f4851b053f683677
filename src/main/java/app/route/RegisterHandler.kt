/*
 * For the "register" host, this opens the registration screen through IntentHelper and returns
 * null, so the caller receives no intent.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

class RegisterHandler:RouteHandler(){
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
                context.apply {
                    IntentHelper.openRegistration(this)
                }
                return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "register" == host
    }
}
