/*
 * Connects NewPreviewPhotoActivity's view fields to the views in its layout and later disconnects
 * them. Building a binding looks up each id under a source view, by default the window's decor
 * view, and stores the result in the matching activity field. unbind reverses this once by nulling
 * the same fields. Between the two calls the activity can use its fields; after unbind they are
 * null.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.cyrofen.qfui.rlayout.RTextView;
import com.wangjing.recyclerview_drag.DragRecyclerView;

public class NewPreviewPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which also uses it as the sign that the bindings are
   * still live.
   */
  public NewPreviewPhotoActivity target;

  @UiThread
  public NewPreviewPhotoActivity_ViewBinding(NewPreviewPhotoActivity target) {
    // Searches the whole window hierarchy, so the activity's content must be set before this runs
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPreviewPhotoActivity_ViewBinding(NewPreviewPhotoActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given class; a missing id or a wrong
    // type throws here, at bind time, and the quoted field name goes into the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.btn_commit = Utils.castView(Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'"), R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
    target.tv_current_select = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_select, "field 'tv_current_select'"), R.id.tv_current_select, "field 'tv_current_select'", TextView.class);
    target.rel_select = Utils.castView(Utils.findRequiredView(source, R.id.rel_select, "field 'rel_select'"), R.id.rel_select, "field 'rel_select'", RelativeLayout.class);
    target.cb_seclect = Utils.castView(Utils.findRequiredView(source, R.id.cb_seclect, "field 'cb_seclect'"), R.id.cb_seclect, "field 'cb_seclect'", CheckBox.class);
    // The layout must declare a DragRecyclerView for this id, or the cast fails.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", DragRecyclerView.class);
    target.ll_bottom = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_orginal_pic = Utils.castView(Utils.findRequiredView(source, R.id.ll_orginal_pic, "field 'll_orginal_pic'"), R.id.ll_orginal_pic, "field 'll_orginal_pic'", LinearLayout.class);
    target.iv_show_orginal = Utils.castView(Utils.findRequiredView(source, R.id.iv_show_orginal, "field 'iv_show_orginal'"), R.id.iv_show_orginal, "field 'iv_show_orginal'", ImageView.class);
    target.tv_edit = Utils.castView(Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'"), R.id.tv_edit, "field 'tv_edit'", RTextView.class);
    target.tv_select = Utils.castView(Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select'"), R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPreviewPhotoActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to the views, so it no longer holds the
    // view tree after unbind.
    target.toolbar = null;
    target.rl_finish = null;
    target.btn_commit = null;
    target.viewpager = null;
    target.tv_current_select = null;
    target.rel_select = null;
    target.cb_seclect = null;
    target.recyclerView = null;
    target.ll_bottom = null;
    target.ll_orginal_pic = null;
    target.iv_show_orginal = null;
    target.tv_edit = null;
    target.tv_select = null;
  }
}
