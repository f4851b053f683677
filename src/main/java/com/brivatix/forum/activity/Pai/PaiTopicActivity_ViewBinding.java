/*
 * Binds each view field of PaiTopicActivity from its layout id and releases them again. The
 * one-argument constructor uses the activity window's decor view as the root for every lookup.
 * Each required lookup throws if the id is missing or the view has another type, so a layout
 * mismatch shows up at bind time. unbind may succeed only once: it clears target first, then nulls
 * each field set here, and a second call throws.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;

public class PaiTopicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
     */
    public PaiTopicActivity target;

    @UiThread
    public PaiTopicActivity_ViewBinding(PaiTopicActivity target) {
        // Passing the decor view makes the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiTopicActivity_ViewBinding(PaiTopicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does lookup and cast in one step, and the other lines find and
        // then cast; both carry the field name for the error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imvFinish = Utils.castView(Utils.findRequiredView(source, R.id.imv_finish, "field 'imvFinish'"), R.id.imv_finish, "field 'imvFinish'", ImageView.class);
        target.qfPullRefreshRecycleView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_pai_topic, "field 'qfPullRefreshRecycleView'"), R.id.recyclerView_pai_topic, "field 'qfPullRefreshRecycleView'", QfPullRefreshRecycleView.class);
        target.rlSearchTopic = Utils.castView(Utils.findRequiredView(source, R.id.rl_search_topic, "field 'rlSearchTopic'"), R.id.rl_search_topic, "field 'rlSearchTopic'", RelativeLayout.class);
        target.rlSearch = Utils.castView(Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.tvSearch = Utils.castView(Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch'"), R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.castView(Utils.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'", EditText.class);
        target.imvClear = Utils.castView(Utils.findRequiredView(source, R.id.imv_clear, "field 'imvClear'"), R.id.imv_clear, "field 'imvClear'", ImageView.class);
        target.searchRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.search_recyclerView, "field 'searchRecyclerView'"), R.id.search_recyclerView, "field 'searchRecyclerView'", QfPullRefreshRecycleView.class);
        target.tvSearchTopic = Utils.castView(Utils.findRequiredView(source, R.id.tv_search_topic, "field 'tvSearchTopic'"), R.id.tv_search_topic, "field 'tvSearchTopic'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PaiTopicActivity target = this.target;
        // A second unbind finds null here and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views; requestTopicRank looks
        // its list up again if its field is null.
        target.toolbar = null;
        target.tvTitle = null;
        target.imvFinish = null;
        target.qfPullRefreshRecycleView = null;
        target.rlSearchTopic = null;
        target.rlSearch = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.imvClear = null;
        target.searchRecyclerView = null;
        target.tvSearchTopic = null;
    }
}
