package handler

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * One host of the app's scheme urls (SchemeRouter asks each in turn). A handler says whether it
 * takes a host (matchesHost, also written canHandle) and turns the url into an Intent
 * (resolveIntent, also written createIntent or buildIntent); null when it starts nothing.
 */
abstract class RouteHandler {

    open fun matchesHost(context: Context, host: String): Boolean = canHandle(context, host)

    open fun canHandle(context: Context, host: String): Boolean = false

    open fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? = createIntent(context, url, bundle)

    open fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? = buildIntent(context, url, bundle)

    open fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? = null
}
