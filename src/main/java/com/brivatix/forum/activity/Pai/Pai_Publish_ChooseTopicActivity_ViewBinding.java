/*
 * ButterKnife binding for the topic-choosing publish activity. It finds six views by id: a cancel
 * text, a toolbar, a swipe-refresh layout, a recycler view, a search-or-new-topic edit text and a
 * clear icon. It assigns each one to the matching field on the target activity and fails with an
 * exception if a required id is not in the layout. `unbind` clears those fields and drops the
 * target reference; the second `unbind` throws.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class Pai_Publish_ChooseTopicActivity_ViewBinding implements Unbinder {
    public Pai_Publish_ChooseTopicActivity target;

    @UiThread
    public Pai_Publish_ChooseTopicActivity_ViewBinding(Pai_Publish_ChooseTopicActivity target) {
        // Binds against the window's decor view, so it is only valid after the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Pai_Publish_ChooseTopicActivity_ViewBinding(Pai_Publish_ChooseTopicActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the exception message when the view is missing
        // or has the wrong type.
        target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swiperefreshlayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et_searchornewtopic = Utils.castView(Utils.findRequiredView(source, R.id.et_searchornewtopic, "field 'et_searchornewtopic'"), R.id.et_searchornewtopic, "field 'et_searchornewtopic'", EditText.class);
        target.imv_clear = Utils.castView(Utils.findRequiredView(source, R.id.imv_clear, "field 'imv_clear'"), R.id.imv_clear, "field 'imv_clear'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        Pai_Publish_ChooseTopicActivity target = this.target;
        // Clearing `target` first makes `unbind` a one-shot operation; a repeat call hits this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no view references after unbinding.
        target.tv_cancle = null;
        target.toolbar = null;
        target.swiperefreshlayout = null;
        target.recyclerView = null;
        target.et_searchornewtopic = null;
        target.imv_clear = null;

    }
}
