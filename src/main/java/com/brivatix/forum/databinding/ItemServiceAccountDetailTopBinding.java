/*
 * Gives typed access to every id-bearing view of the item_service_account_detail_top layout: a
 * LinearLayout root, an avatar, name, description and action texts, a no-message container, a
 * spacer, and three groups of menu containers with icons and labels for one-, two- and three-entry
 * menus. Both inflate overloads end in bind. bind looks up 29 required children under the root in
 * a fixed order and stops at the first one missing, throwing a NullPointerException that names it.
 * A binding that bind returns therefore has all 30 fields non-null, the root included.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.forum.R;

public final class ItemServiceAccountDetailTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final ImageView imvOneMenuIcon;

  @NonNull
  public final ImageView imvThreeMenuIconOne;

  @NonNull
  public final ImageView imvThreeMenuIconThree;

  @NonNull
  public final ImageView imvThreeMenuIconTwo;

  @NonNull
  public final ImageView imvTwoMenuIconOne;

  @NonNull
  public final ImageView imvTwoMenuIconTwo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llOneMenu;

  @NonNull
  public final LinearLayout llThreeMenu;

  @NonNull
  public final LinearLayout llThreeMenuOne;

  @NonNull
  public final LinearLayout llThreeMenuThree;

  @NonNull
  public final LinearLayout llThreeMenuTwo;

  @NonNull
  public final LinearLayout llTwoMenu;

  @NonNull
  public final LinearLayout llTwoMenuOne;

  @NonNull
  public final LinearLayout llTwoMenuTwo;

  @NonNull
  public final RelativeLayout rlNoMessage;

  @NonNull
  public final Space spaceInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOneMenu;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvThreeMenuOne;

  @NonNull
  public final TextView tvThreeMenuThree;

  @NonNull
  public final TextView tvThreeMenuTwo;

  @NonNull
  public final TextView tvTwoMenuOne;

  @NonNull
  public final TextView tvTwoMenuTwo;

  /**
   * Parameters are positional and many share a type, so swapping two ImageViews or TextViews still
   * compiles but binds the wrong views; keep this order matched to the fields and to the call at
   * the end of bind.
   */
  public ItemServiceAccountDetailTopBinding(@NonNull LinearLayout rootView,
      @NonNull View centerDivider, @NonNull ImageView imvOneMenuIcon,
      @NonNull ImageView imvThreeMenuIconOne, @NonNull ImageView imvThreeMenuIconThree,
      @NonNull ImageView imvThreeMenuIconTwo, @NonNull ImageView imvTwoMenuIconOne,
      @NonNull ImageView imvTwoMenuIconTwo, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llOneMenu, @NonNull LinearLayout llThreeMenu,
      @NonNull LinearLayout llThreeMenuOne, @NonNull LinearLayout llThreeMenuThree,
      @NonNull LinearLayout llThreeMenuTwo, @NonNull LinearLayout llTwoMenu,
      @NonNull LinearLayout llTwoMenuOne, @NonNull LinearLayout llTwoMenuTwo,
      @NonNull RelativeLayout rlNoMessage, @NonNull Space spaceInfo, @NonNull TextView tvDesc,
      @NonNull TextView tvEnter, @NonNull TextView tvFollow, @NonNull TextView tvName,
      @NonNull TextView tvOneMenu, @NonNull TextView tvRecord,
      @NonNull TextView tvThreeMenuOne, @NonNull TextView tvThreeMenuThree,
      @NonNull TextView tvThreeMenuTwo, @NonNull TextView tvTwoMenuOne,
      @NonNull TextView tvTwoMenuTwo) {
    this.rootView = rootView;
    this.centerDivider = centerDivider;
    this.imvOneMenuIcon = imvOneMenuIcon;
    this.imvThreeMenuIconOne = imvThreeMenuIconOne;
    this.imvThreeMenuIconThree = imvThreeMenuIconThree;
    this.imvThreeMenuIconTwo = imvThreeMenuIconTwo;
    this.imvTwoMenuIconOne = imvTwoMenuIconOne;
    this.imvTwoMenuIconTwo = imvTwoMenuIconTwo;
    this.ivAvatar = ivAvatar;
    this.llOneMenu = llOneMenu;
    this.llThreeMenu = llThreeMenu;
    this.llThreeMenuOne = llThreeMenuOne;
    this.llThreeMenuThree = llThreeMenuThree;
    this.llThreeMenuTwo = llThreeMenuTwo;
    this.llTwoMenu = llTwoMenu;
    this.llTwoMenuOne = llTwoMenuOne;
    this.llTwoMenuTwo = llTwoMenuTwo;
    this.rlNoMessage = rlNoMessage;
    this.spaceInfo = spaceInfo;
    this.tvDesc = tvDesc;
    this.tvEnter = tvEnter;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvOneMenu = tvOneMenu;
    this.tvRecord = tvRecord;
    this.tvThreeMenuOne = tvThreeMenuOne;
    this.tvThreeMenuThree = tvThreeMenuThree;
    this.tvThreeMenuTwo = tvThreeMenuTwo;
    this.tvTwoMenuOne = tvTwoMenuOne;
    this.tvTwoMenuTwo = tvTwoMenuTwo;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAccountDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAccountDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout params; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_account_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAccountDetailTopBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // Lookups run in field-name order, and the first null breaks out; with several ids absent
      // only the earliest in this sequence is reported, for example tv_desc ahead of tv_name.
      id = R.id.center_divider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.imv_one_menu_icon;
      ImageView imvOneMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvOneMenuIcon == null) {
        break missingId;
      }

      // The three-menu icons are checked in the order one, three, two, which follows the field
      // names rather than the number order.
      id = R.id.imv_three_menu_icon_one;
      ImageView imvThreeMenuIconOne = ViewBindings.findChildViewById(rootView, id);
      if (imvThreeMenuIconOne == null) {
        break missingId;
      }

      id = R.id.imv_three_menu_icon_three;
      ImageView imvThreeMenuIconThree = ViewBindings.findChildViewById(rootView, id);
      if (imvThreeMenuIconThree == null) {
        break missingId;
      }

      id = R.id.imv_three_menu_icon_two;
      ImageView imvThreeMenuIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (imvThreeMenuIconTwo == null) {
        break missingId;
      }

      id = R.id.imv_two_menu_icon_one;
      ImageView imvTwoMenuIconOne = ViewBindings.findChildViewById(rootView, id);
      if (imvTwoMenuIconOne == null) {
        break missingId;
      }

      id = R.id.imv_two_menu_icon_two;
      ImageView imvTwoMenuIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (imvTwoMenuIconTwo == null) {
        break missingId;
      }

      // iv_avatar is the last ImageView lookup; a missing avatar is reported only when all six
      // menu icons were found.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The menu containers are looked up by id under the root like any other child, so bind does
      // not check how they nest inside one another.
      id = R.id.ll_one_menu;
      LinearLayout llOneMenu = ViewBindings.findChildViewById(rootView, id);
      if (llOneMenu == null) {
        break missingId;
      }

      id = R.id.ll_three_menu;
      LinearLayout llThreeMenu = ViewBindings.findChildViewById(rootView, id);
      if (llThreeMenu == null) {
        break missingId;
      }

      id = R.id.ll_three_menu_one;
      LinearLayout llThreeMenuOne = ViewBindings.findChildViewById(rootView, id);
      if (llThreeMenuOne == null) {
        break missingId;
      }

      id = R.id.ll_three_menu_three;
      LinearLayout llThreeMenuThree = ViewBindings.findChildViewById(rootView, id);
      if (llThreeMenuThree == null) {
        break missingId;
      }

      id = R.id.ll_three_menu_two;
      LinearLayout llThreeMenuTwo = ViewBindings.findChildViewById(rootView, id);
      if (llThreeMenuTwo == null) {
        break missingId;
      }

      id = R.id.ll_two_menu;
      LinearLayout llTwoMenu = ViewBindings.findChildViewById(rootView, id);
      if (llTwoMenu == null) {
        break missingId;
      }

      id = R.id.ll_two_menu_one;
      LinearLayout llTwoMenuOne = ViewBindings.findChildViewById(rootView, id);
      if (llTwoMenuOne == null) {
        break missingId;
      }

      id = R.id.ll_two_menu_two;
      LinearLayout llTwoMenuTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwoMenuTwo == null) {
        break missingId;
      }

      id = R.id.rl_no_message;
      RelativeLayout rlNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessage == null) {
        break missingId;
      }

      // Each lookup's type comes from the variable it is assigned to, so a view of another class
      // under this id throws ClassCastException here rather than the missing-view exception.
      id = R.id.space_info;
      Space spaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceInfo == null) {
        break missingId;
      }

      // The eleven TextView lookups follow, again in field-name order, ending with
      // tv_two_menu_two.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_one_menu;
      TextView tvOneMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMenu == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_three_menu_one;
      TextView tvThreeMenuOne = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeMenuOne == null) {
        break missingId;
      }

      id = R.id.tv_three_menu_three;
      TextView tvThreeMenuThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeMenuThree == null) {
        break missingId;
      }

      id = R.id.tv_three_menu_two;
      TextView tvThreeMenuTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeMenuTwo == null) {
        break missingId;
      }

      id = R.id.tv_two_menu_one;
      TextView tvTwoMenuOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoMenuOne == null) {
        break missingId;
      }

      id = R.id.tv_two_menu_two;
      TextView tvTwoMenuTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoMenuTwo == null) {
        break missingId;
      }

      // The root is cast only after all 29 lookups succeed, so a non-LinearLayout root fails here
      // with ClassCastException; the argument order must match the constructor exactly.
      return new ItemServiceAccountDetailTopBinding((LinearLayout) rootView, centerDivider,
          imvOneMenuIcon, imvThreeMenuIconOne, imvThreeMenuIconThree, imvThreeMenuIconTwo,
          imvTwoMenuIconOne, imvTwoMenuIconTwo, ivAvatar, llOneMenu, llThreeMenu, llThreeMenuOne,
          llThreeMenuThree, llThreeMenuTwo, llTwoMenu, llTwoMenuOne, llTwoMenuTwo, rlNoMessage,
          spaceInfo, tvDesc, tvEnter, tvFollow, tvName, tvOneMenu, tvRecord, tvThreeMenuOne,
          tvThreeMenuThree, tvThreeMenuTwo, tvTwoMenuOne, tvTwoMenuTwo);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
