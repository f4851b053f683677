/*
 * Wraps the activity_reset_confirm_young_password layout, exposing a back Button, a
 * PasswordGroupView, a Toolbar and a TextView named tvWrong under a root LinearLayout. inflate
 * reads the layout and passes its root to bind, which requires all four children and throws with
 * the first missing id otherwise. The holder has no behaviour of its own; callers act on the
 * fields directly.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PasswordGroupView;

/**
 * Holds the views of activity_reset_confirm_young_password that its callers read, each found by its id.
 */
public final class ActivityResetConfirmYoungPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * PasswordGroupView is the app's own class from com.brivatix.forum.wedgit; the child with
   * password_view must be one or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PasswordGroupView passwordView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWrong;

  public ActivityResetConfirmYoungPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull PasswordGroupView passwordView, @NonNull Toolbar toolbar, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.passwordView = passwordView;
    this.toolbar = toolbar;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetConfirmYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetConfirmYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root for bind instead of the parent;
    // attaching, if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_confirm_young_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetConfirmYoungPasswordBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Lookups run btn_back, password_view, toolbar, tv_wrong; the first that returns null ends the
    // block, so with only tv_wrong absent the message names tv_wrong.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.password_view;
      PasswordGroupView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_wrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      return new ActivityResetConfirmYoungPasswordBinding((LinearLayout) rootView, btnBack, passwordView, toolbar, tvWrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
