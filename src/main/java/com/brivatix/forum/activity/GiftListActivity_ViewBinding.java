/*
 * Binds the eleven views that GiftListActivity marks with BindView onto its fields, and clears
 * them again on unbind. The one-argument constructor searches under the activity window's decor
 * view, so it needs the content view set first; GiftListActivity.init calls setContentView before
 * ButterKnife.bind. The two-argument form accepts any root view. unbind nulls exactly the fields
 * the constructor set and refuses a second call.
 */
package com.brivatix.forum.activity;

import android.view.View;
import android.widget.ImageView;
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

public class GiftListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what marks the binding as cleared.
     */
    public GiftListActivity target;

    @UiThread
    public GiftListActivity_ViewBinding(GiftListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
        this.target = target;

        // Every view is required: a missing id or a view of another class throws
        // IllegalStateException quoting the field name, so activity_gift_list must keep these ids
        // and types.
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.rv_gift = Utils.castView(Utils.findRequiredView(source, R.id.rv_gift, "field 'rv_gift'"), R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
        target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.srf_refresh = Utils.castView(Utils.findRequiredView(source, R.id.srf_refresh, "field 'srf_refresh'"), R.id.srf_refresh, "field 'srf_refresh'", SwipeRefreshLayout.class);
        target.tv_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'", TextView.class);
        target.img_head = Utils.castView(Utils.findRequiredView(source, R.id.img_head, "field 'img_head'"), R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ll_go_support = Utils.castView(Utils.findRequiredView(source, R.id.ll_go_support, "field 'll_go_support'"), R.id.ll_go_support, "field 'll_go_support'", LinearLayout.class);
        target.imv_vip = Utils.castView(Utils.findRequiredView(source, R.id.imv_vip, "field 'imv_vip'"), R.id.imv_vip, "field 'imv_vip'", ImageView.class);
        target.tv_nologin_text = Utils.castView(Utils.findRequiredView(source, R.id.tv_nologin_text, "field 'tv_nologin_text'"), R.id.tv_nologin_text, "field 'tv_nologin_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same eleven fields set in the constructor, so the activity keeps no view
        // references from this binding.
        target.rv_content = null;
        target.rv_gift = null;
        target.rl_finish = null;
        target.srf_refresh = null;
        target.tv_num = null;
        target.img_head = null;
        target.tv_name = null;
        target.tv_content = null;
        target.ll_go_support = null;
        target.imv_vip = null;
        target.tv_nologin_text = null;
    }
}
