/*
 * Removes a closed ad from its SmartCloudAdapter: the adapter and holder are fixed when the
 * listener is built, and each closeAd call forwards that holder to removeAd.
 */
package adapter.closead;

import android.view.View;

import com.quadalio.module.adapter.a_510.SmartCloudAdapter;
import com.cyrofen.base.BaseView;

public final class SmartCloseAdListener3 implements BaseView.CloseAdListener {
    public final SmartCloudAdapter adapter;
    public final SmartCloudAdapter.SmartCloudHolder holder;

    public SmartCloseAdListener3(SmartCloudAdapter smartCloudAdapter, SmartCloudAdapter.SmartCloudHolder smartCloudHolder) {
        this.adapter = smartCloudAdapter;
        this.holder = smartCloudHolder;
    }

    @Override
    public final void closeAd(View view) {
        // The View passed in is unused, so the same holder is removed no matter which view fired
        // the close.
        this.adapter.removeAd(this.holder);
    }
}
