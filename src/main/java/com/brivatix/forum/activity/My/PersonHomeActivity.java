/*
 * Shows one user's home page. init reads the target uid from a deep link or from intent extras,
 * builds the header list, and then getData fetches the profile. For a personal account the result
 * fills the header, tab pager and title bar; for any other account type a web page is loaded into
 * a container. Follow, fan removal, blacklist, greeting, gift and share actions each call a
 * service, update shared fields such as isFollow, inBlacklist and userData, and post bus events so
 * other screens stay in step. The activity registers on the application bus in init and
 * unregisters in onDestroy.
 */
package com.brivatix.forum.activity.My;

import androidx.fragment.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import helper.RecyclerViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.event.ActiveFollowEvent;
import app.event.FollowStateEvent;
import app.event.HeaderDataEvent;
import app.event.NameChangedEvent;
import app.event.RefreshHeaderEvent;
import app.event.UserFollowEvent;
import app.event.ZanActiveFollowEvent;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.UrlUtils;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.Chat.TintedImageUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.adapter.UserHeaderDelegateAdapter;
import com.brivatix.forum.activity.adapter.CompanyActivityPagerAdapter;
import com.brivatix.forum.entity.my.ResultUserCheckRelationEntity;
import com.brivatix.forum.entity.pai.PaiHiEntity;
import com.brivatix.forum.fragment.person.AlbumFragment;
import com.brivatix.forum.fragment.person.BlendFragment;
import com.brivatix.forum.fragment.person.DataListFragment;
import com.brivatix.forum.webviewlibrary.SystemWebViewFragment;
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog;
import com.brivatix.forum.wedgit.dialog.ShareDialog;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.base.fragment.BaseScrollFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.NoDataEntity;
import com.cyrofen.base.entity.PrivacyEntity;
import com.cyrofen.base.entity.event.gift.GiftResultEvent;
import com.cyrofen.base.entity.event.my.UpdateMyFollowEvent;
import com.cyrofen.base.entity.event.pai.PaiGreetEvent;
import com.cyrofen.base.entity.gift.GiftSourceEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.my.CompanyActivityEntity;
import com.cyrofen.base.entity.my.PersonHeadItemEntity;
import com.cyrofen.base.entity.pai.PaiChatEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.util.ApiRequest;
import com.cyrofen.base.util.SettingAlertUtils;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.base.wedgit.dialog.gift.GiftDialog;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableHelper;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableLayout;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.qfui.tablelayout.OnTabSelectListener;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Chat;
import com.cyrofen.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.GreyModeUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.ConfirmDialog;
import app.share.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import account.AvatarChangedEvent;

import app.http.ApiClient;

import config.ApiConfig;

import retrofit2.Call;

import api.FriendChooseApi;

import blacklist.BlacklistHelper;

import share.ShareActionListener;

import app.chat.ChatSender;

import app.http2.EntityCallback;

import org.jetbrains.annotations.NotNull;

import image.ImageLoader;
import image.ImageOptions;

import user.UserManager;

import config.AppConfig;

import remark.RemarkChangedEvent;

public class PersonHomeActivity extends BaseActivity {
    public static final String TAG = PersonHomeActivity.class.getSimpleName();
    /**
     * onActivityResult checks this request code. A RESULT_OK carrying it reloads the profile with
     * isRefresh true.
     */
    public static final int REQUEST_ALBUM_CODE = 0x3e8;
    public static final int REQUEST_CODE_LIST = 0x123;
    /**
     * Copied from the ext is_user flag in applyExtInfo, or forced to 1 by the restricted-user
     * response. A value of 1 selects the dark header with a fading white title bar; other values
     * keep a white bar.
     */
    public int userType;
    public String hxId;
    public String avatar;
    public int isJoinMeet;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    public ShareDialog shareDialog;
    public CompanyActivityEntity.ExtItemEntity.ShareBean share;
    /**
     * Set to 1 when the viewer has blacklisted this user. It is passed to the share dialog and
     * flipped by setBlacklistAction on success.
     */
    public int inBlacklist;
    public ConfirmDialog confirmDialog;
    public static final String BLACK_LIST_KEY = "BLACK_LIST";
    public BlacklistHelper blacklistService;
    public ApiRequest<ResultUserCheckRelationEntity> relationResult;
    /**
     * blacklistAction and toastText are shared across setBlacklistAction's callbacks. Each result
     * callback writes toastText, and onAfter shows it.
     */
    public String blacklistAction = "";
    public String toastText = "";
    /**
     * Id of the viewed user. It keeps its initial 0 until getData or the restricted response fills
     * it in, so anything that reads it earlier sees 0.
     */
    public int userId;
    public int myUserId;
    /**
     * isBeFollowed and isFollow hold 0/1 flags from the profile response. followUser and the
     * FollowStateEvent handler keep isFollow current.
     */
    public int isBeFollowed;
    public int isFollow;
    public int isServiceAccount;
    public String enterType;
    /**
     * Target uid as text. init normalizes a missing value to "0", and an empty or "0" value shows
     * the empty state instead of loading.
     */
    public String pageUid = "";
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    QFSlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.iv_avatar)
    ImageView ivTopAvatar;
    @BindView(R.id.bt_care_top)
    VariableStateButton btTopFollow;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.iv_active_company)
    RImageView ivActive;
    @BindView(R.id.iv_gift_company)
    RImageView ivGift;
    @BindView(R.id.iv_sayhi_company)
    RImageView ivSayhi;
    @BindView(R.id.view_active_company)
    LinearLayout activeView;
    public ProgressDialog loadingDialog;
    public UserHeaderDelegateAdapter headerAdapter;
    public VirtualLayoutManager layoutManager;
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    public int inHerBlacklist = 0;//判断当前查看的用户是否将我拉黑
    public PopupWindow popupWindow;
    public View popupView;
    public String username;
    public ProgressDialog followDialog;
    public boolean needRefresh = false;
    /**
     * True only when a deep link opened this screen as the root of its task.
     */
    public boolean goToMain = false;
    public CompanyActivityEntity.DataEntity userData;
    public boolean from24Active = false;
    public boolean enterFromTotalActive = false;
    public boolean enterFromZanActive = false;
    /**
     * Index in the originating list. It is echoed back in the follow events; -1 when the extra is
     * absent.
     */
    public int activePosition = -1;
    public PaiGreetDialog sayHiDialog;
    public ProgressDialog loadingDialogHi;
    /**
     * privacyWho and privacyHowLong are copied from home_page_privacy. They are forwarded to
     * AlbumFragment and to both follow events; -1 means not loaded yet.
     */
    public int privacyWho = -1;
    public int privacyHowLong = -1;
    /**
     * Whether the greeting and gift buttons are currently expanded next to the active button.
     */
    public boolean actionsVisible = false;
    public String remarkName;
    public String avatarUrl;
    public CompanyActivityPagerAdapter pagerAdapter;
    public GiftDialog giftDialog;
    public boolean isVip = false;

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound before init() runs, because init resizes topSpace and attaches the
        // header adapter to rv_header.
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        // A uid of "0" is what init stores when no usable uid was found, so this branch skips the
        // network request for it.
        if (!TextUtils.isEmpty(pageUid) && !pageUid.equals("0")) {
            mLoadingView.showLoading(false);
            getData(false);
        } else {
            mLoadingView.showEmpty(false);
        }
        // The scroll listener is attached last, after init has created headerAdapter, which the
        // listener calls.
        setListener();

    }

    /**
     * Reads the entry parameters, prepares the header list, dialogs and popup, and stores the
     * resolved uid into the pageUid field. The isRegistered check keeps a second call from
     * registering the activity on the bus twice.
     */
    private void init() {
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);
        // This local shadows the field. It is only copied to this.pageUid after the empty check
        // below.
        String pageUid = "0";
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri data = getIntent().getData();
                if (data != null) {
                    // A link without uid falls back to the viewer's own uid when logged in.
                    // Otherwise login is opened and this screen finishes, leaving pageUid null,
                    // which becomes "0" below.
                    pageUid = data.getQueryParameter("uid");
                    if (pageUid == null) {
                        if (UserManager.getInstance().isLogin()) {
                            pageUid = UserManager.getInstance().getUid() + "";
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    enterType = data.getQueryParameter("enter_type");
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the link falls back to "0", which leads to the empty
                // state.
                pageUid = "0";
            }
        } else {
            if (getIntent() != null) {
                // Each extra is read in its own try block, so one failed read does not prevent the
                // others.
                try {
                    pageUid = getIntent().getStringExtra("uid");
                } catch (Exception e) {
                }
                try {
                    goToMain = getIntent().getBooleanExtra("isGoToMain", false);
                } catch (Exception e) {
                }
                try {
                    enterType = getIntent().getStringExtra("enter_type");
                } catch (Exception e) {
                }
            }
        }

        // These four extras are read for both entry paths. They decide which follow event
        // followUser posts.
        try {
            from24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        } catch (Exception e) {
        }
        try {
            enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        } catch (Exception e) {
        }
        try {
            activePosition = getIntent().getIntExtra("active_position", -1);
        } catch (Exception e) {
        }
        try {
            enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        } catch (Exception e) {
        }
        myUserId = UserManager.getInstance().getUid();//我的id

        // Covers a null or empty uid from either path, so getData is never called with an empty
        // uid.
        if (StringUtils.isEmpty(pageUid)) {
            pageUid = "0";
        }
        // Sizes the spacer to the status bar height so the title content sits below it. The cast
        // requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        lp.height = RecyclerViewHelper.getStatusBarHeight(this);
        topSpace.setLayoutParams(lp);
        this.pageUid = pageUid;

        layoutManager = new VirtualLayoutManager(this);
        // The header adapter reuses the recycler's view pool and layout manager, and gets
        // scrollableLayout so header rows can interact with it.
        headerAdapter = new UserHeaderDelegateAdapter(PersonHomeActivity.this, rv_header.getRecycledViewPool(), layoutManager, scrollableLayout, false);
        if (rv_header.getItemAnimator() != null) {
            // A zero change duration makes the updateData re-binds (fan count, follow state)
            // redraw without a cross-fade.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        // userId has not been loaded yet at this point and still holds 0. getData and bindHeader
        // repeat this decision once the real id is known.
        if (myUserId == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            updateActiveVisibility();
        }

        // loadingDialog is only used by setBlacklistAction, which sets its message before each
        // show.
        loadingDialog = DialogFactory.createProgressDialog(mContext);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        initPopup();

        setUniversalTitle(tv_title_username);


    }

    /**
     * Creates followDialog once and builds a fresh popup each call. Tapping the popup content
     * unfollows through followUser(0) when logged in, and opens login otherwise.
     */
    public final void initPopup() {
        if (null == followDialog) {
            followDialog = DialogFactory.createProgressDialog(mContext);
            followDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        popupView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popupView);
        popupWindow.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mContext,R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    // The message is set here because followUser shows the dialog without changing
                    // its text.
                    followDialog.setMessage("正在取消关注...");
                    popupWindow.dismiss();
                    followUser(0);
                } else {
                    openLogin();
                }
            }
        });
    }

    @OnClick({R.id.rl_finish, R.id.rl_share, R.id.bt_care_top,
            R.id.iv_sayhi_company, R.id.iv_gift_company, R.id.iv_active_company})
    public void onClick(View view) {
        // Back, share and top-bar follow/chat are handled directly. The active button toggles the
        // greeting and gift buttons, and both of those collapse the pair before acting.
        switch (view.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                shareContent();
                break;
            case R.id.bt_care_top:
                // The action is chosen by the button's current label. These strings must match the
                // labels set in followUser and the scroll listener.
                if ("关注".equals(btTopFollow.getText())) {
                    follow();
                } else if ("聊天".equals(btTopFollow.getText())) {
                    openChat();
                }
                break;
            case R.id.iv_active_company:
                // Expanding shows the greeting button only when getSayHi returns 1, and the gift
                // button only when the close-gift setting is not 1.
                if (actionsVisible) {
                    actionsVisible = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else {
                    actionsVisible = true;
                    if (getSayHi(mContext) == 1) {
                        ivSayhi.setVisibility(View.VISIBLE);
                    } else {
                        ivSayhi.setVisibility(View.GONE);
                    }
                    if (BaseSettingUtils.getInstance().getCloseGift() == 1) {
                        ivGift.setVisibility(View.GONE);
                    } else {
                        ivGift.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.iv_sayhi_company:
                actionsVisible = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                getHiData();
                break;
            case R.id.iv_gift_company:
                actionsVisible = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                openGift();
                break;
        }
    }

    /**
     * Opens the gift dialog with source type 4 and the viewed user as both recipient and target.
     * The field is cleared right after showing, so the next tap builds a new dialog.
     */
    private void openGift() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.showGift(getSupportFragmentManager(), giftSourceEntity);
            giftDialog = null;
        } else {
            openLogin();
        }
    }

    /**
     * 关注
     */
    public final void follow() {
        if (UserManager.getInstance().isLogin()) {
            if (inHerBlacklist == 1) {
                Toast.makeText(mContext, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
                return;
            }
            followDialog.setMessage("正在关注...");
            followUser(1);
        } else {
            openLogin();
        }
    }

    /**
     * Starts login from this context with the PERSON_HOME extra set to 1. This screen stays open
     * underneath.
     */
    private void openLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);

    }

    /**
     * Sends followUser with mode 2 for the viewed user. On success it toasts and posts
     * UpdateMyFollowEvent; isBeFollowed and the header are left unchanged.
     */
    public final void removeFans() {
        // Any dialog still showing from an earlier action is closed before it is reopened with
        // this message.
        if (null != followDialog) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.setMessage("正在移除粉丝...");
            followDialog.show();
        }
        ApiClient.getInstance().create(UserService.class).followUser(UrlUtils.buildUrl(new StringBuilder(), ""), 2, userId).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                Toast.makeText(mContext, "移除粉丝成功", Toast.LENGTH_SHORT).show();
                MyApplication.getBus().post(new UpdateMyFollowEvent());
            }

            @Override
            public void onAfter() {
                if (followDialog.isShowing()) {
                    followDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int code) {

            }
        });
    }

    /**
     * 关注用户
     */
    public final void followUser(final int i) {
        btTopFollow.setEnabled(false);
        if (null != followDialog) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.show();
        }
        ApiClient.getInstance().create(UserService.class).followUser(userId + "", i).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                // Only a ret of 0 changes local state. isFollow is updated and followChanged tells
                // the scroll listener to push the new state into the header.
                if (result.getRet() == 0) {//关注成功
                    if (shareDialog != null) {
                        shareDialog.setShareFlag(i == 1);
                    }
                    isFollow = i;
                    followChanged = true;
                    MyApplication.getBus().post(new FollowStateEvent(String.valueOf(userId),i,false));
                    // Only one list event is posted. ZanActiveFollowEvent wins when
                    // enterFromZanActive is set; otherwise ActiveFollowEvent is posted only if the
                    // screen came from the 24-hour or total active list.
                    if (enterFromZanActive) {
                        ZanActiveFollowEvent zanActiveFollowEvent = new ZanActiveFollowEvent();
                        zanActiveFollowEvent.position = activePosition;
                        zanActiveFollowEvent.followState = i;
                        zanActiveFollowEvent.fromZanActive = enterFromZanActive;
                        zanActiveFollowEvent.isBeFollowed = isBeFollowed;
                        zanActiveFollowEvent.privacyHowLong = privacyHowLong;
                        zanActiveFollowEvent.privacyWho = privacyWho;
                        MyApplication.getBus().post(zanActiveFollowEvent);
                    } else {
                        if (from24Active || enterFromTotalActive) {
                            ActiveFollowEvent activeFollowEvent = new ActiveFollowEvent();
                            activeFollowEvent.position = activePosition;
                            activeFollowEvent.from24Active = from24Active;
                            activeFollowEvent.fromTotalActive = enterFromTotalActive;
                            activeFollowEvent.followState = i;
                            activeFollowEvent.isBeFollowed = isBeFollowed;
                            activeFollowEvent.privacyHowLong = privacyHowLong;
                            activeFollowEvent.privacyWho = privacyWho;
                            MyApplication.getBus().post(activeFollowEvent);
                        }
                    }
                    // Only a follow relabels the top button to the chat label. After an unfollow
                    // the label is corrected the next time the title bar reaches full opacity.
                    if (i == 1) {
                        btTopFollow.setText("聊天");
                        btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                        SettingAlertUtils.INSTANCE.showAlert(mContext, 2);
                    }
                    MyApplication.getBus().post(new UserFollowEvent(userId, i));
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
            }

            @Override
            public void onAfter() {
                btTopFollow.setEnabled(true);
                if (null != followDialog) {
                    if (followDialog.isShowing()) {
                        followDialog.dismiss();
                    }
                }

                // Adjusts the fan count in header item top[0] by one, for example "12" becomes
                // "11" after an unfollow. It then serializes the item back into the module data
                // and re-binds the header. Missing userData, an empty top list or a non-numeric
                // count throws, and the catch skips the update.
                try {
                    List<ModuleItemEntity> top = userData.getTop();
                    ModuleItemEntity moduleItemEntity = userData.getTop().get(0);
                    PersonHeadItemEntity headItem = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                    int women = Integer.parseInt(headItem.getFans());
                    headItem.setFans(i == 0 ? women - 1 + "" : women + 1 + "");
                    moduleItemEntity.setData(JSON.parse(JSON.toJSONString(headItem)));
                    top.set(0, moduleItemEntity);
                    userData.setTop(top);
                    headerAdapter.updateData(userData);
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int code) {

            }
        });
    }

    /**
     * Loads the profile for pageUid. isRefresh false builds the tabs as well; isRefresh true
     * (after an album result or a gift) only refreshes the header data. Restricted accounts are
     * routed to showLimitedUser through onOtherRet.
     */
    private void getData(boolean isRefresh) {
        mLoadingView.resetView();
        ApiClient.getInstance().create(UserService.class).userinfo(pageUid+"").enqueue(new EntityCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> result) {
                // A successful response without data shows the no-data view.
                if (result.getData() != null) {
                    userData = result.getData();
                    CompanyActivityEntity.ExtItemEntity ext = result.getData().getExt();
                    // userId and hxId are read first, in a guarded block, because every later
                    // action uses userId. A missing hx id becomes "".
                    try {
                        if (ext.getUser() != null) {
                            CompanyActivityEntity.ExtItemEntity.UserInfo user = ext.getUser();
                            userId = user.getUser_id();
                            hxId = user.getHx_id() != null ? user.getHx_id() : "";
                        }
                    } catch (Exception e) {
                    }
                    // Order matters here. applyExtInfo fills tabs and userType, which bindHeader
                    // and updateHeaderLayout then read.
                    if (result.getData().getExt().getIs_user() == 1) {//个人
                        headerAdapter.updateData(result.getData());
                        applyExtInfo(ext);
                        bindHeader(result.getData(), isRefresh);
                        updateHeaderLayout(userType);
                        // Assumes the first top module carries the head item with a user. Its
                        // avatar feeds the top-bar image and its vip flag feeds the greeting
                        // dialog.
                        ModuleItemEntity topBean = userData.getTop().get(0);
                        PersonHeadItemEntity entity = getInfoFlowEntity(topBean.getData(), PersonHeadItemEntity.class);
                        avatarUrl = entity.getUser().getAvatar();
                        isVip = entity.getUser().getIs_vip() == 1;
                        try {
                            ImageOptions.Builder builder = ImageOptions.Companion.builder();
                            builder.errorResId = R.mipmap.icon_default_avatar;
                            builder.errorDrawable = null;
                            builder.placeholderResId = R.mipmap.icon_default_avatar;
                            builder.placeholderDrawable = null;
                            ImageLoader.INSTANCE.loadImage(ivTopAvatar, avatarUrl, builder.build());
                        } catch (Exception e) {

                        }
                        // Gender 0, or viewing one's own page, hides the action view. Gender 1
                        // uses the boy icon and any other value the girl icon.
                        if (entity.getUser().getGender() == 0 || myUserId == userId) {
                            activeView.setVisibility(View.GONE);
                        } else {
                            activeView.setVisibility(View.VISIBLE);
                            if (entity.getUser().getGender() == 1) {
                                ivActive.setImageResource(R.mipmap.ic_active_boy);
                            } else {
                                ivActive.setImageResource(R.mipmap.ic_active_girl);
                            }
                        }
                    } else {
                        // Any account that is not personal is shown as a web page loaded from the
                        // share URL, placed in the shop container.
                        flShopContainer.setVisibility(View.VISIBLE);
                        SystemWebViewFragment systemWebViewFragment = SystemWebViewFragment.newInstance(result.getData().getExt().getShare().getUrl(), "", true);
                        loadRootFragment(R.id.fl_shop_container, systemWebViewFragment);
                    }
                    try {
                        // A logged-off account never shows the action view, whatever was decided
                        // above.
                        if (result.getData().getExt().getIs_logoff() == 1) {
                            activeView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    mLoadingView.showNoData();
                }
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable t, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonHomeActivity.this.finish();
                        }
                    }, 0);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> result, int code) {
                if (mLoadingView != null) {
                    if (10006 == code && result.getData() != null) {
                        userType = 1;
                        int isFollowed = result.getData().getIs_follow();
                        inBlacklist = result.getData().getIn_blacklist();
                        userId = result.getData().getUser_id();
                        username = result.getData().getUsername();
                        isBeFollowed = result.getData().getIs_be_followed();
                        mLoadingView.showLimitedUser(userId + "", isFollowed == 1, false, true, result.getText());
                        mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PersonHomeActivity.this.finish();
                            }
                        });
                        mLoadingView.getShareIv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds a share target from ApiConfig.baseUrl plus the profile
                                // path and userId. Clearing shareAllowed removes the copy-link
                                // option if the share dialog has not been built yet. A zero userId
                                // is replaced by pageUid parsed as an int.
                                share = new CompanyActivityEntity.ExtItemEntity.ShareBean();
                                String shareUrl = ApiConfig.baseUrl + "wap-view/homepage/profile/" + userId;
                                share.setDirect(shareUrl);
                                share.setUrl(shareUrl);
                                shareAllowed = false;
                                if (userId == 0) {
                                    userId = Integer.parseInt(pageUid);
                                }
                                shareContent();
                            }
                        });
                    } else {
                        mLoadingView.showFailedMessage(false, result.getText());
                    }
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonHomeActivity.this.finish();
                        }
                    }, 0);
                }
            }
        });
    }

    /**
     * Copies the ext block into the activity's fields and sets the page colors. A null ext changes
     * nothing. userType 1 gets a black root with a dark status bar; other types get white with a
     * light status bar.
     */
    private void applyExtInfo(CompanyActivityEntity.ExtItemEntity ext) {
        if (ext != null) {
            inHerBlacklist = ext.getIn_her_blacklist();
            tabs = ext.getTabs();
            isFollow = ext.getIs_follow();
            isBeFollowed = ext.getIs_be_followed();
            isServiceAccount = ext.getIs_service_account();
            userType = ext.getIs_user();
            if (ext.getUser() != null) {
                username = ext.getUser().getUsername();
                avatar = ext.getUser().getAvatar();
                remarkName = ext.getRemark_name();
                tv_title_username.setText(username);
                // Alpha 0 makes the title text transparent at first; the scroll listener fades it
                // in.
                updateTitleColor(0f);
            }
            isJoinMeet = ext.getIs_join_meet();
            PrivacyEntity homePagePrivacy = ext.getHome_page_privacy();
            // home_page_privacy is read without a null check. These two values later reach
            // AlbumFragment and the follow events.
            privacyHowLong = homePagePrivacy.getUser_list_how_long();
            privacyWho = homePagePrivacy.getUser_list_who();
            share = ext.getShare();
            inBlacklist = ext.getIn_blacklist();
            if (userType == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                RecyclerViewHelper.setDarkStatusBar(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                RecyclerViewHelper.setLightStatusBar(this);
            }

        }
    }

    /**
     * Takes the first head module of type 140 as a NoDataEntity for the placeholder image and
     * text. The pager or placeholder is only set up on the first load; a refresh leaves both
     * untouched.
     */
    public final void bindHeader(CompanyActivityEntity.DataEntity data, boolean refresh) {
        NoDataEntity noDataEntity = null;
        List<ModuleItemEntity> topList = data.getHead();
        if (topList != null && topList.size() > 0) {
            for (int i = 0; i < topList.size(); i++) {
                ModuleItemEntity topBean = topList.get(i);

                if (topBean.getType() == 140) {
                    noDataEntity = getInfoFlowEntity(topBean.getData(), NoDataEntity.class);
                    break;
                }
            }
        }
        if (!refresh) {
            // With tabs, the pager is shown. With no tabs, the blacklist/placeholder panel is
            // shown and header scrolling is disabled, since there is no list to scroll into.
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                if (myUserId == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    updateActiveVisibility();
                }
                setupTabs();
            } else {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                // The action view only stays available when a placeholder entity was found;
                // otherwise it is hidden.
                if (noDataEntity != null) {
                    updateActiveVisibility();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    activeView.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    /**
     * Builds one fragment per known tab type, 1 to 6, and hands tabs and fragments to the pager
     * adapter. A type outside that range adds no fragment, so fragments can hold fewer entries
     * than tabs.
     */
    private void setupTabs() {
        if (null == tabs) {
            tabs = new ArrayList<>();
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int cateIndex = 0; cateIndex < tabs.size(); cateIndex++) {
            switch (tabs.get(cateIndex).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(userId, privacyWho, privacyHowLong, isFollow, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    // Records the position of the type 3 tab, so an enter_jiayou entry can open it
                    // below.
                    jiayouTabIndex = cateIndex;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newInstance(tabs.get(cateIndex).getUrl(), "", false, true));
                    break;
            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        if (fragments.size() > 0) {
            // Each fragment must implement ScrollableContainer. scrollableLayout hands nested
            // scrolling to the current container, and tab selection below keeps it in step.
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        }

        //设置文本指示样式
        if (AppConfig.tabStyle == 3) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3);
            mPagerSlidingTabStrip.setIndicatorHeight(5);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }
        if (AppConfig.tabStyle == 2) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onDoubleClick(int position) {

            }

            @Override
            public void onTabPublish(int position) {

            }
        });
        // An enter_jiayou entry type jumps to the type 3 tab when one exists; otherwise the first
        // tab stays selected.
        if ("enter_jiayou".equals(enterType)) {
            if (jiayouTabIndex != -1) {
                mViewPager.setCurrentItem(jiayouTabIndex);
            }
        }
    }

    /**
     * Stays -1 when no type 3 tab was built.
     */
    public int jiayouTabIndex = -1;

    /**
     * Controls the copy-link option at dialog build time. Only the restricted-user share clears
     * it.
     */
    public boolean shareAllowed = true;

    /**
     * Needs share, set by applyExtInfo or the restricted-user button; before that only a toast is
     * shown. The name falls back to "uid:" plus pageUid, so uid 25 without a username becomes
     * "uid:25". The title and description fall back to defaults that depend on userType.
     */
    private void shareContent() {
        if (share == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String shareName = username;
        if (TextUtils.isEmpty(shareName)) {
            shareName = "uid:" + pageUid;
        }
        String title = share.getTitle();
        if (StringUtils.isEmpty(title)) {
            title = userType == 1 ? shareName + "的个人主页，快来关注吧" : shareName + "的企业主页，快来关注吧";
        }
        String desc = share.getContent();
        if (StringUtils.isEmpty(desc)) {
            desc = getString(R.string.share_default_content);
        }
        String link = share.getUrl();
        String pic = share.getPic();
        // The dialog is built once, so its option set reflects the state at the first share. Later
        // follow changes reach it only through setShareFlag.
        if (shareDialog == null) {
            ShareDialog.Builder builder = new ShareDialog.Builder(mContext, 2);
            // Report and blacklist appear only for other users. The remark option also needs
            // isFollow 1. Remove-fan needs isBeFollowed 1.
            builder.setWithReport(UserManager.getInstance().getUid() != userId); // 举报
            builder.setWithBakName(UserManager.getInstance().getUid() != userId && isFollow == 1); // 设置备注名
            builder.setWithBlacklist(!(userId == myUserId)); // 拉黑
            builder.setWithManage(BaseSettingUtils.getInstance().getAdminActionSwitch() == 1); // 管理
            builder.setWithRemoveFan(isBeFollowed == 1); // 移除粉丝
            builder.setWithCopyUrl(shareAllowed); // 复制链接
            shareDialog = builder.build();
        }
        ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), title, link, desc, pic, 2, 0, 0, 1, share.getDirect());
        shareEntity.setUserName(shareName);
        shareEntity.setUserAvatar(avatar);
        shareEntity.setIsUser(userType);
        // The local entity carries the blacklist state and remark for the dialog's own actions.
        // The report type is 1 for a personal page and 2 otherwise.
        LocalShareEntity localShareEntity = new LocalShareEntity(link, 2, String.valueOf(userId), inBlacklist == 1, remarkName, shareName, null);
        localShareEntity.setReportBelongId(userId);
        if(userType == 1){
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }

        localShareEntity.setReportUid(userId);

        // The author id is only supplied when the admin action switch is on, matching the manage
        // option above.
        if (BaseSettingUtils.getInstance().getAdminActionSwitch() == 1) {
            localShareEntity.setAuthorId(userId);
        }
        shareDialog.showShare(shareEntity, localShareEntity, null);

        // The listener is attached again on every share call, after showShare, and routes the
        // dialog's blacklist and fan actions back here.
        shareDialog.setListener(new ShareActionListener() {
            @Override
            public void onAddBlacklist() {
                if (UserManager.getInstance().isLogin()) {
                    if (null == confirmDialog) {
                        confirmDialog = new ConfirmDialog(mContext);
                    }
                    // Asks for confirmation showing the username, or pageUid when the name is not
                    // loaded. Confirming adds the blacklist entry with type 0.
                    confirmDialog.showInfo(username == null ? pageUid : username, "确定", "取消");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setBlacklistAction(0, userId + "");
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    openLogin();
                }

            }

            @Override
            public void onRemoveBlacklist() {
                // Removal runs without confirmation and only needs a login.
                if (UserManager.getInstance().isLogin()) {
                    setBlacklistAction(1, userId + "");
                } else {
                    openLogin();
                }

            }

            @Override
            public void onRemoveFans() {
                removeFans();
            }
        });
    }


    /**
     * Type 1 removes and type 0 adds the blacklist entry. The share button is disabled while the
     * request runs. Every outcome writes toastText, and onAfter shows it.
     */
    private void setBlacklistAction(final int type, final String uid) {
        if (null == blacklistService) {
            blacklistService = new BlacklistHelper(0);
        }
        if (type == 1) {//移除
            blacklistAction = "移出黑名单";
            loadingDialog.setMessage("正在移出黑名单...");
        } else if (type == 0) {
            blacklistAction = "拉进黑名单";
            loadingDialog.setMessage("正在加入黑名单...");
        }

        rl_share.setClickable(false);

        loadingDialog.show();
        blacklistService.setBlacklist(String.valueOf(type), uid, new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> result) {
                try {
                    // Adding to the blacklist clears the share dialog's flag, the same way an
                    // unfollow does in followUser.
                    if (type == 0) {
                        if (shareDialog != null) {
                            shareDialog.setShareFlag(false);
                        }
                    }
                    toastText = blacklistAction + "成功";
                    if (type == 0) {
                        inBlacklist = 1;//拉黑
                    } else {
                        inBlacklist = 0;
                    }
                } catch (Exception e) {
                    toastText = blacklistAction + "失败";
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                toastText = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> result, int code) {
                toastText = "" + result.getText();
            }

            @Override
            public void onAfter() {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the action view only when greetings are off and gifts are closed. For example, say_hi
     * 0 with close-gift 1 hides it, while say_hi 1 shows it whatever the gift setting.
     */
    public final void updateActiveVisibility() {
        if (getSayHi(mContext) == 1) {
            activeView.setVisibility(View.VISIBLE);
        } else if (BaseSettingUtils.getInstance().getCloseGift() == 1) {
            activeView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the greeting texts for userId. A non-empty list opens PaiGreetDialog tagged with
     * TAG, so its PaiGreetEvent is routed back here; an empty list shows the server text.
     */
    private void getHiData() {
        if (null == loadingDialogHi) {
            loadingDialogHi = DialogFactory.createProgressDialog(this);
            loadingDialogHi.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialogHi.setMessage("正在加载中...");
        }
        if (null != loadingDialogHi) {
            loadingDialogHi.show();
        }
        // Only onSuc acts; onFail and onOtherRet leave the user with just the dismissed dialog.
        ApiClient.getInstance().create(FriendChooseApi.class).getSayHiList(userId).enqueue(new EntityCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
            @Override
            public void onAfter() {
                if (loadingDialogHi != null) {
                    if (loadingDialogHi.isShowing()) {
                        loadingDialogHi.dismiss();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> result, int code) {

            }

            @Override
            public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> result) {
                if (result.getData() != null && result.getData().size() > 0) {
                    if (sayHiDialog == null) {
                        sayHiDialog = new PaiGreetDialog(mContext, TAG);
                    }
                    sayHiDialog.showGreeting(userId, result.getData(), avatar, username, isVip);
                } else {
                    Toast.makeText(mContext, result.getText() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens chat with the uid, name and avatar loaded by getData. It requires login.
     */
    private void openChat() {//进入聊天页面
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", userId + "");
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", avatar);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_ALBUM_CODE triggers a reload, and it uses refresh mode so
        // the tabs are not rebuilt.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALBUM_CODE) {
                try {
                    needRefresh = true;
                    getData(true);
                } catch (Exception e) {
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init. Without it the bus would keep delivering events to
        // a destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(HeaderDataEvent event) {
        headerAdapter.updateHeaderData(event.getData());
    }

    /**
     * Acts only when needUpdate is set. It repeats followUser's success steps, but on a follow it
     * hides the top button and also stores the followed flag on the header user.
     */
    public void onEvent(FollowStateEvent event) {
        if (event.needUpdate) {
            int followState = event.followState;
            if (shareDialog != null) {
                shareDialog.setShareFlag(followState == 1);
            }
            isFollow = followState;
            if (enterFromZanActive) {
                ZanActiveFollowEvent zanActiveFollowEvent = new ZanActiveFollowEvent();
                zanActiveFollowEvent.position = activePosition;
                zanActiveFollowEvent.followState = followState;
                zanActiveFollowEvent.fromZanActive = enterFromZanActive;
                zanActiveFollowEvent.isBeFollowed = isBeFollowed;
                zanActiveFollowEvent.privacyHowLong = privacyHowLong;
                zanActiveFollowEvent.privacyWho = privacyWho;
                MyApplication.getBus().post(zanActiveFollowEvent);
            } else if (from24Active || enterFromTotalActive) {
                ActiveFollowEvent activeFollowEvent = new ActiveFollowEvent();
                activeFollowEvent.position = activePosition;
                activeFollowEvent.from24Active = from24Active;
                activeFollowEvent.fromTotalActive = enterFromTotalActive;
                activeFollowEvent.followState = followState;
                activeFollowEvent.isBeFollowed = isBeFollowed;
                activeFollowEvent.privacyHowLong = privacyHowLong;
                activeFollowEvent.privacyWho = privacyWho;
                MyApplication.getBus().post(activeFollowEvent);
            }
            if (followState == 1) {
                btTopFollow.setVisibility(View.GONE);
                SettingAlertUtils.INSTANCE.showAlert(mContext, 2);
            }
            MyApplication.getBus().post(new UserFollowEvent(userId, followState));
            try {
                List<ModuleItemEntity> top = userData.getTop();
                ModuleItemEntity moduleItemEntity = userData.getTop().get(0);
                PersonHeadItemEntity headItem = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                int fanCount = Integer.parseInt(headItem.getFans());
                // This uses the same one-step fan count change as followUser, for example "12" to
                // "13" on follow. It also stores the new followed flag on the header user.
                headItem.setFans(followState == 0 ? fanCount - 1 + "" : fanCount + 1 + "");
                headItem.getUser().setIs_followed(followState);
                moduleItemEntity.setData(JSON.parse(JSON.toJSONString(headItem)));
                top.set(0, moduleItemEntity);
                userData.setTop(top);
                headerAdapter.updateData(userData);
            } catch (Exception e) {

            }
        }
    }

    public void onEvent(RefreshHeaderEvent event) {
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * A successful gift reloads in refresh mode, so the header updates and the tabs stay as they
     * are.
     */
    public void onEvent(GiftResultEvent event) {
        if (event.getIsSuccess() == 1) {
            getData(true);
        }
    }

    /**
     * Greeting dialogs elsewhere post the same event type. The tag check keeps this screen to the
     * dialog it created with TAG.
     */
    public void onEvent(PaiGreetEvent event) {
        LogUtils.e(TAG, "PaiGreetEvent");
        if (event.getTag().equals(TAG)) {
            sendGreeting(event.getUid(), event.getNotifytext_id());
        }
    }

    /**
     * Sends the chosen greeting text to uid. When the response includes a non-empty message, it is
     * also delivered through ChatSender. The success toast appears on any onSuc, with or without a
     * message.
     */
    private void sendGreeting(final int uid, int textId) {
        ApiClient.getInstance().create(FriendChooseApi.class).sayHi(uid, textId, 0).enqueue(new EntityCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> result) {
                PaiChatEntity.PaiChatData data = result.getData();
                if (data != null && data.getMessage() != null && data.getMessage().length() > 0) {
                    ChatSender.INSTANCE.sendPaiChatMessage(data, new ImCore.ImSendMessageStatusListener() {
                        @Override
                        public void sendSuccess(@NotNull QfMessage qfMessage) {
                        }

                        @Override
                        public void sendFailure(@NotNull QfMessage qfMessage, int code, @NotNull String msg) {
                        }
                    });

                }
                Toast.makeText(PersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> result, int code) {

            }
        });
    }

    /**
     * Reads say_hi from the skin config's chat settings. Any missing level, or an exception along
     * the chain, yields 0, which hides the greeting button.
     */
    public int getSayHi(Context mContext) {
        try {
            Global_icon globalIcon = ConfigProvider.getInstance(mContext).getConfig().getOther_setting().getGlobal_icon();
            if (globalIcon != null) {
                Chat chat = globalIcon.getChat();
                if (chat != null) {
                    return chat.getSay_hi();
                }
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Stores the new remark for the title and header. A non-empty remark is shown in full-width
     * parentheses; an empty one hides the remark view.
     */
    public void onEvent(RemarkChangedEvent events) {
        remarkName = events.getRemarkName();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.setRemarkName(remarkName);
    }

    /**
     * Ties the title bar to the header scroll. followChanged is synced into the header while near
     * the top, and the bar fades by scroll position.
     */
    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The pending follow state is only pushed into the header while the scroll is
                // within 300 px of the top.
                if (currentY < 300) {
                    if (followChanged) {
                        followChanged = false;
                        headerAdapter.setFollowed(isFollow);
                    }
                }
                if(userType == 1){
                    // Personal pages fade over the whole range. For example, currentY 150 of maxY
                    // 600 gives alpha 0.25. Only currentY equal to maxY gives exactly 1.0, which
                    // switches to the light bar with avatar, button and divider.
                    float alpha = (float) currentY / maxY;
                    rl_title.setBackgroundColor(GreyModeUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext,R.color.white), alpha));
                    updateTitleColor(alpha);
                    if (alpha == 1.0F) {
                        RecyclerViewHelper.setLightStatusBar(PersonHomeActivity.this);
                        // 设置头像可见
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        try {
                            // The top button is shown only for another user's active account. It
                            // is labelled from isFollow, and these labels are the ones onClick
                            // compares. An exception before the check, such as userData still
                            // null, leaves the button as it was.
                            if (myUserId != userId && userData.getExt().getIs_logoff() ==0) {
                                if (isFollow == 0) {
                                    btTopFollow.setText("关注");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                } else {
                                    btTopFollow.setText("聊天");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }
                                btTopFollow.setVisibility(View.VISIBLE);
                            } else {
                                btTopFollow.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }

                        divider_bottom.setVisibility(View.VISIBLE);
                        updateIconColors(0);
                    } else {
                        RecyclerViewHelper.setDarkStatusBar(PersonHomeActivity.this);
                        // 设置头像隐藏
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        divider_bottom.setVisibility(View.GONE);
                        updateIconColors(1);
                    }
                } else {
                    // Other page types fade the title over the first 200 px, for example currentY
                    // 100 gives alpha 0.5. Beyond 200 px nothing is updated, so the last alpha
                    // stays.
                    if (currentY <= 200) {
                        float alpha = currentY / 200.0F;
                        updateTitleColor(alpha);
                    }
                }

            }
        });
    }

    /**
     * Also re-applies the remark and username text, so a call after applyExtInfo or a remark
     * change shows current values. Both colors are color_333333 scaled by alpha.
     */
    private void updateTitleColor(float alpha) {
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }

        tv_title_username.setText(username);
        tv_title_bakname.setTextColor(GreyModeUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext,R.color.color_333333), alpha));
        tv_title_username.setTextColor(GreyModeUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext,R.color.color_333333), alpha));
    }

    /**
     * Type 1 starts with a transparent bar, white icons and no divider, and limits collapsing to a
     * 43 dp toolbar plus the status bar. Other types get a fixed white bar with divider and grey
     * icons.
     */
    private void updateHeaderLayout(int itemType) {
        if (itemType == 1) {
            updateIconColors(itemType);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtils.dp2px(this, 43) + RecyclerViewHelper.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIconColors(itemType);
        }
    }

    /**
     * Type 1 tints the back and share icons white for the dark header. Any other value tints them
     * color_666666.
     */
    private void updateIconColors(int type) {
        if (type == 1) {
            TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext,R.mipmap.icon_arrow_left_expand), icon_arrow_left);
            TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext,R.mipmap.icon_share_collapse_white), icon_more);
        } else {
            TintedImageUtil.setTintedImage(mContext, R.color.color_666666, ContextCompat.getDrawable(mContext,R.mipmap.icon_arrow_left_expand), icon_arrow_left);
            TintedImageUtil.setTintedImage(mContext, R.color.color_666666, ContextCompat.getDrawable(mContext,R.mipmap.icon_share_collapse_white), icon_more);
        }

    }

    /**
     * 将信息流数据解析为指定类型的实体，数据不是JSONObject时返回null
     */
    private <T> T getInfoFlowEntity(Object o, Class entityClass) {

        T entity;
        try {
            // Round-trips the JSONObject through its JSON text into entityClass. Only
            // ClassCastException is caught, so a null argument fails inside the cast call chain
            // instead of returning null.
            entity = (T) JSON.parseObject(((JSONObject) o).toJSONString(), entityClass);
        } catch (ClassCastException castException) {
            return null;
        }
        return entity;
    }

    /**
     * Updates both the title and the header so the renamed user shows consistently without a
     * reload.
     */
    public void onEvent(NameChangedEvent event) {
        tv_title_username.setText(event.getName());
        headerAdapter.setUsername(event.getName());
    }

    public void onEvent(AvatarChangedEvent event) {
        headerAdapter.updateAvatar(event.getAvatar(), event.getUserId());
    }

    /**
     * Set by followUser on success and cleared by the scroll listener once it pushes isFollow into
     * the header.
     */
    public boolean followChanged = false;

}
