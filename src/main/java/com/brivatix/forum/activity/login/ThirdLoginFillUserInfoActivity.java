/*
 * init copies the caller's extras into public fields, fills the name box from the nickname or else
 * the user name, and sets gender and privacy agreement to their defaults. The gender and privacy
 * controls only update those fields and their icon backgrounds. submit reads the fields, refuses
 * an empty name or a missing agreement, and sends every id, with null sent as an empty string. On
 * success the returned user is saved through AccountUtils before the avatar step starts. btn_next
 * stays disabled while the request is pending.
 */
package com.brivatix.forum.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.wedgit.ClearableEditText;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.HashMap;

import api.BindInfoApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;

/**
 * After a third-party (or one-click) sign-in that has no account yet: the user picks a name and a
 * gender, and bind-info-api/register-user-info makes the account with the third-party ids the
 * caller passed (third_login_*; comeType "phone" with phone, or "umeng" with umeng_record_id).
 * The new user is stored as signed in and goes on to the avatar step. "bind account" signs in to
 * an existing account instead.
 */
public class ThirdLoginFillUserInfoActivity extends BaseActivity {

    /**
     * Codes sent as the "gender" parameter and passed on to the avatar step. GENDER_SECRET is the
     * starting choice.
     */
    public static final int GENDER_SECRET = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.icon_regist_baomi)
    ImageView icon_regist_baomi;
    @BindView(R.id.tv_baomi_label)
    TextView tv_baomi_label;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.iv_privacy_userinfo)
    ImageView iv_isselect_privacy;

    /**
     * Set once in init from the intent extras. Any of them is null when the caller left that extra
     * out; submit sends such a value as an empty string.
     */
    public String comeType;
    public String phone;
    public String umengRecordId;
    public String openId;
    public String loginType;
    public String userName;
    public String unionId;
    public String nickname;
    public int gender = GENDER_SECRET;
    /**
     * Must be true before submit sends anything. It starts false on every init, so the box is
     * never pre-ticked.
     */
    public boolean privacyAgreed;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_third_login_fill_user_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        comeType = intent.getStringExtra("comeType");
        phone = intent.getStringExtra(ThirdLoginBindPhoneActivity.KEY_PHONE);
        umengRecordId = intent.getStringExtra("umeng_record_id");
        openId = intent.getStringExtra("third_login_open_id");
        loginType = intent.getStringExtra("third_login_type");
        userName = intent.getStringExtra("third_login_username");
        unionId = intent.getStringExtra("third_login_unionId");
        nickname = intent.getStringExtra("third_login_nickname");

        // The nickname wins over the user name. When both are empty the box stays blank and only
        // the hint shows.
        String name = !TextUtils.isEmpty(nickname) ? nickname : userName;
        if (!TextUtils.isEmpty(name)) {
            mUsernameEditText.setText(name);
        }
        mUsernameEditText.setHint("请输入用户名");
        tv_male_label.setText("男");
        tv_female_label.setText("女");
        tv_baomi_label.setText("保密");
        btn_next.setText("完成");
        tvBindAccount.setText("已有账号？去绑定");
        tvService.setText("同意《用户服务协议》");
        // The icon and the label of each choice share one listener, so a tap on either picks the
        // same gender.
        View.OnClickListener male = v -> setGender(GENDER_MALE);
        View.OnClickListener female = v -> setGender(GENDER_FEMALE);
        View.OnClickListener secret = v -> setGender(GENDER_SECRET);
        icon_regist_male.setOnClickListener(male);
        tv_male_label.setOnClickListener(male);
        icon_regist_female.setOnClickListener(female);
        tv_female_label.setOnClickListener(female);
        icon_regist_baomi.setOnClickListener(secret);
        tv_baomi_label.setOnClickListener(secret);
        // Applies the defaults through the setters, so the fields and the icon colours agree
        // before the first tap.
        setGender(GENDER_SECRET);
        setPrivacyAgreed(false);
    }

    /**
     * Stores the choice and repaints all three icons, so only the chosen one gets the highlight
     * colour. A value other than the three codes would leave all three grey.
     */
    public void setGender(int gender) {
        this.gender = gender;
        int on = Color.parseColor("#1E88E5");
        int off = Color.parseColor("#E0E0E0");
        icon_regist_male.setBackgroundColor(gender == GENDER_MALE ? on : off);
        icon_regist_female.setBackgroundColor(gender == GENDER_FEMALE ? on : off);
        icon_regist_baomi.setBackgroundColor(gender == GENDER_SECRET ? on : off);
    }

    /**
     * The privacy icon's background always mirrors the flag: highlight colour when agreed, grey
     * otherwise.
     */
    public void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
        iv_isselect_privacy.setBackgroundColor(agreed ? Color.parseColor("#1E88E5") : Color.parseColor("#E0E0E0"));
    }

    /**
     * One handler serves the close, privacy, terms, bind-account and next controls, told apart by
     * view id.
     */
    @OnClick({R.id.btn_next, R.id.tv_bind_account, R.id.tv_service, R.id.iv_privacy_userinfo, R.id.rl_finish})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_finish) {
            finish();
        } else if (id == R.id.iv_privacy_userinfo) {
            setPrivacyAgreed(!privacyAgreed);
        } else if (id == R.id.tv_service) {
            IntentHelper.openServiceProvision(mContext);
        } else if (id == R.id.tv_bind_account) {
            // Passes the third-party extras on under the same keys this screen reads them by.
            // comeType, phone and umeng_record_id are not passed, and this screen stays open
            // underneath.
            Intent intent = new Intent(mContext, BindAccountActivity.class);
            intent.putExtra("third_login_open_id", openId);
            intent.putExtra("third_login_type", loginType);
            intent.putExtra("third_login_unionId", unionId);
            intent.putExtra("third_login_username", userName);
            intent.putExtra("third_login_nickname", nickname);
            startActivity(intent);
        } else if (id == R.id.btn_next) {
            submit();
        }
    }

    public void submit() {
        // The name is trimmed, so a name of only spaces counts as empty and is refused before any
        // request is made.
        final String username = mUsernameEditText.getText() == null ? "" : mUsernameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(mContext, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!privacyAgreed) {
            Toast.makeText(mContext, "请先同意用户服务协议", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every key is always present. For example, a "phone" sign-in with no open id sends
        // open_id as "" and not as a missing key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("gender", gender);
        params.put("comeType", comeType == null ? "" : comeType);
        params.put("phone", phone == null ? "" : phone);
        params.put("umeng_record_id", umengRecordId == null ? "" : umengRecordId);
        params.put("third_login_type", loginType == null ? "" : loginType);
        params.put("open_id", openId == null ? "" : openId);
        params.put("unionid", unionId == null ? "" : unionId);
        // Blocks a second tap from sending a second registration while one is pending. onAfter
        // enables the button again.
        btn_next.setEnabled(false);
        ApiClient.getInstance().create(BindInfoApi.class).registerUserInfo(params).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                // A success reply without user data is shown as a failed registration, and nothing
                // is saved.
                UserDataEntity user = response.getData();
                if (user == null) {
                    Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saves the third-party binding, the login info and the user before the IM account
                // and the login notice, which both use the new user's id.
                AccountUtils.saveThirdPartyAccount(user, loginType, openId, unionId);
                AccountUtils.saveLoginInfo(user);
                AccountUtils.saveUser(user);
                LoginActivity.getImAccount(false, user.getUser_id());
                AccountUtils.notifyLogin(loginType, user.getUser_id());
                // Hands the chosen gender code to the avatar step under regist_key_gender.
                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                intent.putExtra("regist_key_gender", gender);
                startActivity(intent);
                // Asks ActivityUtils to close LoginActivity as well as this screen, so the avatar
                // step is left on top.
                ActivityUtils.finishActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                // Any other ret shows the server's text. Concatenating with "" makes a null text
                // show as "null" instead of throwing.
                Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                // Re-enables the button once the request is over, so the user can try again, for
                // example after the server refuses a name.
                btn_next.setEnabled(true);
            }
        });
    }
}
