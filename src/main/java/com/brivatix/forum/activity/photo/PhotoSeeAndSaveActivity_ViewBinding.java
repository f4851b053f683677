/*
 * Looks up the four views bound in PhotoSeeAndSaveActivity by id under a root view, stores them in
 * its fields, and clears them again. The one-argument constructor uses the activity's window decor
 * view as the root. A missing or wrongly typed view makes the lookup fail with a message naming
 * the field. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.brivatix.forum.activity.photo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.MultiTouchViewPager;

public class PhotoSeeAndSaveActivity_ViewBinding implements Unbinder {
  public PhotoSeeAndSaveActivity target;

  @UiThread
  public PhotoSeeAndSaveActivity_ViewBinding(PhotoSeeAndSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSeeAndSaveActivity_ViewBinding(PhotoSeeAndSaveActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
    target.tv_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'", TextView.class);
    target.btn_save = Utils.castView(Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save'"), R.id.btn_save, "field 'btn_save'", Button.class);
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSeeAndSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tv_num = null;
    target.btn_save = null;
    target.tvContent = null;
  }
}
