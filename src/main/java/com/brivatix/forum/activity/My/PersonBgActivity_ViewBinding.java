/*
 * Connects PersonBgActivity to its grid list and toolbar and routes clicks on the rl_finish view
 * to the activity's onClick. The constructor looks up and attaches everything, and unbind() nulls
 * the fields and removes the click listener. A required id that is absent, or a view of the wrong
 * type, fails the constructor.
 */
package com.brivatix.forum.activity.My;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PersonBgActivity_ViewBinding implements Unbinder {
  public PersonBgActivity target;

  /**
   * Kept so unbind() can remove the listener from the same view it was attached to.
   */
  public View finishView;

  @UiThread
  public PersonBgActivity_ViewBinding(PersonBgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonBgActivity_ViewBinding(final PersonBgActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    finishView = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    // ButterKnife's debouncing listener ignores further clicks that arrive before the previous one
    // has been handled, so rapid taps trigger finish only once.
    finishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonBgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;

    // Removing the listener drops its reference to the activity, so the view no longer holds on to
    // it.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
