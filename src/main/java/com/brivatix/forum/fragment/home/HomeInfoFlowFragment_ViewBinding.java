/*
 * Connects HomeInfoFlowFragment's swipe refresh layout and recycler view to the views with
 * matching ids in the inflated layout, and clears them again on unbind.
 */
package com.brivatix.forum.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class HomeInfoFlowFragment_ViewBinding implements Unbinder {
    public HomeInfoFlowFragment target;

    @UiThread
    public HomeInfoFlowFragment_ViewBinding(HomeInfoFlowFragment homeInfoFlowFragment, View view) {
        this.target = homeInfoFlowFragment;
        // Both lookups require the view to exist and be of the given class; the field name string
        // is used in the error message.
        homeInfoFlowFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        homeInfoFlowFragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInfoFlowFragment homeInfoFlowFragment = this.target;
        if (homeInfoFlowFragment != null) {
            this.target = null;
            homeInfoFlowFragment.swipeRefreshLayout = null;
            homeInfoFlowFragment.recyclerView = null;
            return;
        }
        // Unbinding works only once: the first call nulls the target and both fields, and any
        // later call throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
