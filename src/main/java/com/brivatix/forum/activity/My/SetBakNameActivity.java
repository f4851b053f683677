package com.brivatix.forum.activity.My;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.brivatix.forum.MyApplication;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.brivatix.forum.R;

import app.http.ApiClient;
import app.http2.EntityCallback;
import remark.RemarkChangeEvent;
import remark.RemarkChangedEvent;
import remark.RemarkNameChangedEvent;
import retrofit2.Call;

/**
 * Sets the remark name the signed-in user gives another user (extras user_id, user_name: the name
 * shown now; first_enter: no remark yet). Saving goes through user/setBakName and tells the chat
 * and the home pages the new name.
 */
public class SetBakNameActivity extends BaseActivity {

    public int userId;
    public String userName;
    public boolean firstEnter;
    public EditText etBakName;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_bak_name);
        setSlideBack();
        userId = getIntent().getIntExtra("user_id", 0);
        userName = getIntent().getStringExtra("user_name");
        firstEnter = getIntent().getBooleanExtra("first_enter", false);
        etBakName = findViewById(R.id.et_bak_name);
        if (!firstEnter && userName != null) {
            etBakName.setText(userName);
            etBakName.setSelection(userName.length());
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> save());
    }

    public void save() {
        final String name = etBakName.getText().toString().trim();
        ApiClient.getInstance().create(UserService.class).setBakName(userId, name)
                .enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> response) {
                        MyApplication.getBus().post(new RemarkChangeEvent(name));
                        MyApplication.getBus().post(new RemarkChangedEvent(name));
                        MyApplication.getBus().post(new RemarkNameChangedEvent(name));
                        Toast.makeText(mContext, "备注已保存", Toast.LENGTH_SHORT).show();
                        hideSoftKeyboard();
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> response, int ret) {
                        Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
