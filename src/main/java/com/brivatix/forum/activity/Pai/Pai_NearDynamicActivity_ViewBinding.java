/*
 * ButterKnife binding for the nearby-posts activity. The constructor looks up five views by id
 * under a root view and assigns them to the activity's fields; `findRequiredView` throws if an id
 * is missing. `unbind` reverses this by nulling the same fields and the target.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;

public class Pai_NearDynamicActivity_ViewBinding implements Unbinder {
    public Pai_NearDynamicActivity target;

    @UiThread
    public Pai_NearDynamicActivity_ViewBinding(Pai_NearDynamicActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Pai_NearDynamicActivity_ViewBinding(Pai_NearDynamicActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
        target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_pai = Utils.castView(Utils.findRequiredView(source, R.id.rl_pai, "field 'rl_pai'"), R.id.rl_pai, "field 'rl_pai'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        Pai_NearDynamicActivity target = this.target;
        // A second `unbind` call throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.rl_finish = null;
        target.tv_name = null;
        target.rl_pai = null;

    }
}
