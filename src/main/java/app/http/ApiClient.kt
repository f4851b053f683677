/*
 * Holds the process-wide OkHttp client and the Retrofit instances that build service proxies. The
 * init block gives a working default on first use: HTTP/1.1 only, LogInterceptor, a fixed base URL
 * and the FastJson converter. init(config) or setClient swaps in a new client and rebuilds
 * retrofit through buildRetrofit, which adds main-thread callbacks and the RxJava 2 adapter. It
 * also drops the cached rxRetrofit so that createRxService rebuilds it lazily. The
 * getInstance-style methods return the object itself, and the create-style methods all delegate to
 * create.
 */
package app.http

import com.quadalio.qfim.http.converter.FastJsonConverterFactory
import http.HttpConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiClient {
    var httpClient: OkHttpClient
    @JvmStatic
    var retrofit: Retrofit
    private var config: HttpConfig? = null
    private var rxRetrofit: Retrofit? = null
    /**
     * Until init or setClient runs, retrofit has no RxJava call adapter, so only Call-returning
     * service methods work on it.
     */
    init {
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

    @JvmStatic
    fun getInstance(): ApiClient = this

    @JvmStatic
    fun instance(): ApiClient = this

    @JvmStatic
    fun getClient(): ApiClient = this

    @JvmStatic
    fun provider(): ApiClient = this

    /** Builds the client and Retrofit on the app's host setting (HttpClientConfig.initHttpClient). */
    fun init(config: HttpConfig) {
        // Stored before setClient so that baseUrl() and buildRetrofit pick up config's base URL
        // and converter factory.
        this.config = config
        // Timeouts are read as seconds. The client starts from a fresh builder, so the default
        // LogInterceptor and the HTTP/1.1 limit stay only if config lists them.
        val builder = OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(config.writeTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(config.readTimeout.toLong(), TimeUnit.SECONDS)
            .callTimeout(config.callTimeout.toLong(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(config.retryOnConnectionFailure)
        if (config.protocols != null) {
            builder.protocols(config.protocols)
        }
        for (interceptor in config.interceptors) {
            builder.addInterceptor(interceptor)
        }
        // The factory is installed only when the flag is on and a factory is given.
        if (config.eventListenerEnabled && config.eventListenerFactory != null) {
            builder.eventListenerFactory(config.eventListenerFactory)
        }
        setClient(builder.build())
    }

    /**
     * newBuilder starts from the current client's settings; the result changes nothing until it is
     * passed to setClient.
     */
    fun getClientBuilder(): OkHttpClient.Builder = httpClient.newBuilder()

    fun getOkHttpClient(): OkHttpClient = httpClient

    /** Installs a new client; the Retrofit instances are rebuilt on it. */
    fun setClient(client: OkHttpClient) {
        httpClient = client
        // baseUrl() is evaluated while retrofit still holds the old instance, so without a config
        // the old base URL carries over.
        retrofit = buildRetrofit(baseUrl(), client, false)
        // Cleared so that the next createRxService builds on the new client instead of the
        // replaced one.
        rxRetrofit = null
    }

    /** A Retrofit on another base url (empty: the app's host) and client (null: the shared one). */
    fun getRetrofit(baseUrl: String?, client: OkHttpClient?): Retrofit {
        // A fresh Retrofit is built on every call and never cached; getRetrofit(null, null) gives
        // a new instance set up like retrofit.
        val url = if (baseUrl.isNullOrEmpty()) baseUrl() else baseUrl
        return buildRetrofit(url, client ?: httpClient, false)
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    fun <T> createService(service: Class<T>): T = create(service)

    fun <T> getService(service: Class<T>): T = create(service)

    fun <T> obtainService(service: Class<T>): T = create(service)

    fun <T> service(service: Class<T>): T = create(service)

    fun <T> request(service: Class<T>): T = create(service)

    fun <T> createApi(service: Class<T>): T = create(service)

    /** Services whose methods return RxJava types (Flowable/Observable). */
    fun <T> createRxService(service: Class<T>): T {
        // Built on first use with the client current at that moment, and reused until setClient
        // clears it.
        var rx = rxRetrofit
        if (rx == null) {
            rx = buildRetrofit(baseUrl(), httpClient, true)
            rxRetrofit = rx
        }
        return rx.create(service)
    }

    fun <T> createRx(service: Class<T>): T = createRxService(service)

    fun <T> getRxService(service: Class<T>): T = createRxService(service)

    /**
     * config's base URL wins; otherwise the current retrofit's is used, which before init is the
     * one set in the init block.
     */
    private fun baseUrl(): String = config?.baseUrl ?: retrofit.baseUrl().toString()

    private fun buildRetrofit(baseUrl: String, client: OkHttpClient, rx: Boolean): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(config?.converterFactory ?: FastJsonConverterFactory.create())
            // answers come on the main thread, as with Retrofit's Android platform
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
        // every service may return RxJava types (callers reach Flowable methods through create/getService too); Call methods keep the default adapter
        builder.addCallAdapterFactory(rxCallAdapterFactory())
        return builder.build()
    }

    private fun rxCallAdapterFactory(): CallAdapter.Factory = RxJava2CallAdapterFactory.create()
}
