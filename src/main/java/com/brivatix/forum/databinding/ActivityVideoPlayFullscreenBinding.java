/*
 * Collects the views of the activity_video_play_fullscreen layout, including a custom progress
 * view and an ExoRenderView, into final fields bound once. Either inflate path builds the tree and
 * passes its root to bind. bind searches for nine required children in a set order and throws at
 * the first that is absent. Otherwise it builds the binding with the root cast to LinearLayout.
 * Nothing here plays video or changes a view; the class only locates them.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.listVideo.widget.CircleProgressView;
import com.cyrofen.base.wedgit.playvideo.ExoRenderView;

/**
 * Holds the views of activity_video_play_fullscreen that its callers read, each found by its id.
 */
public final class ActivityVideoPlayFullscreenBinding implements ViewBinding {
  /**
   * The root as bind received it, returned unchanged by getRoot; every other field lies somewhere
   * beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backVideoFullscreen;

  @NonNull
  public final LinearLayout bottomVideoFullscreen;

  @NonNull
  public final ImageView coverVideoFullscreen;

  @NonNull
  public final ImageView playVideoFullscreen;

  @NonNull
  public final CircleProgressView progressVideoFullscreen;

  @NonNull
  public final ImageView rotateVideoFullscreen;

  @NonNull
  public final SeekBar seekbarVideoFullscreen;

  @NonNull
  public final TextView timeVideoFullscreen;

  @NonNull
  public final ExoRenderView videoviewVideoFullscreen;

  /**
   * Assigns the ten references as passed; only bind verifies that each was found before calling
   * it.
   */
  public ActivityVideoPlayFullscreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView backVideoFullscreen, @NonNull LinearLayout bottomVideoFullscreen, @NonNull ImageView coverVideoFullscreen, @NonNull ImageView playVideoFullscreen, @NonNull CircleProgressView progressVideoFullscreen, @NonNull ImageView rotateVideoFullscreen, @NonNull SeekBar seekbarVideoFullscreen, @NonNull TextView timeVideoFullscreen, @NonNull ExoRenderView videoviewVideoFullscreen) {
    this.rootView = rootView;
    this.backVideoFullscreen = backVideoFullscreen;
    this.bottomVideoFullscreen = bottomVideoFullscreen;
    this.coverVideoFullscreen = coverVideoFullscreen;
    this.playVideoFullscreen = playVideoFullscreen;
    this.progressVideoFullscreen = progressVideoFullscreen;
    this.rotateVideoFullscreen = rotateVideoFullscreen;
    this.seekbarVideoFullscreen = seekbarVideoFullscreen;
    this.timeVideoFullscreen = timeVideoFullscreen;
    this.videoviewVideoFullscreen = videoviewVideoFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns this layout's root. If it attached, it would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_video_play_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // Each lookup sets id first, so when several children are absent the message names the
      // earliest in this order. For example, if cover_video_fullscreen and
      // seekbar_video_fullscreen are both gone, only cover_video_fullscreen is reported.
      id = R.id.back_video_fullscreen;
      ImageView backVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (backVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.bottom_video_fullscreen;
      // This LinearLayout child is found by id. findChildViewById searches below the root, so the
      // root itself never matches even if it carried this id.
      LinearLayout bottomVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (bottomVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.cover_video_fullscreen;
      ImageView coverVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (coverVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.play_video_fullscreen;
      ImageView playVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.progress_video_fullscreen;
      // The cast to CircleProgressView happens on this assignment, so a view with this id of
      // another class throws ClassCastException rather than reaching the missing-view error.
      CircleProgressView progressVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (progressVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.rotate_video_fullscreen;
      ImageView rotateVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (rotateVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.seekbar_video_fullscreen;
      SeekBar seekbarVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.time_video_fullscreen;
      TextView timeVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (timeVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.videoview_video_fullscreen;
      // This is the last lookup; the render view is only searched once all eight before it were
      // found.
      ExoRenderView videoviewVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (videoviewVideoFullscreen == null) {
        break missingId;
      }

      // All nine children were found; only the LinearLayout cast of the root can still fail.
      return new ActivityVideoPlayFullscreenBinding((LinearLayout) rootView, backVideoFullscreen, bottomVideoFullscreen, coverVideoFullscreen, playVideoFullscreen, progressVideoFullscreen, rotateVideoFullscreen, seekbarVideoFullscreen, timeVideoFullscreen, videoviewVideoFullscreen);
    }
    // getResourceName turns id into its package:type/entry name, for example one ending in
    // id/videoview_video_fullscreen, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
