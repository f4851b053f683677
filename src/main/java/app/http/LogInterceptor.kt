/*
 * Logs each request and its response under the im_log tag and passes the call through unchanged.
 * The request body is written into a separate Buffer and URL-decoded. The response body is fully
 * buffered and read from a clone, so the caller still receives the whole body.
 */
package app.http

import com.alibaba.fastjson.util.IOUtils
import image.LogUtils
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource

class LogInterceptor : Interceptor {
    @kotlin.Throws(IOException::class)
    fun logAndProceed(chain: Interceptor.Chain, request: Request): Response {
        var response: Response

        //请求参数
        val requestData: String? =
            request.body()?.let {
                val buffer = Buffer()
                it.writeTo(buffer)
                // Charset comes from the Content-Type, or UTF-8 when it is absent or names none.
                val charset = it.contentType()?.charset(IOUtils.UTF8) ?: IOUtils.UTF8
                val string =
                    buffer.readString(charset)
                // A decoding failure leaves requestData null instead of failing the request; a
                // request with no body also gives null.
                try {
                    URLDecoder.decode(string)
                } catch (e: Exception) {
                    null
                }
            }

        //请求回调
        val now = System.nanoTime()
        response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - now)

        val responseBody = response.body()!!
        val source: BufferedSource = responseBody.source()
        // Long.MAX_VALUE makes okio load the whole body into the source's buffer before it is
        // read.
        source.request(Long.MAX_VALUE)
        val body = source.buffer()
        var charset: Charset = IOUtils.UTF8
        val contentType = responseBody.contentType()
        charset = if (contentType != null) {
            try {
                contentType.charset(IOUtils.UTF8)!!
            } catch (e: UnsupportedCharsetException) {
                // Unsupported charset: keep reading as UTF-8
                charset
            }
        } else {
            charset
        }
        // Reading from a clone leaves the buffered bytes in place for whoever reads
        // response.body() after this interceptor.
        var buffer = body.clone()
        val result = buffer.readString(charset)
        val logStr =
            """
            发送请求: method：${request.method()}
            url：${request.url()}
            请求头：${request.headers()}
            请求参数: ${RecyclerViewHelper.formatJson(requestData)}
            """.trimIndent()
        val logResponse =
            "收到响应: code:${response.code()}\n请求url：${response.request().url()}\nResponse: ${RecyclerViewHelper.formatJson(result)}".trimIndent()
        LogUtils.logWithTagChannel("im_log", "retrofit======log$logStr\n\n-----------response-----------\n$logResponse")
        return response
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request =
            chain.request()

        return logAndProceed(chain, request)
    }
}
