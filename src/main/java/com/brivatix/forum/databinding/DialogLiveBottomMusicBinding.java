/*
 * Inflates the dialog_live_bottom_music layout and binds its LinearLayout root and its two
 * SeekBars. inflate hands the tree to bind, which requires both SeekBars and otherwise throws,
 * naming the first absent id.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of dialog_live_bottom_music that its callers read, each found by its id.
 */
public final class DialogLiveBottomMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarMDialogLiveBottomMusic;

  @NonNull
  public final SeekBar seekBarPDialogLiveBottomMusic;

  /**
   * Both arguments after the root are SeekBars, so swapping them still compiles; bind passes
   * seekBarM first, then seekBarP.
   */
  public DialogLiveBottomMusicBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBarMDialogLiveBottomMusic, @NonNull SeekBar seekBarPDialogLiveBottomMusic) {
    this.rootView = rootView;
    this.seekBarMDialogLiveBottomMusic = seekBarMDialogLiveBottomMusic;
    this.seekBarPDialogLiveBottomMusic = seekBarPDialogLiveBottomMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attachToRoot is false, so the
    // returned view is the layout's root.
    View root = inflater.inflate(R.layout.dialog_live_bottom_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomMusicBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // If neither seek bar is present, the first check breaks and the message names
    // seekBarM_dialog_live_bottom_music; seekBarP is never looked up.
    missingId: {
      id = R.id.seekBarM_dialog_live_bottom_music;
      SeekBar seekBarMDialogLiveBottomMusic = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMDialogLiveBottomMusic == null) {
        break missingId;
      }

      id = R.id.seekBarP_dialog_live_bottom_music;
      SeekBar seekBarPDialogLiveBottomMusic = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPDialogLiveBottomMusic == null) {
        break missingId;
      }

      // Reached only when both are found. A root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new DialogLiveBottomMusicBinding((LinearLayout) rootView, seekBarMDialogLiveBottomMusic, seekBarPDialogLiveBottomMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
