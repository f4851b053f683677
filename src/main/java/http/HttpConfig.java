/*
 * Holds the HTTP client settings as final fields taken from a Builder, whose public fields are set
 * directly before the config is made.
 */
package http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import retrofit2.Converter;

/**
 * The settings ApiClient builds its OkHttp client and Retrofit instance from (see
 * HttpClientConfig.initHttpClient). Timeouts are in seconds.
 */
public class HttpConfig {
    public final String baseUrl;
    public final int connectTimeout;
    public final int writeTimeout;
    public final int readTimeout;
    public final int callTimeout;
    public final boolean retryOnConnectionFailure;
    public final List<Protocol> protocols;
    public final List<Interceptor> interceptors;
    public final Converter.Factory converterFactory;
    public final boolean eventListenerEnabled;
    public final EventListener.Factory eventListenerFactory;

    /**
     * The lists are kept as the builder's own objects, so changing them later also changes this
     * config.
     */
    public HttpConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.connectTimeout = builder.connectTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.readTimeout = builder.readTimeout;
        this.callTimeout = builder.callTimeout;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.protocols = builder.protocols;
        // A null interceptor list becomes an empty one, so interceptors is never null; protocols,
        // converterFactory and eventListenerFactory may stay null.
        this.interceptors = builder.interceptors != null ? builder.interceptors : new ArrayList<Interceptor>();
        this.converterFactory = builder.converterFactory;
        this.eventListenerEnabled = builder.eventListenerEnabled;
        this.eventListenerFactory = builder.eventListenerFactory;
    }

    /**
     * Fields left unset keep Java defaults (timeouts 0, flags false, references null), except
     * retryOnConnectionFailure, which starts true.
     */
    public static class Builder {
        public String baseUrl;
        public int connectTimeout;
        public int writeTimeout;
        public int readTimeout;
        public int callTimeout;
        public boolean retryOnConnectionFailure = true;
        public List<Protocol> protocols;
        public List<Interceptor> interceptors;
        public Converter.Factory converterFactory;
        public boolean eventListenerEnabled;
        public EventListener.Factory eventListenerFactory;
    }
}
