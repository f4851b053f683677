/*
 * Binds the preview activity's view fields. The constructor looks up each required view by id
 * under the source view, casts it to the field's type and assigns it, and the one-argument form
 * searches the window's decor view. unbind nulls the same fields and the stored target, so calling
 * it twice throws IllegalStateException.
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

public class PhotoAndVideoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live; null marks them as cleared.
   */
  public PhotoAndVideoPreviewActivity target;

  @UiThread
  public PhotoAndVideoPreviewActivity_ViewBinding(PhotoAndVideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAndVideoPreviewActivity_ViewBinding(PhotoAndVideoPreviewActivity target,
      View source) {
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
    PhotoAndVideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above instead of clearing
    // twice.
    this.target = null;

    target.rlTop = null;
    target.tv_select = null;
    target.rl_finish = null;
    target.btn_del = null;
    target.viewpager = null;
  }
}
