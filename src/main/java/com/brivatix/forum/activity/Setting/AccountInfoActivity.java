/*
 * Shows the signed-in user's account page: three clickable rows close the page, open account
 * security or open the login-record list, and a text view shows the registration date fetched from
 * the server. init wires the rows to the shared onClick, then either sends a signed-out user to
 * the login screen or starts loadLoginRecords. Each callback of that request writes either the
 * returned date or a dash into registerTimeText.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.LoginRecordsEntity;
import com.wangjing.utilslibrary.StringUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {
    public TextView registerTimeText;
    public RelativeLayout finishLayout;
    public LinearLayout accountSecurityLayout;
    public LinearLayout loginRecordLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_personal_account_info);
        this.finishLayout = (RelativeLayout)this.findViewById(R.id.rl_finish);
        this.registerTimeText = (TextView)this.findViewById(R.id.tv_register_time);
        this.accountSecurityLayout = (LinearLayout)this.findViewById(R.id.rl_account_security);
        this.loginRecordLayout = this.findViewById(R.id.rl_login_record);
        this.finishLayout.setOnClickListener(this);
        this.accountSecurityLayout.setOnClickListener(this);
        this.loginRecordLayout.setOnClickListener(this);
        // The login check runs after the views are bound, so clicks are wired even on the redirect
        // path; finish() removes this page from the stack before login opens.
        if (!UserManager.getInstance().isLogin()) {
            this.startActivity(new Intent(this.mContext, LoginActivity.class));
            this.finish();
        } else {
            this.loadLoginRecords();
        }
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; a view with any other id does nothing.
        int id = v.getId();
        if (id == R.id.rl_finish) {
            this.finish();
        } else if (id == R.id.rl_account_security) {
            this.startActivity(new Intent(this.mContext, SettingAccountActivity.class));
        } else if (id == R.id.rl_login_record) {
            this.startActivity(new Intent(this.mContext, LoginRecordActivity.class));
        }
    }

    /**
     * Calls loginRecords with arguments 1 and 20 only to read the regdate carried in the response;
     * the records themselves are not shown here.
     */
    public final void loadLoginRecords() {
        try {
            ApiClient.getInstance().createService(UserService.class).loginRecords(1, 20).enqueue(new EntityCallback<BaseEntity<LoginRecordsEntity>>() {
                @Override
                public void onSuc(BaseEntity<LoginRecordsEntity> entity) {
                    LoginRecordsEntity data = entity.getData();
                    // A null payload and an empty regdate both show "-", the same as the failure
                    // and other-code callbacks, so every outcome except onAfter sets the text.
                    if (data != null && !StringUtils.isEmpty(data.getRegdate())) {
                        AccountInfoActivity.this.registerTimeText.setText(data.getRegdate());
                    } else {
                        AccountInfoActivity.this.registerTimeText.setText("-");
                    }
                }

                @Override
                public void onFail(Call<BaseEntity<LoginRecordsEntity>> call, Throwable t, int type) {
                    AccountInfoActivity.this.registerTimeText.setText("-");
                }

                @Override
                public void onAfter() {
                }

                @Override
                public void onOtherRet(BaseEntity<LoginRecordsEntity> entity, int code) {
                    AccountInfoActivity.this.registerTimeText.setText("-");
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the call, before any callback
            // can run; the page then shows the same dash as a failed request.
            this.registerTimeText.setText("-");
        }

    }
}
