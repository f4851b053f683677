/*
 * Inflates or wraps the activity_edit_pic layout and exposes its root LinearLayout with thirteen
 * required children. These include an IMGView, an IMGColorGroup, four LinearLayouts, several
 * TextViews and two ImageViews. Both inflate overloads hand the tree to bind. Bind searches for
 * each id in a fixed order and stops at the first one it cannot find. It throws a
 * NullPointerException naming that id, or returns a holder when all are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.photo.editpic.core.IMGColorGroup;
import com.brivatix.forum.activity.photo.editpic.core.IMGView;

/**
 * Holds the views of activity_edit_pic that its callers read, each found by its id.
 */
public final class ActivityEditPicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final IMGColorGroup colorGroup;

  @NonNull
  public final IMGView imgView;

  @NonNull
  public final LinearLayout layoutClip;

  @NonNull
  public final LinearLayout layoutDoodle;

  @NonNull
  public final LinearLayout layoutMosaic;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final TextView tuya;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvMask;

  /**
   * Typed as an ImageView, matching the local in bind, so the layout must declare an ImageView or
   * a subclass under tv_msk_back.
   */
  @NonNull
  public final ImageView tvMskBack;

  @NonNull
  public final TextView tvMskStyleOne;

  @NonNull
  public final TextView tvMskStyleTwo;

  /**
   * Arguments follow the order of the searches in bind; several share a type, so a swapped pair
   * compiles yet binds the wrong view.
   */
  public ActivityEditPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnUndo, @NonNull IMGColorGroup colorGroup, @NonNull IMGView imgView, @NonNull LinearLayout layoutClip, @NonNull LinearLayout layoutDoodle, @NonNull LinearLayout layoutMosaic, @NonNull LinearLayout layoutTools, @NonNull TextView tuya, @NonNull TextView tvClub, @NonNull TextView tvMask, @NonNull ImageView tvMskBack, @NonNull TextView tvMskStyleOne, @NonNull TextView tvMskStyleTwo) {
    this.rootView = rootView;
    this.btnUndo = btnUndo;
    this.colorGroup = colorGroup;
    this.imgView = imgView;
    this.layoutClip = layoutClip;
    this.layoutDoodle = layoutDoodle;
    this.layoutMosaic = layoutMosaic;
    this.layoutTools = layoutTools;
    this.tuya = tuya;
    this.tvClub = tvClub;
    this.tvMask = tvMask;
    this.tvMskBack = tvMskBack;
    this.tvMskStyleOne = tvMskStyleOne;
    this.tvMskStyleTwo = tvMskStyleTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root keeps parent's layout params; the addView below
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPicBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Id is set before each search, so a break leaves it on the failed lookup. Example: if
    // layout_mosaic is absent, the five earlier searches pass, id is R.id.layout_mosaic, and
    // layout_tools and the ids after it are never searched.
    missingId: {
      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.color_group;
      // The generic lookup result is cast when it is assigned here, so a view of another class
      // under color_group throws ClassCastException instead of taking the missing-view path.
      IMGColorGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorGroup == null) {
        break missingId;
      }

      id = R.id.img_view;
      IMGView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.layout_clip;
      LinearLayout layoutClip = ViewBindings.findChildViewById(rootView, id);
      if (layoutClip == null) {
        break missingId;
      }

      id = R.id.layout_doodle;
      LinearLayout layoutDoodle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoodle == null) {
        break missingId;
      }

      id = R.id.layout_mosaic;
      LinearLayout layoutMosaic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMosaic == null) {
        break missingId;
      }

      id = R.id.layout_tools;
      LinearLayout layoutTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools == null) {
        break missingId;
      }

      id = R.id.tuya;
      TextView tuya = ViewBindings.findChildViewById(rootView, id);
      if (tuya == null) {
        break missingId;
      }

      id = R.id.tv_club;
      TextView tvClub = ViewBindings.findChildViewById(rootView, id);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_msk_back;
      ImageView tvMskBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMskBack == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_one;
      TextView tvMskStyleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMskStyleOne == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_two;
      TextView tvMskStyleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMskStyleTwo == null) {
        break missingId;
      }

      return new ActivityEditPicBinding((LinearLayout) rootView, btnUndo, colorGroup, imgView, layoutClip, layoutDoodle, layoutMosaic, layoutTools, tuya, tvClub, tvMask, tvMskBack, tvMskStyleOne, tvMskStyleTwo);
    }
    // Converts the int id to its package:type/entry name, so the message names the view, for
    // example one ending in id/img_view, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
