package config

import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import base.BaseContextHelper

/**
 * Run-time switches of the app (base-function/young mode, debug, screen size) and values derived
 * from [AppConfig]. The base-function mode is read under three names; all give the same value.
 */
object AppConfig2 {

    /** Base-function ("young") mode: set at start from MMKV and by the mode settings screens. */
    @JvmField
    var useBaseFunctionMode: Boolean = false

    val isBaseFunctionMode: Boolean
        get() = useBaseFunctionMode

    val baseFunctionEnabled: Boolean
        get() = useBaseFunctionMode

    /** Hides the share entry of web pages. */
    @JvmField
    var hideShare: Boolean = false

    @JvmField
    var screenHeight: Int = 0

    @JvmField
    var shareWords: List<String>? = null

    @JvmField
    var restarted: Boolean = false

    /** Set when the account was signed in elsewhere; the app then returns to the main tab. */
    @JvmField
    var conflict: Boolean = false

    @JvmStatic
    fun getScreenHeight(): Int = if (screenHeight > 0) screenHeight else AppConfig.screenHeight

    @JvmStatic
    fun getScreenWidth(): Int = AppConfig.screenWidth

    /** True when the app is built debuggable. */
    @JvmStatic
    fun isDebug(): Boolean {
        val context = BaseContextHelper.getContext() ?: return false
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    fun isDebugMode(): Boolean = isDebug()

    /** The settings screen shows the signing key only in debug builds. */
    @JvmStatic
    fun isShowPublicKey(): Boolean = isDebug()

    @JvmStatic
    fun isDarkMode(): Boolean {
        val context = BaseContextHelper.getContext() ?: return false
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isConflict(): Boolean = conflict

    @JvmStatic
    fun setRestarted(restarted: Boolean) {
        this.restarted = restarted
    }

    @JvmStatic
    fun setShareWords(words: List<String>?) {
        shareWords = words
    }

    /** The backend's base URL. */
    @JvmStatic
    fun getAppHost(): String = AppConfig.HOST

    /** The host name of the backend's base URL. */
    @JvmStatic
    fun getDomain(): String = Uri.parse(AppConfig.HOST).host ?: ""

    @JvmStatic
    fun getChannel(): String = "" + AppConfig.channelId

    @JvmStatic
    fun getPlatformTag(): String = "android"

    @JvmStatic
    fun getDeviceId(): String {
        val context = BaseContextHelper.getContext() ?: return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
