/*
 * Binds the layout_startlive_before_port tree with the same twenty child fields as
 * LayoutStartliveBeforeLandBinding, in the same order and of the same types, with ids ending in
 * _port instead of _land. inflate builds the tree and passes its root to bind, which also works on
 * a tree the caller already holds. bind resolves the ids in order and returns a binding only when
 * every one is found; the first absent id is reported in a NullPointerException. All fields are
 * final and set once by the constructor.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the views of layout_startlive_before_port that its callers read, each found by its id.
 */
public final class LayoutStartliveBeforePortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddressStartliveBeforePort;

  @NonNull
  public final LinearLayout llLocationSuccessStartliveBeforePort;

  @NonNull
  public final TextView tvCityStartliveBeforePort;

  @NonNull
  public final TextView tvReserveTimeStartliveBeforePort;

  @NonNull
  public final LinearLayout llReserveTimeStartliveBeforePort;

  @NonNull
  public final ImageView ivAddCoverStartliveBeforePort;

  @NonNull
  public final ImageView ivCoverStartliveBeforePort;

  /**
   * An EditText field: bind casts the view under et_title_startlive_before_port to EditText, and a
   * view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final EditText etTitleStartliveBeforePort;

  @NonNull
  public final TextView tvTitleHintStartliveBeforePort;

  @NonNull
  public final EditText etBulletinStartliveBeforePort;

  @NonNull
  public final TextView tvBulletinCountStartliveBeforePort;

  @NonNull
  public final TextView tvGoodsNumStartliveBeforePort;

  /**
   * Plain View type, so bind takes whatever class sits under view_top_startlive_before_port, and
   * the field exposes only View methods.
   */
  @NonNull
  public final View viewTopStartliveBeforePort;

  @NonNull
  public final TextView tvPrivacyStartliveBeforePort;

  @NonNull
  public final TextView tvAdminStartliveBeforePort;

  @NonNull
  public final RelativeLayout rlStartStartliveBeforePort;

  @NonNull
  public final RelativeLayout rlReserveStartliveBeforePort;

  /**
   * Found by its own id wherever it sits under the root, since the lookup searches each child's
   * whole subtree, not only direct children.
   */
  @NonNull
  public final LinearLayout llOperateStartliveBeforePort;

  @NonNull
  public final TextView tvFilterStartliveBeforePort;

  @NonNull
  public final ImageView ivFilterStartliveBeforePort;

  /**
   * Copies the references into final fields with no checks, so direct callers must pass the views
   * bind would have found, none of them null.
   */
  public LayoutStartliveBeforePortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddressStartliveBeforePort, @NonNull LinearLayout llLocationSuccessStartliveBeforePort, @NonNull TextView tvCityStartliveBeforePort, @NonNull TextView tvReserveTimeStartliveBeforePort, @NonNull LinearLayout llReserveTimeStartliveBeforePort, @NonNull ImageView ivAddCoverStartliveBeforePort, @NonNull ImageView ivCoverStartliveBeforePort, @NonNull EditText etTitleStartliveBeforePort, @NonNull TextView tvTitleHintStartliveBeforePort, @NonNull EditText etBulletinStartliveBeforePort, @NonNull TextView tvBulletinCountStartliveBeforePort, @NonNull TextView tvGoodsNumStartliveBeforePort, @NonNull View viewTopStartliveBeforePort, @NonNull TextView tvPrivacyStartliveBeforePort, @NonNull TextView tvAdminStartliveBeforePort, @NonNull RelativeLayout rlStartStartliveBeforePort, @NonNull RelativeLayout rlReserveStartliveBeforePort, @NonNull LinearLayout llOperateStartliveBeforePort, @NonNull TextView tvFilterStartliveBeforePort, @NonNull ImageView ivFilterStartliveBeforePort) {
    this.rootView = rootView;
    this.ivAddressStartliveBeforePort = ivAddressStartliveBeforePort;
    this.llLocationSuccessStartliveBeforePort = llLocationSuccessStartliveBeforePort;
    this.tvCityStartliveBeforePort = tvCityStartliveBeforePort;
    this.tvReserveTimeStartliveBeforePort = tvReserveTimeStartliveBeforePort;
    this.llReserveTimeStartliveBeforePort = llReserveTimeStartliveBeforePort;
    this.ivAddCoverStartliveBeforePort = ivAddCoverStartliveBeforePort;
    this.ivCoverStartliveBeforePort = ivCoverStartliveBeforePort;
    this.etTitleStartliveBeforePort = etTitleStartliveBeforePort;
    this.tvTitleHintStartliveBeforePort = tvTitleHintStartliveBeforePort;
    this.etBulletinStartliveBeforePort = etBulletinStartliveBeforePort;
    this.tvBulletinCountStartliveBeforePort = tvBulletinCountStartliveBeforePort;
    this.tvGoodsNumStartliveBeforePort = tvGoodsNumStartliveBeforePort;
    this.viewTopStartliveBeforePort = viewTopStartliveBeforePort;
    this.tvPrivacyStartliveBeforePort = tvPrivacyStartliveBeforePort;
    this.tvAdminStartliveBeforePort = tvAdminStartliveBeforePort;
    this.rlStartStartliveBeforePort = rlStartStartliveBeforePort;
    this.rlReserveStartliveBeforePort = rlReserveStartliveBeforePort;
    this.llOperateStartliveBeforePort = llOperateStartliveBeforePort;
    this.tvFilterStartliveBeforePort = tvFilterStartliveBeforePort;
    this.ivFilterStartliveBeforePort = ivFilterStartliveBeforePort;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the root
   * as one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the root is neither attached
    // nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root itself, and parent only
    // supplies layout params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_startlive_before_port, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, parent already holds the new root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // The ids are checked in this order and the first null ends the block. For example, if
      // ll_reserve_time is the only absent view, the four lookups before it pass, id is left on
      // ll_reserve_time_startlive_before_port, and the fifteen later lookups are skipped.
      id = R.id.iv_address_startlive_before_port;
      ImageView ivAddressStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.ll_location_success_startlive_before_port;
      LinearLayout llLocationSuccessStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (llLocationSuccessStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.tv_city_startlive_before_port;
      TextView tvCityStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvCityStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.tv_reserve_time_startlive_before_port;
      // tv_reserve_time and ll_reserve_time are separate ids checked in separate steps, so either
      // one can be the id reported.
      TextView tvReserveTimeStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTimeStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.ll_reserve_time_startlive_before_port;
      LinearLayout llReserveTimeStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (llReserveTimeStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.iv_add_cover_startlive_before_port;
      ImageView ivAddCoverStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoverStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.iv_cover_startlive_before_port;
      ImageView ivCoverStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.et_title_startlive_before_port;
      // The generic lookup is assigned to EditText, which inserts a cast, so a mismatched class
      // fails here with ClassCastException rather than by a break.
      EditText etTitleStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (etTitleStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.tv_title_hint_startlive_before_port;
      TextView tvTitleHintStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHintStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.et_bulletin_startlive_before_port;
      EditText etBulletinStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (etBulletinStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.tv_bulletin_count_startlive_before_port;
      TextView tvBulletinCountStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinCountStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.tv_goods_num_startlive_before_port;
      TextView tvGoodsNumStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.view_top_startlive_before_port;
      // Any View passes this step as long as one exists under the id.
      View viewTopStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.tv_privacy_startlive_before_port;
      TextView tvPrivacyStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.tv_admin_startlive_before_port;
      TextView tvAdminStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.rl_start_startlive_before_port;
      // The RelativeLayout lookups cast like the others, so a different layout class under
      // rl_start_startlive_before_port or rl_reserve_startlive_before_port throws
      // ClassCastException.
      RelativeLayout rlStartStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (rlStartStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.rl_reserve_startlive_before_port;
      RelativeLayout rlReserveStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (rlReserveStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.ll_operate_startlive_before_port;
      LinearLayout llOperateStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (llOperateStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.tv_filter_startlive_before_port;
      TextView tvFilterStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterStartliveBeforePort == null) {
        break missingId;
      }

      id = R.id.iv_filter_startlive_before_port;
      // Getting past this check means all twenty lookups returned non-null views.
      ImageView ivFilterStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterStartliveBeforePort == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after the children, so a root of another class
      // throws ClassCastException once all lookups have passed.
      return new LayoutStartliveBeforePortBinding((LinearLayout) rootView, ivAddressStartliveBeforePort, llLocationSuccessStartliveBeforePort, tvCityStartliveBeforePort, tvReserveTimeStartliveBeforePort, llReserveTimeStartliveBeforePort, ivAddCoverStartliveBeforePort, ivCoverStartliveBeforePort, etTitleStartliveBeforePort, tvTitleHintStartliveBeforePort, etBulletinStartliveBeforePort, tvBulletinCountStartliveBeforePort, tvGoodsNumStartliveBeforePort, viewTopStartliveBeforePort, tvPrivacyStartliveBeforePort, tvAdminStartliveBeforePort, rlStartStartliveBeforePort, rlReserveStartliveBeforePort, llOperateStartliveBeforePort, tvFilterStartliveBeforePort, ivFilterStartliveBeforePort);
    }
    // getResourceName gives the id's package:type/name form, so the message names the absent view,
    // for example ending in id/ll_reserve_time_startlive_before_port.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate, and no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
