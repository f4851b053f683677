/*
 * Connects CircleMemberActivity's recyclerView and titleBar fields to views in its layout, and
 * clears them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one looks up each id under the given root. Both lookups fail when a view is missing
 * or has the wrong type. unbind nulls the stored target before clearing the fields, so it can
 * succeed only once.
 */
package com.brivatix.forum.activity.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.qfui.titlebar.TitleBar;

public class CircleMemberActivity_ViewBinding implements Unbinder {
    public CircleMemberActivity target;

    @UiThread
    public CircleMemberActivity_ViewBinding(CircleMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleMemberActivity_ViewBinding(CircleMemberActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
        target.titleBar = Utils.castView(Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMemberActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.titleBar = null;
    }
}
