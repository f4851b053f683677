/*
 * Routes the encounter, friend and myencounter hosts to the shared SchemeRouter unless the
 * enterprise setting blocks them.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.quadalio.qqlib.R
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import handler.RouteHandler
import app.scheme.SchemeRouter

class EncounterHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "encounter" == host ||
                "friend" == host ||
                "myencounter" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        // Enterprise type 1 blocks all three hosts: a long toast explains why and null is
        // returned, so nothing opens.
        if (BaseSettingUtils.getInstance().getEnterpriseType() == 1) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.is_enterprise_message),
                Toast.LENGTH_LONG
            ).show()
            return null
        }
        // Otherwise the same url and extras pass unchanged to SchemeRouter, and its Intent is
        // returned.
        return SchemeRouter.buildIntent(context, url, extras)
    }
}
