/*
 * Runs the account-cancellation flow for a signed-in user: it shows a deletion agreement, unlocks
 * the submit button once the user ticks a checkbox, collects a reason in LogoutReasonDialog and
 * posts it to AccountDeleteService. The agreement text and link come from intent extras, or from
 * getPrivateInfo when the text extra is empty. A successful submit shows a review notice whose
 * button runs logout, which refreshes the account and broadcasts logout events before closing the
 * page. The agreed flag, checkbox icon and button state are kept in step by the checkbox click
 * handler.
 */
package com.brivatix.forum.activity.Setting;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.EmptyEntityB;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.brivatix.forum.wedgit.dialog.LogoutReasonDialog;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.my.PrivateStatusEntity;
import com.cyrofen.base.util.AdStatisticsUtils;

import app.share.CashResultDialog;
import app.share.DialogFactory;

import app.http2.EntityCallback;

import app.redpacket.RedPacketTaskManager;

import user.UserManager;

import app.http.ApiClient;

import retrofit2.Call;

import api.AccountDeleteService;

public class AccountLogoutActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind through AccountLogoutActivity_ViewBinding, so these view fields
     * stay null until init calls bind.
     */
    @BindView(R.id.toolbar_logout)
    Toolbar toolbar;
    public String agreementText = null;
    public String agreementLink;
    @BindView(R.id.tv_con)
    TextView conTv;
    @BindView(R.id.iv_check)
    ImageView checkIv;
    @BindView(R.id.applyBtn_logout)
    TextView btn_logout;

    /**
     * Whether the agreement checkbox is ticked; it starts false and only the checkbox listener
     * flips it.
     */
    public boolean agreed = false;

    /**
     * Created once in init and dismissed in every submitCancelReason callback except onAfter.
     */
    public ProgressDialog progressDialog;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_accountlogout);
        setSlideBack();
        // Must run after setContentView and before any bound field is used, since the toolbar and
        // text views are null until then.
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0,0);

        // A signed-out user gets a toast and the page closes; returning here skips all view setup
        // and the agreement fetch.
        if (!UserManager.getInstance().isLogin()) {
            Toast.makeText(mContext, "未登录用户不可注销,请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getIntent() != null) {
            try {
                getIntent().getIntExtra("delete_user_mobile", 0);
            } catch (Exception e) {

            }

            // Each extra is read in its own try block so a failure on one does not stop the
            // others; an absent string extra leaves the field null.
            try {
                agreementText = getIntent().getStringExtra("delete_user_agreement");
            } catch (Exception e) {

            }
            try {
                agreementLink = getIntent().getStringExtra("delete_user_agreement_link");
            } catch (Exception e) {
            }
            // The agreement is rendered as HTML, and the scrolling movement method lets a long
            // text scroll inside the TextView.
            conTv.setText(Html.fromHtml("" + agreementText));
            conTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        // The spinner dialog is prepared up front so the submit callbacks can dismiss it.
        progressDialog = DialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("注销中...");

        //提交申请按钮逻辑
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReasonDialog();
            }
        });


        // Ticking switches to the checked icon and enables the submit button with blue text;
        // unticking restores the unselected icon, disables the button and greys the text.
        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreed) {
                    agreed = false;
                    checkIv.setImageResource(R.mipmap.icon_checkbox_unselect);
                    btn_logout.setEnabled(false);
                    btn_logout.setTextColor(Color.parseColor("#CCCBCB"));
                } else {
                    agreed = true;
                    checkIv.setImageResource(R.mipmap.icon_checked);
                    btn_logout.setEnabled(true);
                    btn_logout.setTextColor(Color.parseColor("#4B8DFF"));
                }
            }
        });

        // Falls back to the server only when no agreement text arrived with the intent, which
        // includes an intent carrying no such extra.
        if(TextUtils.isEmpty(agreementText)){
            getData();
        }
    }


    /**
     * Replaces both the agreement text and link from the private-info payload; the failure and
     * other-code callbacks leave whatever text is already shown.
     */
    private void getData() {
        ApiClient.getInstance().createService(UserService.class).getPrivateInfo().enqueue(new EntityCallback<BaseEntity<PrivateStatusEntity.Data>>() {
            @Override
            public void onSuc(BaseEntity<PrivateStatusEntity.Data> entity) {
                agreementText = entity.getData().getDelete_user_agreement();
                agreementLink = entity.getData().getDelete_user_agreement_link();
                conTv.setText(Html.fromHtml("" + agreementText));
            }

            @Override
            public void onFail(Call<BaseEntity<PrivateStatusEntity.Data>> call, Throwable t, int type) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<PrivateStatusEntity.Data> entity, int code) {

            }
        });
    }


    /**
     * Records the logout statistic with the current account key before the account refresh starts.
     */
    public final void logout() {
        AdStatisticsUtils.recordLogout(mContext, UserManager.getInstance().getAccountKey());
        AccountUtils.refreshAccount(true, new AccountUtils.ImLoginCallback() {
            @Override
            public void onSuccess() {
                RedPacketTaskManager.getInstance().reset();
                MyApplication.getBus().post(new EmptyEntityB(0));
                MyApplication.getBus().post(new LoginOutEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // runOnUiThread shows the toast on the main thread whichever thread reports the
                // failure; for example msg "timeout" appends ",timeout" to the failure prefix,
                // while an empty msg keeps the text ending in "...".
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String text = "退出登录失败...";
                        if (!TextUtils.isEmpty(msg)) {
                            text = "退出登录失败," + msg;
                        }
                        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void agreeClick(View view) {
        SystemWebviewActivity.jump(this,"" + agreementLink);
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * The dialog's reasonListener forwards the chosen reason straight to submitCancelReason; the
     * fragment is shown under the tag "logout_reason".
     */
    private void showReasonDialog() {
        LogoutReasonDialog dialog = new LogoutReasonDialog();
        dialog.reasonListener = reason -> submitCancelReason(reason);
        dialog.show(getSupportFragmentManager(), "logout_reason");
    }

    /**
     * Posts the reason and branches on the outcome: success shows the review notice whose button
     * logs out, a network failure shows a toast, and any other return code shows the response text
     * in a dialog that only closes itself, leaving the user on this page.
     */
    public final void submitCancelReason(String reason) {
        ApiClient.getInstance().createService(AccountDeleteService.class).submitReason(reason).enqueue((new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                progressDialog.dismiss();
                CashResultDialog cashDialog = new CashResultDialog(mContext);
                // Logout runs only when the user taps the notice's button, after the dialog is
                // dismissed.
                cashDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cashDialog.dismiss();
                        logout();
                    }
                });
                cashDialog.show("审核中", "您的申请我们已经收到，我们会在3-5个工作日内审核完成。", "好的");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int type) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "注销账号出错了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int code) {
                progressDialog.dismiss();
                // The response text for this return code becomes the dialog body.
                String msg = entity.getText();
                CashResultDialog cashDialog = new CashResultDialog(mContext);
                cashDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cashDialog.dismiss();
                    }
                });
                cashDialog.show("提示",msg, "好的");
            }
        }));
    }
}
