/*
 * OkHttp event listener that writes one line for each stage of a call into a buffer. It saves the
 * buffer to the app log cache when the call fails or ends more than 5 seconds after it started.
 * Used as a factory, create gives each call its own instance. startTime and eventLog then hold the
 * events of that one call only.
 */
package app.http2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyrofen.base.util.AppLogHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpEventLogger extends EventListener implements EventListener.Factory{
    public static final String EVENT_TAG = "qf_http_event";
    /**
     * Epoch millis taken at callStart; each logged spend is measured from this value.
     */
    public long startTime;
    /**
     * Grows with every event of the call and is never cleared, so a cached entry holds the whole
     * event sequence up to that point.
     */
    public StringBuilder eventLog = new StringBuilder();//网络请求日志

    @Override
    public void callStart(Call call) {
        logEvent("callStart", call);
    }

    @Override
    public void callEnd(Call call) {
        logEvent("callEnd", call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Only callFailed passes extra info, the exception text, which appears after "info:" on
        // its line.
        logEventWithInfo("callFailed", call, ioe.toString());
    }

    @Override
    public EventListener create(Call call) {
        // A fresh instance per call keeps the timing and log of concurrent calls apart.
        return new HttpEventLogger();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        logEvent("connectEnd", call);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        // The exception is not recorded here, and this event does not trigger caching. Only
        // callFailed or a slow callEnd does.
        logEvent("connectFailed", call);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        logEvent("connectStart", call);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        logEvent("connectionAcquired", call);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        logEvent("connectionReleased", call);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        logEvent("dnsEnd", call);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        logEvent("dnsStart", call);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        logEvent("requestBodyEnd", call);
    }

    @Override
    public void requestBodyStart(Call call) {
        logEvent("requestBodyStart", call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        logEvent("requestHeadersEnd", call);
    }

    @Override
    public void requestHeadersStart(Call call) {
        logEvent("requestHeadersStart", call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        logEvent("responseBodyEnd", call);
    }

    @Override
    public void responseBodyStart(Call call) {
        logEvent("responseBodyStart", call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        logEvent("responseHeadersEnd", call);
    }

    @Override
    public void responseHeadersStart(Call call) {
        logEvent("responseHeadersStart", call);
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        logEvent("secureConnectEnd", call);
    }

    @Override
    public void secureConnectStart(Call call) {
        logEvent("secureConnectStart", call);
    }

    public final void logEvent(String event, Call call) {
        logEventWithInfo(event, call, "");
    }

    public final void logEventWithInfo(String event, Call call, String info) {
        // callStart resets the clock, so its own line always shows a spend of 0ms or close to it.
        if ("callStart".equals(event)) {
            startTime = System.currentTimeMillis();
        }
        long spend = System.currentTimeMillis() - startTime;
        // For example, dnsEnd 12 ms after the start gives "event:dnsEnd\turl:<request
        // url>\tspend:12ms".
        StringBuilder logStr = new StringBuilder("event:" + event + "\t" + "url:" + call.request().url().toString() + "\t" + "spend:" + spend + "ms");
        if (!TextUtils.isEmpty(info)) {
            logStr.append("\tinfo:")
                    .append(info);
        }

        eventLog.append(logStr);
        eventLog.append("\n");

        // The elapsed time is read again here rather than reusing spend. A callEnd at 5200 ms is
        // cached; one at 4800 ms is not.
        if ("callFailed".equals(event) || ("callEnd".equals(event) && (System.currentTimeMillis() - startTime) > 5000)) {
            // The key depends only on the URL plus "netProgress", so repeated calls to the same
            // URL share one key.
            String book = call.request().url().toString() + "netProgress";
            AppLogHelper.getInstance().cache.put(book, eventLog.toString());//以url+netProgress为key记录
        }
    }


}
