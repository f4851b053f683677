/*
 * Binds activity_livefinish: inflate builds the tree and passes its root to bind. bind finds nine
 * required views in order and keeps them with the root as final fields. The duration, hot, look,
 * gift and live count text views are only references, and callers fill them. Both ivBackLivefinish
 * and btnBackLivefinish are held, so callers may wire either or both.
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
 * Holds the views of activity_livefinish that its callers read, each found by its id.
 */
public final class ActivityLivefinishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under R.id.top_space satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View topSpace;

  @NonNull
  public final ImageView ivAvatarLivefinish;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLiveCount;

  @NonNull
  public final ImageView ivBackLivefinish;

  @NonNull
  public final Button btnBackLivefinish;

  /**
   * Argument order must match the order bind passes them. Several arguments share a type, so
   * swapping two TextViews would compile and bind the wrong text.
   */
  public ActivityLivefinishBinding(@NonNull LinearLayout rootView, @NonNull View topSpace, @NonNull ImageView ivAvatarLivefinish, @NonNull TextView tvDuration, @NonNull TextView tvHot, @NonNull TextView tvLook, @NonNull TextView tvGift, @NonNull TextView tvLiveCount, @NonNull ImageView ivBackLivefinish, @NonNull Button btnBackLivefinish) {
    this.rootView = rootView;
    this.topSpace = topSpace;
    this.ivAvatarLivefinish = ivAvatarLivefinish;
    this.tvDuration = tvDuration;
    this.tvHot = tvHot;
    this.tvLook = tvLook;
    this.tvGift = tvGift;
    this.tvLiveCount = tvLiveCount;
    this.ivBackLivefinish = ivBackLivefinish;
    this.btnBackLivefinish = btnBackLivefinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivefinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivefinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, which keeps root as the layout's own root; the
    // LinearLayout cast in bind depends on that. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_livefinish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivefinishBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // All nine checks share one break target. For example, with top_space through tv_gift found
    // but tv_live_count absent, id is R.id.tv_live_count and the two back views are never
    // searched.
    missingId: {
      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.iv_avatar_livefinish;
      ImageView ivAvatarLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_live_count;
      TextView tvLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCount == null) {
        break missingId;
      }

      id = R.id.iv_back_livefinish;
      ImageView ivBackLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLivefinish == null) {
        break missingId;
      }

      id = R.id.btn_back_livefinish;
      Button btnBackLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLivefinish == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityLivefinishBinding((LinearLayout) rootView, topSpace, ivAvatarLivefinish, tvDuration, tvHot, tvLook, tvGift, tvLiveCount, ivBackLivefinish, btnBackLivefinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name resolved from the id held at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
