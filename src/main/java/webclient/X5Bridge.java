/*
 * Wraps the system WebView's callback objects in the X5 interfaces of the same meaning, so that a
 * handler's system-typed default methods can hand a call on to its X5-typed variant. Each method
 * takes one system object and returns null for null, or a wrapper whose methods read from and act
 * on that object at the time they are called. A few methods first check whether the object already
 * implements the X5 interface and, if so, return it unchanged instead of wrapping it. The class
 * holds no state and cannot be instantiated.
 */
package webclient;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Hands the system WebView's callback objects to the X5-typed variants of the handlers: each
 * system object is wrapped in the X5 interface of the same meaning. The view goes along only
 * when it is an X5 view.
 */
final class X5Bridge {

    /**
     * Private because the class only has static helpers.
     */
    private X5Bridge() {
    }

    /**
     * Only an object that is itself an X5 WebView is passed on; for any other view the X5 variant
     * receives null, so X5-typed handlers must accept a null view.
     */
    static WebView view(android.webkit.WebView view) {
        return view instanceof WebView ? (WebView) view : null;
    }

    static WebResourceRequest request(final android.webkit.WebResourceRequest request) {
        // Returns null for null, and returns an object that already implements the X5 request type
        // as it is; the cast covers both cases.
        if (request == null || request instanceof WebResourceRequest) {
            return (WebResourceRequest) request;
        }
        // Each getter asks the system request at call time, so the wrapper always reflects that
        // request's current values.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                return request.isRedirect();
            }

            @Override
            public boolean hasGesture() {
                return request.hasGesture();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }
        };
    }

    static WebResourceError error(final android.webkit.WebResourceError error) {
        // Null in gives null out. Unlike request(), there is no check for an object that already
        // implements the X5 type, so every non-null error is wrapped.
        if (error == null) {
            return null;
        }
        // Only the error code and the description are passed through, each read from the system
        // error when it is asked for.
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return error.getErrorCode();
            }

            @Override
            public CharSequence getDescription() {
                return error.getDescription();
            }
        };
    }

    static WebResourceResponse response(android.webkit.WebResourceResponse response) {
        // A null response or one that already implements the X5 type is returned by the cast
        // unchanged.
        if (response == null || response instanceof WebResourceResponse) {
            return (WebResourceResponse) response;
        }
        String reason = response.getReasonPhrase();
        // With no reason phrase, only the mime type, encoding and data stream carry over. For
        // example, a response with status 404, some headers and a null reason phrase comes out
        // without its status code and headers.
        if (reason == null || reason.isEmpty()) {
            return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        }
        // With a reason phrase present, all six values are passed on: mime type, encoding, status
        // code, reason phrase, headers and data stream.
        return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(),
                reason, response.getResponseHeaders(), response.getData());
    }

    static JsResult jsResult(final android.webkit.JsResult result) {
        if (result == null) {
            return null;
        }
        // Confirm and cancel go straight to the system result, so the page stays waiting until one
        // of them is called on the wrapper.
        return new JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    static SslErrorHandler sslHandler(final android.webkit.SslErrorHandler handler) {
        if (handler == null) {
            return null;
        }
        // Proceed and cancel both act on the system handler, so whichever the X5-typed handler
        // calls decides the load.
        return new SslErrorHandler() {
            @Override
            public void proceed() {
                handler.proceed();
            }

            @Override
            public void cancel() {
                handler.cancel();
            }
        };
    }

    static SslError sslError(final android.net.http.SslError error) {
        if (error == null) {
            return null;
        }
        // The certificate, primary error code and url are all read from the system error when they
        // are asked for.
        return new SslError() {
            @Override
            public SslCertificate getCertificate() {
                return error.getCertificate();
            }

            @Override
            public int getPrimaryError() {
                return error.getPrimaryError();
            }

            @Override
            public String getUrl() {
                return error.getUrl();
            }
        };
    }

    static PermissionRequest permission(final android.webkit.PermissionRequest request) {
        if (request == null) {
            return null;
        }
        // Grant and deny go straight to the system request; getResources shows what grant may be
        // given.
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return request.getOrigin();
            }

            @Override
            public String[] getResources() {
                return request.getResources();
            }

            @Override
            public void grant(String[] resources) {
                request.grant(resources);
            }

            @Override
            public void deny() {
                request.deny();
            }
        };
    }

    static GeolocationPermissionsCallback geolocation(final android.webkit.GeolocationPermissions.Callback callback) {
        // Like request(), a callback that already implements the X5 type is passed through as it
        // is.
        if (callback == null || callback instanceof GeolocationPermissionsCallback) {
            return (GeolocationPermissionsCallback) callback;
        }
        // Passes origin and both flags unchanged; allow decides this prompt and retain decides
        // whether the answer is remembered.
        return new GeolocationPermissionsCallback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                callback.invoke(origin, allow, retain);
            }
        };
    }

    static IX5WebChromeClient.CustomViewCallback customView(final android.webkit.WebChromeClient.CustomViewCallback callback) {
        // Passes through null or a callback that already has the X5 type; anything else is
        // wrapped.
        if (callback == null || callback instanceof IX5WebChromeClient.CustomViewCallback) {
            return (IX5WebChromeClient.CustomViewCallback) callback;
        }
        return new IX5WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                callback.onCustomViewHidden();
            }
        };
    }

    static ValueCallback<Uri[]> valueCallback(final android.webkit.ValueCallback<Uri[]> callback) {
        // The instanceof check cannot see the generic type, so the cast is unchecked; the element
        // type stays Uri[] because the parameter is already typed that way.
        if (callback == null || callback instanceof ValueCallback) {
            return (ValueCallback<Uri[]>) callback;
        }
        // Each onReceiveValue goes to the system callback, so answering the wrapper answers the
        // web view's file chooser.
        return new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                callback.onReceiveValue(value);
            }
        };
    }

    static WebChromeClient.FileChooserParams fileChooserParams(final android.webkit.WebChromeClient.FileChooserParams params) {
        // Null in gives null out; otherwise every getter, and createIntent, is asked of the system
        // params when it is called.
        if (params == null) {
            return null;
        }
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return params.getMode();
            }

            @Override
            public String[] getAcceptTypes() {
                return params.getAcceptTypes();
            }

            @Override
            public boolean isCaptureEnabled() {
                return params.isCaptureEnabled();
            }

            @Override
            public CharSequence getTitle() {
                return params.getTitle();
            }

            @Override
            public String getFilenameHint() {
                return params.getFilenameHint();
            }

            @Override
            public Intent createIntent() {
                return params.createIntent();
            }
        };
    }

}
