/*
 * Shows and edits the signed-in user's privacy settings. The current state is loaded once from the
 * server, drawn as check marks, and then each tapped option sends its own request. A check mark
 * moves only after the server accepts that request. Cached int fields hold the last known value of
 * each setting, one progress dialog is shared by the three setting requests, and the
 * account-deletion fields filled in by the load decide where the logout button goes. The screen
 * also listens on the application bus and closes itself when it receives an EmptyEntityB event.
 */
package com.brivatix.forum.activity.My;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.EmptyEntityB;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.MeetBlackListActivity;
import com.brivatix.forum.activity.Setting.AccountLogoutActivity;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.SettingPrivacyEntity;
import com.cyrofen.base.entity.my.PrivateStatusEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import app.share.DialogFactory;

import retrofit2.Call;

/**
 * A single onClick dispatcher handles every option row and label. It turns each view id into the
 * numeric code that the matching request method sends.
 */
public class SetPrivateInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are filled by ButterKnife.bind in init and stay null until that call, so
     * no method that touches a view may run before it.
     */
    @BindView(R.id.tv_account_logout)
    TextView btn_logout;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_protect)
    ToggleButton toggleButton;
    @BindView(R.id.rl_friend_open)
    RelativeLayout rlFriendOpen;
    @BindView(R.id.rl_friend_only)
    RelativeLayout rlFriendOnly;
    @BindView(R.id.rl_friend_private)
    RelativeLayout rlFriendPrivate;
    @BindView(R.id.rl_friend_exit)
    RelativeLayout rlFriendExit;
    @BindView(R.id.imv_check_open)
    ImageView imvCheckOpen;
    @BindView(R.id.imv_check_friend)
    ImageView imvCheckFriend;
    @BindView(R.id.imv_check_private)
    ImageView imvCheckPrivate;
    @BindView(R.id.imv_check_exit)
    ImageView imvCheckExit;
    @BindView(R.id.tv_all_user)
    TextView tvAllUser;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_follow_fans)
    TextView tvFollowFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.tv_ten_day)
    TextView tvTenDay;
    @BindView(R.id.tv_one_month)
    TextView tvOneMonth;
    @BindView(R.id.tv_half_year)
    TextView tvHalfYear;
    @BindView(R.id.tv_time_all)
    TextView tvTimeAll;
    @BindView(R.id.tv_chat_all)
    TextView tvChatAll;
    @BindView(R.id.tv_chat_follow_fans)
    TextView tvChatFollowFans;
    @BindView(R.id.tv_chat_follow)
    TextView tvChatFollow;
    @BindView(R.id.tv_chat_none)
    TextView tvChatNone;
    @BindView(R.id.ll_black_list)
    LinearLayout ll_black_list;
    @BindView(R.id.ll_meetblack_list)
    LinearLayout ll_meetblack_list;
    @BindView(R.id.tv_allow_down)
    TextView tvAllowDown;
    @BindView(R.id.tv_forbid_down)
    TextView tvForbidDown;
    @BindView(R.id.ll_video_download)
    LinearLayout llVideoDownload;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.tv_open_vip_for_private_msg)
    TextView tv_open_vip_for_private_msg;
    @BindView(R.id.tv_des_meetblack_list)
    TextView tvDesMeetBlack;
    @BindView(R.id.tv_meetblack_list)
    TextView tvMeetBlack;
    @BindView(R.id.tv_black_list)
    TextView tvBlackList;
    @BindView(R.id.ll_home_page)
    LinearLayout ll_home_page;
    @BindView(R.id.ll_time_range)
    LinearLayout ll_time_range;
    /**
     * Created once in init and passed to every setting request; each request's onAfter dismisses
     * it, whatever the outcome.
     */
    public ProgressDialog progressDialog;
    /**
     * Chat privacy code as last reported by the load: 0, 1, 2 or 9, matching the cases in
     * updateChatPrivacyChecks.
     */
    public int chatPrivacyStatus;
    /**
     * Who may view the user list, as code 0 to 4; a successful requestHomePagePrivacy with type 0
     * overwrites it.
     */
    public int userListWho;
    /**
     * Time range code, where 0 is all time, 1 half year, 2 one month and 3 ten days; a successful
     * request with type 1 overwrites it.
     */
    public int userListHowLong;
    /**
     * Video download code: 1 means allowed and any other value is drawn as forbidden.
     */
    public int videoDownload;
    @BindView(R.id.ll_private)
    LinearLayout ll_private;
    /**
     * When 1, the logout button opens deleteUserUrl in a web view; any other value, including the
     * default 0 before loading, opens the native deletion screen.
     */
    public int deleteUserCustom;
    /**
     * Filled only by a successful load; until then these deletion fields keep their Java defaults
     * of 0 or null.
     */
    public String deleteUserUrl;
    public int deleteUserMobile;
    public String deleteUserAgreement;
    public String deleteUserAgreementLink;

    /**
     * Left empty so the base class applies no theme change here.
     */
    @Override
    public void setAppTheme() {
    }

    /**
     * The order matters: the layout must be set before binding, views must be bound before any are
     * touched, and the bus registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_private_info);
        setSlideBack();
        // Binding looks up the annotated ids in the content view that was just set, so it must
        // come after setContentView.
        ButterKnife.bind(this);
        // Registers this instance so the bus can call onEvent; leaving this out would stop the
        // screen closing on that event.
        MyApplication.getBus().register(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        progressDialog = DialogFactory.create(mContext);
        // Shows the text "设置中..." ("Setting...") with a spinner while a setting request runs.
        progressDialog.setMessage("设置中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // When the switch is 1, the meet-blacklist row is shown and the two middle friend rows are
        // hidden. Only privacy codes 0 and 3 can then be picked from the rows.
        if (BaseSettingUtils.getInstance().getMeetBlackListSwitch() == 1) {
            ll_meetblack_list.setVisibility(View.VISIBLE);
            rlFriendOnly.setVisibility(View.GONE);
            rlFriendPrivate.setVisibility(View.GONE);
        } else {
            ll_meetblack_list.setVisibility(View.GONE);
            rlFriendOnly.setVisibility(View.VISIBLE);
            rlFriendPrivate.setVisibility(View.VISIBLE);
        }
        // initView and the visibility choices above run before the response can arrive.
        // loadPrivateInfo only enqueues, so initListener and setupLogoutButton still run straight
        // after it.
        initView();
        loadPrivateInfo();
        initListener();
        setupLogoutButton();
    }

    /**
     * Fetches the full privacy state asynchronously and pushes it into the toggle, the check
     * marks, the section visibility and the cached fields. A failed load shows the loading view's
     * failed state, and tapping that state calls this method again.
     */
    private void loadPrivateInfo() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        ApiClient.getInstance().create(UserService.class).getPrivateInfo().enqueue(new EntityCallback<BaseEntity<PrivateStatusEntity.Data>>() {
            @Override
            public void onSuc(BaseEntity<PrivateStatusEntity.Data> entity) {
                try {
                    // Only a ret of 0 updates anything in this handler; any other ret leaves the
                    // screen as it was.
                    if (entity.getRet() == 0) {
                        mLoadingView.dismissLoadingView();
                        if (entity.getData().isProtect()) {
                            toggleButton.setToggle(true);
                        } else {
                            toggleButton.setToggle(false);
                        }
                        // When admin_need_vip is 0, the friend section depends on join status and
                        // the chat checks are drawn here. Otherwise the friend section is always
                        // hidden and the chat checks are left to the show_meet_vip_direct block
                        // below.
                        if (entity.getData().getAdmin_need_vip() == 0) {
                            updateUserListChecks(entity.getData().getUser_list_who());
                            userListWho = entity.getData().getUser_list_who();
                            updateTimeRangeChecks(entity.getData().getUser_list_how_long());
                            userListHowLong = entity.getData().getUser_list_how_long();
                            updateVideoDownloadChecks(entity.getData().getVideo_download());
                            videoDownload = entity.getData().getVideo_download();
                            tv_open_vip_for_private_msg.setVisibility(View.GONE);
                            // Join status 1 or 2 shows the friend section with its current choice,
                            // and 0 hides it. Any other value leaves its visibility as set
                            // earlier.
                            if (entity.getData().getJoin_status_me() == 1 || entity.getData().getJoin_status_me() == 2) {
                                llFriend.setVisibility(View.VISIBLE);
                                updatePrivacyChecks(entity.getData().getPrivacy_status());
                            } else if (entity.getData().getJoin_status_me() == 0) {
                                llFriend.setVisibility(View.GONE);
                            }
                            chatPrivacyStatus = entity.getData().getChat_privacy_status();
                            updateChatPrivacyChecks(entity.getData().getChat_privacy_status());
                            // For an enterprise account the friend, home page and time range
                            // sections are hidden after they have been filled, so the hide always
                            // wins.
                            if (entity.getData().getIs_enterprise() == 1) {
                                llFriend.setVisibility(View.GONE);
                                ll_home_page.setVisibility(View.GONE);
                                ll_time_range.setVisibility(View.GONE);
                            }
                        } else {
                            llFriend.setVisibility(View.GONE);
                            updateUserListChecks(entity.getData().getUser_list_who());
                            userListWho = entity.getData().getUser_list_who();
                            updateTimeRangeChecks(entity.getData().getUser_list_how_long());
                            userListHowLong = entity.getData().getUser_list_how_long();
                            updateVideoDownloadChecks(entity.getData().getVideo_download());
                            videoDownload = entity.getData().getVideo_download();
                            if (entity.getData().getIs_enterprise() == 1) {
                                llFriend.setVisibility(View.GONE);
                                ll_home_page.setVisibility(View.GONE);
                                ll_time_range.setVisibility(View.GONE);
                            }
                        }
                        // When 1, the upgrade prompt is shown and all four chat options are greyed
                        // and made unclickable, with no current choice marked. setOnClickListener
                        // marks a view clickable, so these options stay disabled only if this runs
                        // after initListener.
                        if (entity.getData().getShow_meet_vip_direct() == 1) {
                            SpannableString spannableString = new SpannableString("开通会员进行设置");
                            // SPAN_INCLUSIVE_EXCLUSIVE over 0 to 4 colours indexes 0 to 3, which
                            // are the first four characters of the prompt.
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SetPrivateInfoActivity.this, R.color.color_go_to_vip)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_open_vip_for_private_msg.setText(spannableString);
                            tv_open_vip_for_private_msg.setVisibility(View.VISIBLE);
                            Drawable drawable = ContextCompat.getDrawable(SetPrivateInfoActivity.this, R.mipmap.icon_private_no_check);
                            // setCompoundDrawables draws with the drawable's own bounds, so
                            // without setBounds the icon would have zero size and not appear.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvChatAll.setCompoundDrawables(null, null, drawable, null);
                            tvChatAll.setTextColor(ContextCompat.getColor(SetPrivateInfoActivity.this, R.color.color_cccccc));
                            tvChatAll.setClickable(false);
                            // Passing false clears every compound drawable on the view, so only
                            // tvChatAll keeps the no-check icon.
                            applyCheckIcon(tvChatFollowFans, false);
                            tvChatFollowFans.setTextColor(ContextCompat.getColor(SetPrivateInfoActivity.this, R.color.color_cccccc));
                            tvChatFollowFans.setClickable(false);
                            applyCheckIcon(tvChatFollow, false);
                            tvChatFollow.setTextColor(ContextCompat.getColor(SetPrivateInfoActivity.this, R.color.color_cccccc));
                            tvChatFollow.setClickable(false);
                            applyCheckIcon(tvChatNone, false);
                            tvChatNone.setTextColor(ContextCompat.getColor(SetPrivateInfoActivity.this, R.color.color_cccccc));
                            tvChatNone.setClickable(false);
                            chatPrivacyStatus = entity.getData().getChat_privacy_status();
                        } else {
                            // When there is no upgrade prompt, the prompt is hidden and the chat
                            // checks are drawn from the reported status. In the admin_need_vip 0
                            // path this redraws the same value a second time.
                            tv_open_vip_for_private_msg.setVisibility(View.GONE);
                            chatPrivacyStatus = entity.getData().getChat_privacy_status();
                            updateChatPrivacyChecks(entity.getData().getChat_privacy_status());
                        }
                        // These values are kept for the logout button. A tap before the load
                        // succeeds sees 0 and null and opens the native screen with empty extras.
                        deleteUserCustom = entity.getData().getDelete_user_custom();
                        deleteUserUrl = entity.getData().getDelete_user_url();
                        deleteUserMobile = entity.getData().getDelete_user_mobile();
                        deleteUserAgreement = entity.getData().getDelete_user_agreement();
                        deleteUserAgreementLink = entity.getData().getDelete_user_agreement_link();
                    }
                } catch (Exception e) {
                }
            }

            // A non-success ret shows the failed state using that ret as the code.
            @Override
            public void onOtherRet(BaseEntity<PrivateStatusEntity.Data> entity, int code) {
                mLoadingView.showFailed(false, entity.getRet());
            }

            @Override
            public void onFail(Call<BaseEntity<PrivateStatusEntity.Data>> call, Throwable t, int code) {
                mLoadingView.showFailed(false, code);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Routes every option to onClick. It also wires the retry action on the loading view and sends
     * the protection toggle to the server as soon as it changes.
     */
    private void initListener() {
        btnBack.setOnClickListener(this);
        ll_black_list.setOnClickListener(this);
        ll_meetblack_list.setOnClickListener(this);
        tvAllUser.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvFollowFans.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvSelf.setOnClickListener(this);
        tvTenDay.setOnClickListener(this);
        tvOneMonth.setOnClickListener(this);
        tvHalfYear.setOnClickListener(this);
        tvTimeAll.setOnClickListener(this);
        rlFriendOpen.setOnClickListener(this);
        rlFriendOnly.setOnClickListener(this);
        rlFriendPrivate.setOnClickListener(this);
        rlFriendExit.setOnClickListener(this);
        tvChatAll.setOnClickListener(this);
        tvChatFollowFans.setOnClickListener(this);
        tvChatFollow.setOnClickListener(this);
        tvChatNone.setOnClickListener(this);
        tv_open_vip_for_private_msg.setOnClickListener(this);
        tvAllowDown.setOnClickListener(this);
        tvForbidDown.setOnClickListener(this);
        ll_meetblack_list.setOnClickListener(this);
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats the whole load, which redraws every section from the new
                // response.
                loadPrivateInfo();
            }
        });
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(final boolean on) {
                // The toggle is disabled while its request is in flight so it cannot be flipped
                // again. onAfter re-enables it whatever the outcome.
                toggleButton.setEnabled(false);
                // The boolean is sent as 1 for on and 0 for off.
                ApiClient.getInstance().create(UserService.class).protect(on ? 1 : 0).enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> entity) {
                        if (entity.getRet() == 0) {
                            // Only a ret of 0 gives feedback, a toast with "设置成功" ("set
                            // successfully"). Other outcomes show nothing and leave the toggle
                            // where the user put it.
                            Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> entity, int code) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onAfter() {
                        toggleButton.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * A hide-private-setting value of exactly "1" hides the private section; any other value,
     * including null, shows it.
     */
    private void initView() {
        if ("1".equals(BaseSettingUtils.getInstance().getHidePrivateSetting())) {
            ll_private.setVisibility(View.GONE);
        } else {
            ll_private.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each option sends its own code. Friend rows send 0 to 3. Home page options send a pair of
     * (type, value): type 0 is who may view, type 1 is time range, and type 2 is video download.
     * Chat options send 0, 1, 2 or 9.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_black_list:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.ll_meetblack_list:
                startActivity(new Intent(this, MeetBlackListActivity.class));
                break;
            case R.id.rl_friend_open://所有人看
                requestPrivacy(0);
                break;
            case R.id.rl_friend_only://仅已关注看
                requestPrivacy(1);
                break;
            case R.id.rl_friend_private://私密亲友
                requestPrivacy(2);
                break;
            case R.id.rl_friend_exit://彻底退出
                requestPrivacy(3);
                break;
            case R.id.tv_all_user:
                requestHomePagePrivacy(0,0);
                break;
            case R.id.tv_login:
                requestHomePagePrivacy(0,1);
                break;
            case R.id.tv_follow_fans:
                requestHomePagePrivacy(0,2);
                break;
            case R.id.tv_follow:
                requestHomePagePrivacy(0,3);
                break;
            case R.id.tv_self:
                requestHomePagePrivacy(0,4);
                break;
            // The time range codes run in reverse of the label order. For example, tapping
            // tv_one_month sends (1, 2), and on success userListHowLong becomes 2 and tvOneMonth
            // gets the check.
            case R.id.tv_ten_day:
                requestHomePagePrivacy(1,3);
                break;
            case R.id.tv_one_month:
                requestHomePagePrivacy(1,2);
                break;
            case R.id.tv_half_year:
                requestHomePagePrivacy(1,1);
                break;
            case R.id.tv_time_all:
                requestHomePagePrivacy(1,0);
                break;
            case R.id.tv_chat_all:
                requestChatPrivacy(0);
                break;
            case R.id.tv_chat_follow_fans:
                requestChatPrivacy(1);
                break;
            case R.id.tv_chat_follow:
                requestChatPrivacy(2);
                break;
            case R.id.tv_chat_none:
                // "Nobody" is code 9, not 3, which matches case 9 in updateChatPrivacyChecks.
                requestChatPrivacy(9);
                break;
            case R.id.tv_open_vip_for_private_msg:
                startActivity(new Intent(mContext, PayMakeFriendsActivity.class));
                break;
            case R.id.tv_allow_down:
                // Download uses type 2, with 1 for allow and 0 for forbid, matching
                // updateVideoDownloadChecks.
                requestHomePagePrivacy(2,1);
                break;
            case R.id.tv_forbid_down:
                requestHomePagePrivacy(2,0);
                break;
        }
    }

    /**
     * With true, puts the check icon at the end of the text; with false, clears all four compound
     * drawables, including any no-check icon set earlier.
     */
    public final void applyCheckIcon(TextView textView, boolean isApply) {
        if (isApply) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_private_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * For codes 0 to 3 exactly one check image is visible; any other code hides all four.
     */
    public final void updatePrivacyChecks(int privacyStatus) {
        switch (privacyStatus) {
            case 0:
                imvCheckOpen.setVisibility(View.VISIBLE);
                imvCheckFriend.setVisibility(View.GONE);
                imvCheckPrivate.setVisibility(View.GONE);
                imvCheckExit.setVisibility(View.GONE);
                break;
            case 1:
                imvCheckOpen.setVisibility(View.GONE);
                imvCheckFriend.setVisibility(View.VISIBLE);
                imvCheckPrivate.setVisibility(View.GONE);
                imvCheckExit.setVisibility(View.GONE);
                break;
            case 2:
                imvCheckOpen.setVisibility(View.GONE);
                imvCheckFriend.setVisibility(View.GONE);
                imvCheckPrivate.setVisibility(View.VISIBLE);
                imvCheckExit.setVisibility(View.GONE);
                break;
            case 3:
                imvCheckOpen.setVisibility(View.GONE);
                imvCheckFriend.setVisibility(View.GONE);
                imvCheckPrivate.setVisibility(View.GONE);
                imvCheckExit.setVisibility(View.VISIBLE);
                break;
            default:
                imvCheckOpen.setVisibility(View.GONE);
                imvCheckFriend.setVisibility(View.GONE);
                imvCheckPrivate.setVisibility(View.GONE);
                imvCheckExit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Marks exactly one of the five labels for codes 0 to 4 and clears the rest; any other code
     * leaves none marked. Clearing with null drawables does the same as applyCheckIcon with false.
     */
    public final void updateUserListChecks(int userListWho) {
        switch (userListWho) {
            case 0:
                applyCheckIcon(tvAllUser, true);
                tvLogin.setCompoundDrawables(null, null, null, null);
                tvFollowFans.setCompoundDrawables(null, null, null, null);
                tvFollow.setCompoundDrawables(null, null, null, null);
                tvSelf.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                tvAllUser.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvLogin, true);
                tvFollowFans.setCompoundDrawables(null, null, null, null);
                tvFollow.setCompoundDrawables(null, null, null, null);
                tvSelf.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                tvAllUser.setCompoundDrawables(null, null, null, null);
                tvLogin.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvFollowFans, true);
                tvFollow.setCompoundDrawables(null, null, null, null);
                tvSelf.setCompoundDrawables(null, null, null, null);
                break;
            case 3:
                tvAllUser.setCompoundDrawables(null, null, null, null);
                tvLogin.setCompoundDrawables(null, null, null, null);
                tvFollowFans.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvFollow, true);
                tvSelf.setCompoundDrawables(null, null, null, null);
                break;
            case 4:
                tvAllUser.setCompoundDrawables(null, null, null, null);
                tvLogin.setCompoundDrawables(null, null, null, null);
                tvFollowFans.setCompoundDrawables(null, null, null, null);
                tvFollow.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvSelf, true);
                break;
            default:
                tvAllUser.setCompoundDrawables(null, null, null, null);
                tvLogin.setCompoundDrawables(null, null, null, null);
                tvFollowFans.setCompoundDrawables(null, null, null, null);
                tvFollow.setCompoundDrawables(null, null, null, null);
                tvSelf.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    /**
     * Code 0 marks "all time" and 3 marks ten days; any unknown code clears all four labels.
     */
    public final void updateTimeRangeChecks(int userListHowLong) {
        switch (userListHowLong) {
            case 0:
                tvTenDay.setCompoundDrawables(null, null, null, null);
                tvOneMonth.setCompoundDrawables(null, null, null, null);
                tvHalfYear.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvTimeAll, true);
                break;
            case 1:
                tvTenDay.setCompoundDrawables(null, null, null, null);
                tvOneMonth.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvHalfYear, true);
                tvTimeAll.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                tvTenDay.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvOneMonth, true);
                tvHalfYear.setCompoundDrawables(null, null, null, null);
                tvTimeAll.setCompoundDrawables(null, null, null, null);
                break;
            case 3:
                applyCheckIcon(tvTenDay, true);
                tvOneMonth.setCompoundDrawables(null, null, null, null);
                tvHalfYear.setCompoundDrawables(null, null, null, null);
                tvTimeAll.setCompoundDrawables(null, null, null, null);
                break;
            default:
                tvTenDay.setCompoundDrawables(null, null, null, null);
                tvOneMonth.setCompoundDrawables(null, null, null, null);
                tvHalfYear.setCompoundDrawables(null, null, null, null);
                tvTimeAll.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    /**
     * Valid codes are 0, 1, 2 and 9. Code 3 or any other value falls to default and clears every
     * chat check.
     */
    public final void updateChatPrivacyChecks(int chatPrivacyStatus) {
        switch (chatPrivacyStatus) {
            case 0:
                applyCheckIcon(tvChatAll, true);
                tvChatFollowFans.setCompoundDrawables(null, null, null, null);
                tvChatFollow.setCompoundDrawables(null, null, null, null);
                tvChatNone.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                tvChatAll.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvChatFollowFans, true);
                tvChatFollow.setCompoundDrawables(null, null, null, null);
                tvChatNone.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                tvChatAll.setCompoundDrawables(null, null, null, null);
                tvChatFollowFans.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvChatFollow, true);
                tvChatNone.setCompoundDrawables(null, null, null, null);
                break;
            case 9:
                tvChatAll.setCompoundDrawables(null, null, null, null);
                tvChatFollowFans.setCompoundDrawables(null, null, null, null);
                tvChatFollow.setCompoundDrawables(null, null, null, null);
                applyCheckIcon(tvChatNone, true);
                break;
            default:
                tvChatAll.setCompoundDrawables(null, null, null, null);
                tvChatFollowFans.setCompoundDrawables(null, null, null, null);
                tvChatFollow.setCompoundDrawables(null, null, null, null);
                tvChatNone.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    /**
     * This has no clear-all case: any value other than 1, including unknown ones, marks forbid.
     */
    public final void updateVideoDownloadChecks(int videoDownload) {
        if(videoDownload == 1){
            applyCheckIcon(tvAllowDown,true);
            tvForbidDown.setCompoundDrawables(null, null, null, null);
        }else{
            tvAllowDown.setCompoundDrawables(null, null, null, null);
            applyCheckIcon(tvForbidDown,true);
        }

    }

    /**
     * Sends the chosen friend privacy code. The check mark moves only when ret is 0, so a rejected
     * or failed request leaves the previous choice shown. No cached field is changed.
     */
    public final void requestPrivacy(final int privacyStatus) {
        DialogRequestUtil.requestService(progressDialog, UserService.class).setPrivateInfo(privacyStatus).enqueue(new EntityCallback<BaseEntity<SettingPrivacyEntity.Data>>() {
            @Override
            public void onSuc(BaseEntity<SettingPrivacyEntity.Data> entity) {
                try {
                    if (entity.getRet() == 0) {
                        updatePrivacyChecks(privacyStatus);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<SettingPrivacyEntity.Data> entity, int code) {

            }

            @Override
            public void onFail(Call<BaseEntity<SettingPrivacyEntity.Data>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends one home page setting. Success needs both ret 0 and is_success from the server.
     * videoType then picks which cached field and which group of checks to update. A videoType
     * other than 0, 1 or 2 updates nothing.
     */
    public final void requestHomePagePrivacy(final int videoType, final int statusType) {
        DialogRequestUtil.requestService(progressDialog, UserService.class).homePagePrivateInfo(videoType, statusType).enqueue(new EntityCallback<BaseEntity<SettingPrivacyEntity.Data>>() {
            @Override
            public void onSuc(BaseEntity<SettingPrivacyEntity.Data> entity) {
                try {
                    if (entity.getRet() == 0 && entity.getData().isIs_success()) {
                        if(videoType == 0){
                            userListWho = statusType;
                            updateUserListChecks(userListWho);
                        }else if(videoType == 1){
                            userListHowLong = statusType;
                            updateTimeRangeChecks(userListHowLong);
                        }else if(videoType == 2){
                            videoDownload = statusType;
                            updateVideoDownloadChecks(videoDownload);
                        }

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<SettingPrivacyEntity.Data> entity, int code) {

            }

            @Override
            public void onFail(Call<BaseEntity<SettingPrivacyEntity.Data>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends the chat privacy code. On ret 0 only the chat check marks are redrawn; unlike
     * requestHomePagePrivacy there is no is_success check.
     */
    public final void requestChatPrivacy(final int chatPrivacyStatus) {
        DialogRequestUtil.requestService(progressDialog, UserService.class).setChatPrivateInfo(chatPrivacyStatus).enqueue(new EntityCallback<BaseEntity<SettingPrivacyEntity.Data>>() {
            @Override
            public void onSuc(BaseEntity<SettingPrivacyEntity.Data> entity) {
                try {
                    if (entity.getRet() == 0) {
                        updateChatPrivacyChecks(chatPrivacyStatus);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<SettingPrivacyEntity.Data> entity, int code) {

            }

            @Override
            public void onFail(Call<BaseEntity<SettingPrivacyEntity.Data>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Finishes directly, so back always closes this screen.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the registration in init, so the bus stops calling onEvent for
        // this closed screen.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Called through the bus registration made in init. When an EmptyEntityB arrives, the screen
     * logs the event and closes itself.
     */
    public void onEvent(EmptyEntityB entity) {
        LogUtils.e("===注销成功", "关闭SetPrivateInfoActivity");
        SetPrivateInfoActivity.this.finish();
    }

    /**
     * Wires the logout button. The destination is chosen at tap time from the deletion fields the
     * last successful load stored.
     */
    public final void setupLogoutButton() {
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom flow of 1 opens deleteUserUrl in the web view, tagged with comeType
                // "logout". Otherwise the native deletion screen receives the mobile flag and the
                // agreement text and link as extras.
                if (deleteUserCustom == 1) {
                    Intent intent = new Intent(mContext, SystemWebviewActivity.class);
                    intent.putExtra("url", deleteUserUrl);
                    intent.putExtra("comeType", "logout");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(SetPrivateInfoActivity.this, AccountLogoutActivity.class);
                    intent.putExtra("delete_user_mobile", deleteUserMobile);
                    intent.putExtra("delete_user_agreement", deleteUserAgreement);
                    intent.putExtra("delete_user_agreement_link", deleteUserAgreementLink);
                    startActivity(intent);
                }
            }
        });
    }
}
