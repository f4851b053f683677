/*
 * Wires the fragment's view fields to views in the inflated layout and routes clicks on three of
 * them to the fragment's single onClick method. The constructor must run on the UI thread once the
 * layout exists, because every lookup is required and throws if an id is absent or the view has
 * the wrong class. The three clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners after it has nulled the fragment's fields.
 */
package com.brivatix.forum.fragment.person;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.labelLayout.LabelLayout;

public class DataListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public DataListFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the view to remove its click
   * listener after the fragment's reference is nulled; the next two fields serve the same purpose.
   */
  public View viewLlYuyintiao;

  public View viewTvMore;

  public View viewRlPhoto;

  @UiThread
  public DataListFragment_ViewBinding(final DataListFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: it holds the raw view so it can be cast into
    // the fragment field, stored in this object, and given a listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step; most of the following lines do the
    // same in two steps with findRequiredView then castView, and a missing id or wrong class fails
    // here instead of leaving a null field.
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    target.tv_photo_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_photo_num, "field 'tv_photo_num'"), R.id.tv_photo_num, "field 'tv_photo_num'", TextView.class);
    target.rv_jiaoyou_photo = Utils.castView(Utils.findRequiredView(source, R.id.rv_jiaoyou_photo, "field 'rv_jiaoyou_photo'"), R.id.rv_jiaoyou_photo, "field 'rv_jiaoyou_photo'", RecyclerView.class);
    target.tv_declaration = Utils.castView(Utils.findRequiredView(source, R.id.tv_declaration, "field 'tv_declaration'"), R.id.tv_declaration, "field 'tv_declaration'", TextView.class);
    target.rl_yuyin = Utils.castView(Utils.findRequiredView(source, R.id.rl_yuyin, "field 'rl_yuyin'"), R.id.rl_yuyin, "field 'rl_yuyin'", RelativeLayout.class);
    // Stored as a plain View with no cast, so any view class at this id is accepted.
    target.div_yuyin = Utils.findRequiredView(source, R.id.div_yuyin, "field 'div_yuyin'");
    target.rl_jiaoyou = Utils.castView(Utils.findRequiredView(source, R.id.rl_jiaoyou, "field 'rl_jiaoyou'"), R.id.rl_jiaoyou, "field 'rl_jiaoyou'", RelativeLayout.class);
    target.div_jiaoyou = Utils.findRequiredView(source, R.id.div_jiaoyou, "field 'div_jiaoyou'");
    target.div_jiaoyou2 = Utils.findRequiredView(source, R.id.div_jiaoyou2, "field 'div_jiaoyou2'");
    // The description names both the field and onClick, so a failed lookup reports which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ll_yuyintiao, "field 'll_yuyintiao' and method 'onClick'");
    target.ll_yuyintiao = Utils.castView(view, R.id.ll_yuyintiao, "field 'll_yuyintiao'", LinearLayout.class);
    viewLlYuyintiao = view;
    // DebouncingOnClickListener hands the clicked view to onClick, so the fragment's one handler
    // tells the three views apart by id; rapid repeat clicks are ignored until the debouncer
    // resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_play_anim = Utils.castView(Utils.findRequiredView(source, R.id.btn_play_anim, "field 'btn_play_anim'"), R.id.btn_play_anim, "field 'btn_play_anim'", Button.class);
    target.tv_yuyin_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'"), R.id.tv_yuyin_time, "field 'tv_yuyin_time'", TextView.class);
    target.iv_loading = Utils.castView(Utils.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'"), R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.tv_constellation = Utils.castView(Utils.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'"), R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_age = Utils.castView(Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age'"), R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_gender = Utils.castView(Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'"), R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.lbl_label = Utils.castView(Utils.findRequiredView(source, R.id.lbl_label, "field 'lbl_label'"), R.id.lbl_label, "field 'lbl_label'", LabelLayout.class);
    // Same three steps as above: bind the field, keep the view for unbind, then attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vs_info = Utils.castView(Utils.findRequiredView(source, R.id.vs_info, "field 'vs_info'"), R.id.vs_info, "field 'vs_info'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rl_photo' and method 'onClick'");
    target.rl_photo = Utils.castView(view, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    viewRlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_tags = Utils.castView(Utils.findRequiredView(source, R.id.ll_tags, "field 'll_tags'"), R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.ll_jiaoyou_photo = Utils.castView(Utils.findRequiredView(source, R.id.ll_jiaoyou_photo, "field 'll_jiaoyou_photo'"), R.id.ll_jiaoyou_photo, "field 'll_jiaoyou_photo'", LinearLayout.class);
    target.ll_jiaoyou_info = Utils.castView(Utils.findRequiredView(source, R.id.ll_jiaoyou_info, "field 'll_jiaoyou_info'"), R.id.ll_jiaoyou_info, "field 'll_jiaoyou_info'", LinearLayout.class);
    target.div_jiaoyou_info = Utils.findRequiredView(source, R.id.div_jiaoyou_info, "field 'div_jiaoyou_info'");
    target.ll_age = Utils.castView(Utils.findRequiredView(source, R.id.ll_age, "field 'll_age'"), R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.div_jiaoyou_age = Utils.findRequiredView(source, R.id.div_jiaoyou_age, "field 'div_jiaoyou_age'");
    target.rl_constellation = Utils.castView(Utils.findRequiredView(source, R.id.rl_constellation, "field 'rl_constellation'"), R.id.rl_constellation, "field 'rl_constellation'", RelativeLayout.class);
    target.lineConstellation = Utils.findRequiredView(source, R.id.line_constellation, "field 'lineConstellation'");
    // Field vs_auth_jiaoyou is bound to id ll_auth_jiaoyou as a LinearLayout; renaming the id in
    // the layout must be matched here.
    target.vs_auth_jiaoyou = Utils.castView(Utils.findRequiredView(source, R.id.ll_auth_jiaoyou, "field 'vs_auth_jiaoyou'"), R.id.ll_auth_jiaoyou, "field 'vs_auth_jiaoyou'", LinearLayout.class);
    target.vs_auth_info = Utils.castView(Utils.findRequiredView(source, R.id.ll_auth_info, "field 'vs_auth_info'"), R.id.ll_auth_info, "field 'vs_auth_info'", LinearLayout.class);
    target.v_bottom_gradient = Utils.findRequiredView(source, R.id.v_bottom_gradient, "field 'v_bottom_gradient'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DataListFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are reset in the same order they were bound, so each field set in the constructor is
    // cleared; adding a bound field means adding its reset here too.
    target.svRoot = null;
    target.tv_photo_num = null;
    target.rv_jiaoyou_photo = null;
    target.tv_declaration = null;
    target.rl_yuyin = null;
    target.div_yuyin = null;
    target.rl_jiaoyou = null;
    target.div_jiaoyou = null;
    target.div_jiaoyou2 = null;
    target.ll_yuyintiao = null;
    target.btn_play_anim = null;
    target.tv_yuyin_time = null;
    target.iv_loading = null;
    target.tv_constellation = null;
    target.tv_age = null;
    target.tv_gender = null;
    target.lbl_label = null;
    target.tv_more = null;
    target.vs_info = null;
    target.rl_photo = null;
    target.ll_tags = null;
    target.ll_jiaoyou_photo = null;
    target.ll_jiaoyou_info = null;
    target.div_jiaoyou_info = null;
    target.ll_age = null;
    target.div_jiaoyou_age = null;
    target.rl_constellation = null;
    target.lineConstellation = null;
    target.vs_auth_jiaoyou = null;
    target.vs_auth_info = null;
    target.v_bottom_gradient = null;

    // The anonymous listeners capture the fragment, so removing them from the kept views stops the
    // view tree from keeping the fragment reachable.
    viewLlYuyintiao.setOnClickListener(null);
    viewLlYuyintiao = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewRlPhoto.setOnClickListener(null);
    viewRlPhoto = null;
  }
}
