package analytics

import android.util.Log

/**
 * Records why the app asks for a permission or a sensitive service: each request is logged with
 * the scene the user is in (e.g. "保存图片/视频到本地相册"), from its start to its result.
 */
object AnalyticsLogger {

    private const val TAG = "PermissionScene"

    /** The scene of the request in progress, "" when none. */
    @JvmStatic
    var currentScene: String = ""
        private set

    private fun log(kind: String, scene: String?) {
        Log.d(TAG, "$kind: ${scene ?: currentScene}")
    }

    @JvmStatic
    fun start(scene: String?) {
        currentScene = scene ?: ""
        log("start", currentScene)
    }

    @JvmStatic
    fun stop() {
        log("stop", currentScene)
        currentScene = ""
    }

    @JvmStatic
    fun onPermissionRequestStart(scene: String?) = start(scene)

    @JvmStatic
    fun onPermissionRequestEnd() = stop()

    @JvmStatic
    fun onPermissionResult() = stop()

    @JvmStatic
    fun onCameraRequested(scene: String?) = start(scene)

    @JvmStatic
    fun onRecordAudioRequested(scene: String?) = start(scene)

    @JvmStatic
    fun onCameraPermissionRequest(scene: String?) = start(scene)

    @JvmStatic
    fun onRecordPermissionRequest(scene: String?) = start(scene)

    @JvmStatic
    fun logPermissionRequest(scene: String?) = start(scene)

    @JvmStatic
    fun logCameraRequest(scene: String?) = start(scene)

    @JvmStatic
    fun logRequest(scene: String?) = log("request", scene)
}
