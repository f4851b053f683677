/*
 * Binds activity_identification_finish: inflate builds the tree and passes its root to bind. bind
 * finds the confirm button, the close image and the countdown text, in that order, and stores them
 * with the root. Nothing here runs a countdown; tvCountDown is only a reference for callers.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_identification_finish that its callers read, each found by its id.
 */
public final class ActivityIdentificationFinishBinding implements ViewBinding {
  /**
   * Root LinearLayout, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView imvCloseWin;

  @NonNull
  public final TextView tvCountDown;

  public ActivityIdentificationFinishBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull ImageView imvCloseWin, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.imvCloseWin = imvCloseWin;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identification_finish, parent, false);
    // Attaching after inflation keeps root equal to the layout's root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationFinishBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // If imv_close_win is missing, id is R.id.imv_close_win at the break and tv_count_down is not
    // looked up, so the exception names only that first gap.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imv_close_win;
      ImageView imvCloseWin = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseWin == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new ActivityIdentificationFinishBinding((LinearLayout) rootView, confirmButton, imvCloseWin, tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout and this binding disagree; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
