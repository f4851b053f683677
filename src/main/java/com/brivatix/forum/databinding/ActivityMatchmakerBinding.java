/*
 * Binds activity_matchmaker: inflate builds the tree, and bind finds an image, a RelativeLayout
 * and a text view by id, in that order. It stores them with the root LinearLayout. A missing view
 * stops bind with a NullPointerException naming it, so no partial binding is returned.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of activity_matchmaker that its callers read, each found by its id.
 */
public final class ActivityMatchmakerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCodeMatchmaker;

  /**
   * A RelativeLayout held as a plain reference; any click behaviour comes from callers.
   */
  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvWxAccount;

  public ActivityMatchmakerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCodeMatchmaker, @NonNull RelativeLayout rlFinish, @NonNull TextView tvWxAccount) {
    this.rootView = rootView;
    this.ivCodeMatchmaker = ivCodeMatchmaker;
    this.rlFinish = rlFinish;
    this.tvWxAccount = tvWxAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the inflated layout's own root. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_matchmaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakerBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // With iv_code_matchmaker found but rl_finish absent, the break leaves id at R.id.rl_finish
    // and tv_wx_account is never looked up.
    missingId: {
      id = R.id.iv_code_matchmaker;
      ImageView ivCodeMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeMatchmaker == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tv_wx_account;
      TextView tvWxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWxAccount == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if rootView is not a LinearLayout.
      return new ActivityMatchmakerBinding((LinearLayout) rootView, ivCodeMatchmaker, rlFinish, tvWxAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
