/*
 * Connects HomeMainFragment's SmartRefreshLayout and home recycler view to the views with matching
 * ids in the inflated layout, and clears them again on unbind.
 */
package com.brivatix.forum.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeMainFragment_ViewBinding implements Unbinder {
    public HomeMainFragment target;

    @UiThread
    public HomeMainFragment_ViewBinding(HomeMainFragment homeMainFragment, View view) {
        this.target = homeMainFragment;
        // The field named swipeRefreshLayout holds a SmartRefreshLayout, found under the id
        // swiperefreshlayout.
        homeMainFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        homeMainFragment.home_recyclerview = Utils.castView(Utils.findRequiredView(view, R.id.home_recyclerview, "field 'home_recyclerview'"), R.id.home_recyclerview, "field 'home_recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainFragment homeMainFragment = this.target;
        // The first call clears the target and both views; a second call finds no target and
        // throws IllegalStateException.
        if (homeMainFragment != null) {
            this.target = null;
            homeMainFragment.swipeRefreshLayout = null;
            homeMainFragment.home_recyclerview = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
