/*
 * Wraps layout_video_comment_list: a LinearLayout root with seven required children, including a
 * RecyclerView, a LoadingView, a RelativeLayout and the text and image views around them. inflate
 * builds the view tree detached, adds it to the parent only on request, and hands it to bind. bind
 * looks up the children in alphabetical order of their ids and returns a binding only when all are
 * found, otherwise throwing NullPointerException with the first missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.LoadingView;

/**
 * Holds the views of layout_video_comment_list that its callers read, each found by its id.
 */
public final class LayoutVideoCommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseCommentList;

  @NonNull
  public final LinearLayout layoutSayCommentList;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlContentCommentList;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvSayHint;

  /**
   * Keeps the eight references as given, in field order, without checking them.
   */
  public LayoutVideoCommentListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseCommentList, @NonNull LinearLayout layoutSayCommentList, @NonNull LoadingView loadingView, @NonNull RelativeLayout rlContentCommentList, @NonNull RecyclerView rvCommentList, @NonNull TextView tvCommentNum, @NonNull TextView tvSayHint) {
    this.rootView = rootView;
    this.ivCloseCommentList = ivCloseCommentList;
    this.layoutSayCommentList = layoutSayCommentList;
    this.loadingView = loadingView;
    this.rlContentCommentList = rlContentCommentList;
    this.rvCommentList = rvCommentList;
    this.tvCommentNum = tvCommentNum;
    this.tvSayHint = tvSayHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build the root's LayoutParams, while false leaves attaching to the
    // branch below.
    View root = inflater.inflate(R.layout.layout_video_comment_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCommentListBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Every lookup assigns id before searching, so breaking out leaves the failing id for the
    // message; success returns from within the block.
    missingId: {
      id = R.id.iv_close_comment_list;
      ImageView ivCloseCommentList = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCommentList == null) {
        break missingId;
      }

      id = R.id.layout_say_comment_list;
      LinearLayout layoutSayCommentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSayCommentList == null) {
        break missingId;
      }

      // loading_view is also an id in the all-reply layout; the search stays under this rootView,
      // so only this layout's LoadingView can match.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_content_comment_list;
      RelativeLayout rlContentCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rlContentCommentList == null) {
        break missingId;
      }

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // As the alphabetically last id, tv_say_hint is reported only if every other child was
      // found.
      id = R.id.tv_say_hint;
      TextView tvSayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutVideoCommentListBinding((LinearLayout) rootView, ivCloseCommentList, layoutSayCommentList, loadingView, rlContentCommentList, rvCommentList, tvCommentNum, tvSayHint);
    }
    // Gives a message ending in, for example, id/iv_close_comment_list when the close icon is the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
