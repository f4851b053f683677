/*
 * Binds activity_choose_music. inflate makes the view tree, and bind resolves a RelativeLayout, a
 * RecyclerView and four TextViews under the root before constructing the binding. Any absent child
 * ends bind with a NullPointerException naming it, so a binding returned by bind has no null
 * fields.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of activity_choose_music that its callers read, each found by its id.
 */
public final class ActivityChooseMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvUploadMusic;

  /**
   * Takes the views as given; only bind guarantees they were found under rootView.
   */
  public ActivityChooseMusicBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlCancel, @NonNull RecyclerView rvMusic, @NonNull TextView tvConfirm, @NonNull TextView tvFinish, @NonNull TextView tvMusicName, @NonNull TextView tvUploadMusic) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rvMusic = rvMusic;
    this.tvConfirm = tvConfirm;
    this.tvFinish = tvFinish;
    this.tvMusicName = tvMusicName;
    this.tvUploadMusic = tvUploadMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object bind received, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityChooseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's root even when parent is set.
    // parent then only provides layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after addView, so a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMusicBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // tv_confirm is checked third. If rl_cancel and rv_music exist but tv_confirm does not, the
    // message names tv_confirm and the last three lookups are skipped.
    missingId: {
      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_upload_music;
      TextView tvUploadMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMusic == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for other root types.
      return new ActivityChooseMusicBinding((LinearLayout) rootView, rlCancel, rvMusic, tvConfirm, tvFinish, tvMusicName, tvUploadMusic);
    }
    // Names the id through getResourceName so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
