/*
 * Binds the ClipImageLayout of CropImageActivity and sends clicks on OK and close to its shared
 * onClick, which checks the view id. It keeps both buttons so unbind can remove their listeners.
 */
package com.brivatix.forum.activity.My;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.view.ClipImageLayout;

public class CropImageActivity_ViewBinding implements Unbinder {
    public CropImageActivity target;

    public View btnOkView;

    public View rlFinishView;

    @UiThread
    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the field or method if its id is
        // missing from the layout.
        target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        btnOkView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // one has been handled, so a double tap on OK does not clip twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        rlFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CropImageActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClipImageLayout = null;

        // The listeners are removed and the button references dropped, so the views no longer hold
        // the activity through the click callbacks.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        rlFinishView.setOnClickListener(null);
        rlFinishView = null;
    }
}
