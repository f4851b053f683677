/*
 * Opens PersonArticleActivity for the "contentWorks" host and passes the url's uid query parameter
 * on as the "uid" extra.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.brivatix.forum.activity.My.PersonArticleActivity
import handler.RouteHandler

class ContentWorksHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.apply {
            val uri = Uri.parse(url)

            // A missing or empty uid starts nothing. In both cases the method returns null because
            // it starts the activity itself.
            if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
                val intent = Intent(this, PersonArticleActivity::class.java);
                intent.putExtra("uid", uri.getQueryParameter("uid"));
                this.startActivity(intent);
            }
        }
        return null
    }

    /**
     * The comparison is case-sensitive, so the host must be exactly "contentWorks".
     */
    override fun canHandle(context: Context, host: String): Boolean {
        return "contentWorks" == host
    }
}
