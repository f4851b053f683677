/*
 * Binds the four views of CollectFolderItemsActivity by id, from the activity's decor view or from
 * a given root, and releases them again in unbind.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectFolderItemsActivity_ViewBinding implements Unbinder {
    public CollectFolderItemsActivity target;

    @UiThread
    public CollectFolderItemsActivity_ViewBinding(CollectFolderItemsActivity target) {
        // When no root is given, the window's decor view is used, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectFolderItemsActivity_ViewBinding(CollectFolderItemsActivity target, View source) {
        this.target = target;

        // A missing id makes the lookup throw an IllegalStateException that names the field, and a
        // view of the wrong type fails the cast in the same way.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", SwipeRecyclerView.class);
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.coll_swiperefreshlayout, "field 'swipeRefreshLayout'"), R.id.coll_swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.collTitle = Utils.castView(Utils.findRequiredView(source, R.id.coll_title, "field 'collTitle'"), R.id.coll_title, "field 'collTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectFolderItemsActivity target = this.target;
        // target is cleared before the fields are, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.rl_finish = null;
        target.collTitle = null;
    }
}
