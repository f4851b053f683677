/*
 * Wraps an inflated activity_coupon_history layout with a LinearLayout root and holds final
 * references to a ViewPager, a PagerSlidingTabStrip and a CheckBox. The inflate overloads create
 * the root and pass it to bind. bind looks up the three ids in order and returns the holder only
 * when all three are present; otherwise it throws naming the first id not found.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;

/**
 * Holds the views of activity_coupon_history that its callers read, each found by its id.
 */
public final class ActivityCouponHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager vpCoupon;

  @NonNull
  public final PagerSlidingTabStrip tlCoupon;

  @NonNull
  public final CheckBox cblfab;

  /**
   * Parameter types all differ, so a misordered call fails to compile.
   */
  public ActivityCouponHistoryBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vpCoupon, @NonNull PagerSlidingTabStrip tlCoupon, @NonNull CheckBox cblfab) {
    this.rootView = rootView;
    this.vpCoupon = vpCoupon;
    this.tlCoupon = tlCoupon;
    this.cblfab = cblfab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_coupon_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponHistoryBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // If vp_coupon is present but tl_coupon is not, id is R.id.tl_coupon at the break and cblfab
    // is never looked up.
    missingId: {
      id = R.id.vp_coupon;
      ViewPager vpCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vpCoupon == null) {
        break missingId;
      }

      id = R.id.tl_coupon;
      PagerSlidingTabStrip tlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tlCoupon == null) {
        break missingId;
      }

      id = R.id.cblfab;
      CheckBox cblfab = ViewBindings.findChildViewById(rootView, id);
      if (cblfab == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityCouponHistoryBinding((LinearLayout) rootView, vpCoupon, tlCoupon, cblfab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
