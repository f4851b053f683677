/*
 * Inflates or wraps the activity_detail_coupon layout and exposes its root LinearLayout with
 * fourteen required children. These are TextViews for times, amount, name, description, store info
 * and back, an ImageView icon, five LinearLayouts and two Buttons. Both inflate overloads end in
 * bind, which searches for each id in a fixed order and stops at the first miss. Bind returns a
 * holder only when all fourteen are found; otherwise it throws a NullPointerException naming the
 * failed id.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_detail_coupon that its callers read, each found by its id.
 */
public final class ActivityDetailCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dueTime;

  @NonNull
  public final ImageView iconDetailCoupon;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payDes;

  @NonNull
  public final LinearLayout payDesLayout;

  @NonNull
  public final TextView storeInfo;

  @NonNull
  public final TextView useTime;

  @NonNull
  public final LinearLayout useTimeLayout;

  @NonNull
  public final TextView back;

  @NonNull
  public final Button btnUse;

  @NonNull
  public final LinearLayout llStoreDetailCoupon;

  @NonNull
  public final LinearLayout llConDetailCoupon;

  @NonNull
  public final Button btUseDetailCoupon;

  /**
   * Arguments follow the order of the searches in bind. With many TextViews and LinearLayouts
   * among them, swapping two same-typed arguments still compiles but puts the wrong view in a
   * field.
   */
  public ActivityDetailCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView dueTime, @NonNull ImageView iconDetailCoupon, @NonNull TextView money, @NonNull TextView name, @NonNull TextView payDes, @NonNull LinearLayout payDesLayout, @NonNull TextView storeInfo, @NonNull TextView useTime, @NonNull LinearLayout useTimeLayout, @NonNull TextView back, @NonNull Button btnUse, @NonNull LinearLayout llStoreDetailCoupon, @NonNull LinearLayout llConDetailCoupon, @NonNull Button btUseDetailCoupon) {
    this.rootView = rootView;
    this.dueTime = dueTime;
    this.iconDetailCoupon = iconDetailCoupon;
    this.money = money;
    this.name = name;
    this.payDes = payDes;
    this.payDesLayout = payDesLayout;
    this.storeInfo = storeInfo;
    this.useTime = useTime;
    this.useTimeLayout = useTimeLayout;
    this.back = back;
    this.btnUse = btnUse;
    this.llStoreDetailCoupon = llStoreDetailCoupon;
    this.llConDetailCoupon = llConDetailCoupon;
    this.btUseDetailCoupon = btUseDetailCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still applying parent's layout params;
    // the addView below attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailCouponBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // The block is left either by the return or by a break, and id is set before every search, so
    // after a break it names the lookup that failed. Example: if use_time_layout is absent, the
    // eight searches before it pass, id ends at R.id.use_time_layout, and back and the later ids
    // are never searched.
    missingId: {
      id = R.id.due_time;
      TextView dueTime = ViewBindings.findChildViewById(rootView, id);
      if (dueTime == null) {
        break missingId;
      }

      id = R.id.icon_detail_coupon;
      ImageView iconDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (iconDetailCoupon == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pay_des;
      TextView payDes = ViewBindings.findChildViewById(rootView, id);
      if (payDes == null) {
        break missingId;
      }

      id = R.id.pay_des_layout;
      LinearLayout payDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (payDesLayout == null) {
        break missingId;
      }

      id = R.id.store_info;
      TextView storeInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeInfo == null) {
        break missingId;
      }

      id = R.id.use_time;
      TextView useTime = ViewBindings.findChildViewById(rootView, id);
      if (useTime == null) {
        break missingId;
      }

      id = R.id.use_time_layout;
      LinearLayout useTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (useTimeLayout == null) {
        break missingId;
      }

      // The order of searches decides which id is reported when several are missing; moving this
      // block changes the message but not whether bind throws.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_use;
      Button btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.ll_store_detail_coupon;
      LinearLayout llStoreDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDetailCoupon == null) {
        break missingId;
      }

      id = R.id.ll_con_detail_coupon;
      LinearLayout llConDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llConDetailCoupon == null) {
        break missingId;
      }

      id = R.id.bt_use_detail_coupon;
      Button btUseDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btUseDetailCoupon == null) {
        break missingId;
      }

      // Reached only when all fourteen searches returned non-null; the cast also requires the root
      // to be a LinearLayout, or ClassCastException is thrown.
      return new ActivityDetailCouponBinding((LinearLayout) rootView, dueTime, iconDetailCoupon, money, name, payDes, payDesLayout, storeInfo, useTime, useTimeLayout, back, btnUse, llStoreDetailCoupon, llConDetailCoupon, btUseDetailCoupon);
    }
    // Converts the int id into its package:type/entry name, so the exception reads like one ending
    // in id/money rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
