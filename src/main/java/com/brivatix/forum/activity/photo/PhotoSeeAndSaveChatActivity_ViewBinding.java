/*
 * Binds the three views that PhotoSeeAndSaveChatActivity uses to its fields, and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id in the given source view. A missing or wrongly typed view fails
 * with the field description passed in. unbind nulls the fields and is meant to run once per
 * binding.
 */
package com.brivatix.forum.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.MultiTouchViewPager;

public class PhotoSeeAndSaveChatActivity_ViewBinding implements Unbinder {
  public PhotoSeeAndSaveChatActivity target;

  @UiThread
  public PhotoSeeAndSaveChatActivity_ViewBinding(PhotoSeeAndSaveChatActivity target) {
    // Starts the lookup from the decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSeeAndSaveChatActivity_ViewBinding(PhotoSeeAndSaveChatActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
    target.tv_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'", TextView.class);
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.img, "field 'imageView'"), R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSeeAndSaveChatActivity target = this.target;
    // The target was nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tv_num = null;
    target.imageView = null;
  }
}
