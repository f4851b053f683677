package routing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.util.UrlRouter

/**
 * The Intent for an address of the app (a scheme url), as the app's url router resolves it; a
 * plain view intent of the url when no handler gives one.
 */
object IntentFactory {

    @JvmStatic
    fun create(context: Context, addressScheme: String?, params: Bundle?): Intent {
        val url = addressScheme ?: ""
        return UrlRouter.resolve(context, url, params)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { params?.let { putExtras(it) } }
    }
}
