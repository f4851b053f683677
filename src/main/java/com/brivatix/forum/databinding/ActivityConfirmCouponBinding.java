/*
 * Wraps an inflated activity_confirm_coupon layout with a LinearLayout root and keeps final
 * references to six TextView children found by id. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, then pass it to bind. bind checks the six ids in
 * field order and throws with the resource name of the first one absent, so a returned instance
 * has every field non-null.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_confirm_coupon that its callers read, each found by its id.
 */
public final class ActivityConfirmCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponStatus;

  @NonNull
  public final TextView scan;

  @NonNull
  public final TextView userInfo;

  /**
   * The parameter order matches the order bind finds the views. All six children share the
   * TextView type, so a swapped argument would not be caught at compile time.
   */
  public ActivityConfirmCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView confirm, @NonNull TextView couponName, @NonNull TextView couponStatus, @NonNull TextView scan, @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.couponName = couponName;
    this.couponStatus = couponStatus;
    this.scan = scan;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left detached with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView, so callers attaching must supply
    // the parent.
    View root = inflater.inflate(R.layout.activity_confirm_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmCouponBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // With a layout that has back, confirm and coupon_name but lacks coupon_status, id is
    // R.id.coupon_status at the break; scan and user_info are not looked at.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.coupon_name;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.coupon_status;
      TextView couponStatus = ViewBindings.findChildViewById(rootView, id);
      if (couponStatus == null) {
        break missingId;
      }

      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityConfirmCouponBinding((LinearLayout) rootView, back, confirm, couponName, couponStatus, scan, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
