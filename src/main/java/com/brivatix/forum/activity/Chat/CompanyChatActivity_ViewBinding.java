/*
 * Binds the CompanyChatActivity list, refresh layout and group-name text to their layout ids. Taps
 * on rl_finish are forwarded to the activity's onClick through a debouncing listener. unbind
 * clears those fields and the listener, and it can succeed only once per binding.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class CompanyChatActivity_ViewBinding implements Unbinder {
  public CompanyChatActivity target;

  public View finishView;

  @UiThread
  public CompanyChatActivity_ViewBinding(CompanyChatActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyChatActivity_ViewBinding(final CompanyChatActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_group_chat_activity, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.TvChatGroupName = Utils.castView(Utils.findRequiredView(source, R.id.tv_chat_group_name, "field 'TvChatGroupName'"), R.id.tv_chat_group_name, "field 'TvChatGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    // Kept in a field so that unbind can remove its click listener later.
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyChatActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.TvChatGroupName = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
