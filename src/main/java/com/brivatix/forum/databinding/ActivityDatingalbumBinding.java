/*
 * Wraps an inflated activity_datingalbum layout with a LinearLayout root and keeps final
 * references to a RelativeLayout and a RecyclerView found by id. The inflate overloads inflate
 * without attaching and then call bind. bind checks both ids in order and throws naming the first
 * one absent, so a returned holder always has both fields set.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_datingalbum that its callers read, each found by its id.
 */
public final class ActivityDatingalbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFinishDatingalbum;

  @NonNull
  public final RecyclerView rvDatingalbum;

  /**
   * Both children have different types, so argument order is checked at compile time.
   */
  public ActivityDatingalbumBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlFinishDatingalbum, @NonNull RecyclerView rvDatingalbum) {
    this.rootView = rootView;
    this.rlFinishDatingalbum = rlFinishDatingalbum;
    this.rvDatingalbum = rvDatingalbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatingalbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatingalbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Adding to it happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_datingalbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatingalbumBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // rl_finish_datingalbum is checked first, so if both children are absent the message names it,
    // not rv_datingalbum.
    missingId: {
      id = R.id.rl_finish_datingalbum;
      RelativeLayout rlFinishDatingalbum = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishDatingalbum == null) {
        break missingId;
      }

      id = R.id.rv_datingalbum;
      RecyclerView rvDatingalbum = ViewBindings.findChildViewById(rootView, id);
      if (rvDatingalbum == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityDatingalbumBinding((LinearLayout) rootView, rlFinishDatingalbum, rvDatingalbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
