/*
 * The account settings screen. It lists phone, password, third-party logins, pay password,
 * addresses, verification and home area, and reacts to clicks on those rows. init finds the views,
 * hides rows according to build strings and base settings, and wires the clicks. It then starts
 * three independent requests: the user record, the third-party bind states (whose success chains
 * the institution-auth request) and the auth-row visibility. Shared state is userDataEntity, the
 * three 0/1 bind-state fields and one ConfirmDialog2 that every flow reuses. Bind results and
 * login events also arrive through the application bus, which the screen joins in init and leaves
 * in onDestroy.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.event.EmptyEntityE;
import app.event.WechatBindEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.AuthApplyListActivity;
import com.brivatix.forum.activity.My.VerifyBindPhoneActivity;
import com.brivatix.forum.activity.My.wallet.ManageShippingAddressActivity;
import com.brivatix.forum.activity.SelectCityActivity;
import com.brivatix.forum.util.ThirdPartyLogin;
import com.brivatix.forum.util.ThirdPartyLoginHelper;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.ServiceConfigEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.cyrofen.base.entity.my.AuthListEntity;
import com.cyrofen.base.entity.my.AuthListShowEntity;
import com.cyrofen.base.entity.wallet.BindThirdEntity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.ConfirmDialog2;

import app.http2.EntityCallback;

import user.UserManager;

import app.http.ApiClient;

import retrofit2.Call;

import account.ThirdAccountBinder;

import api.AccountApiService;

/**
 * Acts as the click listener for every row wired in bindClickListeners; onClick dispatches on the
 * clicked view's id.
 */
public class SettingAccountActivity extends BaseActivity implements View.OnClickListener {
    //选择城市代码
    private static final int REQUEST_AREA = 2026;
    // 绑定按钮状态
    public static final int STATE_UNBOUND = 0;
    public static final int STATE_BINDING = 1;
    public static final int STATE_BOUND = 2;
    public static final int STATE_UNBINDING = 3;
    public Toolbar toolbar;
    public LinearLayout changePasswordLayout;
    public LinearLayout bindMobileLayout;
    public LinearLayout bindQqLayout;
    public LinearLayout bindWxLayout;
    public LinearLayout bindWeiboLayout;
    public LinearLayout settingPayLayout;
    public LinearLayout findPayLayout;
    public LinearLayout addressLayout;
    public LinearLayout manageAddressLayout;
    public LinearLayout authLayout;
    public LinearLayout personAuthCenterLayout;
    public LinearLayout companyAuthLayout;
    public LinearLayout companyAuthCenterLayout;
    public LinearLayout institutionAuthLayout;
    public LinearLayout payLayout;
    public TextView mobileText;
    public TextView bindMobileText;
    public TextView bindQqText;
    public TextView bindWxText;
    public TextView bindWeiboText;
    public TextView changeMobileText;
    public View lineQq;
    public View lineWeibo;
    public View lineAuth;
    public View lineAuthSecond;
    public TextView settingPayText;
    //省市
    public LinearLayout attributionLayout;
    public TextView attributionValueText;

    public ThirdPartyLogin helper;
    /**
     * The three bind-state fields hold 0 for unbound and 1 for bound. Their sum is the number of
     * linked third-party accounts, which the unbind flows use to detect the last remaining login
     * method.
     */
    public int qqBindState = 0;//未绑定0，已绑定1
    public int weiboBindState = 0;
    public int wechatBindState = 0;
    public TextView bindPhoneText;
    /**
     * Filled by the bind-phone request, or lazily from UserManager's cached user. It stays null
     * until one of them yields a record, and click handlers that need it show a toast while it is
     * null.
     */
    public UserDataEntity userDataEntity = null;
    public BindThirdEntity.BindThirdData bindThirdData;
    /**
     * One confirmation dialog is shared by the area flow, the three unbind flows and
     * SetUserAreaClickListener. Each use sets its ok and cancel listeners again, so a listener
     * from an earlier use is replaced rather than kept.
     */
    public ConfirmDialog2 dialog;
    public Custom2btnDialog twoButtonDialog;
    public ThirdAccountBinder callback;
    /**
     * Set by loadInstitutionAuth; the institution row uses its direct link and does nothing while
     * this is null.
     */
    public AuthListEntity authList;

    @Override
    public void setAppTheme() {

    }

    /**
     * The order matters: views must be found before initView and bindClickListeners touch them,
     * and the requests come last because their callbacks write into those views. The registration
     * check keeps a repeated init from registering this screen on the bus twice.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_account);
        setSlideBack();
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        bindClickListeners();
        // The three requests run in parallel, and their callbacks may arrive in any order.
        // loadUserInfo hides the loading view in onAfter, while getData's success path relies on
        // loadInstitutionAuth to hide it.
        loadUserInfo();
        getData();
        loadAuthListShow();
        setPhoneTexts();
    }

    /**
     * Exposes the base class's loading view and context to SetUserAreaClickListener, which is a
     * separate class.
     */
    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Each view found here is later used without a null check, so each id must exist in
     * activity_set_account.
     */
    private void findViews() {
        toolbar = findViewById(R.id.toolbar);
        changePasswordLayout = findViewById(R.id.ll_change_password);
        bindMobileLayout = findViewById(R.id.ll_bind_mobile);
        bindQqLayout = findViewById(R.id.ll_bind_qq);
        bindWxLayout = findViewById(R.id.ll_bind_wx);
        bindWeiboLayout = findViewById(R.id.ll_bind_weibo);
        settingPayLayout = findViewById(R.id.ll_setting_pay);
        findPayLayout = findViewById(R.id.ll_find_pay);
        manageAddressLayout = findViewById(R.id.ll_manage_address);
        personAuthCenterLayout = findViewById(R.id.ll_person_auth_center);
        companyAuthCenterLayout = findViewById(R.id.ll_company_auth_center);
        payLayout = findViewById(R.id.ll_pay);
        mobileText = findViewById(R.id.tv_mobile);
        settingPayText = findViewById(R.id.tv_setting_pay);
        bindMobileText = findViewById(R.id.tv_bind_mobile);
        bindQqText = findViewById(R.id.tv_bind_qq);
        bindWxText = findViewById(R.id.tv_bind_wx);
        bindWeiboText = findViewById(R.id.tv_bind_weibo);
        changeMobileText = findViewById(R.id.tv_change_mobile);
        bindPhoneText = findViewById(R.id.tv_bind_phone);
        lineQq = findViewById(R.id.line_qq);
        lineWeibo = findViewById(R.id.line_weibo);
        addressLayout = findViewById(R.id.ll_address);
        authLayout = findViewById(R.id.ll_auth);
        companyAuthLayout = findViewById(R.id.ll_company_auth);
        institutionAuthLayout = findViewById(R.id.ll_institution_auth);
        lineAuth = findViewById(R.id.line_auth);
        lineAuthSecond = findViewById(R.id.line_auth_1);
        
        // 初始化省市相关控件
        attributionLayout = findViewById(R.id.llAttribution);
        attributionValueText = findViewById(R.id.tvAttributionValue);
    }

    private void bindClickListeners() {
        changePasswordLayout.setOnClickListener(this);
        bindMobileLayout.setOnClickListener(this);
        bindQqLayout.setOnClickListener(this);
        bindWxLayout.setOnClickListener(this);
        bindWeiboLayout.setOnClickListener(this);
        settingPayLayout.setOnClickListener(this);
        findPayLayout.setOnClickListener(this);
        manageAddressLayout.setOnClickListener(this);
        personAuthCenterLayout.setOnClickListener(this);
        companyAuthCenterLayout.setOnClickListener(this);
        institutionAuthLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        attributionLayout.setOnClickListener(this);
    }

    /**
     * Decides the pay row and the rows controlled by the build and by base settings. The pay row
     * ends up shown only when payment is enabled (value 1), the hide flag is not "1" and
     * pay-hidden is 0. For example, enabled 1, flag "0" and hidden 1 end as GONE.
     */
    private void initView() {
        if (BaseSettingUtils.getInstance().getPayEnabled() != 1) {
            payLayout.setVisibility(View.GONE);
        } else {
            if ("1".equals(BaseSettingUtils.getInstance().getHideFlag())) {
                payLayout.setVisibility(View.GONE);
            } else {
                payLayout.setVisibility(View.VISIBLE);
            }
        }
        // The pay-hidden setting can only hide the pay row further; it never shows a row that
        // disabled payment or the hide flag has hidden above.
        if (payLayout.getVisibility() == View.VISIBLE && BaseSettingUtils.getInstance().getPayHidden() == 0) {
            payLayout.setVisibility(View.VISIBLE);
        } else {
            payLayout.setVisibility(View.GONE);
        }
        // The has_qq, has_weixin and has_weibo string resources hold "true" or "false". A "false"
        // value removes the row here, and the same strings also decide whether getData and
        // refreshBindButtons touch that platform's button.
        if (getString(R.string.has_qq).equals("false")) {
            bindQqLayout.setVisibility(View.GONE);
            lineQq.setVisibility(View.GONE);
        }
        if (getString(R.string.has_weixin).equals("false")) {
            bindWxLayout.setVisibility(View.GONE);
            lineWeibo.setVisibility(View.GONE);
        }
        if (getString(R.string.has_weibo).equals("false")) {
            bindWeiboLayout.setVisibility(View.GONE);
            lineWeibo.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the space of the address and auth sections while the
        // hide flag hides them. applyAuthVisibility may still set the auth section to GONE later.
        if ("1".equals(BaseSettingUtils.getInstance().getHideFlag())) {
            addressLayout.setVisibility(View.INVISIBLE);
            authLayout.setVisibility(View.INVISIBLE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The change label is built from the verify_phone string resource, so its wording follows that
     * resource.
     */
    private void setPhoneTexts() {
        bindPhoneText.setText("绑定手机");
        changeMobileText.setText(String.format("更换%s", getString(R.string.verify_phone)));
    }

    /**
     * Fetches the current user through isBindPhone(0) and drives the phone row. With a phone, the
     * change link and the formatted number show; without one, the bind link shows and the number
     * is cleared.
     */
    private void loadUserInfo() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        ApiClient.getInstance().create(UserService.class).isBindPhone(0).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {

            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                // Starts empty so that UserManager is given an empty phone when no record is
                // available.
                String phone = "";
                if (entity != null && entity.getData() != null) {
                    // A response without data keeps the record already held, so an earlier value
                    // is not discarded.
                    userDataEntity = entity.getData();
                }
                if (userDataEntity != null) {
                    phone = userDataEntity.getPhone();
                }
                // Pushes the phone, possibly empty, into the shared user cache that other screens
                // and onResume read.
                UserManager.getInstance().updatePhone(phone);
                if (userDataEntity == null || TextUtils.isEmpty(userDataEntity.getPhone())) {
                    changeMobileText.setVisibility(View.GONE);
                    bindMobileText.setVisibility(View.VISIBLE);
                    mobileText.setText("");
                } else {
                    changeMobileText.setVisibility(View.VISIBLE);
                    bindMobileText.setVisibility(View.GONE);
                    mobileText.setText(StringUtils.formatPhone(userDataEntity.getPhone()));
                }
                // The area text is refreshed here as well because userDataEntity may have just
                // been replaced by the server record.
                refreshAreaText();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
            }

            @Override
            public void onAfter() {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable throwable, int code) {

            }
        });
    }

    /**
     * Called only from getData's success path. It stores the institution-auth record for the
     * institution row's click and hides the loading view that getData showed.
     */
    public final void loadInstitutionAuth() {
        ApiClient.getInstance().create(UserService.class).institutionAuthInfo().enqueue(new EntityCallback<BaseEntity<AuthListEntity>>() {

            @Override
            public void onSuc(BaseEntity<AuthListEntity> entity) {
                authList = entity.getData();
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<AuthListEntity> entity, int ret) {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<AuthListEntity>> call, Throwable throwable, int code) {

            }
        });
    }

    /**
     * Fetches which auth types to show and passes them to applyAuthVisibility. A response with
     * null data leaves the layout as initView set it.
     */
    public final void loadAuthListShow() {
        ApiClient.getInstance().create(UserService.class).authListShow().enqueue(new EntityCallback<BaseEntity<AuthListShowEntity>>() {

            @Override
            public void onSuc(BaseEntity<AuthListShowEntity> entity) {
                if (entity.getData() != null) {
                    applyAuthVisibility(entity.getData());
                }
            }

            @Override
            public void onOtherRet(BaseEntity<AuthListShowEntity> entity, int ret) {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<AuthListShowEntity>> call, Throwable throwable, int code) {
            }
        });
    }

    /**
     * A missing flag counts as shown, so only an explicit value other than 1 hides an auth type.
     * For example, null gives true, 1 gives true and 0 gives false. The null test comes first so
     * the Integer is never unboxed while null.
     */
    public final boolean isAuthEnabled(Integer showState) {
        return showState == null || showState == 1;
    }

    /**
     * Hides each disabled auth row and the divider next to it. A divider goes whenever either of
     * its neighbours is hidden. For example, person shown, company hidden and institution shown
     * hides both lineAuth and lineAuthSecond and leaves two rows with no divider between them.
     */
    public final void applyAuthVisibility(AuthListShowEntity authListShowEntity) {
        boolean isPersonshown = isAuthEnabled(authListShowEntity.getPerson_show());
        boolean isCompanyShow = isAuthEnabled(authListShowEntity.getEnterprise_show());
        boolean isInstituionShow = isAuthEnabled(authListShowEntity.getInstitution_show());

        // When all three types are off, the whole auth section is removed instead, and the return
        // skips the per-row work under a parent that is already gone.
        if (!isPersonshown && !isCompanyShow && !isInstituionShow) {
            authLayout.setVisibility(View.GONE);
            return;
        }

        if (!isPersonshown) {
            personAuthCenterLayout.setVisibility(View.GONE);
        }
        if (!isPersonshown || !isCompanyShow) {
            lineAuth.setVisibility(View.GONE);
        }
        if (!isCompanyShow) {
            companyAuthLayout.setVisibility(View.GONE);
        }
        if (!isCompanyShow || !isInstituionShow) {
            lineAuthSecond.setVisibility(View.GONE);
        }
        if (!isInstituionShow) {
            institutionAuthLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads which third-party accounts are linked. Each platform is marked bound only when the
     * server reports 1 and the build enables that platform, so a disabled platform keeps state 0
     * even when it is linked. A non-success code or a failed request turns the loading view into
     * an error state whose retry calls getData again.
     */
    private void getData() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        ApiClient.getInstance().create(AccountApiService.class).getBindThird().enqueue(new EntityCallback<BaseEntity<BindThirdEntity.BindThirdData>>() {

            @Override
            public void onSuc(BaseEntity<BindThirdEntity.BindThirdData> entity) {
                if (entity.getData() != null) {
                    BindThirdEntity.BindThirdData data = entity.getData();
                    if (data.getQq() == 1 && getString(R.string.has_qq).equals("true")) {
                        qqBindState = 1;
                        updateBindButton(bindQqText, STATE_BOUND);
                    }
                    if (data.getWechat() == 1 && getString(R.string.has_weixin).equals("true")) {
                        wechatBindState = 1;
                        updateBindButton(bindWxText, STATE_BOUND);
                    }
                    if (data.getWeibo() == 1 && getString(R.string.has_weibo).equals("true")) {
                        weiboBindState = 1;
                        updateBindButton(bindWeiboText, STATE_BOUND);
                    }
                    // Institution auth is requested only after a successful bind lookup, and its
                    // callback is what hides the loading view on this path.
                    loadInstitutionAuth();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<BindThirdEntity.BindThirdData> entity, int ret) {
                if (mLoadingView != null) {
                    mLoadingView.showError(false, entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onFail(Call<BaseEntity<BindThirdEntity.BindThirdData>> call, Throwable throwable, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Maps a button state to its enabled flag, background and label. Unbound and bound stay
     * clickable; binding and unbinding are disabled so that a second tap cannot start another
     * request. Any value other than 0, 1 or 2 gets the unbinding look.
     */
    public void updateBindButton(TextView view, int state) {
        if (state == STATE_UNBOUND) {
            view.setEnabled(true);
            view.setBackgroundResource(R.drawable.corner_green_25);
            view.setText("绑定");
        } else if (state == STATE_BINDING) {
            view.setEnabled(false);
            view.setBackgroundResource(R.drawable.corner_green_25);
            view.setText("绑定中");
        } else if (state == STATE_BOUND) {
            view.setEnabled(true);
            view.setBackgroundResource(R.drawable.corner_gray_25);
            view.setText("已绑");
        } else {
            view.setEnabled(false);
            view.setBackgroundResource(R.drawable.corner_gray_25);
            view.setText("解绑中");
        }
    }

    /**
     * Redraws each enabled platform's button from its 0/1 field: 1 shows the gray bound label and
     * any other value shows the green bind label. Platforms turned off in the build are left
     * untouched.
     */
    public final void refreshBindButtons() {
        if (getString(R.string.has_qq).equals("true")) {
            if (qqBindState == 1) {
                updateBindButton(bindQqText, STATE_BOUND);
            } else {
                updateBindButton(bindQqText, STATE_UNBOUND);
            }
        }
        if (getString(R.string.has_weixin).equals("true")) {
            if (wechatBindState == 1) {
                updateBindButton(bindWxText, STATE_BOUND);
            } else {
                updateBindButton(bindWxText, STATE_UNBOUND);
            }
        }
        if (getString(R.string.has_weibo).equals("true")) {
            if (weiboBindState == 1) {
                updateBindButton(bindWeiboText, STATE_BOUND);
            } else {
                updateBindButton(bindWeiboText, STATE_UNBOUND);
            }
        }
    }

    /**
     * Runs on return from phone binding and other screens. If no server record has arrived, it
     * takes the cached user, and it shows the phone when one exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userDataEntity == null) {
            userDataEntity = UserManager.getInstance().getUserDataEntity();
        }
        // Only switches the row to the "has phone" look. An empty phone leaves the row as
        // loadUserInfo last set it.
        if (userDataEntity != null && !TextUtils.isEmpty(userDataEntity.getPhone())) {
            changeMobileText.setVisibility(View.VISIBLE);
            bindMobileText.setVisibility(View.GONE);
            mobileText.setText(StringUtils.formatPhone(userDataEntity.getPhone()));
        }
        refreshAreaText();
    }

    /**
     * Shows the stored area name, or the prompt text when there is no user or the name is empty.
     * As a side effect it may fill userDataEntity from UserManager, which the area click and
     * SetUserAreaClickListener then reuse.
     */
    public final void refreshAreaText() {
        if (userDataEntity == null) {
            userDataEntity = UserManager.getInstance().getUserDataEntity();
        }
        if (userDataEntity != null && !TextUtils.isEmpty(userDataEntity.getUser_area_name())) {
            attributionValueText.setText(userDataEntity.getUser_area_name());
        } else {
            attributionValueText.setText("去设置");
        }
    }

    /**
     * Handles the city picker's result. Only REQUEST_AREA with RESULT_OK, non-null data and an
     * area with a name continue to the confirmation dialog; a cancelled pick or an area without a
     * name does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK && data != null) {
            // The pick is read as a serializable AreaItem under the "selected_area" key; a missing
            // extra gives null and is dropped by the check below.
            ServiceConfigEntity.AreaItem selectedArea = (ServiceConfigEntity.AreaItem) data.getSerializableExtra("selected_area");
            if (selectedArea != null && !TextUtils.isEmpty(selectedArea.getName())) {
                final String areaName = selectedArea.getName();
                final String areaCode = selectedArea.getArea_code();
                if (dialog == null) {
                    dialog = new ConfirmDialog2(mContext);
                }
                // The message is HTML so that line breaks render and the chosen area name shows
                // bold and coloured.
                String message = "归属地仅允许设置一次，设置成功后无法修改。<br/><br/>是否将归属地设置为：<br/><font color='#ff9900'><b>" + areaName + "</b></font>";
                // The single-argument Html.fromHtml is deprecated from API 24, so the overload
                // with a mode flag is used from that level on and the older call below it.
                Spanned spannedMessage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(message);
                dialog.showTwoButtonSpanned("确认归属地", spannedMessage, "确认", "取消");
                // Confirming hands the code and name to SetUserAreaClickListener, which makes the
                // request. Cancelling only closes the dialog, and nothing is saved.
                dialog.getOkButton().setOnClickListener(new SetUserAreaClickListener(this, areaCode, areaName));
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before dispatch, so one row cannot open two screens or
        // dialogs at once.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_change_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.ll_bind_mobile:
                // Without a loaded user the handler cannot tell binding from changing, so it shows
                // a toast and stops.
                if (userDataEntity == null) {
                    Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // No phone leads to the bind flow; an existing phone goes through verification
                // before it can be changed.
                if (TextUtils.isEmpty(userDataEntity.getPhone())) {
                    AccountSecurityUtils.toBindPhone(mContext);
                } else {
                    startActivity(new Intent(mContext, VerifyBindPhoneActivity.class));
                }
                break;
            case R.id.ll_bind_qq:
                // State 0 starts QQ binding, and success sets the state and button to bound. Any
                // other state leads to the unbind confirmation.
                if (qqBindState == 0) {
                    ThirdPartyLoginHelper.bindQq(this, new ThirdPartyLoginHelper.ThirdLoginListener() {
                        @Override
                        public void onFailure(String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "qq绑定失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(String userName, String userId, String token) {
                            qqBindState = 1;
                            updateBindButton(bindQqText, STATE_BOUND);
                        }
                    });
                } else {
                    if (dialog == null) {
                        dialog = new ConfirmDialog2(mContext);
                    }
                    if (userDataEntity == null) {
                        Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Guards against removing the last login method. With no phone and exactly one
                    // linked account (for example qq 1, weibo 0, wechat 0, which sums to 1), the
                    // dialog offers phone binding instead of unbinding.
                    if (TextUtils.isEmpty(userDataEntity.getPhone()) && qqBindState + weiboBindState + wechatBindState == 1) {//如果没手机并且只剩一个三方
                        dialog.showTwoButton("解绑账号", "解绑后，你将不能再用QQ登录，如要解绑，请先绑定手机号，立即去绑定？", "确定", "取消");
                        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                AccountSecurityUtils.toBindPhone(mContext);
                            }
                        });
                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog.showTwoButton("解绑账号", "解绑后，你将不能再用QQ登录这个账号哦~要继续解绑吗？", "确定", "取消");
                        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The button is disabled in the unbinding state before the request
                                // starts. On success the state returns to 0 and the button to
                                // bind; onFailure shows the returned message.
                                updateBindButton(bindQqText, STATE_UNBINDING);
                                ThirdPartyLoginHelper.unbindQq(new ThirdPartyLoginHelper.ThirdLoginListener() {
                                    @Override
                                    public void onFailure(String msg) {
                                        Toast.makeText(SettingAccountActivity.this, msg, Toast.LENGTH_SHORT).show();

                                    }

                                    @Override
                                    public void onSuccess(String userName, String userId, String token) {
                                        qqBindState = 0;
                                        updateBindButton(bindQqText, STATE_UNBOUND);

                                    }
                                });
                            }
                        });
                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
            // Weibo follows the same bind, last-account and unbind steps as QQ. Its failed bind
            // toasts the message even when the message is empty.
            case R.id.ll_bind_weibo:
                if (weiboBindState == 0) {
                    ThirdPartyLoginHelper.bindWeibo(this, new ThirdPartyLoginHelper.ThirdLoginListener() {
                        @Override
                        public void onFailure(String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String userName, String userId, String token) {
                            weiboBindState = 1;
                            updateBindButton(bindWeiboText, STATE_BOUND);
                        }
                    });
                } else {
                    if (dialog == null) {
                        dialog = new ConfirmDialog2(mContext);
                    }
                    if (userDataEntity == null) {
                        Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(userDataEntity.getPhone()) && qqBindState + weiboBindState + wechatBindState == 1) {//如果没手机并且只剩一个三方
                        dialog.showTwoButton("解绑账号", "解绑后，你将不能再用微博登录，如要解绑，请先绑定手机号，立即去绑定？", "确定", "取消");
                        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                AccountSecurityUtils.toBindPhone(mContext);
                            }
                        });
                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog.showTwoButton("解绑账号", "解绑后，你将不能再用微博登录这个账号哦~要继续解绑吗？", "确定", "取消");
                        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                updateBindButton(bindWeiboText, STATE_UNBINDING);
                                ThirdPartyLoginHelper.unbindWeibo(new ThirdPartyLoginHelper.ThirdLoginListener() {
                                    @Override
                                    public void onFailure(String msg) {
                                        Toast.makeText(SettingAccountActivity.this, msg, Toast.LENGTH_SHORT).show();

                                    }

                                    @Override
                                    public void onSuccess(String userName, String userId, String token) {
                                        weiboBindState = 0;
                                        updateBindButton(bindWeiboText, STATE_UNBOUND);

                                    }
                                });
                            }
                        });
                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
            // WeChat follows the same steps as QQ, but a failed bind with an empty message shows
            // no toast.
            case R.id.ll_bind_wx:
                if (wechatBindState == 0) {
                    ThirdPartyLoginHelper.bindWeChatDefault(this, new ThirdPartyLoginHelper.ThirdLoginListener() {
                        @Override
                        public void onFailure(String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onSuccess(String userName, String userId, String token) {

                            wechatBindState = 1;
                            updateBindButton(bindWxText, STATE_BOUND);
                        }
                    });
                } else {
                    if (dialog == null) {
                        dialog = new ConfirmDialog2(mContext);
                    }
                    if (userDataEntity == null) {
                        Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(userDataEntity.getPhone()) && qqBindState + weiboBindState + wechatBindState == 1) {//如果没手机并且只剩一个三方
                        dialog.showTwoButton("解绑账号", "解绑后，你将不能再用微信号登录，如要解绑，请先绑定手机号，立即去绑定？", "确定", "取消");
                        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                AccountSecurityUtils.toBindPhone(mContext);
                            }
                        });
                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog.showTwoButton("解绑账号", "解绑后，你将不能再用微信号登录这个账号哦~要继续解绑吗？", "确定", "取消");
                        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                updateBindButton(bindWxText, STATE_UNBINDING);
                                ThirdPartyLoginHelper.unbindWechat(new ThirdPartyLoginHelper.ThirdLoginListener() {
                                    @Override
                                    public void onFailure(String msg) {
                                        Toast.makeText(SettingAccountActivity.this, msg, Toast.LENGTH_SHORT).show();

                                    }

                                    @Override
                                    public void onSuccess(String userName, String userId, String token) {
                                        wechatBindState = 0;
                                        updateBindButton(bindWxText, STATE_UNBOUND);

                                    }
                                });
                            }
                        });
                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
            // Setting and recovering the pay password share one path. Both need a bound phone;
            // without one, a separate two-button dialog offers to bind it.
            case R.id.ll_setting_pay:
            case R.id.ll_find_pay:
                if (userDataEntity == null) {
                    Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(userDataEntity.getPhone())) {
                    AccountSecurityUtils.toPayPassword(mContext);
                } else {
                    if (twoButtonDialog == null) {
                        // The two-button dialog is created on first use and reused afterwards,
                        // with its listeners set again on each use.
                        twoButtonDialog = new Custom2btnDialog(mContext);
                    }
                    twoButtonDialog.showInfo("还没有绑定手机号，是否立即去绑定？", "去绑定", "取消");
                    twoButtonDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            AccountSecurityUtils.toBindPhone(mContext);
                        }
                    });
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_manage_address:
                startActivity(new Intent(mContext, ManageShippingAddressActivity.class));
                break;
            case R.id.ll_person_auth_center:
                startActivity(new Intent(mContext, AuthApplyListActivity.class));
                break;
            // Company verification opens the same list screen as person verification, adding a
            // TYPE extra of 3.
            case R.id.ll_company_auth_center:
                Intent intentAuthPerson = new Intent(mContext, AuthApplyListActivity.class);
                intentAuthPerson.putExtra("TYPE", 3);
                startActivity(intentAuthPerson);
                break;
            case R.id.ll_institution_auth:
                // Does nothing until loadInstitutionAuth has stored a record.
                if (authList != null) {
                    UrlRouter.open(mContext, authList.getDirect(), true);
                }
                break;
            case R.id.llAttribution:
                // 检查用户是否已设置归属地
                if (userDataEntity == null) {
                    userDataEntity = UserManager.getInstance().getUserDataEntity();
                }
                String currentUserArea = userDataEntity != null ? userDataEntity.getUser_area_name() : "";
                // With no user at all, the area counts as empty and editable (1), so the picker
                // opens. Only a non-empty name together with editable 0 shows the already-set
                // notice.
                int editable = userDataEntity != null ? userDataEntity.getUser_area_editable() : 1;
                
                // 如果已设置归属地且不可修改，显示提示弹窗
                if (!TextUtils.isEmpty(currentUserArea) && editable == 0) {
                    if (dialog == null) {
                        dialog = new ConfirmDialog2(mContext);
                    }
                    dialog.showOneButton("您的归属地已设置", "归属地仅允许设置一次，暂不支持修改。", "知道了");
                    dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // 未设置或可修改，跳转到城市选择页面
                    Intent areaIntent = new Intent(mContext, SelectCityActivity.class);
                    // The extra marks the picker as opened for the home-area setting. Its result
                    // comes back to onActivityResult under REQUEST_AREA.
                    areaIntent.putExtra("from_attribution", true);
                    startActivityForResult(areaIntent, REQUEST_AREA);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Closes the helper's dialog if one was assigned, then leaves the application bus that init
     * joined so that events stop reaching this finished screen.
     */
    @Override
    public void onDestroy() {
        if (helper != null) {
            helper.dismissDialog();
        }
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus event for a completed bind. "qq" and "wechat" are matched by name, and any other type
     * marks Weibo as bound.
     */
    public void onEvent(WechatBindEvent event) {
        String loginType = event.type;
        if (loginType.equals("qq")) {
            qqBindState = 1;
            updateBindButton(bindQqText, STATE_BOUND);
        } else if (loginType.equals("wechat")) {
            wechatBindState = 1;
            updateBindButton(bindWxText, STATE_BOUND);
        } else {
            weiboBindState = 1;
            updateBindButton(bindWeiboText, STATE_BOUND);
        }
    }

    /**
     * Reloads the user record, which redraws the phone row and the area text.
     */
    public void onEvent(EmptyEntityE event) {
        loadUserInfo();
    }

    /**
     * Completes a third-party login that came from the web view. On success, userName carries the
     * platform name and is handled the same way as the type in the WechatBindEvent handler.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        ThirdPartyLoginHelper.onThirdWebLogin(event, new ThirdPartyLoginHelper.ThirdLoginListener() {
            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(String userName, String userId, String token) {
                if (userName.equals("qq")) {
                    qqBindState = 1;
                    updateBindButton(bindQqText, STATE_BOUND);
                } else if (userName.equals("wechat")) {
                    wechatBindState = 1;
                    updateBindButton(bindWxText, STATE_BOUND);
                } else {
                    weiboBindState = 1;
                    updateBindButton(bindWeiboText, STATE_BOUND);
                }
            }
        });
    }

    /**
     * Any login event closes this screen.
     */
    public void onEvent(LoginEvent event) {
        finish();
    }

    public final void emptyHook() {

    }

}
