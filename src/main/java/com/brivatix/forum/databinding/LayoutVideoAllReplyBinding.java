/*
 * Wraps layout_video_all_reply: a LinearLayout root and 27 required descendants, among them an
 * AppBarLayout, a RecyclerView, a LoadingView, UserLevelLayout and VariableStateButton widgets,
 * and many image and text views. The two inflate overloads inflate detached, attach to the parent
 * only when asked, and pass the root to bind. bind checks every child by id in the alphabetical
 * order of the ids and builds the binding only when all are present, so each field is non-null for
 * its callers; otherwise it throws NullPointerException naming the first missing id. The
 * constructor just stores its 28 arguments.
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
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.UserLevelLayout;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of layout_video_all_reply that its callers read, each found by its id.
 */
public final class LayoutVideoAllReplyBinding implements ViewBinding {
  /**
   * The inflated root itself, distinct from the child rootAllReply; getRoot returns this one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarAllReply;

  @NonNull
  public final VariableStateButton bgCareAllReply;

  /**
   * Several children come in expand and pin pairs (avatar, back, level and username); bind
   * requires both members of each pair, so neither can be left out of the layout.
   */
  @NonNull
  public final ImageView ivAvatarExpandAllReply;

  @NonNull
  public final ImageView ivAvatarPinAllReply;

  @NonNull
  public final ImageView ivBackExpandAllReply;

  @NonNull
  public final ImageView ivBackPinAllReply;

  @NonNull
  public final ImageView ivZanAllReply;

  @NonNull
  public final LinearLayout layoutSayAllReply;

  @NonNull
  public final LinearLayout layoutZanAllReply;

  @NonNull
  public final LinearLayout layoutZanExpandAllReply;

  @NonNull
  public final UserLevelLayout levelExpandAllReply;

  @NonNull
  public final UserLevelLayout levelPinAllReply;

  /**
   * Its id, loading_view, is also used by the comment list layout; lookups search only under this
   * binding's root, so the two do not clash.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * A child LinearLayout found by id under rootView, not the root passed to bind.
   */
  @NonNull
  public final LinearLayout rootAllReply;

  @NonNull
  public final LinearLayout rootTopPinAllReply;

  @NonNull
  public final RecyclerView rvAllReply;

  /**
   * Declared as ImageView, so the view behind rv_image_video must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView rvImageVideo;

  @NonNull
  public final TextView tvCareAllReply;

  @NonNull
  public final TextView tvContentAllReply;

  @NonNull
  public final TextView tvIpLocationAllReply;

  @NonNull
  public final TextView tvReplyNumAllReply;

  @NonNull
  public final TextView tvSayHintAllReply;

  @NonNull
  public final TextView tvSignatureAllReply;

  @NonNull
  public final TextView tvTimeAllReply;

  @NonNull
  public final TextView tvUsernameExpandAllReply;

  @NonNull
  public final TextView tvUsernamePinAllReply;

  @NonNull
  public final TextView tvZanNumAllReply;

  /**
   * Stores all 28 references in parameter order without checks; a caller using it directly must
   * pass views in the same order as the fields, as bind does.
   */
  public LayoutVideoAllReplyBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarAllReply, @NonNull VariableStateButton bgCareAllReply, @NonNull ImageView ivAvatarExpandAllReply, @NonNull ImageView ivAvatarPinAllReply, @NonNull ImageView ivBackExpandAllReply, @NonNull ImageView ivBackPinAllReply, @NonNull ImageView ivZanAllReply, @NonNull LinearLayout layoutSayAllReply, @NonNull LinearLayout layoutZanAllReply, @NonNull LinearLayout layoutZanExpandAllReply, @NonNull UserLevelLayout levelExpandAllReply, @NonNull UserLevelLayout levelPinAllReply, @NonNull LoadingView loadingView, @NonNull LinearLayout rootAllReply, @NonNull LinearLayout rootTopPinAllReply, @NonNull RecyclerView rvAllReply, @NonNull ImageView rvImageVideo, @NonNull TextView tvCareAllReply, @NonNull TextView tvContentAllReply, @NonNull TextView tvIpLocationAllReply, @NonNull TextView tvReplyNumAllReply, @NonNull TextView tvSayHintAllReply, @NonNull TextView tvSignatureAllReply, @NonNull TextView tvTimeAllReply, @NonNull TextView tvUsernameExpandAllReply, @NonNull TextView tvUsernamePinAllReply, @NonNull TextView tvZanNumAllReply) {
    this.rootView = rootView;
    this.appBarAllReply = appBarAllReply;
    this.bgCareAllReply = bgCareAllReply;
    this.ivAvatarExpandAllReply = ivAvatarExpandAllReply;
    this.ivAvatarPinAllReply = ivAvatarPinAllReply;
    this.ivBackExpandAllReply = ivBackExpandAllReply;
    this.ivBackPinAllReply = ivBackPinAllReply;
    this.ivZanAllReply = ivZanAllReply;
    this.layoutSayAllReply = layoutSayAllReply;
    this.layoutZanAllReply = layoutZanAllReply;
    this.layoutZanExpandAllReply = layoutZanExpandAllReply;
    this.levelExpandAllReply = levelExpandAllReply;
    this.levelPinAllReply = levelPinAllReply;
    this.loadingView = loadingView;
    this.rootAllReply = rootAllReply;
    this.rootTopPinAllReply = rootTopPinAllReply;
    this.rvAllReply = rvAllReply;
    this.rvImageVideo = rvImageVideo;
    this.tvCareAllReply = tvCareAllReply;
    this.tvContentAllReply = tvContentAllReply;
    this.tvIpLocationAllReply = tvIpLocationAllReply;
    this.tvReplyNumAllReply = tvReplyNumAllReply;
    this.tvSayHintAllReply = tvSayHintAllReply;
    this.tvSignatureAllReply = tvSignatureAllReply;
    this.tvTimeAllReply = tvTimeAllReply;
    this.tvUsernameExpandAllReply = tvUsernameExpandAllReply;
    this.tvUsernamePinAllReply = tvUsernamePinAllReply;
    this.tvZanNumAllReply = tvZanNumAllReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast, so callers can add it to a container or set it
    // as content.
    return rootView;
  }

  @NonNull
  public static LayoutVideoAllReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root's layout_ attributes unresolved
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoAllReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build LayoutParams for that parent
    // without attaching; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_video_all_reply, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoAllReplyBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Labeled block: each lookup sets id first, so a break leaves id naming the child that was
    // missing; reaching the end of the block means every lookup succeeded and the method returns.
    missingId: {
      id = R.id.app_bar_all_reply;
      // findChildViewById is generic, so the found view is cast to the declared type here; a view
      // of another class under this id throws ClassCastException rather than breaking out.
      AppBarLayout appBarAllReply = ViewBindings.findChildViewById(rootView, id);
      if (appBarAllReply == null) {
        break missingId;
      }

      id = R.id.bg_care_all_reply;
      VariableStateButton bgCareAllReply = ViewBindings.findChildViewById(rootView, id);
      if (bgCareAllReply == null) {
        break missingId;
      }

      id = R.id.iv_avatar_expand_all_reply;
      ImageView ivAvatarExpandAllReply = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarExpandAllReply == null) {
        break missingId;
      }

      id = R.id.iv_avatar_pin_all_reply;
      ImageView ivAvatarPinAllReply = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPinAllReply == null) {
        break missingId;
      }

      id = R.id.iv_back_expand_all_reply;
      ImageView ivBackExpandAllReply = ViewBindings.findChildViewById(rootView, id);
      if (ivBackExpandAllReply == null) {
        break missingId;
      }

      id = R.id.iv_back_pin_all_reply;
      ImageView ivBackPinAllReply = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPinAllReply == null) {
        break missingId;
      }

      id = R.id.iv_zan_all_reply;
      ImageView ivZanAllReply = ViewBindings.findChildViewById(rootView, id);
      if (ivZanAllReply == null) {
        break missingId;
      }

      id = R.id.layout_say_all_reply;
      LinearLayout layoutSayAllReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutSayAllReply == null) {
        break missingId;
      }

      id = R.id.layout_zan_all_reply;
      LinearLayout layoutZanAllReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutZanAllReply == null) {
        break missingId;
      }

      id = R.id.layout_zan_expand_all_reply;
      LinearLayout layoutZanExpandAllReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutZanExpandAllReply == null) {
        break missingId;
      }

      id = R.id.level_expand_all_reply;
      UserLevelLayout levelExpandAllReply = ViewBindings.findChildViewById(rootView, id);
      if (levelExpandAllReply == null) {
        break missingId;
      }

      id = R.id.level_pin_all_reply;
      UserLevelLayout levelPinAllReply = ViewBindings.findChildViewById(rootView, id);
      if (levelPinAllReply == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // root_all_reply is searched for among the descendants of rootView, so the root itself is
      // not a match even if it carried this id.
      id = R.id.root_all_reply;
      LinearLayout rootAllReply = ViewBindings.findChildViewById(rootView, id);
      if (rootAllReply == null) {
        break missingId;
      }

      id = R.id.root_top_pin_all_reply;
      LinearLayout rootTopPinAllReply = ViewBindings.findChildViewById(rootView, id);
      if (rootTopPinAllReply == null) {
        break missingId;
      }

      id = R.id.rv_all_reply;
      RecyclerView rvAllReply = ViewBindings.findChildViewById(rootView, id);
      if (rvAllReply == null) {
        break missingId;
      }

      // Lookups run alphabetically by id, so when both rv_image_video and tv_care_all_reply are
      // missing, only rv_image_video is reported.
      id = R.id.rv_image_video;
      ImageView rvImageVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvImageVideo == null) {
        break missingId;
      }

      id = R.id.tv_care_all_reply;
      TextView tvCareAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCareAllReply == null) {
        break missingId;
      }

      id = R.id.tv_content_all_reply;
      TextView tvContentAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAllReply == null) {
        break missingId;
      }

      id = R.id.tv_ip_location_all_reply;
      TextView tvIpLocationAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvIpLocationAllReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_num_all_reply;
      TextView tvReplyNumAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNumAllReply == null) {
        break missingId;
      }

      id = R.id.tv_say_hint_all_reply;
      TextView tvSayHintAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHintAllReply == null) {
        break missingId;
      }

      id = R.id.tv_signature_all_reply;
      TextView tvSignatureAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureAllReply == null) {
        break missingId;
      }

      id = R.id.tv_time_all_reply;
      TextView tvTimeAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAllReply == null) {
        break missingId;
      }

      id = R.id.tv_username_expand_all_reply;
      TextView tvUsernameExpandAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameExpandAllReply == null) {
        break missingId;
      }

      id = R.id.tv_username_pin_all_reply;
      TextView tvUsernamePinAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernamePinAllReply == null) {
        break missingId;
      }

      // Last lookup; passing it means all 27 children exist and the binding is built.
      id = R.id.tv_zan_num_all_reply;
      TextView tvZanNumAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNumAllReply == null) {
        break missingId;
      }

      // The root cast needs the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new LayoutVideoAllReplyBinding((LinearLayout) rootView, appBarAllReply, bgCareAllReply, ivAvatarExpandAllReply, ivAvatarPinAllReply, ivBackExpandAllReply, ivBackPinAllReply, ivZanAllReply, layoutSayAllReply, layoutZanAllReply, layoutZanExpandAllReply, levelExpandAllReply, levelPinAllReply, loadingView, rootAllReply, rootTopPinAllReply, rvAllReply, rvImageVideo, tvCareAllReply, tvContentAllReply, tvIpLocationAllReply, tvReplyNumAllReply, tvSayHintAllReply, tvSignatureAllReply, tvTimeAllReply, tvUsernameExpandAllReply, tvUsernamePinAllReply, tvZanNumAllReply);
    }
    // Converts the id of the first missing child to its package:type/name form for the message,
    // such as one ending in id/app_bar_all_reply when the app bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
