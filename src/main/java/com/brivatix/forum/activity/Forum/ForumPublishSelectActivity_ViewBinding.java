/*
 * Fills the view fields of a ForumPublishSelectActivity from its layout and routes taps on the
 * close area to the activity's onClick, and unbind reverses both. The one-argument constructor
 * searches the window's decor view, while the other searches any root it is given. unbind may run
 * only once per binding.
 */
package com.brivatix.forum.activity.Forum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class ForumPublishSelectActivity_ViewBinding implements Unbinder {
    public ForumPublishSelectActivity target;

    /**
     * Kept so that unbind can detach the click listener set on this view.
     */
    public View View;

    @UiThread
    public ForumPublishSelectActivity_ViewBinding(ForumPublishSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumPublishSelectActivity_ViewBinding(final ForumPublishSelectActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        // Each lookup throws, naming the field, if the id is absent or the view has another class,
        // so a layout change fails here at bind time.
        target.parent_forum_recyclerview = Utils.castView(Utils.findRequiredView(source, R.id.parent_fourm_recyclerview, "field 'parent_forum_recyclerview'"), R.id.parent_fourm_recyclerview, "field 'parent_forum_recyclerview'", RecyclerView.class);
        target.child_forum_recyclerview = Utils.castView(Utils.findRequiredView(source, R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'"), R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'", RecyclerView.class);
        View = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        // The debouncing listener drops repeat taps that arrive before the previous one has been
        // handled.
        View.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumPublishSelectActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.parent_forum_recyclerview = null;
        target.child_forum_recyclerview = null;

        View.setOnClickListener(null);
        View = null;
    }
}
