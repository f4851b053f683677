/*
 * Connects SelectContactsActivity's view fields to views found by id under a root view, and routes
 * clicks on five of them to the activity's onClick. The constructor does all the lookups and
 * listener setup. unbind undoes it once, clearing the activity's fields and the click listeners,
 * and throws if called a second time.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.IndexableListView;

public class SelectContactsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public SelectContactsActivity target;

    /**
     * These five references let unbind remove the click listeners from the exact views they were
     * set on.
     */
    public View llSearchView;
    public View btnBackView;
    public View cancelView;
    public View completeView;
    public View expandView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    @UiThread
    public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required view is found by id and cast to its field's type; a missing id or wrong type
     * throws with the quoted field description. Views tied to onClick also get a
     * DebouncingOnClickListener, which ignores a repeat click that arrives before it re-enables.
     */
    @UiThread
    public SelectContactsActivity_ViewBinding(final SelectContactsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ilvContent = Utils.castView(Utils.findRequiredView(source, R.id.ilv_content, "field 'ilvContent'"), R.id.ilv_content, "field 'ilvContent'", IndexableListView.class);
        target.rlSearch = Utils.castView(Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.etSearchContent = Utils.castView(Utils.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'"), R.id.et_search_content, "field 'etSearchContent'", EditText.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'completeTv' and method 'onClick'");
        target.completeTv = Utils.castView(view, R.id.tv_complete, "field 'completeTv'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomRv = Utils.castView(Utils.findRequiredView(source, R.id.rv_st_bottom, "field 'bottomRv'"), R.id.rv_st_bottom, "field 'bottomRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_expand, "field 'BottomExpandIv' and method 'onClick'");
        target.BottomExpandIv = Utils.castView(view, R.id.iv_expand, "field 'BottomExpandIv'", ImageView.class);
        expandView = view;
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
        SelectContactsActivity target = this.target;
        // A second call finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so code reading these fields after unbind gets null.
        target.llSearch = null;
        target.toolbar = null;
        target.btnBack = null;
        target.ilvContent = null;
        target.rlSearch = null;
        target.etSearchContent = null;
        target.recyclerView = null;
        target.cancel = null;
        target.completeTv = null;
        target.bottomRv = null;
        target.BottomExpandIv = null;

        // Removing the listeners stops taps from reaching the activity's onClick after unbind.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        expandView.setOnClickListener(null);
        expandView = null;
    }
}
