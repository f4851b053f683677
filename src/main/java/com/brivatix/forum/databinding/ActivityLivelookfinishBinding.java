/*
 * Binds activity_livelookfinish: inflate builds the tree and passes its root to bind. bind finds
 * five required views in order and stores them with the root. The two buttons and two text views
 * are only references here, and their labels and click handling come from callers.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_livelookfinish that its callers read, each found by its id.
 */
public final class ActivityLivelookfinishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A plain View, so only the presence of R.id.top_space is checked, not its class.
   */
  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final Button btnFollowLivelookfinish;

  @NonNull
  public final Button btnGoReservetlist;

  /**
   * Assigns as given, with no checks; bind calls it only after all five lookups returned non-null
   * views.
   */
  public ActivityLivelookfinishBinding(@NonNull LinearLayout rootView, @NonNull View topSpace, @NonNull TextView tvUsername, @NonNull TextView tvLookNum, @NonNull Button btnFollowLivelookfinish, @NonNull Button btnGoReservetlist) {
    this.rootView = rootView;
    this.topSpace = topSpace;
    this.tvUsername = tvUsername;
    this.tvLookNum = tvLookNum;
    this.btnFollowLivelookfinish = btnFollowLivelookfinish;
    this.btnGoReservetlist = btnGoReservetlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's root. Attaching follows only if asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_livelookfinish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivelookfinishBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each lookup runs only if the previous one succeeded. A missing tv_username leaves id at
    // R.id.tv_username, and tv_look_num and both buttons are never searched.
    missingId: {
      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_look_num;
      TextView tvLookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNum == null) {
        break missingId;
      }

      id = R.id.btn_follow_livelookfinish;
      Button btnFollowLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_go_reservetlist;
      Button btnGoReservetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnGoReservetlist == null) {
        break missingId;
      }

      return new ActivityLivelookfinishBinding((LinearLayout) rootView, topSpace, tvUsername, tvLookNum, btnFollowLivelookfinish, btnGoReservetlist);
    }
    // Resolves the stored int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
