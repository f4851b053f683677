/*
 * Connects the avatar-upload registration screen's layout to its activity. The constructor looks
 * up each required view under a root view, casts it to its widget type and stores it in a field of
 * the activity. It also routes clicks on nine of those views to the activity's single
 * onClick(View) handler. unbind() reverses this: it nulls the activity's fields and detaches each
 * listener through the nine view references this class keeps. A missing or wrongly typed view
 * aborts construction, and a binding can be undone only once.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.button.VariableStateButton;

public class RegistUploadAvatarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  public RegistUploadAvatarActivity target;

  /**
   * Each View field below holds a view that was given a click listener, so unbind() can still
   * remove that listener after the activity's own field for it has been nulled.
   */
  public View btnFinishRegistView;

  public View rlStepOverView;

  public View rlAvatar1View;

  public View rlAvatar2View;

  public View rlAvatar3View;

  public View iconAvatar3TwolineView;

  public View iconAvatar4View;

  public View llChangeView;

  public View tvLocalView;

  @UiThread
  public RegistUploadAvatarActivity_ViewBinding(RegistUploadAvatarActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set; otherwise the first lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistUploadAvatarActivity_ViewBinding(final RegistUploadAvatarActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view, so the same found instance is cast into the activity field,
    // kept here for unbind() and given the listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The
    // description string is used only in that exception's message.
    view = Utils.findRequiredView(source, R.id.btn_finish_regist, "field 'btn_finish_regist' and method 'onClick'");
    // castView throws IllegalStateException naming the field when the found view is not a
    // VariableStateButton.
    target.btn_finish_regist = Utils.castView(view, R.id.btn_finish_regist, "field 'btn_finish_regist'", VariableStateButton.class);
    btnFinishRegistView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled on the main thread, so a rapid double tap reaches onClick once. Every
    // clickable view here shares the one onClick(View), which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_step_over, "field 'rl_step_over' and method 'onClick'");
    target.rl_step_over = Utils.castView(view, R.id.rl_step_over, "field 'rl_step_over'", RelativeLayout.class);
    rlStepOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar1, "field 'rl_avatar1' and method 'onClick'");
    target.rl_avatar1 = Utils.castView(view, R.id.rl_avatar1, "field 'rl_avatar1'", RelativeLayout.class);
    rlAvatar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one expression, and no reference is kept
    // here, because unbind() only has to null the activity field for them.
    target.icon_avatar = Utils.castView(Utils.findRequiredView(source, R.id.icon_avatar1, "field 'icon_avatar'"), R.id.icon_avatar1, "field 'icon_avatar'", ImageView.class);
    target.icon_avatar1_st = Utils.castView(Utils.findRequiredView(source, R.id.icon_avatar1_st, "field 'icon_avatar1_st'"), R.id.icon_avatar1_st, "field 'icon_avatar1_st'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar2, "field 'rl_avatar2' and method 'onClick'");
    target.rl_avatar2 = Utils.castView(view, R.id.rl_avatar2, "field 'rl_avatar2'", RelativeLayout.class);
    rlAvatar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.icon_avatar2 = Utils.castView(Utils.findRequiredView(source, R.id.icon_avatar2, "field 'icon_avatar2'"), R.id.icon_avatar2, "field 'icon_avatar2'", ImageView.class);
    target.icon_avatar2_st = Utils.castView(Utils.findRequiredView(source, R.id.icon_avatar2_st, "field 'icon_avatar2_st'"), R.id.icon_avatar2_st, "field 'icon_avatar2_st'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar3, "field 'rl_avatar3' and method 'onClick'");
    target.rl_avatar3 = Utils.castView(view, R.id.rl_avatar3, "field 'rl_avatar3'", RelativeLayout.class);
    rlAvatar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.icon_avatar3 = Utils.castView(Utils.findRequiredView(source, R.id.icon_avatar3, "field 'icon_avatar3'"), R.id.icon_avatar3, "field 'icon_avatar3'", ImageView.class);
    target.icon_avatar3_st = Utils.castView(Utils.findRequiredView(source, R.id.icon_avatar3_st, "field 'icon_avatar3_st'"), R.id.icon_avatar3_st, "field 'icon_avatar3_st'", ImageView.class);
    target.ll_four_img = Utils.castView(Utils.findRequiredView(source, R.id.ll_four_img, "field 'll_four_img'"), R.id.ll_four_img, "field 'll_four_img'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_avatar3_twoline, "field 'icon_avatar3_twoline' and method 'onClick'");
    target.icon_avatar3_twoline = Utils.castView(view, R.id.icon_avatar3_twoline, "field 'icon_avatar3_twoline'", ImageView.class);
    iconAvatar3TwolineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.icon_avatar3_twoline_st = Utils.castView(Utils.findRequiredView(source, R.id.icon_avatar3_twoline_st, "field 'icon_avatar3_twoline_st'"), R.id.icon_avatar3_twoline_st, "field 'icon_avatar3_twoline_st'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_avatar4, "field 'icon_avatar4' and method 'onClick'");
    target.icon_avatar4 = Utils.castView(view, R.id.icon_avatar4, "field 'icon_avatar4'", ImageView.class);
    iconAvatar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.icon_avatar4_st = Utils.castView(Utils.findRequiredView(source, R.id.icon_avatar4_st, "field 'icon_avatar4_st'"), R.id.icon_avatar4_st, "field 'icon_avatar4_st'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_regist, "field 'll_change' and method 'onClick'");
    target.ll_change = Utils.castView(view, R.id.ll_change_regist, "field 'll_change'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity field tv_local is filled from the view with id btn_camera_regist. That view
    // must be a TextView or a subclass such as Button for the cast to pass.
    view = Utils.findRequiredView(source, R.id.btn_camera_regist, "field 'tv_local' and method 'onClick'");
    target.tv_local = Utils.castView(view, R.id.btn_camera_regist, "field 'tv_local'", TextView.class);
    tvLocalView = view;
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
    RegistUploadAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer holds these
    // views after unbinding.
    target.btn_finish_regist = null;
    target.rl_step_over = null;
    target.rl_avatar1 = null;
    target.icon_avatar = null;
    target.icon_avatar1_st = null;
    target.rl_avatar2 = null;
    target.icon_avatar2 = null;
    target.icon_avatar2_st = null;
    target.rl_avatar3 = null;
    target.icon_avatar3 = null;
    target.icon_avatar3_st = null;
    target.ll_four_img = null;
    target.icon_avatar3_twoline = null;
    target.icon_avatar3_twoline_st = null;
    target.icon_avatar4 = null;
    target.icon_avatar4_st = null;
    target.ll_change = null;
    target.tv_local = null;

    // Listeners are removed through the references kept here rather than through the activity
    // fields, which were just nulled. Removing them also drops each anonymous listener's hold on
    // the activity.
    btnFinishRegistView.setOnClickListener(null);
    btnFinishRegistView = null;
    rlStepOverView.setOnClickListener(null);
    rlStepOverView = null;
    rlAvatar1View.setOnClickListener(null);
    rlAvatar1View = null;
    rlAvatar2View.setOnClickListener(null);
    rlAvatar2View = null;
    rlAvatar3View.setOnClickListener(null);
    rlAvatar3View = null;
    iconAvatar3TwolineView.setOnClickListener(null);
    iconAvatar3TwolineView = null;
    iconAvatar4View.setOnClickListener(null);
    iconAvatar4View = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    tvLocalView.setOnClickListener(null);
    tvLocalView = null;
  }
}
