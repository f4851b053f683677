/*
 * Wraps the views of layout_top_startlive_processing: a LinearLayout root plus three text views,
 * an image view and a RecyclerView, held as final fields. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and either builds the binding or throws. A
 * binding therefore exists only when every child was found, so callers can read the fields without
 * null checks. getRoot hands back the same root that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of layout_top_startlive_processing that its callers read, each found by its id.
 */
public final class LayoutTopStartliveProcessingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeTopStartliveProcessing;

  @NonNull
  public final TextView tvLeaderboardTopStartliveProcessing;

  @NonNull
  public final ImageView ivAvaterTopStartliveProcessing;

  @NonNull
  public final TextView tvNameTopStartliveProcessing;

  @NonNull
  public final RecyclerView rvLeaderboardTopStartliveProcessing;

  /**
   * Stores the given views as they are, with no lookups or null checks; bind is the path that
   * checks each one first.
   */
  public LayoutTopStartliveProcessingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeTopStartliveProcessing, @NonNull TextView tvLeaderboardTopStartliveProcessing, @NonNull ImageView ivAvaterTopStartliveProcessing, @NonNull TextView tvNameTopStartliveProcessing, @NonNull RecyclerView rvLeaderboardTopStartliveProcessing) {
    this.rootView = rootView;
    this.tvTimeTopStartliveProcessing = tvTimeTopStartliveProcessing;
    this.tvLeaderboardTopStartliveProcessing = tvLeaderboardTopStartliveProcessing;
    this.ivAvaterTopStartliveProcessing = ivAvaterTopStartliveProcessing;
    this.tvNameTopStartliveProcessing = tvNameTopStartliveProcessing;
    this.rvLeaderboardTopStartliveProcessing = rvLeaderboardTopStartliveProcessing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, so the
    // caller sets layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; false keeps the inflater
    // from attaching it, so attaching happens below only when asked. If attachToParent is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_top_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each failed lookup leaves id set to that child and breaks out of this labeled block; the
    // code after the block runs only on such a failure, since success returns from inside.
    missingId: {
      id = R.id.tv_time_top_startlive_processing;
      TextView tvTimeTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTopStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard_top_startlive_processing;
      TextView tvLeaderboardTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboardTopStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.iv_avater_top_startlive_processing;
      ImageView ivAvaterTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivAvaterTopStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.tv_name_top_startlive_processing;
      TextView tvNameTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTopStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.rv_leaderboard_top_startlive_processing;
      RecyclerView rvLeaderboardTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboardTopStartliveProcessing == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutTopStartliveProcessingBinding((LinearLayout) rootView, tvTimeTopStartliveProcessing, tvLeaderboardTopStartliveProcessing, ivAvaterTopStartliveProcessing, tvNameTopStartliveProcessing, rvLeaderboardTopStartliveProcessing);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing time text
    // view gives a message ending in id/tv_time_top_startlive_processing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
