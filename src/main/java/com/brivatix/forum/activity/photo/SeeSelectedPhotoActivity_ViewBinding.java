/*
 * Binds the five views SeeSelectedPhotoActivity uses to its fields, and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor finds
 * each id in the given source view and fails with the field description when a view is missing or
 * of the wrong type. unbind nulls every field so the activity no longer holds those views, and it
 * may run only once.
 */
package com.brivatix.forum.activity.photo;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.MultiTouchViewPager;

public class SeeSelectedPhotoActivity_ViewBinding implements Unbinder {
  public SeeSelectedPhotoActivity target;

  @UiThread
  public SeeSelectedPhotoActivity_ViewBinding(SeeSelectedPhotoActivity target) {
    // Uses the decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeSelectedPhotoActivity_ViewBinding(SeeSelectedPhotoActivity target, View source) {
    this.target = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tv_select = Utils.castView(Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select'"), R.id.tv_select, "field 'tv_select'", TextView.class);
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.btn_del = Utils.castView(Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del'"), R.id.btn_del, "field 'btn_del'", Button.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeSelectedPhotoActivity target = this.target;
    // A second call throws, because the first call set the target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.tv_select = null;
    target.rl_finish = null;
    target.btn_del = null;
    target.viewpager = null;
  }
}
