/*
 * Binding helper for CheckCodeDialog. Its constructor finds the code field, the confirm text and
 * the close icon in the given view and assigns them to the dialog. unbind clears those references
 * again, so one instance serves one bind and unbind cycle.
 */
package com.brivatix.forum.wedgit.dialog.RedPacketDialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class CheckCodeDialog_ViewBinding implements Unbinder {
    public CheckCodeDialog target;

    @UiThread
    public CheckCodeDialog_ViewBinding(CheckCodeDialog target, View source) {
        this.target = target;
        // These required lookups throw if the layout lacks the id or the view has a different
        // type.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvConfirm = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.imvClose = Utils.castView(
                Utils.findRequiredView(source, R.id.imv_close, "field 'imvClose'"), R.id.imv_close, "field 'imvClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckCodeDialog target = this.target;
        // A second unbind call fails here, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etCode = null;
        target.tvConfirm = null;
        target.imvClose = null;
    }
}
