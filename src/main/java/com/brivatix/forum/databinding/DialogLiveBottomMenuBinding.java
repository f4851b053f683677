/*
 * Inflates the dialog_live_bottom_menu layout and binds its LinearLayout root plus nineteen child
 * views: six TextViews, five ImageViews and eight LinearLayouts. The inflate overloads build the
 * tree and pass it to bind. bind runs nineteen lookups in the same order the fields are declared
 * and calls the constructor only after every one has returned a view. The first failed lookup ends
 * the method with a NullPointerException naming that id, so no partly filled instance is returned.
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

/**
 * Holds the views of dialog_live_bottom_menu that its callers read, each found by its id.
 */
public final class DialogLiveBottomMenuBinding implements ViewBinding {
  /**
   * Root passed to bind and cast there; getRoot hands back this exact object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvScreenLiveBottomMenu;

  @NonNull
  public final ImageView ivScreenLiveBottomMenu;

  @NonNull
  public final TextView tvMirrorLiveBottomMenu;

  @NonNull
  public final ImageView ivMirrorLiveBottomMenu;

  @NonNull
  public final TextView tvScreenBottomMenu;

  @NonNull
  public final LinearLayout llSwitchCameraBottomMenu;

  @NonNull
  public final LinearLayout llScreenBottomMenu;

  @NonNull
  public final LinearLayout llSplashBottomMenu;

  @NonNull
  public final LinearLayout llFengmianBottomMenu;

  @NonNull
  public final LinearLayout llVoiceCameraBottomMenu;

  @NonNull
  public final LinearLayout llFilterCameraBottomMenu;

  @NonNull
  public final LinearLayout llMirrorLiveCameraBottomMenu;

  @NonNull
  public final LinearLayout llScreenLiveCameraBottomMenu;

  @NonNull
  public final TextView tvFilterBottomMenu;

  @NonNull
  public final ImageView ivFilterBottomMenu;

  @NonNull
  public final TextView tvSplashBottomMenu;

  @NonNull
  public final ImageView ivSplashBottomMenu;

  @NonNull
  public final TextView tvVoiceBottomMenu;

  @NonNull
  public final ImageView ivVoiceBottomMenu;

  /**
   * Takes twenty positional arguments in field order and assigns them as given. With nine
   * LinearLayout, six TextView and five ImageView parameters, two arguments of one type can trade
   * places and still compile, binding each field to the other's view, so keep the call in bind in
   * this same order.
   */
  public DialogLiveBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScreenLiveBottomMenu, @NonNull ImageView ivScreenLiveBottomMenu, @NonNull TextView tvMirrorLiveBottomMenu, @NonNull ImageView ivMirrorLiveBottomMenu, @NonNull TextView tvScreenBottomMenu, @NonNull LinearLayout llSwitchCameraBottomMenu, @NonNull LinearLayout llScreenBottomMenu, @NonNull LinearLayout llSplashBottomMenu, @NonNull LinearLayout llFengmianBottomMenu, @NonNull LinearLayout llVoiceCameraBottomMenu, @NonNull LinearLayout llFilterCameraBottomMenu, @NonNull LinearLayout llMirrorLiveCameraBottomMenu, @NonNull LinearLayout llScreenLiveCameraBottomMenu, @NonNull TextView tvFilterBottomMenu, @NonNull ImageView ivFilterBottomMenu, @NonNull TextView tvSplashBottomMenu, @NonNull ImageView ivSplashBottomMenu, @NonNull TextView tvVoiceBottomMenu, @NonNull ImageView ivVoiceBottomMenu) {
    this.rootView = rootView;
    this.tvScreenLiveBottomMenu = tvScreenLiveBottomMenu;
    this.ivScreenLiveBottomMenu = ivScreenLiveBottomMenu;
    this.tvMirrorLiveBottomMenu = tvMirrorLiveBottomMenu;
    this.ivMirrorLiveBottomMenu = ivMirrorLiveBottomMenu;
    this.tvScreenBottomMenu = tvScreenBottomMenu;
    this.llSwitchCameraBottomMenu = llSwitchCameraBottomMenu;
    this.llScreenBottomMenu = llScreenBottomMenu;
    this.llSplashBottomMenu = llSplashBottomMenu;
    this.llFengmianBottomMenu = llFengmianBottomMenu;
    this.llVoiceCameraBottomMenu = llVoiceCameraBottomMenu;
    this.llFilterCameraBottomMenu = llFilterCameraBottomMenu;
    this.llMirrorLiveCameraBottomMenu = llMirrorLiveCameraBottomMenu;
    this.llScreenLiveCameraBottomMenu = llScreenLiveCameraBottomMenu;
    this.tvFilterBottomMenu = tvFilterBottomMenu;
    this.ivFilterBottomMenu = ivFilterBottomMenu;
    this.tvSplashBottomMenu = tvSplashBottomMenu;
    this.ivSplashBottomMenu = ivSplashBottomMenu;
    this.tvVoiceBottomMenu = tvVoiceBottomMenu;
    this.ivVoiceBottomMenu = ivVoiceBottomMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's layout_ attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root. With true it would return parent,
    // and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.dialog_live_bottom_menu, parent, false);
    // Adding by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomMenuBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // A break from any check jumps past the return to the exception code below; the return inside
    // is the only normal exit.
    missingId: {
      id = R.id.tv_screen_live_bottom_menu;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // takes its result type from this variable. A view with this id but of another class throws
      // ClassCastException here instead of giving null.
      TextView tvScreenLiveBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_screen_live_bottom_menu;
      ImageView ivScreenLiveBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_mirror_live_bottom_menu;
      TextView tvMirrorLiveBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_mirror_live_bottom_menu;
      ImageView ivMirrorLiveBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMirrorLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_screen_bottom_menu;
      TextView tvScreenBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_switch_camera_bottom_menu;
      LinearLayout llSwitchCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_screen_bottom_menu;
      LinearLayout llScreenBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llScreenBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_splash_bottom_menu;
      LinearLayout llSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSplashBottomMenu == null) {
        break missingId;
      }

      // Ninth lookup. If a layout lacked both ll_fengmian_bottom_menu and iv_voice_bottom_menu,
      // the first eight would succeed, this one would break, and the message would name only
      // ll_fengmian_bottom_menu.
      id = R.id.ll_fengmian_bottom_menu;
      LinearLayout llFengmianBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFengmianBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_voice_camera_bottom_menu;
      LinearLayout llVoiceCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_filter_camera_bottom_menu;
      LinearLayout llFilterCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFilterCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_mirror_live_camera_bottom_menu;
      LinearLayout llMirrorLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMirrorLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_screen_live_camera_bottom_menu;
      LinearLayout llScreenLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llScreenLiveCameraBottomMenu == null) {
        break missingId;
      }

      // This lookup and the ones after it come in text-then-image pairs, as do the first four;
      // tv_screen_bottom_menu alone has no image lookup.
      id = R.id.tv_filter_bottom_menu;
      TextView tvFilterBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_filter_bottom_menu;
      ImageView ivFilterBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_splash_bottom_menu;
      TextView tvSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_splash_bottom_menu;
      ImageView ivSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_voice_bottom_menu;
      TextView tvVoiceBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceBottomMenu == null) {
        break missingId;
      }

      // Last check; getting past it means all nineteen views exist under this root.
      id = R.id.iv_voice_bottom_menu;
      ImageView ivVoiceBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBottomMenu == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter list. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogLiveBottomMenuBinding((LinearLayout) rootView, tvScreenLiveBottomMenu, ivScreenLiveBottomMenu, tvMirrorLiveBottomMenu, ivMirrorLiveBottomMenu, tvScreenBottomMenu, llSwitchCameraBottomMenu, llScreenBottomMenu, llSplashBottomMenu, llFengmianBottomMenu, llVoiceCameraBottomMenu, llFilterCameraBottomMenu, llMirrorLiveCameraBottomMenu, llScreenLiveCameraBottomMenu, tvFilterBottomMenu, ivFilterBottomMenu, tvSplashBottomMenu, ivSplashBottomMenu, tvVoiceBottomMenu, ivVoiceBottomMenu);
    }
    // Runs only after a break. getResourceName turns the int id into its package:id/entry name, so
    // the message can show, for example, the entry tv_voice_bottom_menu.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id; once that view is added, the next call may
    // report the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
