/*
 * Downloads a URL into a local file through a Retrofit download service, either asynchronously
 * with listener callbacks or blocking with a returned path. The async path enqueues the call.
 * ResponseCallback passes a non-null body to a single-thread executor, and writeStream copies it
 * to disk in 8 KB chunks. Listener events from writeStream, and network failures, are posted to
 * the main-thread handler, so they arrive on the UI thread in the order they were posted.
 * downloadSync uses neither listener nor executor and copies the body on the caller's thread.
 */
package app.download

import android.os.Handler
import android.os.Looper
import com.quadalio.qfim.http.download.DownloadListener
import com.quadalio.qfim.http.download.DownloadService
import com.orhanobut.logger.Logger
import app.http.ApiClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors

/**
 * @ClassName: FileDownloader
 * @Description: 通用的下载文件类
 *
 */
object FileDownloader {

    // 全局共享handler
    val handler = Handler(Looper.getMainLooper())
    /**
     * There is one worker thread, so concurrent downloads are written to disk one after another,
     * in the order their responses arrive.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private const val BUFFER_SIZE = 1024 * 8
    var retrofit: Retrofit = ApiClient.getInstance().getRetrofit("", null)


    /**
     * 把响应体写入本地路径
     *
     * @param path 文件路径
     *
     */
    private fun saveResponse(path: String, response: Response<ResponseBody>, listener: DownloadListener) {
        val file = File(path)
        val inputStream = response.body()!!.byteStream()
        // url holds the body's declared byte length, which is -1 when the server sends none;
        // writeStream uses that sign to choose how progress is reported.
        val url = response.body()!!.contentLength()
        writeStream(file, inputStream, url, listener)
    }

    private fun writeStream(
        file: File,
        inputStream: InputStream,
        totalLength: Long,
        downloadListener: DownloadListener
    ) {
        handler.post { downloadListener.onStart() }
        // 文件不存在则进行创建。
        try {
            if (!file.exists()) {
                val parent = file.parentFile
                parent?.mkdirs()

                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    handler.post {
                        downloadListener.onFailure("createNewFile IOException")
                    }
                }
            }
        } catch (e: Exception) {
        }
        var bis: BufferedOutputStream? = null
        // The buffer is reused on every read, and only the first length bytes returned by each
        // read are written.
        val byteArray = ByteArray(BUFFER_SIZE)
        try {
            bis = BufferedOutputStream(FileOutputStream(file))
            var length: Int
            var total = 0L

            while (inputStream.read(byteArray, 0, BUFFER_SIZE).also { length = it } != -1) {
                Logger.d("length->$length")
                bis.write(byteArray, 0, length)
                total += length
                if (totalLength > 0) {
                    // Multiplying before dividing keeps integer division from truncating: 4096 of
                    // 16384 bytes gives 409600 / 16384 = 25, while 4096 / 16384 * 100 would give
                    // 0. Progress is posted once per chunk, so the same percentage can repeat.
                    handler.post { downloadListener.onProgress((100 * total / totalLength).toInt()) }
                }
            }

            // With an unknown length no per-chunk progress was sent, so a single 100 marks
            // completion; a length of exactly 0 gets neither.
            if (totalLength < 0) {
                handler.post { downloadListener.onProgress(100) }
            }

            handler.post { downloadListener.onSuccess(file.absolutePath) }
        } catch (e: IOException) {
            handler.post { downloadListener.onFailure("IOException") }
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close; close errors are dropped.
            try {
                inputStream.close()
            } catch (e: IOException) {
            }
            try {
                bis?.close()
            } catch (e: IOException) {
            }
        }
    }


    private class ResponseCallback(
        private val listener: DownloadListener,

        private val path: String

    ) : Callback<ResponseBody> {

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            handler.post { deliverFailure(listener, t) }
        }

        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            // Retrofit leaves the body null for non-2xx responses, so HTTP errors take the else
            // branch, which calls the listener directly rather than through the handler.
            if (response.body() != null) {
                // 开始运行
                executor.execute { saveInBackground(path, response, listener) }
            } else {
                listener.onFailure("body is null")
            }
        }

        companion object {

            private fun deliverFailure(
                listener: DownloadListener, e: Throwable
            ) {
                listener.onFailure(e.cause.toString())
            }

            private fun saveInBackground(

                path: String,

                response: Response<ResponseBody>,

                listener: DownloadListener

            ) {

                saveResponse(path, response, listener)

            }

        }

    }

    /**
     * Blocks the calling thread for the whole request and copy, so it must not run on the Android
     * main thread. Returns the absolute path on success, and null for an unsuccessful response, a
     * missing body or any exception.
     */
    fun downloadSync(url: String, path: String, referer: String = ""): String? {
        return try {
            val response = retrofit.create(DownloadService::class.java)
                .download(url, referer)
                .execute()
            if (response.raw().isSuccessful && response.body() != null) {
                val file = File(path)
                file.parentFile?.mkdirs()
                response.body()!!.byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
                file.absolutePath
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun download(url: String, path: String, listener: DownloadListener) {
        downloadWithReferer(url, path, listener = listener)
    }

    fun downloadWithReferer(url: String, path: String, referer: String = "", listener: DownloadListener) {
        retrofit.create(DownloadService::class.java)
            .download(url, referer)
            .enqueue(ResponseCallback(listener, path))
    }


}
