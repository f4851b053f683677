/*
 * An OkHttp interceptor that passes each request on unchanged and writes one debug log line per
 * completed call, with method, URL, status code and elapsed time.
 */
package debug;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * In debug mode, logs each request with its answer code and time.
 */
public class DebugInterceptor implements Interceptor {

    private static final String TAG = "HttpDebug";

    private final Context context;

    public DebugInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        // The time covers everything after this interceptor in the chain; an IOException thrown
        // there skips the log line.
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, truncated: 2,499,999 ns logs
        // as 2 ms.
        long ms = (System.nanoTime() - start) / 1_000_000;
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + " ms)");
        return response;
    }
}
