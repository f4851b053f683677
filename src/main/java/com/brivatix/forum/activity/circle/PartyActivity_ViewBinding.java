/*
 * Connects PartyActivity's topView and recyclerView fields to views in its layout, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root for the
 * lookups. The two-argument one fails if either id is missing or has the wrong type. unbind clears
 * the stored target first, so calling it a second time throws.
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

public class PartyActivity_ViewBinding implements Unbinder {
    public PartyActivity target;

    @UiThread
    public PartyActivity_ViewBinding(PartyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartyActivity_ViewBinding(PartyActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TitleBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyActivity target = this.target;
        // The target is nulled before the view fields, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.recyclerView = null;
    }
}
