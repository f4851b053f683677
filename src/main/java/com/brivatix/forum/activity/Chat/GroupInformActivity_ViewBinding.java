/*
 * Looks up the activity's toolbar, list and back button in a view tree by id, checks each one's
 * type and stores it in the activity's fields, then clears those fields again on unbind. The
 * lookup happens in the constructor, so the binding must be created after the layout is set.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class GroupInformActivity_ViewBinding implements Unbinder {
  public GroupInformActivity target;

  @UiThread
  public GroupInformActivity_ViewBinding(GroupInformActivity target) {
    // When no root view is given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInformActivity_ViewBinding(GroupInformActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_content = Utils.castView(Utils.findRequiredView(source, R.id.rv_content, "field 'rv_content'"), R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.btn_back = Utils.castView(Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back'"), R.id.btn_back, "field 'btn_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInformActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_content = null;
    target.btn_back = null;
  }
}
