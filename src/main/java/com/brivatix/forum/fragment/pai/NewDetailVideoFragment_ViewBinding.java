/*
 * Binds NewDetailVideoFragment's view fields to its layout: the constructor looks up nine views by
 * ID in source (recyclerView, flBack, flShare, llTop, flContent, progressBar, dragOutLayout,
 * titleLayout, circle_task_progress) and casts each to its field's type. unbind clears target and
 * then nulls every one of those fields. A view field added to the fragment needs both a lookup
 * here and a matching null in unbind.
 */
package com.brivatix.forum.fragment.pai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.DragOutLayout;
import com.brivatix.forum.wedgit.previewredpacket.CircleTaskProgress;

public class NewDetailVideoFragment_ViewBinding implements Unbinder {
  public NewDetailVideoFragment target;

  @UiThread
  public NewDetailVideoFragment_ViewBinding(NewDetailVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType and the castView/findRequiredView pair both fail when the ID is
    // absent from source or the view is not of the named class; the quoted field string is the
    // name the error message gives.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flBack = Utils.castView(Utils.findRequiredView(source, R.id.fl_back, "field 'flBack'"), R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.flShare = Utils.castView(Utils.findRequiredView(source, R.id.fl_share, "field 'flShare'"), R.id.fl_share, "field 'flShare'", FrameLayout.class);
    target.llTop = Utils.castView(Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.flContent = Utils.castView(Utils.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.dragOutLayout = Utils.castView(Utils.findRequiredView(source, R.id.dragOutLayout, "field 'dragOutLayout'"), R.id.dragOutLayout, "field 'dragOutLayout'", DragOutLayout.class);
    target.titleLayout = Utils.castView(Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.circle_task_progress = Utils.castView(Utils.findRequiredView(source, R.id.circle_task_progress, "field 'circle_task_progress'"), R.id.circle_task_progress, "field 'circle_task_progress'", CircleTaskProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDetailVideoFragment target = this.target;
    // Bindings are one-shot: target is cleared before the fields are, so a second unbind throws
    // instead of writing to a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flBack = null;
    target.flShare = null;
    target.llTop = null;
    target.flContent = null;
    target.progressBar = null;
    target.dragOutLayout = null;
    target.titleLayout = null;
    target.circle_task_progress = null;
  }
}
