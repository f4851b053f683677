/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, gender, birthday,
 * signature, level, verification status and a profile-completion button. init binds the views,
 * registers on the application bus, starts the user-data request and requests base settings.
 * onResume reloads the profile each time the screen returns. Edits either call the server through
 * updateProfileField or uploadAvatar, or open other screens whose results come back as bus events
 * handled by the onEvent methods. Those methods refresh the shared user entity and the views. On
 * back, a summary of the shown values is posted on the bus before the activity closes.
 */
package com.brivatix.forum.activity.My;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.BirthdayChangedEvent;
import event.GenderChangedEvent;
import app.event.NameChangedEvent;
import event.PhoneChangedEvent;
import event.UserInfoUpdateEvent;
import app.http2.EntityCallback;
import app.share.DialogFactory;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.UrlUtils;
import com.brivatix.forum.activity.Chat.CompanyChatActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.identification.IdentificationInfoActivity;
import com.brivatix.forum.activity.My.identification.VerifiedResultActivity;
import com.brivatix.forum.activity.My.wallet.MyShippingAddressActivity;
import com.brivatix.forum.entity.my.BasicInfoEntity;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.CustomItemDialog;
import com.brivatix.forum.wedgit.PhotoPickDialog;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.my.AuthPersonListEntity;
import com.cyrofen.base.entity.my.ProfileEntity;
import com.cyrofen.base.entity.my.ResultUploadAvatarEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.util.ApiRequest;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.basesetting.observer.BaseSettingObserver_PersonDetailActivity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import event.AuthStatusEvent;
import event.BusEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import account.AvatarChangedEvent;
import avatar.AvatarUploadFailedEvent;

import app.http.ApiClient;

import config.ApiConfig;

import retrofit2.Call;

import time.TimeFormatter;

import user.UserManager;

import db.DaoManager;

/**
 * function:个人细节界面
 */

public class PersonDetailActivity extends BaseActivity implements BaseSettingObserver_PersonDetailActivity {
    /**
     * Bound by ButterKnife in init. Its visibility is first set from the launch intent, then reset
     * by setupButton once the profile arrives.
     */
    @BindView(R.id.btn_next)
    Button btn_next;//下一步按钮
    @BindView(R.id.tv_percent)
    TextView tv_percent;//完成度
    @BindView(R.id.v_long_line)
    View v_long_line;
    @BindView(R.id.v_short_line)
    View v_short_line;
    @BindView(R.id.tv_register_name)
    TextView tv_register_name;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;// 用户昵称条目
    @BindView(R.id.register_time)
    RelativeLayout register_time;//用户注册完成信息
    @BindView(R.id.tv_register_time)
    TextView tv_register_time;
    /**
     * Container for the verification rows that showAuthList inflates. It is cleared before each
     * refill.
     */
    @BindView(R.id.ll_auth_list)
    LinearLayout ll_auth_list;
    @BindView(R.id.img_head)
    ImageView img_head;//头像
    @BindView(R.id.tv_level)
    TextView levelTv; //等级
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_username)
    TextView tv_username;//昵称
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;// 手机号
    @BindView(R.id.tv_phone)
    TextView tvPhone;// 手机号 title
    @BindView(R.id.tv_rename)
    TextView tvRename;//修改名称
    @BindView(R.id.tv_gender)
    TextView tv_gender;//性别
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;//生日
    @BindView(R.id.signature_view)
    RelativeLayout signature_view;//签名
    @BindView(R.id.birthday_view)
    RelativeLayout birthday_view;//生日
    @BindView(R.id.phone_view)
    RelativeLayout phone_view;//电话
    @BindView(R.id.tv_signature)
    TextView tv_signature;//签名
    @BindView(R.id.icon_username_forward)
    ImageView imvUserNameForward;
    @BindView(R.id.auth_view)
    RelativeLayout rlAuth; //认证布局
    @BindView(R.id.tv_auth)
    TextView tvAuth;//认证
    @BindView(R.id.icon_auth)
    ImageView ivAuth;// 认证图标
    @BindView(R.id.iv_audit_person_detail)
    ImageView ivAudit;//审核中图标
    @BindView(R.id.auth_line)
    View lineAuth;
    @BindView(R.id.rl_item_chat)
    RelativeLayout rl_item_chat;//查看企业账号
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;//地址列表
    /**
     * Holds the avatar URL from the last user-data load or avatar upload. Image loads use this
     * field rather than the avatar stored in the shared user entity.
     */
    public Uri imageUri;
    public File imageFile;
    public ApiRequest<ProfileEntity> infoRequest;//资料请求
    public ApiRequest<ResultUploadAvatarEntity> avatarRequest;//上传头像请求
    public String avatarUrl;//头像地址
    /**
     * Set from the profile's is_join_meet. A value of 1 sends gender edits to the dating profile
     * editor instead of the two-item picker.
     */
    public int joinMeetStatus;//是否参与线上交友
    /**
     * True only when the screen was opened by an ACTION_VIEW intent as the root of its task. Back
     * then calls finishAndGoToMain instead of finish, so the user is not left with an empty task.
     */
    public boolean fromExternalView = false;
    public ProgressDialog progressDialog;//dialog
    /**
     * Starts at 2 until the profile or an AuthStatusEvent supplies the real value. The auth_view
     * click treats 2 like any status other than -1 and 1, so it opens the result screen.
     */
    public int faceAuthStatus = 2;// 人脸认证状态
    /**
     * Collects the phone, signature, header, sex and birthday as they are shown.
     * postBasicInfoEvent sends it on the bus when the user leaves.
     */
    public BasicInfoEntity basicInfo;
    public UserDataEntity userData;


    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the @BindView fields stay null.
        setContentView(R.layout.activity_person_detail);
        setSlideBack();
        ButterKnife.bind(this);
        // Registration makes the onEvent methods receive posts. onDestroy undoes it.
        MyApplication.getBus().register(this);
        // The request is asynchronous. Its callback writes to the bound views, which is why it
        // runs only after binding.
        loadUserData();
        basicInfo = new BasicInfoEntity();
        infoRequest = new ApiRequest<>();
        avatarRequest = new ApiRequest<>();
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在上传头像...");
        // intExtra stays -1 only when there is no intent, or when the "detail" extra is itself -1.
        // Any other intent leaves 0 or the extra's value, so the next-step button starts visible.
        int intExtra = -1;
        if (getIntent() != null) {
            Intent intent = getIntent();
            intExtra = 0;
            try {
                intExtra = intent.getIntExtra("detail", 0);
            } catch (Exception e) {

            }
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                if (isTaskRoot()) {
                    fromExternalView = true;
                } else {
                    fromExternalView = false;
                }
            }
        }
        if (intExtra == -1) {
            btn_next.setVisibility(View.GONE);
        } else {
            btn_next.setVisibility(View.VISIBLE);
        }


        // The login check runs only when the base class supplies a loading view. Without one, a
        // signed-out user stays on this screen.
        if (mLoadingView != null) {
            mLoadingView.showLoadingView(false);
            if (!UserManager.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();

                return;
            }
        }
        setPhoneLabel();
        // 设置标题
        setUniversalTitle(tvTitle);
        // Cached settings are dropped first, so the request fetches fresh values. The answer
        // arrives in onBaseSettingReceived.
        BaseSettingUtils.getInstance().clearData();
        BaseSettingUtils.getInstance().requestBaseSetting(this);
    }

    private void setPhoneLabel() {
        tvPhone.setText("手机");
    }


    @Override
    public void setAppTheme() {
    }

    /**
     * 更新个人信息
     *
     * @param type  2:性别修改
     *              3:签名修改
     *              4:生日修改
     * @param value 1:男
     *              2:女
     *              文本：签名
     */
    public final void updateProfileField(final int type, final String value) {
        // Only a ret of 0 changes local state. Other return codes and network failures are
        // ignored, so the views keep their old values.
        infoRequest.updateUserInfo(type, value, new EntityCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
            @Override
            public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity) {
                try {
                    if (entity.getRet() == 0) {
                        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                        // Type 1 has no local update. Types 2, 3 and 4 each change both the
                        // screen's userData and the shared user entity, then persist the shared
                        // one through DaoManager.
                        switch (type) {
                            case 1:
                                break;
                            case 2:
                                // value is "1" or "2" from the gender dialog. Integer.valueOf
                                // throws for anything else, and the catch below then skips the
                                // cache reset and profile reload.
                                userData.setGender(Integer.valueOf(value));
                                UserManager.getInstance().getUserDataEntity().setGender(Integer.valueOf(value));
                                updateGenderText();
                                MyApplication.getBus().post(new GenderChangedEvent(0));
                                DaoManager.getInstance().updateUser(UserManager.getInstance().getUserDataEntity());
                                break;
                            case 3:
                                userData.setSign(value);
                                tv_signature.setText(userData.getSign());
                                UserManager.getInstance().getUserDataEntity().setSign(value);
                                DaoManager.getInstance().updateUser(UserManager.getInstance().getUserDataEntity());
                                break;
                            case 4:
                                userData.setBirthday(value);
                                tv_birthday.setText(userData.getBirthday());//生日
                                UserManager.getInstance().getUserDataEntity().setBirthday(value);
                                DaoManager.getInstance().updateUser(UserManager.getInstance().getUserDataEntity());
                                break;
                        }
                        // After any successful edit, cached base settings and cookies are cleared
                        // and the profile is fetched again. This refreshes the completion
                        // percentage and button.
                        BaseSettingUtils.getInstance().clearData();
                        SystemCookieUtil.removeCookie();
                        loadProfile();
                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity, int ret) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int ret) {

            }
        });
    }

    /**
     * Maps gender 1 to the configured male text, 2 to the configured female text, and any other
     * value to the secrecy label. The two configured strings are read before the try, so a failure
     * there is not caught here.
     */
    public final void updateGenderText() {
        String male = ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getMale();
        String female = ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getFemale();
        try {
            if (userData.getGender() == 1) {
                tv_gender.setText(male);
            } else if (userData.getGender() == 2) {
                tv_gender.setText(female);
            } else {
                tv_gender.setText("保密");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        // The phone and signature rows disable themselves on click to stop a second launch. They
        // are made clickable again here when the user returns.
        phone_view.setClickable(true);
        birthday_view.setClickable(true);
        signature_view.setClickable(true);
        if (mLoadingView != null) {
            // Retries base settings only when the previous attempt left the loading view in its
            // failed state and the user is still signed in.
            if (mLoadingView.isFailed()) {
                if (UserManager.getInstance().isLogin()) {//当前已经处于登录状态
                    mLoadingView.showLoadingView(false);
                    BaseSettingUtils.getInstance().requestBaseSetting(PersonDetailActivity.this);
                }
            }
        }
        if (UserManager.getInstance().isLogin()) {
            // Reloads the profile on every return, so changes made on other screens show up here.
            loadProfile();
        }

        super.onResume();
    }

    /**
     * 加载用户信息
     */
    public final void loadUserData() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        // Fetches the user's data, including the phone binding. The loading view is dismissed in
        // onAfter whether the call succeeds or not.
        ApiClient.getInstance().create(UserService.class).isBindPhone(0).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                // The avatar is captured before the swap below. While a new avatar is under review
                // (is_avatar_verify 1), the saved entity keeps the old avatar, but the screen
                // shows the pending one from avatarUrl.
                avatarUrl = entity.getData().getAvatar();
                if (entity.getData().getIs_avatar_verify() == 1) {
                    entity.getData().setAvatar(entity.getData().getOld_avatar());
                }
                UserManager.getInstance().saveUserData(entity.getData());
                levelTv.setText("LV" + entity.getData().getLevel());
                refreshUserInfo();
                // Shows the under-review icon only when is_avatar_verify is 1.
                updateAuditIcon(entity.getData().getIs_avatar_verify() == 1 ? true : false);
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {

            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int ret) {

            }
        });

    }

    /*接收UpdateUserInfoEvent*/
    public void onEvent(UpdateUserInfoEvent event) {//收到更新数据请求
        // Rebuilds all profile text from the shared user entity.
        refreshUserInfo();

    }

    public void onEvent(UserInfoUpdateEvent event) {//收到更新数据请求
        refreshUserInfo();
    }

    /**
     * 当用户修改手机号码后更新手机号码
     */
    public void onEvent(PhoneChangedEvent event) {
        // Shows the masked phone and keeps basicInfo in step, so the back-press event carries the
        // new number.
        tvPhoneNum.setText(StringUtils.hidePhone(UserManager.getInstance().getPhone()));
        basicInfo.setPhone(UserManager.getInstance().getPhone());
    }

    public void onEvent(NameChangedEvent event) {
        // Concatenating with "" makes a null name or rename card show as "null" rather than throw.
        tv_username.setText("" + event.getUserName());
        tvRename.setText("" + event.getRenameCard());
    }

    /*更新性别*/
    public void onEvent(GenderChangedEvent event) {
        // Re-reads the shared entity first, because updateGenderText reads gender from userData.
        userData = UserManager.getInstance().getUserDataEntity();

        updateGenderText();
    }

    public void onEvent(BirthdayChangedEvent event) {//个人信息的生日改变
        userData = UserManager.getInstance().getUserDataEntity();
        // Slashes are turned into dashes, so the birthday is shown in the same yyyy-MM-dd form
        // that refreshUserInfo stores.
        String birthday = userData.getBirthday().replace("/", "-");
        tv_birthday.setText("" + birthday);

    }

    /**
     * ButterKnife routes clicks on all listed ids here. Each case checks its own preconditions,
     * such as login state.
     */
    @OnClick({R.id.rl_finish, R.id.phone_view, R.id.signature_view, R.id.auth_view, R.id.gender_view, R.id.birthday_view, R.id.level_view, R.id.rl_username, R.id.rl_address, R.id.avatar_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                //返回按钮
                onBackPressed();
                break;
            case R.id.phone_view:
                //手机号
                if (!UserManager.getInstance().isLogin()) {

                } else {
                    // Disabled until onResume re-enables it. A user with a bound phone goes to
                    // verification first; one without a phone goes to the binding flow.
                    phone_view.setClickable(false);
                    if ((userData != null && !TextUtils.isEmpty(userData.getPhone()))) {
                        startActivity(new Intent(mContext, VerifyBindPhoneActivity.class));
                    } else {
                        AccountSecurityUtils.goToBindPhone(mContext);
                    }
                }
                break;
            case R.id.avatar_view:
                //头像
                if (!UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    showAvatarDialog();
                }
                break;
            case R.id.level_view:
                //等级
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The grade list page sits under the configured API base URL and is opened as a
                // web page. isFastClick drops rapid repeat taps.
                String ghProtocol = ApiConfig.baseUrl + "store-view/tribe/gradeList";
                UrlRouter.openWebPage(mContext, ghProtocol, true);
                break;
            case R.id.gender_view:
                //性别
                if (joinMeetStatus == 1) {
                    final Custom2btnDialog confirmDialog = new Custom2btnDialog(mContext);
                    confirmDialog.showInfo("您当前参与了在线交友，修改性别需前往交友编辑资料", "前往", "取消");
                    confirmDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    final CustomItemDialog itemDialog = new CustomItemDialog(mContext, R.style.DialogTheme);
                    itemDialog.showTwoItems(ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getMale(), ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getFemale());
                    itemDialog.show();
                    itemDialog.firstText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "1" and "2" match the codes that updateGenderText maps to the male
                            // and female labels.
                            updateProfileField(2, "1");
                            itemDialog.dismiss();
                        }
                    });
                    itemDialog.secondText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateProfileField(2, "2");
                            itemDialog.dismiss();
                        }
                    });
                }

                break;
            case R.id.birthday_view:
                //生日
                if (!UserManager.getInstance().isLogin()) {
//未登录
                } else {
                    startActivity(new Intent(mContext, BirthdaySetActivity.class));
                }
                break;
            case R.id.signature_view:
                //签名
                if (!UserManager.getInstance().isLogin()) {
                } else {
                    // Disabled until onResume. The current signature is passed along so the editor
                    // can prefill it.
                    signature_view.setClickable(false);
                    Intent intent = new Intent(mContext, SignatureActivity.class);
                    intent.putExtra("signature", userData.getSign());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.rl_username:
                //更改用户名
                if (BaseSettingUtils.getInstance().getOpenRename() == 1) {
                    IntentHelper.jumpUrl(this, BaseSettingUtils.getInstance().getRenameUrl(), null);
                }
                break;
            case R.id.auth_view:
                //认证
                if (faceAuthStatus == -1) {
                    startActivity(new Intent(mContext, IdentificationInfoActivity.class));
                } else if (faceAuthStatus != 1) {
                    Intent intentVerifiedResult = new Intent(mContext, VerifiedResultActivity.class);
                    startActivity(intentVerifiedResult);
                }
                break;
            case R.id.rl_address:
                //地址
                Intent addressDetailIntent = new Intent(mContext, MyShippingAddressActivity.class);

                startActivity(addressDetailIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 点击头像选择图片
     */
    public final void showAvatarDialog() {
        // Both options first dismiss the dialog and then start the picker, through the two methods
        // below.
        final PhotoPickDialog photoDialog = new PhotoPickDialog(this);
        photoDialog.setItemTexts("拍照", "从手机相册选择");
        photoDialog.setItemClickListeners(
                v -> onCameraOptionClick(photoDialog, v),
                v -> onAlbumOptionClick(photoDialog, v)
        );
        photoDialog.show();
    }

    /**
     * 附带关闭效果拍照回调
     */

    public final void onCameraOptionClick(PhotoPickDialog photoDialog, View view) {
        photoDialog.dismiss();
        pickAvatarFromCamera();
    }

    /**
     * 附带关闭效果选取相册回调
     */
    public final void onAlbumOptionClick(PhotoPickDialog photoDialog, View view) {
        photoDialog.dismiss();
        pickAvatarFromAlbum();
    }

    /**
     * 从照相机上传头像
     */
    public final void pickAvatarFromCamera() {
        // Opens the camera for one image with cropping, uploaded under the user position. Only the
        // first returned file's server name is passed on to uploadAvatar.
        PictureSelector.getNewInstance()
                .setUploadType(0)
                .setOpenCamera(true)
                .setCameraEnabled(false)
                .setMaxCount(1)
                .setCropEnabled(true)
                .setSceneName("拍照设置头像")
                .setUploadPosition(Position.USER)
                .start(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<FileEntity> fileResponseDatas) {
                        // An empty result list means no image came back. The user gets a failure
                        // toast and no upload starts.
                        if (fileResponseDatas.size() > 0) {
                            String fileName = fileResponseDatas.get(0).getFileResponse().name;
                            uploadAvatar(fileName);
                        } else {
                            Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                });

    }

    /**
     * 从相册上传头像
     */
    public final void pickAvatarFromAlbum() {
        // Same flow as the camera path, but picks from the album with the in-picker camera entry
        // hidden.
        PictureSelector.getNewInstance()
                .setUploadType(0)
                .setShowCamera(false)
                .setMaxCount(1)
                .setCropEnabled(true)
                .setUploadPosition(Position.USER)
                .start(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<FileEntity> fileResponseDatas) {
                        if (fileResponseDatas.size() > 0) {
                            String fileName = fileResponseDatas.get(0).getFileResponse().name;
                            uploadAvatar(fileName);
                        } else {
                            Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 上传头像
     */
    public final void uploadAvatar(String filePosition) {
        // The progress dialog is dismissed on success with data, on failure, or on another return
        // code.
        progressDialog.show();
        avatarRequest.uploadAvatar(UrlUtils.buildUrl(new StringBuilder(), ""), filePosition, new EntityCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
            @Override
            public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity) {
                // On success the new avatar is shown at once, stored in basicInfo and avatarUrl,
                // and passed to AccountUtils with its review flag. Cached settings and cookies are
                // also cleared.
                if (entity.getRet() == 0) {
                    if (entity.getData() != null) {
                        BaseSettingUtils.getInstance().clearData();
                        SystemCookieUtil.removeCookie();
                        Uri uri = Uri.parse(entity.getData().getAvatar());
                        ImageLoader.INSTANCE.loadAvatarUri(img_head, uri);
                        updateAuditIcon(entity.getData().getIs_avatar_verify() == 1 ? true : false);
                        basicInfo.setHeader(entity.getData().getAvatar());
                        avatarUrl = entity.getData().getAvatar();
                        AccountUtils.updateAvatar(entity.getData().getIs_avatar_verify(), entity.getData().getAvatar());
                        progressDialog.dismiss();
                        LogUtils.error("UploadUserAvatarEvent", "faceUrl===>" + entity.getData().getAvatar());
                        // When is_avatar_verify is 1, the toast says the change awaits admin
                        // review. Otherwise it reports a successful upload.
                        String string = entity.getData().getIs_avatar_verify() == 1 ? "已提交修改头像申请，请耐心等待管理员审核" : "上传头像成功";
                        Toast.makeText(PersonDetailActivity.this, string, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PersonDetailActivity.this, entity.getText(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable e, int code) {
                progressDialog.dismiss();
                Toast.makeText(PersonDetailActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity, int code) {
                progressDialog.dismiss();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    //上传头像失败
    public void onEvent(AvatarUploadFailedEvent event) {
        // Handles upload failures reported on the bus. The dialog is dismissed only if it is still
        // showing, then the message is logged and toasted.
        String msg = event.getMessage();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        LogUtils.error("PersonDetailActivity", "uploadUserAvatarFailed===>" + msg);
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 收到头像变化
     * 显示在界面上
     */
    public void onEvent(AvatarChangedEvent event) {
        if (UserManager.getInstance().isLogin()) {
            // Reloads from avatarUrl rather than from the event, so it shows the latest URL this
            // screen has seen.
            ImageLoader.INSTANCE.loadAvatar(img_head, avatarUrl);
        }
    }

    public final void refreshUserInfo() {
        try {
            // Everything that depends on userData is inside the try. An exception skips the
            // remaining view updates, but the gender text after the try still refreshes.
            userData = UserManager.getInstance().getUserDataEntity();
            if (userData != null) {
                // Normalizes the stored birthday from slashes to dashes and persists it. Later
                // reads and the birthday picker then see the yyyy-MM-dd form.
                String birthday = userData.getBirthday().replace("/", "-");
                UserManager.getInstance().getUserDataEntity().setBirthday(birthday);
                DaoManager.getInstance().updateUser(UserManager.getInstance().getUserDataEntity());
                ImageLoader.INSTANCE.loadAvatar(img_head, avatarUrl);
                tvPhoneNum.setText(userData.getPhone());
            }
            // With no bound phone, the row shows an orange prompt to bind one. Otherwise it shows
            // the masked number in black.
            if (userData != null && TextUtils.isEmpty(userData.getPhone())) {
                tvPhoneNum.setText("安全等级低马上绑定手机");
                tvPhoneNum.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7a40));
            } else {
                tvPhoneNum.setText(StringUtils.hidePhone(userData.getPhone()));
                tvPhoneNum.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }
            String sign = userData.getSign();
            // An empty signature shows the placeholder string, while basicInfo records "" so the
            // placeholder is never sent as the real signature.
            if (StringUtils.isEmpty(sign)) {
                sign = getString(R.string.user_sign_empty);
                basicInfo.setSign("");
            } else {
                basicInfo.setSign(sign);
            }
            tv_signature.setText(sign);
            tv_username.setText(userData.getUsername() + "");
            // With is_secrecy 1, the birthday is shown as the secrecy label whatever the stored
            // value is.
            if (userData.getIs_secrecy() == 1) {//用户保密生日这里我们展示都是保密字样。
                tv_birthday.setText("保密");//生日
            } else {
                tv_birthday.setText(userData.getBirthday() + "");//生日
            }
            if (!StringUtils.isEmpty(userData.getRename_card())) {
                tvRename.setText(userData.getRename_card() + "");
            }
        } catch (Exception e) {
        }
        updateGenderText();
    }

    public final void loadProfile() {
        // Fetches the profile summary for the current uid. It drives the completion label, the
        // next-step button, the verification rows, the registration row, the company chat row and
        // the verification status.
        ApiClient.getInstance().create(UserService.class).profileJudge(UserManager.getInstance().getUid()).enqueue(new EntityCallback<BaseEntity<ProfileEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ProfileEntity.DataEntity> entity) {
                try {
                    final ProfileEntity.DataEntity data = entity.getData();
                    joinMeetStatus = data.getIs_join_meet();
                    //返回的是0、资料未填写 返回1 、填写完成了
                    if (data.getProfile_done() == 0) {
                        String percent = "" + entity.getData().getProfile_percent();
                        if (StringUtils.isEmpty(percent)) {
                            tv_percent.setVisibility(View.GONE);
                        } else {
                            tv_percent.setVisibility(View.VISIBLE);
                        }
                        tv_percent.setText(percent);
                        tv_percent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentHelper.jumpUrl(mContext, data.getProfile_url(), null);
                            }
                        });
                    }
                    setupButton(data.getButtonInfo());
                    showAuthList(data.getList());
                    // Only the first profile_info entry is shown. A null or empty list hides the
                    // row.
                    if (data.getProfile_info() == null || data.getProfile_info().size() <= 0) {
                        register_time.setVisibility(View.GONE);
                    } else {
                        register_time.setVisibility(View.VISIBLE);
                        final ProfileEntity.DataEntity.ProfileInfo profileInfo = data.getProfile_info().get(0);
                        tv_register_name.setText(profileInfo.getName());
                        tv_register_time.setText(profileInfo.getText());
                        String color = profileInfo.getColor();
                        if (!StringUtils.isEmpty(color)) {
                            // A color without '#' gets one prefixed, so Color.parseColor can read
                            // it. An unparseable color throws, and the catch then skips the rest
                            // of this callback.
                            if (color.contains("#")) {
                                tv_register_time.setTextColor(Color.parseColor(color));
                            } else {
                                tv_register_time.setTextColor(Color.parseColor("#" + color));
                            }
                        }
                    }
                    // The company chat entry appears only when is_enterprise is 1.
                    if (data.getIs_enterprise() == 1) {
                        rl_item_chat.setVisibility(View.VISIBLE);
                        rl_item_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PersonDetailActivity.this, CompanyChatActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        rl_item_chat.setVisibility(View.GONE);
                    }
                    // Stored so the auth_view click can route by it, then reflected in the status
                    // row.
                    faceAuthStatus = data.getFace_auth_status();
                    updateAuthStatus(faceAuthStatus);
                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ProfileEntity.DataEntity> entity, int ret) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ProfileEntity.DataEntity>> call, Throwable t, int ret) {

            }
        });
    }

    public final void showAuthList(List<AuthPersonListEntity> mList) {
        // A non-empty list shows the rows with the short divider under the section. A null or
        // empty list hides the rows and uses the long divider.
        if (mList != null && mList.size() > 0) {
            ll_auth_list.setVisibility(View.VISIBLE);
            v_short_line.setVisibility(View.VISIBLE);
            v_long_line.setVisibility(View.GONE);
            // loadProfile runs on every resume. Clearing first stops rows from piling up.
            ll_auth_list.removeAllViews();
            for (int i = 0; i < mList.size(); i++) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_auth_detail_list, null);
                TextView tv_go_auth = inflate.findViewById(R.id.tv_go_auth);
                TextView tv_auth_name = inflate.findViewById(R.id.tv_auth_name);
                View long_line = inflate.findViewById(R.id.long_line);
                View short_line = inflate.findViewById(R.id.short_line);
                tv_auth_name.setText(mList.get(i).getName());
                // Captured as final so each row's click listener opens its own entry's link.
                final String direct = mList.get(i).getDirect();
                tv_go_auth.setText(mList.get(i).getText());
                // '#' is always prefixed here, unlike the registration color, so a color that
                // already has '#' would fail to parse.
                tv_go_auth.setTextColor(Color.parseColor("#" + mList.get(i).getColor()));
                ll_auth_list.addView(inflate);
                // Every row but the last gets the short divider. The last row gets the long one to
                // close the section.
                if (i != mList.size() - 1) {
                    long_line.setVisibility(View.GONE);
                    short_line.setVisibility(View.VISIBLE);
                } else {
                    long_line.setVisibility(View.VISIBLE);
                    short_line.setVisibility(View.GONE);

                }
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.jumpUrl(mContext, direct, null);
                    }
                });
            }
        } else {
            ll_auth_list.setVisibility(View.GONE);
            v_short_line.setVisibility(View.GONE);
            v_long_line.setVisibility(View.VISIBLE);
        }
    }

    public final void setupButton(final ProfileEntity.DataEntity.ButtonInfo data) {
        // A null button or type -1 hides the button. Types 0 to 5 each set a click action.
        if (data != null) {
            if (data.getType() == -1) {
                btn_next.setVisibility(View.GONE);
                return;
            } else {
                btn_next.setVisibility(View.VISIBLE);
            }

            // A type outside 0 to 5 leaves the button visible with whatever listener it had
            // before.
            switch (data.getType()) {
                case 0:
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // Enterprise accounts only get a notice. Other users open the dating
                            // profile editor with type 1.
                            if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 1:
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // Deep links are built from the app's scheme string plus a path, here
                            // the auth center with type 3.
                            IntentHelper.jumpUrl(mContext, getString(R.string.app_name_pinyin) + "://" + "authcenter?type=3", null);
                        }
                    });
                    break;
                case 2:
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            IntentHelper.jumpUrl(mContext, getString(R.string.app_name_pinyin) + "://" + "authcenter?type=1", null);
                        }
                    });
                    break;
                case 3:
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            IntentHelper.jumpUrl(mContext, getString(R.string.app_name_pinyin) + "://" + "friend", null);
                        }
                    });
                    break;
                case 4:
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            IntentHelper.jumpUrl(mContext, getString(R.string.app_name_pinyin) + "://" + "encounter", null);
                        }
                    });
                    break;
                case 5:
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            IntentHelper.jumpUrl(mContext, data.getUrl(), null);
                        }
                    });
                    break;

            }


            // An empty txt falls back to the default prompt text. The server text is used
            // otherwise.
            if (data.getTxt().equals("")) {
                btn_next.setText("完善资料，遇见有缘人");
            } else {
                btn_next.setText(data.getTxt());
            }

            String color = data.getColor();
            if (!TextUtils.isEmpty(color)) {
                // SRC mode replaces the background's pixels with the given color, so the button
                // takes the server color.
                btn_next.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC);

            }
        } else {
            btn_next.setVisibility(View.GONE);
        }

    }

    /**
     * 显示日期选择器
     */
    private void showDatePickerDialog(DatePickerDialog.OnDateSetListener callBack, int year, int month, int day) {
        // Months passed in are zero-based, as DatePickerDialog expects. The window background is
        // made transparent so only the Holo light dialog body is drawn.
        Dialog datePickerDialog = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog, callBack, year, month, day);
        if (datePickerDialog.getWindow() != null) {
            datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Re-enables the birthday row after the dialog closes, however it was closed.
                birthday_view.setClickable(true);
            }
        });
        datePickerDialog.show();
    }

    /**
     * 显示选择开始日期
     */
    private void showBirthdayPicker(DatePickerDialog.OnDateSetListener callBack) {
        // Reads the shown birthday text. Text not in yyyy-MM-dd form, such as the secrecy label,
        // makes substring or parseInt throw, and then no picker is shown.
        String curBirth = tv_birthday.getText().toString();
        try {
            String birthday = trimTimeSuffix(curBirth);
            if (TextUtils.isEmpty(birthday)) {
                Date d = new Date();
                birthday = formatDate(d);
            }

            // Characters 0 to 4, 5 to 7 and 8 to 10 of yyyy-MM-dd give year, month and day. The
            // month then has 1 subtracted for the zero-based picker.
            String year = birthday.substring(0, 4);
            LogUtils.debug("devlog", "year:" + year);
            // A stored year of 1970 is treated as unset, and the picker opens 23 years before the
            // current year.
            if (year.equals("1970")) {
                int thisYear = TimeFormatter.getCurrentYear();
                year = (thisYear - 23) + "";
                LogUtils.debug("devlog", "new year:" + year);
            }
            String month = birthday.substring(5, 7);
            String day = birthday.substring(8, 10);

            showDatePickerDialog(callBack, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        } catch (Exception e) {
        }
    }

    /**
     * 格式化日期
     */
    private static String formatDate(Date date) {
        try {
            // Formats as yyyy-MM-dd, the same shape the substring offsets above expect.
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 去掉日期后缀T开头的
     */
    private static String trimTimeSuffix(String time) {
        try {
            // Cuts everything from the first 'T' on, so yyyy-MM-ddT... becomes yyyy-MM-dd. A null
            // input throws, which is caught, and the input is returned unchanged.
            if (time.contains("T")) {
                time = time.substring(0, time.indexOf("T"));
            }
        } catch (Exception e) {
        }
        return time;
    }

    @Override
    public void onBackPressed() {
        // The summary is posted before finishing, so listeners get the values while this screen
        // still holds them.
        postBasicInfoEvent();

        if (fromExternalView) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    public final void postBasicInfoEvent() {
        BusEvent event = new BusEvent(0);
        event.type = 18;
        // Sex and birthday are copied from the shown text, so they carry labels such as the
        // secrecy text rather than codes.
        basicInfo.setSex(tv_gender.getText().toString());
        basicInfo.setBirthday(tv_birthday.getText().toString());
        event.data = basicInfo;
        // The event type 18 and basicInfo as data are what receivers look for.
        MyApplication.getBus().post(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so no further onEvent call reaches this finished
        // screen.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        if (isSuccess) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
            // The value is the open-rename setting. When it is 1, the forward arrow and rename
            // text are shown on the nickname row.
            int authStatus = BaseSettingUtils.getInstance().getOpenRename();
            if (authStatus == 1) {
                imvUserNameForward.setVisibility(View.VISIBLE);
                tvRename.setVisibility(View.VISIBLE);
            } else {
                imvUserNameForward.setVisibility(View.GONE);
                tvRename.setVisibility(View.GONE);
            }
        } else {
            if (mLoadingView != null) {
                // On failure, the loading view shows its failed state. A tap on it retries the
                // base-setting request, whose result comes back here.
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSettingUtils.getInstance().requestBaseSetting(PersonDetailActivity.this);
                    }
                });
            }
        }
    }

    public final void updateAuditIcon(boolean isVerifying) {
        // True while a new avatar awaits review.
        if (isVerifying) {
            ivAudit.setVisibility(View.VISIBLE);
        } else {
            ivAudit.setVisibility(View.GONE);
        }
    }

    // 设置认证状态
    public void onEvent(AuthStatusEvent event) {
        // Keeps faceAuthStatus in step with verification changes made elsewhere, so the auth_view
        // click routes by the current status.
        faceAuthStatus = event.status;
        updateAuthStatus(faceAuthStatus);
    }

    public final void updateAuthStatus(int status) {
        // -2 hides the verification row and its divider and returns early. Every other value shows
        // the row and picks its icon, text and color.
        if (status == -2) {
            lineAuth.setVisibility(View.GONE);
            rlAuth.setVisibility(View.GONE);
            return;
        } else {
            lineAuth.setVisibility(View.VISIBLE);
            rlAuth.setVisibility(View.VISIBLE);
        }
        if (status == -1) {
            ivAuth.setImageResource(R.mipmap.points);
            tvAuth.setText("未认证");
            tvAuth.setTextColor(getResources().getColor(R.color.color_999999));
        } else if (status == 0) {
            // 审核中
            ivAuth.setImageResource(R.mipmap.ic_auth_check);
            tvAuth.setText("审核中");
            tvAuth.setTextColor(Color.parseColor("#FEB02A"));
        } else if (status == 1) {
            // 已通过
            ivAuth.setImageResource(R.mipmap.icon_authed);
            tvAuth.setText("已认证");
            tvAuth.setTextColor(Color.parseColor("#4ABF5A"));
        } else if (status == 4) {
            // 被禁止
            ivAuth.setImageResource(R.mipmap.icon_auth_forbid);
            tvAuth.setText("被禁止");
            tvAuth.setTextColor(Color.parseColor("#FF0000"));
        } else {
            // 未通过
            ivAuth.setImageResource(R.mipmap.icon_auth_fail);
            tvAuth.setText("未通过");
            tvAuth.setTextColor(Color.parseColor("#FE4E2A"));
        }
    }
}
