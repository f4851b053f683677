/*
 * Binds AccountLogoutActivity's four annotated view fields to their layout ids and clears them
 * again. The one-argument constructor searches the activity's decor view; the two-argument one
 * looks each id up in the given view and fails through Utils when a required view is missing or of
 * the wrong type. unbind nulls the fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.brivatix.forum.activity.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class AccountLogoutActivity_ViewBinding implements Unbinder {
    public AccountLogoutActivity target;

    @UiThread
    public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description that appears in the error when the view is absent
        // or cannot be cast.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_logout, "field 'toolbar'", Toolbar.class);
        target.conTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_con, "field 'conTv'"), R.id.tv_con, "field 'conTv'", TextView.class);
        target.checkIv = Utils.castView(Utils.findRequiredView(source, R.id.iv_check, "field 'checkIv'"), R.id.iv_check, "field 'checkIv'", ImageView.class);
        target.btn_logout = Utils.castView(Utils.findRequiredView(source, R.id.applyBtn_logout, "field 'btn_logout'"), R.id.applyBtn_logout, "field 'btn_logout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountLogoutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.conTv = null;
            target.checkIv = null;
            target.btn_logout = null;
        }
    }
}
