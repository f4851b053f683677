/*
 * Wraps the activity_pairsuccess layout in a typed holder. inflate creates the view tree and
 * always hands its root to bind; bind can also be used alone on an existing tree. bind finds six
 * required children by id in a fixed order and builds the object from them. A missing child ends
 * the process with a NullPointerException naming its id, so no partly filled holder is ever
 * returned.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds the views of activity_pairsuccess that its callers read, each found by its id.
 */
public final class ActivityPairsuccessBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind fills it by casting the passed root, so that root has to
   * be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMyPairsuccess;

  @NonNull
  public final ImageView ivOtherPairsuccess;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvPairsuccess;

  public ActivityPairsuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnChat, @NonNull ImageView ivClose, @NonNull ImageView ivMyPairsuccess, @NonNull ImageView ivOtherPairsuccess, @NonNull RelativeLayout rlFinish, @NonNull TextView tvPairsuccess) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.ivClose = ivClose;
    this.ivMyPairsuccess = ivMyPairsuccess;
    this.ivOtherPairsuccess = ivOtherPairsuccess;
    this.rlFinish = rlFinish;
    this.tvPairsuccess = tvPairsuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that never attaches; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the layout params here. addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pairsuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairsuccessBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Breaking out of this block skips the return, so the code after the block runs only when a
    // lookup returned null. Example: with iv_other_pairsuccess absent, three lookups succeed and
    // id stays at R.id.iv_other_pairsuccess for the message.
    missingId: {
      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_my_pairsuccess;
      ImageView ivMyPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPairsuccess == null) {
        break missingId;
      }

      id = R.id.iv_other_pairsuccess;
      ImageView ivOtherPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPairsuccess == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tv_pairsuccess;
      TextView tvPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvPairsuccess == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. ivClose, ivMyPairsuccess and
      // ivOtherPairsuccess share one type, so swapping two of them would still compile.
      return new ActivityPairsuccessBinding((LinearLayout) rootView, btnChat, ivClose, ivMyPairsuccess, ivOtherPairsuccess, rlFinish, tvPairsuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
