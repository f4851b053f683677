/*
 * Executes an HTTP request for a download and turns the response into a DownloadResult, retrying
 * failures and following redirects. executeRequest records the request's URL and method. It
 * returns a cached value when the cache is enabled for that method; otherwise it runs the request
 * and hands the response to handleResponse. handleResponse builds the result for success codes,
 * sends 301 and 302 back through executeRequest, and throws for all other codes. Set startPosition
 * and the redirect handler before executing, since both are read from instance state.
 */
package download;

import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

import com.lidroid.xutils.http.callback.DefaultHttpRedirectHandler;
import com.lidroid.xutils.http.callback.RedirectHandler;

import http.CacheHolder;

public class DownloadRequest {
    public final HttpContext httpContext;
    public final AbstractHttpClient httpClient;
    public String url;
    public String filePath;
    public String method;
    /**
     * Incremented before each retry decision and never reset, so retries made during a redirect or
     * during an earlier call on this instance all count toward the number the retry handler
     * receives.
     */
    public int retryCount = 0;
    public long startPosition = 0;
    public RedirectHandler callback;

    public DownloadRequest(AbstractHttpClient httpClient, HttpContext httpContext, String target) {
        this.httpClient = httpClient;
        this.httpContext = httpContext;
        filePath = target;
    }

    public final DownloadResult handleResponse(HttpResponse response) throws HttpException, IOException {
        if (response == null) {
            throw new HttpException("response is null");
        }
        StatusLine status = response.getStatusLine();
        int statusCode = status.getStatusCode();
        // Every code below 300 counts as success and yields a result bound to filePath, url and
        // startPosition.
        if (statusCode < 300) {
            DownloadResult downloadResult = new DownloadResult(response, filePath, url, startPosition);
            downloadResult.requestMethod = method;
            return downloadResult;
        } else if (statusCode == 301 || statusCode == 302) {
            // The default handler is created once, on the first redirect, and reused for later
            // ones.
            if (callback == null) {
                callback = new DefaultHttpRedirectHandler();
            }
            HttpRequestBase movedRequest = callback.getDirectRequest(response);
            // The redirect re-enters executeRequest, which overwrites url and method; a null
            // redirect request makes this method fall through and return null.
            if (movedRequest != null) {
                return executeRequest(movedRequest);
            }
        } else if (statusCode == 416) {
            throw new HttpException(statusCode, "maybe the file has downloaded completely");
        } else {
            throw new HttpException(statusCode, status.getReasonPhrase());
        }
        return null;
    }

    public DownloadResult executeRequest(HttpRequestBase request) throws HttpException {
        HttpRequestRetryHandler retryHandler = httpClient.getHttpRequestRetryHandler();
        while (true) {
            boolean shouldRetry = true;
            IOException exception = null;
            try {
                url = request.getURI().toString();
                method = request.getMethod();

                HttpCache httpCache = CacheHolder.httpCache;
                if (httpCache.isEnabled(method)) {
                    String value = httpCache.get(url);
                    if (value != null) {
                        return new DownloadResult(value);
                    }
                }

                HttpResponse response = httpClient.execute(request, httpContext);
                return handleResponse(response);
            } catch (UnknownHostException e) {
                exception = e;
                shouldRetry = retryHandler.retryRequest(exception, ++retryCount, httpContext);
            } catch (IOException e) {
                exception = e;
                shouldRetry = retryHandler.retryRequest(exception, ++retryCount, httpContext);
            } catch (NullPointerException e) {
                exception = new IOException(e.getMessage());
                exception.initCause(e);
                shouldRetry = retryHandler.retryRequest(exception, ++retryCount, httpContext);
            } catch (HttpException e) {
                throw e;
            } catch (Throwable e) {
                // Other failures are wrapped as IOException with the original as cause, so the
                // retry handler judges every failure as I/O.
                exception = new IOException(e.getMessage());
                exception.initCause(e);
                shouldRetry = retryHandler.retryRequest(exception, ++retryCount, httpContext);
            }
            if (!shouldRetry) {
                throw new HttpException(exception);
            }
        }
    }

    public void setStartPosition(long value) {
        startPosition = value;
    }

    public void setCallback(RedirectHandler cb) {
        callback = cb;
    }
}
