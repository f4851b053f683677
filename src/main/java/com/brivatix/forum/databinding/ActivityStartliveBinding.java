/*
 * Wraps the activity_startlive layout, exposing a camera surface view, paired Land and Port music
 * widgets, a timer TextView and five included sub-layouts held as their own binding objects.
 * inflate reads the layout and passes the root to bind, which looks up fifteen children in
 * declaration order. For each included layout it finds the child view and hands it to that
 * layout's own bind. Any absent child stops the sequence and throws with its resource name, so a
 * holder exists only when every child resolved and every nested bind returned. All fields are
 * final.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.CameraGLSurfaceView;

/**
 * Holds the views of activity_startlive that its callers read, each found by its id.
 */
public final class ActivityStartliveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * cameraSurfaceView is the app's CameraGLSurfaceView from com.brivatix.forum.wedgit; the child
   * with camera_surface_view must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final CameraGLSurfaceView cameraSurfaceView;

  @NonNull
  public final ImageView ivPlayMusicLand;

  @NonNull
  public final ImageView ivPlayMusicPort;

  /**
   * The five layout fields hold binding objects built from included child views rather than the
   * views themselves, so their inner views are reached through those objects.
   */
  @NonNull
  public final LayoutCoverStartliveProcessingBinding layoutCoverStartliveProcessing;

  @NonNull
  public final LayoutFocusBinding layoutFocus;

  @NonNull
  public final LayoutStartliveBeforeLandBinding layoutStartliveBeforeLand;

  @NonNull
  public final LayoutStartliveBeforePortBinding layoutStartliveBeforePort;

  @NonNull
  public final LayoutStartliveProcessingBinding layoutStartliveProcessing;

  /**
   * Each Land and Port widget is a separate required child, so the layout must contain both of
   * every pair.
   */
  @NonNull
  public final LinearLayout llMusicTopLand;

  @NonNull
  public final LinearLayout llMusicTopPort;

  @NonNull
  public final TextView tvCountTimerStartliveBefore;

  @NonNull
  public final TextView tvMusicNameLand;

  @NonNull
  public final TextView tvMusicNamePort;

  @NonNull
  public final TextView tvSingerLand;

  @NonNull
  public final TextView tvSingerPort;

  /**
   * Takes the nested bindings already built; bind is the only path shown that constructs them from
   * views.
   */
  public ActivityStartliveBinding(@NonNull LinearLayout rootView, @NonNull CameraGLSurfaceView cameraSurfaceView, @NonNull ImageView ivPlayMusicLand, @NonNull ImageView ivPlayMusicPort, @NonNull LayoutCoverStartliveProcessingBinding layoutCoverStartliveProcessing, @NonNull LayoutFocusBinding layoutFocus, @NonNull LayoutStartliveBeforeLandBinding layoutStartliveBeforeLand, @NonNull LayoutStartliveBeforePortBinding layoutStartliveBeforePort, @NonNull LayoutStartliveProcessingBinding layoutStartliveProcessing, @NonNull LinearLayout llMusicTopLand, @NonNull LinearLayout llMusicTopPort, @NonNull TextView tvCountTimerStartliveBefore, @NonNull TextView tvMusicNameLand, @NonNull TextView tvMusicNamePort, @NonNull TextView tvSingerLand, @NonNull TextView tvSingerPort) {
    this.rootView = rootView;
    this.cameraSurfaceView = cameraSurfaceView;
    this.ivPlayMusicLand = ivPlayMusicLand;
    this.ivPlayMusicPort = ivPlayMusicPort;
    this.layoutCoverStartliveProcessing = layoutCoverStartliveProcessing;
    this.layoutFocus = layoutFocus;
    this.layoutStartliveBeforeLand = layoutStartliveBeforeLand;
    this.layoutStartliveBeforePort = layoutStartliveBeforePort;
    this.layoutStartliveProcessing = layoutStartliveProcessing;
    this.llMusicTopLand = llMusicTopLand;
    this.llMusicTopPort = llMusicTopPort;
    this.tvCountTimerStartliveBefore = tvCountTimerStartliveBefore;
    this.tvMusicNameLand = tvMusicNameLand;
    this.tvMusicNamePort = tvMusicNamePort;
    this.tvSingerLand = tvSingerLand;
    this.tvSingerPort = tvSingerPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the layout root for bind, not the parent; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_startlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartliveBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each step assigns id before searching, so a failed lookup exits the block with id naming
    // that child; no holder is built unless every step passes.
    missingId: {
      id = R.id.camera_surface_view;
      CameraGLSurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.iv_play_music_land;
      ImageView ivPlayMusicLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicLand == null) {
        break missingId;
      }

      id = R.id.iv_play_music_port;
      ImageView ivPlayMusicPort = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicPort == null) {
        break missingId;
      }

      id = R.id.layout_cover_startlive_processing;
      // Found as a plain View, so any root class is accepted here; only non-null is checked before
      // it goes to the nested bind.
      View layoutCoverStartliveProcessingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverStartliveProcessingView == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before later ids are checked; any
      // exception it throws propagates out of this bind unchanged.
      LayoutCoverStartliveProcessingBinding layoutCoverStartliveProcessingBinding = LayoutCoverStartliveProcessingBinding.bind(layoutCoverStartliveProcessingView);

      id = R.id.layout_focus;
      View layoutFocusView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFocusView == null) {
        break missingId;
      }
      // Example: if layout_focus resolves but its nested bind throws, camera_surface_view through
      // layout_cover_startlive_processing have already been bound and the remaining ten lookups
      // never run.
      LayoutFocusBinding layoutFocusBinding = LayoutFocusBinding.bind(layoutFocusView);

      id = R.id.layout_startlive_before_land;
      View layoutStartliveBeforeLandView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartliveBeforeLandView == null) {
        break missingId;
      }
      LayoutStartliveBeforeLandBinding layoutStartliveBeforeLandBinding = LayoutStartliveBeforeLandBinding.bind(layoutStartliveBeforeLandView);

      id = R.id.layout_startlive_before_port;
      View layoutStartliveBeforePortView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartliveBeforePortView == null) {
        break missingId;
      }
      LayoutStartliveBeforePortBinding layoutStartliveBeforePortBinding = LayoutStartliveBeforePortBinding.bind(layoutStartliveBeforePortView);

      id = R.id.layout_startlive_processing;
      View layoutStartliveProcessingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartliveProcessingView == null) {
        break missingId;
      }
      LayoutStartliveProcessingBinding layoutStartliveProcessingBinding = LayoutStartliveProcessingBinding.bind(layoutStartliveProcessingView);

      id = R.id.ll_music_top_land;
      LinearLayout llMusicTopLand = ViewBindings.findChildViewById(rootView, id);
      if (llMusicTopLand == null) {
        break missingId;
      }

      id = R.id.ll_music_top_port;
      LinearLayout llMusicTopPort = ViewBindings.findChildViewById(rootView, id);
      if (llMusicTopPort == null) {
        break missingId;
      }

      id = R.id.tv_count_timer_startlive_before;
      TextView tvCountTimerStartliveBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTimerStartliveBefore == null) {
        break missingId;
      }

      id = R.id.tv_music_name_land;
      TextView tvMusicNameLand = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicNameLand == null) {
        break missingId;
      }

      // If tv_music_name_land resolves but tv_music_name_port is absent, the block breaks here and
      // the message names tv_music_name_port.
      id = R.id.tv_music_name_port;
      TextView tvMusicNamePort = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicNamePort == null) {
        break missingId;
      }

      id = R.id.tv_singer_land;
      TextView tvSingerLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerLand == null) {
        break missingId;
      }

      id = R.id.tv_singer_port;
      TextView tvSingerPort = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerPort == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; even after all fifteen lookups and five
      // nested binds succeed, a different root class throws ClassCastException here.
      return new ActivityStartliveBinding((LinearLayout) rootView, cameraSurfaceView, ivPlayMusicLand, ivPlayMusicPort, layoutCoverStartliveProcessingBinding, layoutFocusBinding, layoutStartliveBeforeLandBinding, layoutStartliveBeforePortBinding, layoutStartliveProcessingBinding, llMusicTopLand, llMusicTopPort, tvCountTimerStartliveBefore, tvMusicNameLand, tvMusicNamePort, tvSingerLand, tvSingerPort);
    }
    // The resource name, in package:type/entry form, is looked up only on failure, after the block
    // has been left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
