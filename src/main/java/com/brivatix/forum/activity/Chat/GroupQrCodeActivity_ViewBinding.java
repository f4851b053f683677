/*
 * Fills GroupQrCodeActivity's @BindView fields from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id and casts the view to the field's type, failing if the view is missing or of
 * the wrong type. unbind nulls each field it set and drops the target, so a second call throws.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class GroupQrCodeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as already cleared.
     */
    public GroupQrCodeActivity target;

    @UiThread
    public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target) {
        // The decor view only contains the bound ids once setContentView has run, so binding must
        // come after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the error message when a lookup or cast
        // fails. qrCodeLayout and qrCodeImage are not set here.
        target.imvFinish = Utils.findRequiredViewAsType(source, R.id.imv_finish, "field 'imvFinish'", ImageView.class);
        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
        target.toolBar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.ivGroup = Utils.castView(Utils.findRequiredView(source, R.id.iv_group, "field 'ivGroup'"), R.id.iv_group, "field 'ivGroup'", ImageView.class);
        target.tvGroupName = Utils.castView(Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.tvGroupDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_group_desc, "field 'tvGroupDesc'"), R.id.tv_group_desc, "field 'tvGroupDesc'", TextView.class);
        target.tvSave = Utils.castView(Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvShare = Utils.castView(Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'", TextView.class);
        target.rlButton = Utils.castView(Utils.findRequiredView(source, R.id.rl_button, "field 'rlButton'"), R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
        target.tvHello = Utils.castView(Utils.findRequiredView(source, R.id.tv_hello, "field 'tvHello'"), R.id.tv_hello, "field 'tvHello'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupQrCodeActivity target = this.target;
        // Guards against a double unbind, which would otherwise silently re-null fields on an
        // activity it no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ten fields set in the constructor are cleared; views the activity finds itself
        // in initView keep their references.
        target.imvFinish = null;
        target.tvName = null;
        target.toolBar = null;
        target.ivGroup = null;
        target.tvGroupName = null;
        target.tvGroupDesc = null;
        target.tvSave = null;
        target.tvShare = null;
        target.rlButton = null;
        target.tvHello = null;
    }
}
