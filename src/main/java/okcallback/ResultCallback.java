package okcallback;

import okhttp3.Request;

/**
 * The answer of an HTTP request: onBefore, then onResponse with the parsed result or onError,
 * then onAfter.
 */
public abstract class ResultCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void onError(Request request, Exception e, int errorType) {
    }

    public abstract void onResponse(T response);
}
