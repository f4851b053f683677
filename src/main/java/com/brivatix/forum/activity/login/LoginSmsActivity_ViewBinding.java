/*
 * Binds the SMS login screen's views into the given activity's fields and routes clicks on the
 * service, privacy and privacy-checkbox views to the activity's single onClick method. The
 * constructor looks up every view under a root view, fails on the first missing or mistyped one,
 * and attaches debounced listeners to the three clickable views. It keeps those three views in its
 * own fields so that unbind can later detach their listeners after nulling the activity's fields.
 * unbind may be called only once; a second call throws.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.WarningView;
import com.cyrofen.base.wedgit.button.VariableStateButton;

public class LoginSmsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    public LoginSmsActivity target;

    /**
     * Held only so unbind can remove the click listeners, because the activity's own fields for
     * these views are nulled first.
     */
    public View tvServiceView;
    public View tvPrivacyView;
    public View ivPrivacyView;

    @UiThread
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
        // Searches from the decor view, so the content view must already be set before binding or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing under source or the view is not of the stated
        // class, and the quoted text names the field in the error.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.tv_regist = Utils.castView(Utils.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'"), R.id.tv_regist, "field 'tv_regist'", TextView.class);
        target.tv_forget = Utils.castView(Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'"), R.id.tv_forget, "field 'tv_forget'", TextView.class);
        target.tv_get_message = Utils.castView(Utils.findRequiredView(source, R.id.tv_get_message, "field 'tv_get_message'"), R.id.tv_get_message, "field 'tv_get_message'", TextView.class);
        target.btn_login = Utils.castView(Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login'"), R.id.btn_login, "field 'btn_login'", VariableStateButton.class);
        target.et_check_sms = Utils.castView(Utils.findRequiredView(source, R.id.et_check_sms, "field 'et_check_sms'"), R.id.et_check_sms, "field 'et_check_sms'", EditText.class);
        target.rl_country = Utils.castView(Utils.findRequiredView(source, R.id.rl_country, "field 'rl_country'"), R.id.rl_country, "field 'rl_country'", RelativeLayout.class);
        target.tv_country = Utils.castView(Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country'"), R.id.tv_country, "field 'tv_country'", TextView.class);
        target.llPhone = Utils.castView(Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone'"), R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.rl_check = Utils.castView(Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check'"), R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        target.imv_check = Utils.castView(Utils.findRequiredView(source, R.id.imv_check, "field 'imv_check'"), R.id.imv_check, "field 'imv_check'", ImageView.class);
        target.et_check = Utils.castView(Utils.findRequiredView(source, R.id.et_check, "field 'et_check'"), R.id.et_check, "field 'et_check'", EditText.class);
        target.tv_password_login = Utils.castView(Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login'"), R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
        // The field name and the layout id differ here (registTv vs tv_regist_login), so renaming
        // one does not rename the other.
        target.registTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_regist_login, "field 'registTv'"), R.id.tv_regist_login, "field 'registTv'", TextView.class);
        target.tv_phone = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.warningView = Utils.castView(Utils.findRequiredView(source, R.id.warningview, "field 'warningView'"), R.id.warningview, "field 'warningView'", WarningView.class);
        target.givBg = Utils.castView(Utils.findRequiredView(source, R.id.giv_bg, "field 'givBg'"), R.id.giv_bg, "field 'givBg'", ImageView.class);
        target.rlCheckSms = Utils.castView(Utils.findRequiredView(source, R.id.rl_check_sms, "field 'rlCheckSms'"), R.id.rl_check_sms, "field 'rlCheckSms'", RelativeLayout.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescPrivacy = Utils.castView(Utils.findRequiredView(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'"), R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
        // The description names both the field and the onClick method, so a missing view is
        // reported against both uses.
        View view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
        target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
        tvServiceView = view;
        // The debouncing listener drops further clicks until it is re-enabled on a later
        // main-thread pass, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views call the same onClick, so the activity must tell them apart by
                // the clicked view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
        target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id iv_select_privacy_login is bound to the field iv_privacy; the names do not match,
        // so search by id when changing the layout.
        view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
        target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
        ivPrivacyView = view;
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
        LoginSmsActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing these fields drops the activity's references to its views.
        target.et_phone = null;
        target.rl_finish = null;
        target.tv_regist = null;
        target.tv_forget = null;
        target.tv_get_message = null;
        target.btn_login = null;
        target.et_check_sms = null;
        target.rl_country = null;
        target.tv_country = null;
        target.llPhone = null;
        target.rl_check = null;
        target.imv_check = null;
        target.et_check = null;
        target.tv_password_login = null;
        target.registTv = null;
        target.tv_phone = null;
        target.warningView = null;
        target.givBg = null;
        target.rlCheckSms = null;
        target.tvTitle = null;
        target.tvDescPrivacy = null;
        target.tvService = null;
        target.tvPrivacy = null;
        target.iv_privacy = null;

        // Removing each listener breaks the link from the view to the anonymous listener that
        // captures target. These view fields are always set by the constructor, so they are
        // non-null on the first unbind.
        tvServiceView.setOnClickListener(null);
        tvServiceView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
        ivPrivacyView.setOnClickListener(null);
        ivPrivacyView = null;
    }
}
