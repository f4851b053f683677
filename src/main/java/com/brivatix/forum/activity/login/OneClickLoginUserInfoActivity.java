/*
 * Collects a username and a gender choice after a one-click phone sign-in, registers them with the
 * server and, on success, stores the login and opens the avatar upload screen. init reads the
 * phone, carrier name and record id from the launching intent, binds the views and routes the
 * clickable views to onClick. Gender taps go through choseGender, which keeps the three selection
 * flags and the gender code in step; both gender taps and username edits call updateNextButton.
 * submitUserInfo re-checks the inputs, shows the progress dialog and posts the form; the failure,
 * other-result and success callbacks each dismiss the dialog.
 */
package com.brivatix.forum.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.wedgit.ClearableEditText;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import app.forum.support.ActivityStack;

import app.share.DialogFactory;

import java.util.HashMap;

import app.http.ApiClient;

import app.http2.EntityCallback;

import api.BindInfoApi;

import retrofit2.Call;

import user.UserManager;

public class OneClickLoginUserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_finish_oneclick_userinfo)
    RelativeLayout backRl;
    @BindView(R.id.tv_phone_oneclick_userinfo)
    TextView tvPhone;
    @BindView(R.id.et_username_oneclick_userinfo)
    ClearableEditText mUsernameEditText;

    @BindView(R.id.icon_regist_male_oneclick_userinfo)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female_oneclick_userinfo)
    ImageView icon_regist_female;
    @BindView(R.id.tv_female_label_oneclick_userinfo)
    TextView tv_female_label;
    @BindView(R.id.tv_male_label_oneclick_userinfo)
    TextView tv_male_label;
    @BindView(R.id.icon_regist_baomi_oneclick_userinfo)
    ImageView icon_regist_baomi;
    @BindView(R.id.tv_baomi_label_oneclick_userinfo)
    TextView tv_baomi_label;

    @BindView(R.id.btn_next_oneclick_userinfo)
    VariableStateButton btn_next;

    @BindView(R.id.v_username_divider_oneclick_userinfo)
    View v_username_divider;

    /**
     * Read from the launching intent in init and sent unchanged as umeng_record_id in the
     * registration request.
     */
    public String umengRecordId;
    /**
     * Shown in tvPhone and later passed to AccountUtils.saveLoginInfo once registration succeeds.
     */
    public String phone;
    /**
     * Gender code sent to the server and to the avatar screen: 0 for the baomi option, 1 for male,
     * 2 for female, as set by choseGender. Nothing is submitted until one of the flags below is
     * true, and only choseGender sets a flag, so the starting value is never sent without a tap.
     */
    public int gender = 2;
    /**
     * At most one of these three flags is true at a time; updateNextButton and submitUserInfo
     * treat any true flag as a choice having been made.
     */
    public boolean maleSelected = false;
    public boolean femaleSelected = false;
    public boolean baomiSelected = false;
    public ProgressDialog progressDialog;

    @Override
    public boolean isSecureScreen() {
        return true;
    }


    /**
     * Must run after ButterKnife.bind, since it dereferences the bound views.
     */
    private void initListener() {
        backRl.setOnClickListener(this);
        icon_regist_male.setOnClickListener(this);
        icon_regist_female.setOnClickListener(this);
        tv_female_label.setOnClickListener(this);
        tv_male_label.setOnClickListener(this);

        icon_regist_baomi.setOnClickListener(this);
        icon_regist_baomi.setOnClickListener(this);
        tv_baomi_label.setOnClickListener(this);

        btn_next.setOnClickListener(this);
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including a clear, so the button becomes unclickable again as
            // soon as the field is emptied.
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }


        });
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView( R.layout.activity_oneclicklogin_user_info);
        setSlideBack();
        ButterKnife.bind(this);

        umengRecordId = getIntent().getStringExtra("umeng_record_id");

        // Concatenating with an empty string makes the extra a String for replace; the next line
        // strips a fixed suffix so only the carrier itself is shown.
        String carrierName = "" + getIntent().getStringExtra("carrierName");
        carrierName = carrierName.replace("认证服务", "");
        phone = "" + getIntent().getStringExtra("phone");
        //电话+运营商
        SpannableString spannableString = new SpannableString(phone + " " + carrierName);
        // Both spans start just past the phone and its separating space, so only the carrier part
        // is styled: for an 11-character phone they cover index 12 to the end, drawn at 36 px in
        // grey.
        spannableString.setSpan(new AbsoluteSizeSpan(36), phone.length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), phone.length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPhone.setText(spannableString);

        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        initListener();
        updateNextButton();
    }

    /**
     * Registers this screen with the shared ActivityStack; onDestroy removes it, so the two calls
     * must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }


    /**
     * Back closes the screen through finish(), the same path as the back row.
     */
    @Override
    public void onBackPressed() {
        finish();
    }




    /**
     * uiIndex 0 selects the baomi option, 1 male and 2 female; onClick only ever passes these
     * three. Each case sets exactly one flag, swaps the three icon backgrounds and label colours
     * so only the chosen option looks selected, then re-checks the next button.
     */
    public void choseGender(int uiIndex) {
        gender = uiIndex;
        switch (uiIndex) {
            case 0:
                femaleSelected = false;
                maleSelected = false;
                baomiSelected = true;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));

                updateNextButton();
                break;
            case 1:
                maleSelected = true;
                femaleSelected = false;
                baomiSelected = false;

                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);

                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));

                updateNextButton();
                break;
            case 2:
                femaleSelected = true;
                maleSelected = false;
                baomiSelected = false;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));

                updateNextButton();
                break;
        }
    }

    /**
     * Clickable only when some gender flag is set and the username is not empty. The raw text is
     * checked here, whereas submitUserInfo trims it first.
     */
    public final void updateNextButton() {

        if (!(maleSelected || femaleSelected||baomiSelected) || StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(false);
        } else {
            btn_next.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_oneclick_userinfo:
                //点击下一步
                submitUserInfo();
                break;
            case R.id.rl_finish_oneclick_userinfo:
                //返回
                finish();
                break;
            case R.id.tv_male_label_oneclick_userinfo:
                //点击男
                choseGender(1);
                break;
            case R.id.icon_regist_male_oneclick_userinfo:
                //点击男
                choseGender(1);
                break;
            case R.id.icon_regist_baomi_oneclick_userinfo:
                //点击保密
                choseGender(0);
                break;
            case R.id.tv_baomi_label_oneclick_userinfo:
                //点击保密
                choseGender(0);
                break;
            case R.id.tv_female_label_oneclick_userinfo:
            //点击女
            choseGender(2);
            break;
            case R.id.icon_regist_female_oneclick_userinfo:
                //点击女
                choseGender(2);
                break;
            default:
                break;
        }
    }

    /**
     * 发送用户信息
     */
    public final void submitUserInfo() {
        // The name is trimmed both before the empty check and before it is sent. Each failed check
        // shows a toast and returns before the dialog appears.
        String username = mUsernameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(femaleSelected || maleSelected || baomiSelected)) {
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();


        // Request body: the trimmed name, the gender code from choseGender, the record id from the
        // intent, and two fixed fields.
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("gender", gender);
        map.put("umeng_record_id", umengRecordId);
        map.put("needBindThird", 0);
        map.put("black_box", "");



        // The call is queued asynchronously and answered through the callback methods below.
        // onAfter does nothing, so each of the other callbacks has to close the dialog itself.
        ApiClient.getInstance().create(BindInfoApi.class).registerUserInfo(map).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable e, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> data, int id) {
                OneClickLoginUserInfoActivity.this.progressDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                OneClickLoginUserInfoActivity.this.progressDialog.dismiss();
                // A success response carrying no user data counts as a failed registration and
                // only shows a toast.
                if (entity.getData() == null) {
                    Toast.makeText(OneClickLoginUserInfoActivity.this.mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                } else {
                    final UserDataEntity userData = entity.getData();

                    AdStatisticsUtils.reportRegister(OneClickLoginUserInfoActivity.this.mContext, userData, "phone");


                    // When IM is enabled, the next steps wait for the IM login; its failure and
                    // success callbacks run the same steps as the branch below, so registration
                    // continues even if the IM login fails. In all three places the order is: save
                    // the login with the phone, run the shared login-success handling, request the
                    // IM account, then open the avatar upload screen with the chosen gender.
                    if (UserManager.getInstance().isImEnabled()) {
                        AccountUtils.loginIm(true, new AccountUtils.ImLoginCallback() {
                            @Override
                            public void onFailure(String code) {
                                AccountUtils.saveLoginInfo(userData, phone);
                                AccountUtils.onLoginSuccess(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(OneClickLoginUserInfoActivity.this.mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", OneClickLoginUserInfoActivity.this.gender);
                                startActivity(intent);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess() {
                                AccountUtils.saveLoginInfo(userData, phone);
                                AccountUtils.onLoginSuccess(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(OneClickLoginUserInfoActivity.this.mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", OneClickLoginUserInfoActivity.this.gender);
                                startActivity(intent);
                            }
                        });
                    } else {
                        AccountUtils.saveLoginInfo(userData, phone);
                        AccountUtils.onLoginSuccess(userData);
                        LoginActivity.getImAccount(false, userData.getUser_id());
                        Intent intent = new Intent(OneClickLoginUserInfoActivity.this.mContext, RegistUploadAvatarActivity.class);
                        intent.putExtra("regist_key_gender", OneClickLoginUserInfoActivity.this.gender);
                        startActivity(intent);

                    }

                }
            }
        });
    }
}
