/*
 * Edits the tip (reward) text and saves it to the server. initView loads the current text from
 * MyApplication into the EditText. A watcher on that field gives the save button its active style
 * while the field is non-empty. Tapping save checks the input, shows a spinner dialog and sends
 * the text through UserService. On success the new text is copied back into MyApplication and the
 * screen closes, and onAfter dismisses the dialog if it is still showing.
 */
package com.brivatix.forum.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.ActivityLauncher;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.skinlibrary.resource.ResourcesHelper;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

/**
 * Function:设置打赏文案
 */
public class SettingRewardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;//返回
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;//标题
    @BindView(R.id.btn_save)
    Button btn_save;//保存
    @BindView(R.id.reward_content)
    EditText reward_content;//输入内容
    private ProgressDialog progressDialog;
    /**
     * Holds the loaded text at first, and after saveReward holds the exact text sent to the
     * server, which the success callback stores.
     */
    private String rewardText;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_reward);
        ButterKnife.bind(this);
        setSlideBack();//设置滑动返回
        initView();
        initListener();
    }

    public static void navToActivity(Context context) {
        ActivityLauncher.startActivity(context, SettingRewardActivity.class);
    }

    private void initView() {
        // Any exception from getRewardTxt falls back to an empty string, so the screen still
        // opens.
        try {
            rewardText = MyApplication.getRewardTxt();
        } catch (Exception e) {
            rewardText = "";
        }
        // Whitespace-only stored text, e.g. "   ", is replaced by "", so the field starts empty.
        if (StringUtils.isEmpty(rewardText) || StringUtils.isEmpty(rewardText.trim())) {
            rewardText = "";
        }
        // The watcher is added before setText, so filling in the initial text already triggers
        // afterTextChanged and styles the button to match.
        reward_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a zero-length string counts as empty here, so a field of spaces gets the
                // active style even though saveReward still rejects it.
                if (StringUtils.isEmpty(s.toString())) {
                    btn_save.setBackgroundResource(R.drawable.bg_pai_detail_coner);
                    btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                } else {
                    btn_save.setBackgroundResource(R.drawable.shape_can_send_btn);
                    // The skin drawable replaces the background set on the line above, so the
                    // themed version is the one shown.
                    btn_save.setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.shape_can_send_btn));
                    btn_save.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                }
            }
        });
        reward_content.setText(rewardText);

        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在修改...");
        tv_toolbar_title.setText("打赏设置");
        btn_save.setText("保存");
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveReward();
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    private void saveReward() {
        rewardText = reward_content.getText().toString();
        // Blank input such as "  " shows a toast and returns before any dialog or request.
        if (StringUtils.isEmpty(rewardText) || StringUtils.isEmpty(rewardText.trim())) {
            Toast.makeText(mContext, "请输入文案", Toast.LENGTH_SHORT).show();
            return;
        }
        if (progressDialog != null) {
            // Dismiss-then-show restarts the dialog if it is still visible from an earlier save.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog.show();
        }
        // The request is asynchronous, and the callback reads rewardText, which holds the value
        // taken from the field at the start of this method.
        ApiClient.getInstance().create(UserService.class).settingRewardTitle(rewardText).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    // The app-wide copy is updated only after the server accepts the text, so it
                    // matches what was saved.
                    MyApplication.setRewardTxt(rewardText);
                    finish();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int code) {
            }

            @Override
            public void onAfter() {
                // The null and isShowing checks let this run safely after onSuc has already
                // dismissed the dialog.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
