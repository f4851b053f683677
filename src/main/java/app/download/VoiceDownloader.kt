/*
 * Downloads the audio of a voice message and, once the download succeeds, records the result in
 * the stored message before telling the caller. VoiceDownloadListener forwards start, progress and
 * failure unchanged; only success is intercepted.
 */
package app.download

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent
import com.quadalio.qfim.http.download.DownloadListener
import store.MessageStore
import dao.MessageDao

/**
 * Voice 音频文件下载
 */
object VoiceDownloader {
    internal class VoiceDownloadListener(
        private val listener: DownloadListener,
        private val content: QfVoiceMessageContent,
        private val message: QfMessage
    ) : DownloadListener {
        override fun onStart() {
            listener.onStart()
        }

        override fun onProgress(progress: Int) {
            listener.onProgress(progress)
        }

        /**
         * Sets download_status to 2 and local_path, re-serializes the content into message.content
         * and persists it, all before the caller's onSuccess, so the caller sees the updated
         * message.
         */
        override fun onSuccess(path: String) {
            content.download_status = 2
            content.local_path = path
            val tag = JSON.toJSON(content) as JSONObject
            message.content = tag.toJSONString()
            MessageDao.updateMessage(message)
            listener.onSuccess(path)
        }

        override fun onFailure(reason: String) {
            listener.onFailure(reason)
        }
    }

    fun downloadVoice(qfMessage: QfMessage, downloadListener: DownloadListener) {
        val content = qfMessage.contentObject as QfVoiceMessageContent
        // The file name is voice_ plus the current millisecond, with no extension; downloads
        // started in the same millisecond share a path.
        FileDownloader.downloadWithReferer(
            content.url, MessageStore.downloadDir + "voice_" + System.currentTimeMillis(), listener = VoiceDownloadListener(
                downloadListener, content, qfMessage
            )
        )
    }
}
