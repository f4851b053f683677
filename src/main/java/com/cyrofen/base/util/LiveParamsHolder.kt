package com.cyrofen.base.util

import android.os.Build

/**
 * Parameters the live calls send about the anchor's client.
 */
object LiveParamsHolder {

    /** The device a live is created from (client_info of live/live/create): system and model. */
    @JvmStatic
    val clientInfo: String?
        get() = "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}"
}
