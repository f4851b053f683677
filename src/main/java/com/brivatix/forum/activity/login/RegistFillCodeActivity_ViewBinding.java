/*
 * Connects RegistFillCodeActivity's annotated fields to views found by id under a root view, and
 * routes clicks on tv_time, regist_commit and rl_finish to the activity's single onClick. unbind
 * reverses all of it and may run only once.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.WarningView;
import com.cyrofen.base.wedgit.button.VariableStateButton;

public class RegistFillCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public RegistFillCodeActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners; rl_finish has no
   * field in the activity, so this is its only reference.
   */
  public View viewRegistCommit;

  public View viewTvTime;

  public View viewRlFinish;

  @UiThread
  public RegistFillCodeActivity_ViewBinding(RegistFillCodeActivity target) {
    // The one-argument form searches the whole window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistFillCodeActivity_ViewBinding(final RegistFillCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id; the quoted text names the field in
    // that error.
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTvTime = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_commit, "field 'regist_commit' and method 'onClick'");
    target.regist_commit = Utils.castView(view, R.id.regist_commit, "field 'regist_commit'", VariableStateButton.class);
    viewRegistCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWarningView = Utils.castView(Utils.findRequiredView(source, R.id.warningview, "field 'mWarningView'"), R.id.warningview, "field 'mWarningView'", WarningView.class);
    target.tv_phone = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewRlFinish = view;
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
    RegistFillCodeActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_sms_code = null;
    target.tv_time = null;
    target.regist_commit = null;
    target.mWarningView = null;
    target.tv_phone = null;

    // Removing the listeners releases the references the anonymous listeners hold to the activity.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewRegistCommit.setOnClickListener(null);
    viewRegistCommit = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
  }
}
