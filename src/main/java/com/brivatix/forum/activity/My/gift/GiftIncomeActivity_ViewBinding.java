/*
 * Binds GiftIncomeActivity's views and routes taps on seven views to its onClick. The constructor
 * looks up each id in the given root, casts it to the field's type and stores it on the activity.
 * Views with a click handler are also kept in fields of this binder, so that unbind can detach
 * their listeners. unbind clears this binder's target first and throws on a second call, then
 * nulls the activity fields and removes every listener.
 */
package com.brivatix.forum.activity.My.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class GiftIncomeActivity_ViewBinding implements Unbinder {
  public GiftIncomeActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on; the tip icons,
   * detail links and rl_finish have no field on the activity, so these are their only references
   * here.
   */
  public View viewTvCashGold;

  public View viewTvCashMoney;

  public View viewIvMoneyTips;

  public View viewIvGoldTips;

  public View viewTvMoneyCashDetail;

  public View viewTvGoldCashDetail;

  public View viewRlFinish;

  @UiThread
  public GiftIncomeActivity_ViewBinding(GiftIncomeActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set, as
    // init does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftIncomeActivity_ViewBinding(final GiftIncomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an exception naming the field, so a
    // layout mismatch shows up at bind time rather than as a null later.
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.ll_gold = Utils.castView(Utils.findRequiredView(source, R.id.ll_gold, "field 'll_gold'"), R.id.ll_gold, "field 'll_gold'", LinearLayout.class);
    target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_unit = Utils.castView(Utils.findRequiredView(source, R.id.tv_money_unit, "field 'tv_money_unit'"), R.id.tv_money_unit, "field 'tv_money_unit'", TextView.class);
    target.tv_gold = Utils.castView(Utils.findRequiredView(source, R.id.tv_gold, "field 'tv_gold'"), R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.tv_gold_unit = Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_unit, "field 'tv_gold_unit'"), R.id.tv_gold_unit, "field 'tv_gold_unit'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cash_gold, "field 'tv_cash_gold' and method 'onClick'");
    target.tv_cash_gold = Utils.castView(view, R.id.tv_cash_gold, "field 'tv_cash_gold'", TextView.class);
    viewTvCashGold = view;
    // ButterKnife's DebouncingOnClickListener filters repeated clicks that arrive together, then
    // passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_money, "field 'tv_cash_money' and method 'onClick'");
    target.tv_cash_money = Utils.castView(view, R.id.tv_cash_money, "field 'tv_cash_money'", TextView.class);
    viewTvCashMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_gold_text = Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_text, "field 'tv_gold_text'"), R.id.tv_gold_text, "field 'tv_gold_text'", TextView.class);
    // The tip icons, detail links and rl_finish are click targets only, but the lookup still
    // requires them to exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_money_tips, "method 'onClick'");
    viewIvMoneyTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gold_tips, "method 'onClick'");
    viewIvGoldTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_cash_detail, "method 'onClick'");
    viewTvMoneyCashDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold_cash_detail, "method 'onClick'");
    viewTvGoldCashDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftIncomeActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_money = null;
    target.ll_gold = null;
    target.tv_money = null;
    target.tv_money_unit = null;
    target.tv_gold = null;
    target.tv_gold_unit = null;
    target.tv_cash_gold = null;
    target.tv_cash_money = null;
    target.tv_gold_text = null;

    // Listeners are detached so the views no longer call into the activity after unbind; the
    // stored views are then dropped.
    viewTvCashGold.setOnClickListener(null);
    viewTvCashGold = null;
    viewTvCashMoney.setOnClickListener(null);
    viewTvCashMoney = null;
    viewIvMoneyTips.setOnClickListener(null);
    viewIvMoneyTips = null;
    viewIvGoldTips.setOnClickListener(null);
    viewIvGoldTips = null;
    viewTvMoneyCashDetail.setOnClickListener(null);
    viewTvMoneyCashDetail = null;
    viewTvGoldCashDetail.setOnClickListener(null);
    viewTvGoldCashDetail = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
  }
}
