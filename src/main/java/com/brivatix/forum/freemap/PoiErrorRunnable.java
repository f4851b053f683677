/*
 * Reports a failed search: it hides the activity's loading view and toasts the error message. The
 * "" + prefix shows the text "null" when the message is null.
 */
package com.brivatix.forum.freemap;

import android.widget.Toast;

public class PoiErrorRunnable implements Runnable {
    private final PoiSearchCallback callback;
    private final Throwable throwable;

    public PoiErrorRunnable(final PoiSearchCallback ctx, final Throwable throwable) {
        callback = ctx;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        FreeMapAddressSearchActivity.getLoadingViewForFailure(callback.activity).hide();
        Toast.makeText(FreeMapAddressSearchActivity.getErrorToastContext(callback.activity),  "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
