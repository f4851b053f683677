/*
 * Connects DeclarationActivity to its layout: the constructors look up the finish control, editor
 * and counter views by id, cast them into the activity's fields and route clicks on the finish
 * control to the activity's onClick. unbind reverses this, clearing those fields and the click
 * listener, and works once per binding.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class DeclarationActivity_ViewBinding implements Unbinder {
  public DeclarationActivity target;

  public View rlFinishView;

  @UiThread
  public DeclarationActivity_ViewBinding(DeclarationActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // init calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclarationActivity_ViewBinding(final DeclarationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method
    // given in this string.
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", LinearLayout.class);
    rlFinishView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not run postAndFinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_declaration = Utils.castView(Utils.findRequiredView(source, R.id.et_declaration, "field 'et_declaration'"), R.id.et_declaration, "field 'et_declaration'", EditText.class);
    target.tv_count = Utils.castView(Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclarationActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.et_declaration = null;
    target.tv_count = null;

    // The saved view reference lets the listener be removed even though the activity's field was
    // already nulled above.
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
