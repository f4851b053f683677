/*
 * Connects a SetCoverActivity to its layout with ButterKnife: the constructor looks up each
 * required view by id, casts it and stores it in the activity's fields, then routes clicks on the
 * complete and cancel buttons to the activity's onViewClicked. unbind reverses this by nulling
 * those fields and detaching both listeners. The two button views are held here only so that
 * unbind can reach them. Bind once, before the activity reads any bound field, and unbind at most
 * once, because a second call throws.
 */
package com.brivatix.forum.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.widget.ChooseCoverStyleRecycleView;
import com.brivatix.forum.newforum.widget.SetCoverRecycleView;
import com.cyrofen.qfui.rlayout.RLinearLayout;
import com.cyrofen.qfui.rlayout.RRelativeLayout;

public class SetCoverActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, the bindings count as released.
   */
  private SetCoverActivity target;

  /**
   * Kept only so unbind can remove the click listener set on tv_complete.
   */
  private View viewComplete;

  /**
   * Same role as viewComplete, for tv_cancel.
   */
  private View viewCancel;

  @UiThread
  public SetCoverActivity_ViewBinding(SetCoverActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. The content must already be inflated into that window, or every required lookup
    // below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCoverActivity_ViewBinding(final SetCoverActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in its message, when the
    // id is absent from source. castView throws when the view it finds is not of the given class.
    // A layout change that drops or retypes one of these views therefore fails here at bind time,
    // not later with a null.
    target.rl_video_style = Utils.findRequiredViewAsType(source, R.id.rl_video_style, "field 'rl_video_style'", RelativeLayout.class);
    target.rlTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'tv_title'"), R.id.title, "field 'tv_title'", TextView.class);
    target.tv_data = Utils.castView(Utils.findRequiredView(source, R.id.tv_data, "field 'tv_data'"), R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_user_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'"), R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_name_single = Utils.castView(Utils.findRequiredView(source, R.id.tv_user_name_single, "field 'tv_user_name_single'"), R.id.tv_user_name_single, "field 'tv_user_name_single'", TextView.class);
    target.recyclerViewMulity = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_mulity, "field 'recyclerViewMulity'"), R.id.recyclerView_mulity, "field 'recyclerViewMulity'", RecyclerView.class);
    target.singleVideoCover = Utils.castView(Utils.findRequiredView(source, R.id.single_video_cover, "field 'singleVideoCover'"), R.id.single_video_cover, "field 'singleVideoCover'", ImageView.class);
    target.single_image_cover = Utils.castView(Utils.findRequiredView(source, R.id.single_image_cover, "field 'single_image_cover'"), R.id.single_image_cover, "field 'single_image_cover'", ImageView.class);
    target.rl_single_pic = Utils.castView(Utils.findRequiredView(source, R.id.rl_single_pic, "field 'rl_single_pic'"), R.id.rl_single_pic, "field 'rl_single_pic'", RRelativeLayout.class);
    target.single_pic_title = Utils.castView(Utils.findRequiredView(source, R.id.single_pic_title, "field 'single_pic_title'"), R.id.single_pic_title, "field 'single_pic_title'", TextView.class);
    target.iv_single_play_icon = Utils.castView(Utils.findRequiredView(source, R.id.iv_single_play_icon, "field 'iv_single_play_icon'"), R.id.iv_single_play_icon, "field 'iv_single_play_icon'", ImageView.class);
    target.rl_mulity_or_nopic = Utils.castView(Utils.findRequiredView(source, R.id.rl_mulity_or_nopic, "field 'rl_mulity_or_nopic'"), R.id.rl_mulity_or_nopic, "field 'rl_mulity_or_nopic'", RLinearLayout.class);
    target.setCoverRecycleview = Utils.castView(Utils.findRequiredView(source, R.id.set_cover_recycleview, "field 'setCoverRecycleview'"), R.id.set_cover_recycleview, "field 'setCoverRecycleview'", SetCoverRecycleView.class);
    target.rl_set_cover = Utils.castView(Utils.findRequiredView(source, R.id.rl_set_cover, "field 'rl_set_cover'"), R.id.rl_set_cover, "field 'rl_set_cover'", RRelativeLayout.class);
    target.tv_set_cover = Utils.castView(Utils.findRequiredView(source, R.id.tv_set_cover, "field 'tv_set_cover'"), R.id.tv_set_cover, "field 'tv_set_cover'", TextView.class);
    target.rv_choose_style = Utils.castView(Utils.findRequiredView(source, R.id.rv_choose_style, "field 'rv_choose_style'"), R.id.rv_choose_style, "field 'rv_choose_style'", ChooseCoverStyleRecycleView.class);
    // The description names the method rather than a field, so a missing button is reported as a
    // binding for onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    viewComplete = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not a rapid repeat,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both buttons share one handler, so onViewClicked receives the clicked view and has to tell
    // complete from cancel by its id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCoverActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast, instead of nulling fields
    // on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views. Any later use of them by
    // the activity finds null.
    target.rl_video_style = null;
    target.rlTitleBar = null;
    target.tv_title = null;
    target.tv_data = null;
    target.tv_user_name = null;
    target.tv_user_name_single = null;
    target.recyclerViewMulity = null;
    target.singleVideoCover = null;
    target.single_image_cover = null;
    target.rl_single_pic = null;
    target.single_pic_title = null;
    target.iv_single_play_icon = null;
    target.rl_mulity_or_nopic = null;
    target.setCoverRecycleview = null;
    target.rl_set_cover = null;
    target.tv_set_cover = null;
    target.rv_choose_style = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity; the button references are then cleared as well.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
