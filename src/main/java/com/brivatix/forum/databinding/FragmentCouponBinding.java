/*
 * Inflates the fragment_coupon layout and binds its LinearLayout root with ten children: an
 * ImageView, two LinearLayouts, two RecyclerViews, a SwipeRefreshLayout and four TextViews. bind
 * looks each up in field order and builds the instance only after all ten are found. The first
 * missing one ends it with a NullPointerException naming that id.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of fragment_coupon that its callers read, each found by its id.
 */
public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvManage;

  /**
   * Eleven positional arguments, stored as given. llEdit and llSelectAll, rvCoupon and rvMenu, and
   * the four TextViews are same-typed neighbours, so swapping any of them compiles and binds the
   * wrong view.
   */
  public FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelectAll, @NonNull LinearLayout llEdit, @NonNull LinearLayout llSelectAll, @NonNull RecyclerView rvCoupon, @NonNull RecyclerView rvMenu, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvHistory, @NonNull TextView tvManage) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.llEdit = llEdit;
    this.llSelectAll = llSelectAll;
    this.rvCoupon = rvCoupon;
    this.rvMenu = rvMenu;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvHistory = tvHistory;
    this.tvManage = tvManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not parent, because attachToRoot is false; bind then reads
    // children from that root.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // If iv_select_all exists but ll_edit and tv_manage do not, the second check breaks out and
    // the message names ll_edit.
    missingId: {
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // swipe_refresh_layout is looked up after both RecyclerViews, so a missing
      // SwipeRefreshLayout is reported only when both lists are found.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // Four TextView lookups follow; a view with one of these ids that is not a TextView throws
      // ClassCastException at its assignment.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      // Only path that returns; the cast throws ClassCastException when bind is given a root that
      // is not a LinearLayout.
      return new FragmentCouponBinding((LinearLayout) rootView, ivSelectAll, llEdit, llSelectAll, rvCoupon, rvMenu, swipeRefreshLayout, tvCancel, tvDelete, tvHistory, tvManage);
    }
    // getResourceName gives the package:id/entry name, so the message shows which of the ten ids
    // was first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
