/*
 * Posted by PoiSearchCallback. It adds the converted results and their keyword to the activity's
 * adapter, then hides the loading view.
 */
package com.brivatix.forum.freemap;

import java.util.List;

public class PoiSuccessRunnable implements Runnable {
    private final PoiSearchCallback callback;
    private final List locations;

    public PoiSuccessRunnable(final PoiSearchCallback ctx, final List locations ) {
        callback=ctx;
        this.locations = locations;
    }

    @Override
    public void run() {
        callback.activity.adapter.addLocations(locations, callback.keyword);
        FreeMapAddressSearchActivity.getLoadingViewForSuccess(callback.activity).hide();
    }
}
