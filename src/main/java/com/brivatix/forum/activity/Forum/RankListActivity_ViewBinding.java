/*
 * Binds a RankListActivity's fields to views found under a root view, then sends clicks on the
 * first, second and third podium containers to the activity's onClick; unbind clears the fields
 * and the listeners. Each lookup is required, so a layout lacking any of these ids fails at bind
 * time with an error naming the field or method. The three container views are kept here because
 * the activity has no fields for them and unbind needs them to remove the listeners.
 */
package com.brivatix.forum.activity.Forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.CustomScrollView;
import com.cyrofen.base.wedgit.CustomRecyclerView;

public class RankListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are live.
   */
  public RankListActivity target;

  public View llNo2View;

  public View llNo3View;

  public View flNo1View;

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target) {
    // Searches the whole decor view, so this must run after setContentView, which init calls
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
    // Finding and then casting gives the same result as findRequiredViewAsType: it fails if the id
    // is missing or the view has another type.
    target.srf_refresh = Utils.castView(Utils.findRequiredView(source, R.id.srf_refresh, "field 'srf_refresh'"), R.id.srf_refresh, "field 'srf_refresh'", SwipeRefreshLayout.class);
    target.rv_rank_content = Utils.castView(Utils.findRequiredView(source, R.id.rv_rank_content, "field 'rv_rank_content'"), R.id.rv_rank_content, "field 'rv_rank_content'", CustomRecyclerView.class);
    target.sv_content = Utils.castView(Utils.findRequiredView(source, R.id.sv_content, "field 'sv_content'"), R.id.sv_content, "field 'sv_content'", CustomScrollView.class);
    target.ivNo1 = Utils.castView(Utils.findRequiredView(source, R.id.iv_no1, "field 'ivNo1'"), R.id.iv_no1, "field 'ivNo1'", ImageView.class);
    target.ivNo2 = Utils.castView(Utils.findRequiredView(source, R.id.iv_no2, "field 'ivNo2'"), R.id.iv_no2, "field 'ivNo2'", ImageView.class);
    target.ivNo3 = Utils.castView(Utils.findRequiredView(source, R.id.iv_no3, "field 'ivNo3'"), R.id.iv_no3, "field 'ivNo3'", ImageView.class);
    target.tv_no2_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_no2_title, "field 'tv_no2_title'"), R.id.tv_no2_title, "field 'tv_no2_title'", TextView.class);
    target.tv_no1_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_no1_title, "field 'tv_no1_title'"), R.id.tv_no1_title, "field 'tv_no1_title'", TextView.class);
    target.tv_no3_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_no3_title, "field 'tv_no3_title'"), R.id.tv_no3_title, "field 'tv_no3_title'", TextView.class);
    target.tv_no2_follow = Utils.castView(Utils.findRequiredView(source, R.id.tv_no2_follow, "field 'tv_no2_follow'"), R.id.tv_no2_follow, "field 'tv_no2_follow'", TextView.class);
    target.tv_no1_follow = Utils.castView(Utils.findRequiredView(source, R.id.tv_no1_follow, "field 'tv_no1_follow'"), R.id.tv_no1_follow, "field 'tv_no1_follow'", TextView.class);
    target.tv_no3_follow = Utils.castView(Utils.findRequiredView(source, R.id.tv_no3_follow, "field 'tv_no3_follow'"), R.id.tv_no3_follow, "field 'tv_no3_follow'", TextView.class);
    target.ll_no_reward = Utils.castView(Utils.findRequiredView(source, R.id.ll_no_reward, "field 'll_no_reward'"), R.id.ll_no_reward, "field 'll_no_reward'", LinearLayout.class);
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.ivImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tv_reward = Utils.castView(Utils.findRequiredView(source, R.id.tv_reward, "field 'tv_reward'"), R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.fl_user_head2 = Utils.castView(Utils.findRequiredView(source, R.id.fl_user_head2, "field 'fl_user_head2'"), R.id.fl_user_head2, "field 'fl_user_head2'", FrameLayout.class);
    // The description names only the method, since ll_no2 has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_no2, "method 'onClick'");
    llNo2View = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no3, "method 'onClick'");
    llNo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // fl_no1 is registered after the other two; the order has no effect because each view gets its
    // own listener.
    view = Utils.findRequiredView(source, R.id.fl_no1, "method 'onClick'");
    flNo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListActivity target = this.target;
    // Throws on a repeated unbind, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read as null; getData's callbacks check
    // srf_refresh for null before using it.
    target.toolbar = null;
    target.srf_refresh = null;
    target.rv_rank_content = null;
    target.sv_content = null;
    target.ivNo1 = null;
    target.ivNo2 = null;
    target.ivNo3 = null;
    target.tv_no2_title = null;
    target.tv_no1_title = null;
    target.tv_no3_title = null;
    target.tv_no2_follow = null;
    target.tv_no1_follow = null;
    target.tv_no3_follow = null;
    target.ll_no_reward = null;
    target.rl_finish = null;
    target.ivImage = null;
    target.tv_reward = null;
    target.fl_user_head2 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    llNo2View.setOnClickListener(null);
    llNo2View = null;
    llNo3View.setOnClickListener(null);
    llNo3View = null;
    flNo1View.setOnClickListener(null);
    flNo1View = null;
  }
}
