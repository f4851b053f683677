/*
 * Binds rv_content, ll_empty and text_loadingview_empty of an AuthenticatedFragment to views found
 * by id in the root view. Each lookup is required and type-checked, so a missing view or a wrong
 * type fails during binding, not later in use. unbind nulls all three fields and clears the stored
 * target, so the fragment cannot reach views that have been destroyed.
 */
package com.brivatix.forum.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class AuthenticatedFragment_ViewBinding implements Unbinder {
    public AuthenticatedFragment target;

    @UiThread
    public AuthenticatedFragment_ViewBinding(AuthenticatedFragment target, View source) {
        this.target = target;

        // Each field is assigned before the next lookup, so a failure on a later view leaves the
        // earlier fields already set.
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.ll_empty = Utils.castView(Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.text_loadingview_empty = Utils.castView(Utils.findRequiredView(source, R.id.text_loadingview_empty, "field 'text_loadingview_empty'"), R.id.text_loadingview_empty, "field 'text_loadingview_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticatedFragment target = this.target;
        // The target is cleared on the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
        target.ll_empty = null;
        // This field must be cleared along with the others so that no field still points at a
        // destroyed view.
        target.text_loadingview_empty = null;
    }
}
