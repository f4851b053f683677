/*
 * Binds the six view fields of a ViewHistoryAdapter.ItemViewHolder from an item view and clears
 * them again. The constructor looks up each id in source and casts it to TextView or LinearLayout,
 * throwing if a view is absent or of another type. unbind nulls the fields and the stored target,
 * so it can succeed only once per binding.
 */
package com.brivatix.forum.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class ViewHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public ViewHistoryAdapter.ItemViewHolder target;

    @UiThread
    public ViewHistoryAdapter$ItemViewHolder_ViewBinding(ViewHistoryAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // content uses the combined find-and-cast helper. The remaining fields do the same lookup
        // in two steps.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.userName = Utils.castView(Utils.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.numLike = Utils.castView(Utils.findRequiredView(source, R.id.num_like, "field 'numLike'"), R.id.num_like, "field 'numLike'", TextView.class);
        target.numComment = Utils.castView(Utils.findRequiredView(source, R.id.num_comment, "field 'numComment'"), R.id.num_comment, "field 'numComment'", TextView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        ViewHistoryAdapter.ItemViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.userName = null;
        target.time = null;
        target.numLike = null;
        target.numComment = null;
        target.container = null;
    }
}
