/*
 * Builds a typed handle on the activity_third_party_auth view tree, so callers read its views
 * through final fields instead of searching for them. Both inflate methods create the tree and
 * pass its root to bind. bind resolves every required child in a fixed order and throws on the
 * first one that is absent. After construction the object holds only those references, and getRoot
 * returns the LinearLayout that all of them sit under.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_third_party_auth that its callers read, each found by its id.
 */
public final class ActivityThirdPartyAuthBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout; a root of any other type makes bind
   * throw ClassCastException instead of returning.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAuthorize;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAuthScope;

  /**
   * Stores each reference as given and runs no checks of its own; bind calls it only after every
   * lookup has returned a view.
   */
  public ActivityThirdPartyAuthBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuthorize, @NonNull Button btnCancel, @NonNull ImageView ivAppIcon, @NonNull RelativeLayout rlBack, @NonNull Toolbar toolbar, @NonNull TextView tvAppName, @NonNull TextView tvAuthScope) {
    this.rootView = rootView;
    this.btnAuthorize = btnAuthorize;
    this.btnCancel = btnCancel;
    this.ivAppIcon = ivAppIcon;
    this.rlBack = rlBack;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvAuthScope = tvAuthScope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for. The parent still gives the root
    // its layout params, but inflate then returns the layout's own root rather than the parent,
    // and bind must search and cast that root.
    View root = inflater.inflate(R.layout.activity_third_party_auth, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException, so attaching
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyAuthBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // id is set before each lookup in this fixed order. If both btn_authorize and toolbar are
      // absent, the error names btn_authorize and the later children are never searched.
      id = R.id.btn_authorize;
      Button btnAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorize == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_auth_scope;
      TextView tvAuthScope = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthScope == null) {
        break missingId;
      }

      return new ActivityThirdPartyAuthBinding((LinearLayout) rootView, btnAuthorize, btnCancel, ivAppIcon, rlBack, toolbar, tvAppName, tvAuthScope);
    }
    // getResourceName gives the id in package:type/entry form, so the message reads like
    // ...:id/tv_auth_scope rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
