/*
 * Assigns the toolbar, option list, close area, title and commit views of a
 * MultiLevelSelectActivity to its fields and nulls them again on unbind. The activity declares
 * them with BindView and calls ButterKnife.bind in init, which creates this binding. Clicks are
 * handled by the activity's own listeners, not by this class.
 */
package com.brivatix.forum.activity.Forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class MultiLevelSelectActivity_ViewBinding implements Unbinder {
    public MultiLevelSelectActivity target;

    @UiThread
    public MultiLevelSelectActivity_ViewBinding(MultiLevelSelectActivity target) {
        // Using the decor view as root reaches every view set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiLevelSelectActivity_ViewBinding(MultiLevelSelectActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or of another class,
        // so binding must follow setContentView.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_select_content = Utils.castView(Utils.findRequiredView(source, R.id.rv_select_content, "field 'rv_select_content'"), R.id.rv_select_content, "field 'rv_select_content'", RecyclerView.class);
        target.ll_finish = Utils.castView(Utils.findRequiredView(source, R.id.ll_finish, "field 'll_finish'"), R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
        target.publish_forum_title = Utils.castView(Utils.findRequiredView(source, R.id.publish_forum_title, "field 'publish_forum_title'"), R.id.publish_forum_title, "field 'publish_forum_title'", TextView.class);
        target.tv_forum_commit = Utils.castView(Utils.findRequiredView(source, R.id.tv_forum_commit, "field 'tv_forum_commit'"), R.id.tv_forum_commit, "field 'tv_forum_commit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiLevelSelectActivity target = this.target;
        // A second unbind throws here instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv_select_content = null;
        target.ll_finish = null;
        target.publish_forum_title = null;
        target.tv_forum_commit = null;
    }
}
