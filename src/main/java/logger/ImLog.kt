package logger

import com.wangjing.utilslibrary.LogUtils

/** The chat (IM) log: debug lines under the tag "ImLog". */
object ImLog {
    const val TAG = "ImLog"

    @JvmStatic
    fun d(msg: String) {
        LogUtils.d(TAG, msg)
    }
}
