/*
 * Assigns the fragment's swipeRefreshLayout and recyclerView fields from the views found by id in
 * the inflated layout, and sets them back to null in unbind.
 */
package com.brivatix.forum.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class ShortVideoListFragment_ViewBinding implements Unbinder {
    public ShortVideoListFragment target;

    /**
     * Fails at once if either id is missing from source or does not match the expected view type.
     */
    @UiThread
    public ShortVideoListFragment_ViewBinding(ShortVideoListFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * target is cleared before the fields, so a second unbind throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShortVideoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
