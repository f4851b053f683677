/*
 * Wraps the activity_set_young_password layout, exposing a back Button, a PasswordGroupView and a
 * Toolbar under a root LinearLayout. Both inflate overloads end in bind, which looks up the three
 * children in that order and builds the holder only when all are present, else throws with the
 * resource name of the first one missing.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PasswordGroupView;

/**
 * Holds the views of activity_set_young_password that its callers read, each found by its id.
 */
public final class ActivitySetYoungPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final PasswordGroupView passwordView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores references as given; bind is the path that ensures none is null.
   */
  public ActivitySetYoungPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull PasswordGroupView passwordView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.passwordView = passwordView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; the parent, if any,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_set_young_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // A missing toolbar, after btn_back and password_view resolve, leaves id at R.id.toolbar and
    // the message names toolbar.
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

      // The cast assumes the given root is a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySetYoungPasswordBinding((LinearLayout) rootView, btnBack, passwordView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
