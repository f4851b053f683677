package app.router

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * One url scheme the app opens (UrlRouter asks each scheme handler in turn): says whether it takes
 * the scheme and turns the url into an Intent, or starts what it needs itself and returns null.
 */
abstract class AbstractRouteHandler {

    abstract fun matchesHost(context: Context, scheme: String): Boolean

    abstract fun resolveIntent(context: Context, url: String, args: Bundle?): Intent?
}
