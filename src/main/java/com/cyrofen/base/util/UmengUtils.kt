package com.cyrofen.base.util

import com.umeng.commonsdk.UMConfigure
import com.wangjing.utilslibrary.ActivityUtils

/**
 * Push and analytics identities of this device: the push service's device token and the app
 * server's push token (both set when push registers), and the analytics device id.
 */
object UmengUtils {

    @JvmField
    var deviceToken: String = ""

    @JvmField
    var qfToken: String = ""

    /** The analytics SDK's id of this device (empty until it has one). */
    @JvmStatic
    fun getDeviceId(): String? = UMConfigure.getUMIDString(ActivityUtils.getAppContext())

    @JvmStatic
    fun getUmid(): String? = getDeviceId()
}
