/*
 * Binds the layout_startlive_before_land tree: a LinearLayout root and twenty required children,
 * typed as ImageView, LinearLayout, TextView, EditText, RelativeLayout or plain View. inflate
 * builds the tree and passes its root to bind, which callers may also use on a tree they already
 * hold. bind looks the ids up in a fixed order, one per field, and either returns a binding
 * holding every child or throws a NullPointerException naming the first id not found. The fields
 * are final and set only by the constructor, so a binding keeps the same views for its whole life.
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
 * Holds the views of layout_startlive_before_land that its callers read, each found by its id.
 */
public final class LayoutStartliveBeforeLandBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddressStartliveBeforeLand;

  @NonNull
  public final LinearLayout llLocationSuccessStartliveBeforeLand;

  @NonNull
  public final TextView tvCityStartliveBeforeLand;

  @NonNull
  public final TextView tvReserveTimeStartliveBeforeLand;

  @NonNull
  public final LinearLayout llReserveTimeStartliveBeforeLand;

  @NonNull
  public final ImageView ivAddCoverStartliveBeforeLand;

  @NonNull
  public final ImageView ivCoverStartliveBeforeLand;

  /**
   * Declared as EditText, so bind casts the view under et_title_startlive_before_land to EditText,
   * and a plain TextView under that id fails with ClassCastException.
   */
  @NonNull
  public final EditText etTitleStartliveBeforeLand;

  @NonNull
  public final TextView tvTitleHintStartliveBeforeLand;

  @NonNull
  public final EditText etBulletinStartliveBeforeLand;

  @NonNull
  public final TextView tvBulletinCountStartliveBeforeLand;

  @NonNull
  public final TextView tvGoodsNumStartliveBeforeLand;

  /**
   * Typed as plain View, so any view class under view_top_startlive_before_land is accepted, and
   * callers get only the View API from this field.
   */
  @NonNull
  public final View viewTopStartliveBeforeLand;

  @NonNull
  public final TextView tvPrivacyStartliveBeforeLand;

  @NonNull
  public final TextView tvAdminStartliveBeforeLand;

  /**
   * The two RelativeLayout fields are found by separate ids, so each may sit anywhere below the
   * root, not only as a direct child.
   */
  @NonNull
  public final RelativeLayout rlStartStartliveBeforeLand;

  @NonNull
  public final RelativeLayout rlReserveStartliveBeforeLand;

  @NonNull
  public final LinearLayout llOperateStartliveBeforeLand;

  @NonNull
  public final TextView tvFilterStartliveBeforeLand;

  @NonNull
  public final ImageView ivFilterStartliveBeforeLand;

  public LayoutStartliveBeforeLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddressStartliveBeforeLand, @NonNull LinearLayout llLocationSuccessStartliveBeforeLand, @NonNull TextView tvCityStartliveBeforeLand, @NonNull TextView tvReserveTimeStartliveBeforeLand, @NonNull LinearLayout llReserveTimeStartliveBeforeLand, @NonNull ImageView ivAddCoverStartliveBeforeLand, @NonNull ImageView ivCoverStartliveBeforeLand, @NonNull EditText etTitleStartliveBeforeLand, @NonNull TextView tvTitleHintStartliveBeforeLand, @NonNull EditText etBulletinStartliveBeforeLand, @NonNull TextView tvBulletinCountStartliveBeforeLand, @NonNull TextView tvGoodsNumStartliveBeforeLand, @NonNull View viewTopStartliveBeforeLand, @NonNull TextView tvPrivacyStartliveBeforeLand, @NonNull TextView tvAdminStartliveBeforeLand, @NonNull RelativeLayout rlStartStartliveBeforeLand, @NonNull RelativeLayout rlReserveStartliveBeforeLand, @NonNull LinearLayout llOperateStartliveBeforeLand, @NonNull TextView tvFilterStartliveBeforeLand, @NonNull ImageView ivFilterStartliveBeforeLand) {
    this.rootView = rootView;
    this.ivAddressStartliveBeforeLand = ivAddressStartliveBeforeLand;
    this.llLocationSuccessStartliveBeforeLand = llLocationSuccessStartliveBeforeLand;
    this.tvCityStartliveBeforeLand = tvCityStartliveBeforeLand;
    this.tvReserveTimeStartliveBeforeLand = tvReserveTimeStartliveBeforeLand;
    this.llReserveTimeStartliveBeforeLand = llReserveTimeStartliveBeforeLand;
    this.ivAddCoverStartliveBeforeLand = ivAddCoverStartliveBeforeLand;
    this.ivCoverStartliveBeforeLand = ivCoverStartliveBeforeLand;
    this.etTitleStartliveBeforeLand = etTitleStartliveBeforeLand;
    this.tvTitleHintStartliveBeforeLand = tvTitleHintStartliveBeforeLand;
    this.etBulletinStartliveBeforeLand = etBulletinStartliveBeforeLand;
    this.tvBulletinCountStartliveBeforeLand = tvBulletinCountStartliveBeforeLand;
    this.tvGoodsNumStartliveBeforeLand = tvGoodsNumStartliveBeforeLand;
    this.viewTopStartliveBeforeLand = viewTopStartliveBeforeLand;
    this.tvPrivacyStartliveBeforeLand = tvPrivacyStartliveBeforeLand;
    this.tvAdminStartliveBeforeLand = tvAdminStartliveBeforeLand;
    this.rlStartStartliveBeforeLand = rlStartStartliveBeforeLand;
    this.rlReserveStartliveBeforeLand = rlReserveStartliveBeforeLand;
    this.llOperateStartliveBeforeLand = llOperateStartliveBeforeLand;
    this.tvFilterStartliveBeforeLand = tvFilterStartliveBeforeLand;
    this.ivFilterStartliveBeforeLand = ivFilterStartliveBeforeLand;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root as one
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. Attaching
    // happens afterwards, and attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.layout_startlive_before_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // Lookups run in the fixed order below and stop at the first miss. For example, with tv_city
      // and tv_admin both absent, iv_address and ll_location_success pass, the break comes with id
      // on tv_city, and tv_admin is never checked, so the message reports only tv_city.
      id = R.id.iv_address_startlive_before_land;
      ImageView ivAddressStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.ll_location_success_startlive_before_land;
      LinearLayout llLocationSuccessStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (llLocationSuccessStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.tv_city_startlive_before_land;
      TextView tvCityStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCityStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.tv_reserve_time_startlive_before_land;
      TextView tvReserveTimeStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTimeStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.ll_reserve_time_startlive_before_land;
      LinearLayout llReserveTimeStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (llReserveTimeStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.iv_add_cover_startlive_before_land;
      ImageView ivAddCoverStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoverStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.iv_cover_startlive_before_land;
      ImageView ivCoverStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.et_title_startlive_before_land;
      // Each lookup's result is cast to the declared local type, so a view of the wrong class
      // under an id throws ClassCastException here instead of reaching the missing-view path.
      EditText etTitleStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (etTitleStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.tv_title_hint_startlive_before_land;
      TextView tvTitleHintStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHintStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.et_bulletin_startlive_before_land;
      EditText etBulletinStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (etBulletinStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.tv_bulletin_count_startlive_before_land;
      TextView tvBulletinCountStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinCountStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.tv_goods_num_startlive_before_land;
      TextView tvGoodsNumStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.view_top_startlive_before_land;
      // Accepts any View, so only absence, never the view's class, can stop this step.
      View viewTopStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.tv_privacy_startlive_before_land;
      TextView tvPrivacyStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.tv_admin_startlive_before_land;
      TextView tvAdminStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.rl_start_startlive_before_land;
      RelativeLayout rlStartStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (rlStartStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.rl_reserve_startlive_before_land;
      RelativeLayout rlReserveStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (rlReserveStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.ll_operate_startlive_before_land;
      LinearLayout llOperateStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (llOperateStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.tv_filter_startlive_before_land;
      TextView tvFilterStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterStartliveBeforeLand == null) {
        break missingId;
      }

      id = R.id.iv_filter_startlive_before_land;
      // This is the last lookup; passing it means all twenty children were found, so the
      // constructor below receives no null.
      ImageView ivFilterStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterStartliveBeforeLand == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found, so a root of another class
      // fails here with ClassCastException, not with the missing-view message.
      return new LayoutStartliveBeforeLandBinding((LinearLayout) rootView, ivAddressStartliveBeforeLand, llLocationSuccessStartliveBeforeLand, tvCityStartliveBeforeLand, tvReserveTimeStartliveBeforeLand, llReserveTimeStartliveBeforeLand, ivAddCoverStartliveBeforeLand, ivCoverStartliveBeforeLand, etTitleStartliveBeforeLand, tvTitleHintStartliveBeforeLand, etBulletinStartliveBeforeLand, tvBulletinCountStartliveBeforeLand, tvGoodsNumStartliveBeforeLand, viewTopStartliveBeforeLand, tvPrivacyStartliveBeforeLand, tvAdminStartliveBeforeLand, rlStartStartliveBeforeLand, rlReserveStartliveBeforeLand, llOperateStartliveBeforeLand, tvFilterStartliveBeforeLand, ivFilterStartliveBeforeLand);
    }
    // getResourceName maps the numeric id to its package:type/name string, so the message ends
    // with id/ and the id's name, such as id/tv_city_startlive_before_land.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also leaves inflate, and by then the inflated root has already been added to
    // parent when attachToParent was true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
