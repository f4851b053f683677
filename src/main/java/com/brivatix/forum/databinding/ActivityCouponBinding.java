/*
 * Wraps an inflated activity_coupon layout with a LinearLayout root and keeps final references to
 * a scan Button, a QFSlidingTabLayout, a ViewPager and a back TextView. The inflate overloads
 * produce the root and hand it to bind. bind finds each child by id in turn, and throws with the
 * readable resource name of the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.brivatix.forum.R;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;

/**
 * Holds the views of activity_coupon that its callers read, each found by its id.
 */
public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final QFSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPage;

  @NonNull
  public final TextView back;

  /**
   * Fields are assigned once here and never reassigned, since all are final.
   */
  public ActivityCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnScan, @NonNull QFSlidingTabLayout tabLayout, @NonNull ViewPager viewPage, @NonNull TextView back) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's root, which
    // bind then treats as the LinearLayout.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // back is checked last, so if both btn_scan and back are absent, only btn_scan is reported.
    missingId: {
      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      QFSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      return new ActivityCouponBinding((LinearLayout) rootView, btnScan, tabLayout, viewPage, back);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
