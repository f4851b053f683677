/*
 * Wraps the activity_privilege_descrip layout, exposing its root LinearLayout, a RelativeLayout
 * named rlFinish and a ViewPager. Both inflate overloads end in bind, which requires both children
 * to be present and otherwise throws naming the missing id.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_privilege_descrip that its callers read, each found by its id.
 */
public final class ActivityPrivilegeDescripBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFinish;

  /**
   * viewPager is returned bare; whatever adapter or pages it shows must be set up by the caller.
   */
  @NonNull
  public final ViewPager viewPager;

  public ActivityPrivilegeDescripBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlFinish, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rlFinish = rlFinish;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout root, not the parent, comes back to bind; parent
    // only lends layout params and is attached to below only on request.
    View root = inflater.inflate(R.layout.activity_privilege_descrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      // Reached only when rl_finish was found; if view_pager is absent, the thrown message names
      // view_pager.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPrivilegeDescripBinding((LinearLayout) rootView, rlFinish, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
