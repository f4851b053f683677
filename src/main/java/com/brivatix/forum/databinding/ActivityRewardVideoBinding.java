/*
 * Wraps the activity_reward_video layout, exposing a LoadingView and a Toolbar under a root
 * LinearLayout. inflate returns the layout root to bind, which finds both children by id and
 * throws with the missing id's resource name if either is absent.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.LoadingView;

/**
 * Holds the views of activity_reward_video that its callers read, each found by its id.
 */
public final class ActivityRewardVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * LoadingView comes from com.cyrofen.base.wedgit, so the child with loading_view must be that
   * class for bind's assignment to succeed.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityRewardVideoBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachToRoot false makes inflate return the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardVideoBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // loading_view is checked before toolbar, so when both are missing the message names
    // loading_view.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRewardVideoBinding((LinearLayout) rootView, loadingView, toolbar);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
