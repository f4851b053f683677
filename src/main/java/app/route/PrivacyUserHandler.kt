/*
 * Starts AnonymousPersonHomeActivity for the "privacyuser" host with username, avatar and gender
 * taken from the url query.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.My.AnonymousPersonHomeActivity
import handler.RouteHandler

class PrivacyUserHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.apply {
            val uri = Uri.parse(url)
            val intent = Intent(context, AnonymousPersonHomeActivity::class.java);
            // String concatenation turns an absent parameter into the text "null", so these extras
            // are never null. Gender gets a "0" prefix: gender=1 becomes "01" and a missing gender
            // becomes "0null".
            intent.putExtra("username", "" + uri.getQueryParameter("username"));
            intent.putExtra("avatar", "" + uri.getQueryParameter("avatar"));
            intent.putExtra("gender", "0" + uri.getQueryParameter("gender"));
            context.startActivity(intent);
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "privacyuser" == host
    }
}
