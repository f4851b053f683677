/*
 * Connects SelectTypeActivity's annotated view fields to its layout. The constructor finds each
 * view by id under the given root, the activity's decor view by default, and assigns it to the
 * matching field; unbind clears every field.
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

public class SelectTypeActivity_ViewBinding implements Unbinder {
	public SelectTypeActivity target;

	@UiThread
	public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
		// Uses the window's decor view as root, so the layout must already be set, as init does
		// with setContentView before ButterKnife.bind.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SelectTypeActivity_ViewBinding(SelectTypeActivity target, View source) {
		this.target = target;

		// Required lookups fail with an error naming the field when an id is missing or its view
		// has another type.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
		target.rv_select_content = Utils.castView(Utils.findRequiredView(source, R.id.rv_select_content, "field 'rv_select_content'"), R.id.rv_select_content, "field 'rv_select_content'", RecyclerView.class);
		target.ll_finish = Utils.castView(Utils.findRequiredView(source, R.id.ll_finish, "field 'll_finish'"), R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
		target.publish_forum_title = Utils.castView(Utils.findRequiredView(source, R.id.publish_forum_title, "field 'publish_forum_title'"), R.id.publish_forum_title, "field 'publish_forum_title'", TextView.class);
		target.tv_forum_commit = Utils.castView(Utils.findRequiredView(source, R.id.tv_forum_commit, "field 'tv_forum_commit'"), R.id.tv_forum_commit, "field 'tv_forum_commit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectTypeActivity target = this.target;
		// A second unbind throws, since the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.rv_select_content = null;
		target.ll_finish = null;
		target.publish_forum_title = null;
		target.tv_forum_commit = null;
	}
}
