/*
 * Binds the layout_js_video_comment_list tree: a LinearLayout root with seven required children,
 * typed as a FrameLayout, two ImageViews, a LoadingView, two LinearLayouts and a TextView. inflate
 * builds the tree and passes its root to bind, and bind also serves a tree that already exists.
 * bind checks the ids one after another and returns a binding only when all seven are found;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.LoadingView;

/**
 * Holds the views of layout_js_video_comment_list that its callers read, each found by its id.
 */
public final class LayoutJsVideoCommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Found among rootView's descendants by its own id, so it is a separate view from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout rootJsCommentList;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final LinearLayout webviewContainer;

  public LayoutJsVideoCommentListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fullscreenContainer, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull LoadingView loadingView, @NonNull LinearLayout rootJsCommentList, @NonNull TextView tvCommentNum, @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.fullscreenContainer = fullscreenContainer;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.rootJsCommentList = rootJsCommentList;
    this.tvCommentNum = tvCommentNum;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsVideoCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsVideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent, when given, only supplies layout params. Attaching
    // by addView needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_js_video_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsVideoCommentListBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the absent view. With iv_back and
      // iv_close both missing, the message names iv_back, and iv_close is never looked up.
      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The generic result is cast to LoadingView on assignment, so a view of another class under
      // loading_view fails with ClassCastException rather than the missing-view message.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.root_js_comment_list;
      LinearLayout rootJsCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rootJsCommentList == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.webview_container;
      LinearLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // class fails here with ClassCastException.
      return new LayoutJsVideoCommentListBinding((LinearLayout) rootView, fullscreenContainer, ivBack, ivClose, loadingView, rootJsCommentList, tvCommentNum, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
