/*
 * Wraps an inflated activity_choose_praise_and_reply_setting layout, whose root is a LinearLayout,
 * and keeps direct references to its seven TextView children so callers skip repeated id lookups.
 * Both inflate overloads end in bind. bind looks up each child by id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. Every field is final and set
 * once in the constructor, and getRoot hands back the root for setContentView or for adding to a
 * container.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_choose_praise_and_reply_setting that its callers read, each found by its id.
 */
public final class ActivityChoosePraiseAndReplySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView likePermissionText;

  @NonNull
  public final TextView likeSetting;

  @NonNull
  public final TextView replyPermissionText;

  @NonNull
  public final TextView replySetting;

  @NonNull
  public final TextView val;

  /**
   * Takes views that bind has already looked up. The arguments are positional and all but the root
   * are TextViews, so swapping two still compiles but wires the fields to the wrong views.
   */
  public ActivityChoosePraiseAndReplySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView confirm, @NonNull TextView likePermissionText, @NonNull TextView likeSetting, @NonNull TextView replyPermissionText, @NonNull TextView replySetting, @NonNull TextView val) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.likePermissionText = likePermissionText;
    this.likeSetting = likeSetting;
    this.replyPermissionText = replyPermissionText;
    this.replySetting = replySetting;
    this.val = val;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePraiseAndReplySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePraiseAndReplySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. When attachToParent is true, parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.activity_choose_praise_and_reply_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePraiseAndReplySettingBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // For example, if back is found but confirm is not, the break leaves id equal to R.id.confirm,
    // and the ids after it are never checked.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.like_permission_text;
      TextView likePermissionText = ViewBindings.findChildViewById(rootView, id);
      if (likePermissionText == null) {
        break missingId;
      }

      id = R.id.like_setting;
      TextView likeSetting = ViewBindings.findChildViewById(rootView, id);
      if (likeSetting == null) {
        break missingId;
      }

      id = R.id.reply_permission_text;
      TextView replyPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (replyPermissionText == null) {
        break missingId;
      }

      id = R.id.reply_setting;
      TextView replySetting = ViewBindings.findChildViewById(rootView, id);
      if (replySetting == null) {
        break missingId;
      }

      id = R.id.val;
      TextView val = ViewBindings.findChildViewById(rootView, id);
      if (val == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityChoosePraiseAndReplySettingBinding((LinearLayout) rootView, back, confirm, likePermissionText, likeSetting, replyPermissionText, replySetting, val);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
