/*
 * Binds activity_looklive: inflate builds the tree and passes its root to bind. bind finds seven
 * required views in order and stores them with the root as final fields. rvChatLooklive and
 * rvLeaderboardLooklive are bound without adapters or layout managers, so callers must set those
 * before either list shows items.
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
 * Holds the views of activity_looklive that its callers read, each found by its id.
 */
public final class ActivityLookliveBinding implements ViewBinding {
  /**
   * Root LinearLayout that bind received; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChatLooklive;

  @NonNull
  public final RecyclerView rvLeaderboardLooklive;

  @NonNull
  public final TextView tvCloseLooklive;

  @NonNull
  public final TextView tvNameLooklive;

  @NonNull
  public final ImageView ivAvatarLooklive;

  @NonNull
  public final TextView tvOnlineLooklive;

  @NonNull
  public final TextView tvStatusLooklive;

  /**
   * Parameter order matches bind's call. Two RecyclerViews and four TextViews share types, so
   * swapped arguments would compile silently.
   */
  public ActivityLookliveBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvChatLooklive, @NonNull RecyclerView rvLeaderboardLooklive, @NonNull TextView tvCloseLooklive, @NonNull TextView tvNameLooklive, @NonNull ImageView ivAvatarLooklive, @NonNull TextView tvOnlineLooklive, @NonNull TextView tvStatusLooklive) {
    this.rootView = rootView;
    this.rvChatLooklive = rvChatLooklive;
    this.rvLeaderboardLooklive = rvLeaderboardLooklive;
    this.tvCloseLooklive = tvCloseLooklive;
    this.tvNameLooklive = tvNameLooklive;
    this.ivAvatarLooklive = ivAvatarLooklive;
    this.tvOnlineLooklive = tvOnlineLooklive;
    this.tvStatusLooklive = tvStatusLooklive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root, then attaches by hand when
    // asked. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_looklive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookliveBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Lookups stop at the first null. If rv_chat_looklive is found but rv_leaderboard_looklive is
    // not, id is R.id.rv_leaderboard_looklive and the five later views are skipped.
    missingId: {
      id = R.id.rv_chat_looklive;
      RecyclerView rvChatLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rvChatLooklive == null) {
        break missingId;
      }

      id = R.id.rv_leaderboard_looklive;
      RecyclerView rvLeaderboardLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboardLooklive == null) {
        break missingId;
      }

      id = R.id.tv_close_looklive;
      TextView tvCloseLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLooklive == null) {
        break missingId;
      }

      id = R.id.tv_name_looklive;
      TextView tvNameLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLooklive == null) {
        break missingId;
      }

      id = R.id.iv_avatar_looklive;
      ImageView ivAvatarLooklive = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLooklive == null) {
        break missingId;
      }

      id = R.id.tv_online_looklive;
      TextView tvOnlineLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineLooklive == null) {
        break missingId;
      }

      id = R.id.tv_status_looklive;
      TextView tvStatusLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLooklive == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityLookliveBinding((LinearLayout) rootView, rvChatLooklive, rvLeaderboardLooklive, tvCloseLooklive, tvNameLooklive, ivAvatarLooklive, tvOnlineLooklive, tvStatusLooklive);
    }
    // Turns the int id left by the break into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
