/*
 * ButterKnife binding for FreeMapActivity: the constructors find tvText and flRoot in the view
 * tree, and unbind clears them. It can unbind only once.
 */
package com.brivatix.forum.freemap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class FreeMapActivity_ViewBinding implements Unbinder {
    public FreeMapActivity target;

    @UiThread
    public FreeMapActivity_ViewBinding(FreeMapActivity target) {
        // With no source view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeMapActivity_ViewBinding(FreeMapActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing, and the field name is used in the error.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.flRoot = Utils.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeMapActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.flRoot = null;
    }
}
