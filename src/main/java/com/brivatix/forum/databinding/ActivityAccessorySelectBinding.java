/*
 * Builds the binding for activity_accessory_select in one of two ways: inflate it, or bind an
 * existing root. The inflate overloads inflate without attaching, optionally add the root to the
 * parent, and then bind. bind looks up each required child in a fixed order. It fails with a
 * NullPointerException naming the first id it cannot find, and returns a binding only when all
 * seven are present.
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
 * Holds the views of activity_accessory_select that its callers read, each found by its id.
 */
public final class ActivityAccessorySelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView renameInput;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView selectFile;

  public ActivityAccessorySelectBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView confirm, @NonNull TextView fileName, @NonNull TextView renameInput, @NonNull TextView reward, @NonNull TextView rewardTitle, @NonNull TextView selectFile) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.fileName = fileName;
    this.renameInput = renameInput;
    this.reward = reward;
    this.rewardTitle = rewardTitle;
    this.selectFile = selectFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it. The attach happens separately below.
    View root = inflater.inflate(R.layout.activity_accessory_select, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessorySelectBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Any break leaves this labelled block and skips the return, landing on the throw below with
    // id still holding the id that failed.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        // The checks run in field order, so if both back and confirm are missing the message names
        // back.
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.rename_input;
      TextView renameInput = ViewBindings.findChildViewById(rootView, id);
      if (renameInput == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.select_file;
      TextView selectFile = ViewBindings.findChildViewById(rootView, id);
      if (selectFile == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityAccessorySelectBinding((LinearLayout) rootView, back, confirm, fileName, renameInput, reward, rewardTitle, selectFile);
    }
    // getResourceName returns the full name in the package:type/entry form, giving a message that
    // ends in something like :id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
