/*
 * Builds the app's shared HTTP setup and hands it to ApiClient. The base URL comes from
 * IpHostManager, and all four timeouts default to 30 seconds. The client uses HTTP/1.1 only, does
 * not retry failed connections, and uses a FastJson converter and an HttpEventLogger listener. The
 * interceptor chain depends on whether AppConfig2 reports debug mode. After that, setTimeouts and
 * resetTimeouts change the timeouts by taking ApiClient's OkHttp builder, rebuilding the client
 * and installing it again with setClient.
 */
package app.forum.support;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.base.retrofit.IpHostManager;
import com.brivatix.forum.base.retrofit.QfInterceptor;
import com.quadalio.qfim.http.converter.FastJsonConverterFactory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import config.AppConfig2;
import debug.DebugInterceptor;
import app.http2.HttpEventLogger;
import app.http.ApiClient;
import http.HttpConfig;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class HttpClientConfig {
    /**
     * Used for the connect, write, read and call timeouts in initHttpClient, and restored by
     * resetTimeouts.
     */
    public static final int DEFAULT_TIMEOUT_SECONDS = 30;

    /**
     * QfInterceptor always comes first. In debug mode a DebugInterceptor bound to the application
     * context is added after it. Otherwise the result is an unmodifiable one-element list.
     */
    public static List<Interceptor> getInterceptors() {
        if (AppConfig2.isDebugMode()) {
            return PairListUtil.of(new QfInterceptor(),
                    new DebugInterceptor(MyApplication.mContext));
        } else {
            return SingletonListUtil.of(new QfInterceptor());
        }
    }

    public static void initHttpClient() {
        HttpConfig.Builder builder = new HttpConfig.Builder();
        // The suffix is joined with no separator, so any slash before "v5_0/" has to come from the
        // host value.
        builder.baseUrl = IpHostManager.INSTANCE.getHostOrIp() + "v5_0/";
        builder.connectTimeout = DEFAULT_TIMEOUT_SECONDS;
        builder.writeTimeout = DEFAULT_TIMEOUT_SECONDS;
        builder.readTimeout = DEFAULT_TIMEOUT_SECONDS;
        builder.callTimeout = DEFAULT_TIMEOUT_SECONDS;
        // With this false, OkHttp does not silently retry a request after a connection failure.
        builder.retryOnConnectionFailure = false;
        // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
        builder.protocols = Arrays.asList(Protocol.HTTP_1_1);
        builder.interceptors = getInterceptors();
        builder.converterFactory = FastJsonConverterFactory.create();
        builder.eventListenerEnabled = true;
        builder.eventListenerFactory = new HttpEventLogger();
        HttpConfig config = new HttpConfig(builder);
        ApiClient.getInstance()
                .init(config)
        ;
    }

    /**
     * The same value is applied to all four timeouts and a new client is swapped in. For example,
     * setTimeouts(60) gives 60 seconds each, and resetTimeouts returns them to 30.
     */
    public static void setTimeouts(int seconds) {
        OkHttpClient.Builder builder = ApiClient.getInstance().getClientBuilder();
        builder.connectTimeout((long) seconds, TimeUnit.SECONDS);
        builder.writeTimeout((long) seconds, TimeUnit.SECONDS);
        builder.readTimeout((long) seconds, TimeUnit.SECONDS);
        builder.callTimeout((long) seconds, TimeUnit.SECONDS);
        ApiClient.getInstance().setClient(builder.build());
    }

    public static void resetTimeouts() {
        setTimeouts(DEFAULT_TIMEOUT_SECONDS);
    }
}
