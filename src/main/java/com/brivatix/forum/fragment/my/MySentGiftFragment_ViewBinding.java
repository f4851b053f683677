/*
 * Binds MySentGiftFragment's three view fields to views found in a root view and clears them
 * again. The constructor fills the fields and unbind nulls them.
 */
package com.brivatix.forum.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class MySentGiftFragment_ViewBinding implements Unbinder {
    public MySentGiftFragment target;

    @UiThread
    public MySentGiftFragment_ViewBinding(MySentGiftFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from source or the view has the wrong
        // type, naming the field in the message.
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.rv_gift = Utils.castView(Utils.findRequiredView(source, R.id.rv_gift, "field 'rv_gift'"), R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
        target.srf_refresh = Utils.castView(Utils.findRequiredView(source, R.id.srf_refresh, "field 'srf_refresh'"), R.id.srf_refresh, "field 'srf_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySentGiftFragment target = this.target;
        // Clearing target makes a second unbind call throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_content = null;
        target.rv_gift = null;
        target.srf_refresh = null;

    }
}
