/*
 * Wraps an inflated activity_coupon_detail layout with a LinearLayout root and keeps final
 * references to 22 child views: ten TextViews, five ImageViews, three LinearLayouts, two
 * RelativeLayouts, a FrameLayout and a CheckBox. The inflate overloads inflate without attaching,
 * optionally add the root to a parent, and then call bind. bind resolves every child by id in
 * declaration order and builds the holder only if all 22 are present. Otherwise it throws naming
 * the first missing id, so a returned instance never has a null field.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_coupon_detail that its callers read, each found by its id.
 */
public final class ActivityCouponDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields are declared in the same order that bind looks them up and that the constructor takes
   * them. Keeping the three in step makes a new view easy to add correctly.
   */
  @NonNull
  public final CheckBox cblfab;

  @NonNull
  public final LinearLayout llStoreNoimgCouponDetail;

  @NonNull
  public final RelativeLayout rlTopCouponDetail;

  @NonNull
  public final TextView tvNameNoimg;

  @NonNull
  public final TextView tvDescNoimg;

  @NonNull
  public final ImageView ivCouponDetail;

  @NonNull
  public final LinearLayout llBodyCouponDetail;

  @NonNull
  public final ImageView iconNoimgCouponDetail;

  @NonNull
  public final ImageView iconCouponDetail;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreNameNoimg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView relativeStoreName;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvExpiredAt;

  @NonNull
  public final FrameLayout flStoreDesc;

  @NonNull
  public final TextView tvStoreDesc;

  @NonNull
  public final RelativeLayout rlDesc;

  /**
   * Has its own id, tv_store_desc1, separate from tv_store_desc, so the layout must contain both
   * for bind to succeed.
   */
  @NonNull
  public final TextView tvStoreDesc1;

  /**
   * Declared a LinearLayout like the root, but it is looked up by id ll_mask among the root's
   * descendants.
   */
  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final ImageView ivIsUse;

  /**
   * Takes 23 positional arguments, ten of them TextViews and five ImageViews. Two same-typed
   * arguments passed in the wrong order still compile, but they wire fields to the wrong views, so
   * keep this list aligned with bind's call.
   */
  public ActivityCouponDetailBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cblfab, @NonNull LinearLayout llStoreNoimgCouponDetail, @NonNull RelativeLayout rlTopCouponDetail, @NonNull TextView tvNameNoimg, @NonNull TextView tvDescNoimg, @NonNull ImageView ivCouponDetail, @NonNull LinearLayout llBodyCouponDetail, @NonNull ImageView iconNoimgCouponDetail, @NonNull ImageView iconCouponDetail, @NonNull TextView tvStoreName, @NonNull TextView tvStoreNameNoimg, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull TextView relativeStoreName, @NonNull ImageView ivQrcode, @NonNull TextView tvExpiredAt, @NonNull FrameLayout flStoreDesc, @NonNull TextView tvStoreDesc, @NonNull RelativeLayout rlDesc, @NonNull TextView tvStoreDesc1, @NonNull LinearLayout llMask, @NonNull ImageView ivIsUse) {
    this.rootView = rootView;
    this.cblfab = cblfab;
    this.llStoreNoimgCouponDetail = llStoreNoimgCouponDetail;
    this.rlTopCouponDetail = rlTopCouponDetail;
    this.tvNameNoimg = tvNameNoimg;
    this.tvDescNoimg = tvDescNoimg;
    this.ivCouponDetail = ivCouponDetail;
    this.llBodyCouponDetail = llBodyCouponDetail;
    this.iconNoimgCouponDetail = iconNoimgCouponDetail;
    this.iconCouponDetail = iconCouponDetail;
    this.tvStoreName = tvStoreName;
    this.tvStoreNameNoimg = tvStoreNameNoimg;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.relativeStoreName = relativeStoreName;
    this.ivQrcode = ivQrcode;
    this.tvExpiredAt = tvExpiredAt;
    this.flStoreDesc = flStoreDesc;
    this.tvStoreDesc = tvStoreDesc;
    this.rlDesc = rlDesc;
    this.tvStoreDesc1 = tvStoreDesc1;
    this.llMask = llMask;
    this.ivIsUse = ivIsUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false. The root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching happens only
    // through addView below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Lookups run in a fixed order, and the first null ends the block. For example, a layout
    // lacking both tv_desc and iv_qrcode reports only tv_desc, because tv_desc is checked five
    // steps earlier. A view whose id exists but has another type, such as an ImageView under
    // tv_name, throws ClassCastException at the assignment instead.
    missingId: {
      id = R.id.cblfab;
      CheckBox cblfab = ViewBindings.findChildViewById(rootView, id);
      if (cblfab == null) {
        break missingId;
      }

      id = R.id.ll_store_noimg_coupon_detail;
      LinearLayout llStoreNoimgCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStoreNoimgCouponDetail == null) {
        break missingId;
      }

      id = R.id.rl_top_coupon_detail;
      RelativeLayout rlTopCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlTopCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_name_noimg;
      TextView tvNameNoimg = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNoimg == null) {
        break missingId;
      }

      id = R.id.tv_desc_noimg;
      TextView tvDescNoimg = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNoimg == null) {
        break missingId;
      }

      id = R.id.iv_coupon_detail;
      ImageView ivCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponDetail == null) {
        break missingId;
      }

      id = R.id.ll_body_coupon_detail;
      LinearLayout llBodyCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (llBodyCouponDetail == null) {
        break missingId;
      }

      id = R.id.icon_noimg_coupon_detail;
      ImageView iconNoimgCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconNoimgCouponDetail == null) {
        break missingId;
      }

      id = R.id.icon_coupon_detail;
      ImageView iconCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_name_noimg;
      TextView tvStoreNameNoimg = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNameNoimg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.relative_store_name;
      TextView relativeStoreName = ViewBindings.findChildViewById(rootView, id);
      if (relativeStoreName == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_expired_at;
      TextView tvExpiredAt = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredAt == null) {
        break missingId;
      }

      id = R.id.fl_store_desc;
      FrameLayout flStoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (flStoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_store_desc;
      TextView tvStoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDesc == null) {
        break missingId;
      }

      id = R.id.rl_desc;
      RelativeLayout rlDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlDesc == null) {
        break missingId;
      }

      id = R.id.tv_store_desc1;
      TextView tvStoreDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDesc1 == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.iv_is_use;
      ImageView ivIsUse = ViewBindings.findChildViewById(rootView, id);
      if (ivIsUse == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly. The root cast
      // needs a LinearLayout root.
      return new ActivityCouponDetailBinding((LinearLayout) rootView, cblfab, llStoreNoimgCouponDetail, rlTopCouponDetail, tvNameNoimg, tvDescNoimg, ivCouponDetail, llBodyCouponDetail, iconNoimgCouponDetail, iconCouponDetail, tvStoreName, tvStoreNameNoimg, tvName, tvDesc, relativeStoreName, ivQrcode, tvExpiredAt, flStoreDesc, tvStoreDesc, rlDesc, tvStoreDesc1, llMask, ivIsUse);
    }
    // Converts the int id of the missing view into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
