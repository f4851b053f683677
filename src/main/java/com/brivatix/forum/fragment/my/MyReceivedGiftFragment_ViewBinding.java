/*
 * Binds the fragment's ten @BindView fields by looking up each id in the inflated source view and
 * casting it to the field's declared type. unbind later sets all of them back to null. A binding
 * can be cleared once; a second unbind throws.
 */
package com.brivatix.forum.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class MyReceivedGiftFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Being null afterwards is what marks the binding as cleared.
     */
    public MyReceivedGiftFragment target;

    @UiThread
    public MyReceivedGiftFragment_ViewBinding(MyReceivedGiftFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw an IllegalStateException naming the field if the id
        // is missing from the layout, so a layout without any of these views fails right here.
        // Fields are assigned in order, so an earlier field may already be set when a later lookup
        // fails.
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.srf_refresh = Utils.castView(Utils.findRequiredView(source, R.id.srf_refresh, "field 'srf_refresh'"), R.id.srf_refresh, "field 'srf_refresh'", SwipeRefreshLayout.class);
        target.rl_layout = Utils.castView(Utils.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'"), R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
        target.tv_alone_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_alone_num, "field 'tv_alone_num'"), R.id.tv_alone_num, "field 'tv_alone_num'", TextView.class);
        target.tv_all_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_all_num, "field 'tv_all_num'"), R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
        target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_money_text = Utils.castView(Utils.findRequiredView(source, R.id.tv_money_text, "field 'tv_money_text'"), R.id.tv_money_text, "field 'tv_money_text'", TextView.class);
        target.tv_gold = Utils.castView(Utils.findRequiredView(source, R.id.tv_gold, "field 'tv_gold'"), R.id.tv_gold, "field 'tv_gold'", TextView.class);
        target.tv_gold_text = Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_text, "field 'tv_gold_text'"), R.id.tv_gold_text, "field 'tv_gold_text'", TextView.class);
        target.ll_alone_num = Utils.castView(Utils.findRequiredView(source, R.id.ll_alone_num, "field 'll_alone_num'"), R.id.ll_alone_num, "field 'll_alone_num'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReceivedGiftFragment target = this.target;
        // A second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        // Nulling each field drops the fragment's references to views that belong to a destroyed
        // view hierarchy, so they cannot be used by mistake afterwards.
        target.rv_content = null;
        target.srf_refresh = null;
        target.rl_layout = null;
        target.tv_alone_num = null;
        target.tv_all_num = null;
        target.tv_money = null;
        target.tv_money_text = null;
        target.tv_gold = null;
        target.tv_gold_text = null;
        target.ll_alone_num = null;
    }
}
