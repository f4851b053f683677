/*
 * Binds the views of the third-party-login profile form to the fields of
 * ThirdLoginFillUserInfoActivity and routes clicks from five views to that activity's single
 * onClick(View). The constructor looks up each view by id in the given root and casts it to the
 * type the activity field expects. It also remembers every clickable view in this object so that
 * unbind() can detach the listeners later. unbind() then nulls the activity fields and listeners,
 * and it may run only once per binding.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ClearableEditText;
import com.cyrofen.base.wedgit.button.VariableStateButton;

public class ThirdLoginFillUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind(). A null value here is how a second
   * unbind() call is detected.
   */
  public ThirdLoginFillUserInfoActivity target;

  /**
   * The clickable views are kept here as well as in the target's fields. The finish button has no
   * target field at all, so this binding holds the only reference unbind() can use to remove its
   * listener.
   */
  public View viewBtnNext;

  public View viewBindAccount;

  public View viewService;

  public View viewPrivacy;

  public View viewFinish;

  @UiThread
  public ThirdLoginFillUserInfoActivity_ViewBinding(ThirdLoginFillUserInfoActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginFillUserInfoActivity_ViewBinding(final ThirdLoginFillUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // named class. The quoted description is used in that exception's message.
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", ClearableEditText.class);
    target.icon_regist_male = Utils.castView(Utils.findRequiredView(source, R.id.icon_regist_male, "field 'icon_regist_male'"), R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
    target.icon_regist_female = Utils.castView(Utils.findRequiredView(source, R.id.icon_regist_female, "field 'icon_regist_female'"), R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
    target.tv_female_label = Utils.castView(Utils.findRequiredView(source, R.id.tv_female_label, "field 'tv_female_label'"), R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
    target.tv_male_label = Utils.castView(Utils.findRequiredView(source, R.id.tv_male_label, "field 'tv_male_label'"), R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
    target.icon_regist_baomi = Utils.castView(Utils.findRequiredView(source, R.id.icon_regist_baomi, "field 'icon_regist_baomi'"), R.id.icon_regist_baomi, "field 'icon_regist_baomi'", ImageView.class);
    target.tv_baomi_label = Utils.castView(Utils.findRequiredView(source, R.id.tv_baomi_label, "field 'tv_baomi_label'"), R.id.tv_baomi_label, "field 'tv_baomi_label'", TextView.class);
    // The same found view serves two purposes: it is cast into the activity field, and it gets the
    // click listener. That is why it goes through the shared local 'view'.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
    viewBtnNext = view;
    // All five listeners forward to the same target.onClick(v), so the activity has to tell the
    // sources apart by v's id. The debouncing base class drops a click that arrives before it has
    // re-enabled itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    viewBindAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llService = Utils.castView(Utils.findRequiredView(source, R.id.ll_service, "field 'llService'"), R.id.ll_service, "field 'llService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, because the field's type needs nothing more specific.
    target.v_username_divider = Utils.findRequiredView(source, R.id.v_username_divider, "field 'v_username_divider'");
    view = Utils.findRequiredView(source, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy'", ImageView.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_finish is bound only for its click method and has no field in the activity. Its view is
    // therefore stored only in viewFinish.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginFillUserInfoActivity target = this.target;
    // A second unbind() fails fast here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above even though the local
    // copy is still used below.
    this.target = null;

    // Nulling the activity's fields lets them stop referring to views after unbinding.
    target.mUsernameEditText = null;
    target.icon_regist_male = null;
    target.icon_regist_female = null;
    target.tv_female_label = null;
    target.tv_male_label = null;
    target.icon_regist_baomi = null;
    target.tv_baomi_label = null;
    target.btn_next = null;
    target.tvBindAccount = null;
    target.llService = null;
    target.tvService = null;
    target.v_username_divider = null;
    target.iv_isselect_privacy = null;

    // Each stored view has its listener removed before the reference is dropped. Otherwise the
    // anonymous listeners would keep the target reachable from the views.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBindAccount.setOnClickListener(null);
    viewBindAccount = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
