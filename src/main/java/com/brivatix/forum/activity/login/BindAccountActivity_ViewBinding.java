/*
 * Connects BindAccountActivity's bound fields to views of its layout and clears them again. The
 * constructor finds eight views in the source view and writes them straight into the activity's
 * fields, checking the type of six of them. unbind sets those fields back to null and may run only
 * once, because the target is cleared first and a second call throws.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.button.VariableStateButton;

public class BindAccountActivity_ViewBinding implements Unbinder {
    public BindAccountActivity target;

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity target) {
        // Searches the whole window from its decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
        // findRequiredView throws when an id is absent, and castView throws when the view is not
        // of the field's class. A layout change that drops or retypes one of these views therefore
        // fails at bind time rather than later.
        this.target = target;
        target.v_edit_username = Utils.findRequiredView(source, R.id.v_edit_username, "field 'v_edit_username'");
        target.v_edit_password = Utils.findRequiredView(source, R.id.v_edit_password, "field 'v_edit_password'");
        target.edit_username = Utils.castView(Utils.findRequiredView(source, R.id.edit_username, "field 'edit_username'"), R.id.edit_username, "field 'edit_username'", EditText.class);
        target.edit_password = Utils.castView(Utils.findRequiredView(source, R.id.edit_password, "field 'edit_password'"), R.id.edit_password, "field 'edit_password'", EditText.class);
        target.btn_login = Utils.castView(Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login'"), R.id.btn_login, "field 'btn_login'", VariableStateButton.class);
        target.tv_forget = Utils.castView(Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'"), R.id.tv_forget, "field 'tv_forget'", TextView.class);
        target.btn_finish = Utils.castView(Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish'"), R.id.btn_finish, "field 'btn_finish'", RelativeLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // No listeners are set in this binding, so clearing only nulls the fields. The activity
        // must not touch these views after unbind.
        BindAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.v_edit_username = null;
        target.v_edit_password = null;
        target.edit_username = null;
        target.edit_password = null;
        target.btn_login = null;
        target.tv_forget = null;
        target.btn_finish = null;
        target.toolbar = null;
    }
}
