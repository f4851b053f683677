package jump

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivatix.forum.util.UrlRouter

/**
 * The Intent for a url of the app (see UrlRouter.resolve); null when the url opens nothing.
 */
object JumpIntentBuilder {

    fun build(context: Context, url: String?, bundle: Bundle?): Intent? = UrlRouter.resolve(context, url, bundle)
}
