package app.http

import com.quadalio.qfim.http.converter.FastJsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit

object ApiClient {
    var httpClient: OkHttpClient
    var retrofit: Retrofit
    init {
        // Pinned to HTTP/1.1 only, so HTTP/2 is never negotiated. Every call also passes through
        // LogInterceptor.
        httpClient =
            OkHttpClient.Builder()
                .addInterceptor(LogInterceptor())
                .protocols(listOf(Protocol.HTTP_1_1))
                .build()
        val builder =
            Retrofit.Builder()
        builder.baseUrl("https://chat.messaging.example/")
        builder.addConverterFactory(FastJsonConverterFactory.create())
        //设置OKHttpClient
        builder.client(httpClient)

        retrofit = builder.build()
    }
}
