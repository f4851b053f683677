/*
 * Butter Knife view binding for the reward screen: the constructor looks up each view by id under
 * the given root and stores it in the activity's fields, and unbind clears them. Single views are
 * cast to their field type, and three groups of five views are gathered into lists. An instance
 * binds once and can be unbound once, because unbind clears its own target reference.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.google.android.material.tabs.TabLayout;

public class RewardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; the lines below do them as
    // two separate calls.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.imvFinish = Utils.castView(Utils.findRequiredView(source, R.id.imv_finish, "field 'imvFinish'"), R.id.imv_finish, "field 'imvFinish'", ImageView.class);
    target.btnFinish = Utils.castView(Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'"), R.id.btn_finish, "field 'btnFinish'", RelativeLayout.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The user head view is bound only as a plain ImageView, whatever subclass the layout
    // declares.
    target.sdvUserHead = Utils.castView(Utils.findRequiredView(source, R.id.sdv_user_head, "field 'sdvUserHead'"), R.id.sdv_user_head, "field 'sdvUserHead'", ImageView.class);
    target.tvUserName = Utils.castView(Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRewardPublish = Utils.castView(Utils.findRequiredView(source, R.id.tv_reward_publish, "field 'tvRewardPublish'"), R.id.tv_reward_publish, "field 'tvRewardPublish'", TextView.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.etGoldNum = Utils.castView(Utils.findRequiredView(source, R.id.et_gold_num, "field 'etGoldNum'"), R.id.et_gold_num, "field 'etGoldNum'", EditText.class);
    target.llEtGoldNum = Utils.castView(Utils.findRequiredView(source, R.id.ll_et_gold_num, "field 'llEtGoldNum'"), R.id.ll_et_gold_num, "field 'llEtGoldNum'", LinearLayout.class);
    target.etRewardDes = Utils.castView(Utils.findRequiredView(source, R.id.et_reward_des, "field 'etRewardDes'"), R.id.et_reward_des, "field 'etRewardDes'", EditText.class);
    target.btnReward = Utils.castView(Utils.findRequiredView(source, R.id.btn_reward, "field 'btnReward'"), R.id.btn_reward, "field 'btnReward'", Button.class);
    // Builds the list of the five gold-amount rows in id order 0 to 4, so list index i matches the
    // view whose id ends in i; nulls are filtered out, but a required lookup would already have
    // failed.
    target.llGoldNums = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(source, R.id.ll_gold_num_0, "field 'llGoldNums'"), R.id.ll_gold_num_0, "field 'llGoldNums'", LinearLayout.class), Utils.castView(Utils.findRequiredView(source, R.id.ll_gold_num_1, "field 'llGoldNums'"), R.id.ll_gold_num_1, "field 'llGoldNums'", LinearLayout.class), Utils.castView(Utils.findRequiredView(source, R.id.ll_gold_num_2, "field 'llGoldNums'"), R.id.ll_gold_num_2, "field 'llGoldNums'", LinearLayout.class), Utils.castView(Utils.findRequiredView(source, R.id.ll_gold_num_3, "field 'llGoldNums'"), R.id.ll_gold_num_3, "field 'llGoldNums'", LinearLayout.class), Utils.castView(Utils.findRequiredView(source, R.id.ll_gold_num_4, "field 'llGoldNums'"), R.id.ll_gold_num_4, "field 'llGoldNums'", LinearLayout.class));
    // The step labels use the same 0 to 4 order, so index i here lines up with index i in
    // llGoldNums.
    target.tvSteps = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_num_0, "field 'tvSteps'"), R.id.tv_gold_num_0, "field 'tvSteps'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_num_1, "field 'tvSteps'"), R.id.tv_gold_num_1, "field 'tvSteps'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_num_2, "field 'tvSteps'"), R.id.tv_gold_num_2, "field 'tvSteps'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_num_3, "field 'tvSteps'"), R.id.tv_gold_num_3, "field 'tvSteps'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_num_4, "field 'tvSteps'"), R.id.tv_gold_num_4, "field 'tvSteps'", TextView.class));
    // The cash name labels also follow the 0 to 4 order and pair by index with the two lists
    // above.
    target.tvGoldCashNames = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_cash_name_0, "field 'tvGoldCashNames'"), R.id.tv_gold_cash_name_0, "field 'tvGoldCashNames'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_cash_name_1, "field 'tvGoldCashNames'"), R.id.tv_gold_cash_name_1, "field 'tvGoldCashNames'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_cash_name_2, "field 'tvGoldCashNames'"), R.id.tv_gold_cash_name_2, "field 'tvGoldCashNames'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_cash_name_3, "field 'tvGoldCashNames'"), R.id.tv_gold_cash_name_3, "field 'tvGoldCashNames'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_cash_name_4, "field 'tvGoldCashNames'"), R.id.tv_gold_cash_name_4, "field 'tvGoldCashNames'", TextView.class));
  }

  /**
   * Marked CallSuper, so a subclass binding that overrides unbind must still call this method to
   * clear these fields.
   */
  @CallSuper
  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // Throws on a second call; the target is read into a local first so its fields can still be
    // cleared after the member is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor, including the three lists, so the activity keeps
    // no references to the bound views.
    target.llRoot = null;
    target.imvFinish = null;
    target.btnFinish = null;
    target.tvTitle = null;
    target.sdvUserHead = null;
    target.tvUserName = null;
    target.tvRewardPublish = null;
    target.tabLayout = null;
    target.etGoldNum = null;
    target.llEtGoldNum = null;
    target.etRewardDes = null;
    target.btnReward = null;
    target.llGoldNums = null;
    target.tvSteps = null;
    target.tvGoldCashNames = null;
  }
}
