/*
 * Binds the layout_startlive_processing tree: a LinearLayout root, nine directly held child views
 * and one nested binding for the view under layout_top_startlive_processing. inflate builds the
 * tree and passes its root to bind, and bind also works on an existing tree. bind resolves the
 * nested view first and binds it with LayoutTopStartliveProcessingBinding.bind, then looks up the
 * remaining ids in order. It returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first absent id.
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

/**
 * Holds the views of layout_startlive_processing that its callers read, each found by its id.
 */
public final class LayoutStartliveProcessingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a binding rather than a view: the object that LayoutTopStartliveProcessingBinding.bind
   * returned for the child under layout_top_startlive_processing.
   */
  @NonNull
  public final LayoutTopStartliveProcessingBinding layoutTopStartliveProcessing;

  @NonNull
  public final TextView tvLineTopStartliveProcessing;

  @NonNull
  public final TextView tvLikeTopStartliveProcessing;

  @NonNull
  public final TextView tvLookTopStartliveProcessing;

  @NonNull
  public final TextView tvBulletinStartliveProcessing;

  @NonNull
  public final TextView tvGoodsNumStartliveProcessing;

  /**
   * A RecyclerView found by id; bind only finds it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvChatBottomStartliveProcessing;

  @NonNull
  public final RelativeLayout rlStartliveProcessing;

  /**
   * Plain View type, so any class under view_screen_live_startlive_processing is accepted.
   */
  @NonNull
  public final View viewScreenLiveStartliveProcessing;

  @NonNull
  public final ImageView ivSettingDotStartliveProcessing;

  public LayoutStartliveProcessingBinding(@NonNull LinearLayout rootView, @NonNull LayoutTopStartliveProcessingBinding layoutTopStartliveProcessing, @NonNull TextView tvLineTopStartliveProcessing, @NonNull TextView tvLikeTopStartliveProcessing, @NonNull TextView tvLookTopStartliveProcessing, @NonNull TextView tvBulletinStartliveProcessing, @NonNull TextView tvGoodsNumStartliveProcessing, @NonNull RecyclerView rvChatBottomStartliveProcessing, @NonNull RelativeLayout rlStartliveProcessing, @NonNull View viewScreenLiveStartliveProcessing, @NonNull ImageView ivSettingDotStartliveProcessing) {
    this.rootView = rootView;
    this.layoutTopStartliveProcessing = layoutTopStartliveProcessing;
    this.tvLineTopStartliveProcessing = tvLineTopStartliveProcessing;
    this.tvLikeTopStartliveProcessing = tvLikeTopStartliveProcessing;
    this.tvLookTopStartliveProcessing = tvLookTopStartliveProcessing;
    this.tvBulletinStartliveProcessing = tvBulletinStartliveProcessing;
    this.tvGoodsNumStartliveProcessing = tvGoodsNumStartliveProcessing;
    this.rvChatBottomStartliveProcessing = rvChatBottomStartliveProcessing;
    this.rlStartliveProcessing = rlStartliveProcessing;
    this.viewScreenLiveStartliveProcessing = viewScreenLiveStartliveProcessing;
    this.ivSettingDotStartliveProcessing = ivSettingDotStartliveProcessing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root, and parent, if given, only
    // supplies layout params. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.layout_startlive_processing, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a failing bind still leaves it inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveProcessingBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // This id is looked up as a plain View and bound afterwards; if that view is absent, the
      // message names layout_top_startlive_processing.
      id = R.id.layout_top_startlive_processing;
      View layoutTopStartliveProcessingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopStartliveProcessingView == null) {
        break missingId;
      }
      // Runs before any later lookup, so an exception thrown by the nested bind leaves this method
      // before tv_line_top_startlive_processing is checked. A binding is produced only when the
      // nested bind returns.
      LayoutTopStartliveProcessingBinding layoutTopStartliveProcessingBinding = LayoutTopStartliveProcessingBinding.bind(layoutTopStartliveProcessingView);

      // id is overwritten here, so a later miss reports its own id rather than the nested one. For
      // example, with only rv_chat_bottom absent, the message names
      // rv_chat_bottom_startlive_processing.
      id = R.id.tv_line_top_startlive_processing;
      TextView tvLineTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTopStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.tv_like_top_startlive_processing;
      TextView tvLikeTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTopStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.tv_look_top_startlive_processing;
      TextView tvLookTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvLookTopStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.tv_bulletin_startlive_processing;
      TextView tvBulletinStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.tv_goods_num_startlive_processing;
      TextView tvGoodsNumStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.rv_chat_bottom_startlive_processing;
      // The lookup's result is cast to RecyclerView, so a view of another class under this id
      // throws ClassCastException.
      RecyclerView rvChatBottomStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (rvChatBottomStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.rl_startlive_processing;
      RelativeLayout rlStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (rlStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.view_screen_live_startlive_processing;
      View viewScreenLiveStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewScreenLiveStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.iv_setting_dot_startlive_processing;
      ImageView ivSettingDotStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingDotStartliveProcessing == null) {
        break missingId;
      }

      // Passes the nested binding, not its view, and casts rootView to LinearLayout, so a root of
      // another class throws ClassCastException here after all lookups have passed.
      return new LayoutStartliveProcessingBinding((LinearLayout) rootView, layoutTopStartliveProcessingBinding, tvLineTopStartliveProcessing, tvLikeTopStartliveProcessing, tvLookTopStartliveProcessing, tvBulletinStartliveProcessing, tvGoodsNumStartliveProcessing, rvChatBottomStartliveProcessing, rlStartliveProcessing, viewScreenLiveStartliveProcessing, ivSettingDotStartliveProcessing);
    }
    // getResourceName yields the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
