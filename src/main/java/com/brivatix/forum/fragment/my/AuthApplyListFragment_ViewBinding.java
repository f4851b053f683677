/*
 * Binds the fragment's rv_content and ll_empty fields to views found by id in the given root view,
 * and fails at once if either view is missing or has the wrong type. unbind sets both fields to
 * null and drops the target reference, so a second unbind throws IllegalStateException instead of
 * clearing the fields twice.
 */
package com.brivatix.forum.fragment.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class AuthApplyListFragment_ViewBinding implements Unbinder {
    public AuthApplyListFragment target;

    @UiThread
    public AuthApplyListFragment_ViewBinding(AuthApplyListFragment target, View source) {
        this.target = target;

        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.ll_empty = Utils.castView(Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthApplyListFragment target = this.target;
        // A null target means unbind already ran, which makes repeated calls an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
        target.ll_empty = null;
    }
}
