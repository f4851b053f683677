/*
 * Resolves the children of activity_verified_result once and keeps them as final fields. inflate
 * builds the tree and defers to bind, which searches under the given root for each required id. It
 * returns a binding only when all seven are found. Because every lookup happens at bind time, a
 * layout that loses or renames one of these ids fails there with an exception, not later as a null
 * field.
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
 * Holds the views of activity_verified_result that its callers read, each found by its id.
 */
public final class ActivityVerifiedResultBinding implements ViewBinding {
  /**
   * This is the same view bind received, typed as LinearLayout because bind casts it so; getRoot
   * hands it back unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvReasonLabel;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView back;

  public ActivityVerifiedResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus, @NonNull TextView tvTitle, @NonNull TextView tvReasonLabel, @NonNull TextView tvTip, @NonNull TextView tvReason, @NonNull TextView tvAction, @NonNull TextView back) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvTitle = tvTitle;
    this.tvReasonLabel = tvReasonLabel;
    this.tvTip = tvTip;
    this.tvReason = tvReason;
    this.tvAction = tvAction;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached and gets no layout params from a container, so
    // the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verified_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedResultBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // The labelled block lets a failed lookup break straight past the return to the throw. id is
      // reassigned before each search, so it names the lookup that just failed.
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_reason_label;
      TextView tvReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Reached only when all seven searches found a view; a root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new ActivityVerifiedResultBinding((LinearLayout) rootView, ivStatus, tvTitle, tvReasonLabel, tvTip, tvReason, tvAction, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
