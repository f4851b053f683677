/*
 * Connects FilterTypeFragment's tv_text field to the view with the matching id in the source view.
 * unbind clears that field again, and may be called only once per binding.
 */
package com.brivatix.forum.fragment.forum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class FilterTypeFragment_ViewBinding implements Unbinder {
    public FilterTypeFragment target;

    @UiThread
    public FilterTypeFragment_ViewBinding(FilterTypeFragment target, View source) {
        this.target = target;

        // The description string names the field for the library's error when the view is missing
        // or is not a TextView.
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterTypeFragment target = this.target;
        // A second unbind throws, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_text = null;
    }
}
