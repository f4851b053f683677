/*
 * Builds a person's home page from a JSON response embedded in getData and routes it by page kind.
 * For personal pages it fills the header list, title bar and tab pager, or a privacy message. For
 * other pages it loads a web fragment. init must run first because it binds the views, creates the
 * header adapter and registers for bus events. getData then fills fields through bindUserInfo, and
 * the share, chat, gift and blacklist actions read those fields later. The scroll listener fades
 * the title bar. Bus events trigger header refreshes, rebuilds and reloads until onDestroy
 * unregisters the activity.
 */
package com.brivatix.forum.activity.My;

import androidx.fragment.app.Fragment;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableHelper;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.event.RefreshHeaderEvent;
import event.RefreshPersonHomeEvent;
import app.event.NameChangedEvent;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.Chat.TintedImageUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.adapter.UserHeaderDelegateAdapter;
import com.brivatix.forum.activity.adapter.CompanyActivityPagerAdapter;
import com.brivatix.forum.entity.my.ResultUserCheckRelationEntity;
import com.brivatix.forum.fragment.person.AlbumFragment;
import com.brivatix.forum.fragment.person.BlendFragment;
import com.brivatix.forum.fragment.person.DataListFragment;
import com.brivatix.forum.webviewlibrary.SystemWebViewFragment;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog;
import com.brivatix.forum.wedgit.dialog.ShareDialog;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.base.fragment.BaseScrollFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.NoDataEntity;
import com.cyrofen.base.entity.PrivacyEntity;
import com.cyrofen.base.entity.event.gift.GiftResultEvent;
import com.cyrofen.base.entity.event.pai.PaiGreetEvent;
import com.cyrofen.base.entity.gift.GiftSourceEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.my.CompanyActivityEntity;
import com.cyrofen.base.entity.pai.PaiChatEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.util.ApiRequest;
import com.cyrofen.base.wedgit.dialog.gift.GiftDialog;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableLayout;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Chat;
import com.cyrofen.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.GreyModeUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.share.DialogFactory;
import app.share.ConfirmDialog;

import user.UserManager;

import com.cyrofen.base.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import retrofit2.Call;

import api.FriendChooseApi;

import blacklist.BlacklistHelper;

import share.ShareActionListener;

import app.chat.ChatSender;

import app.http2.EntityCallback;

import org.jetbrains.annotations.NotNull;

import remark.RemarkNameChangedEvent;

/**
 * Personal pages (isUser 1) get a transparent title bar that becomes opaque on scroll, with white
 * icons over a black root. Other pages show a web fragment in fl_shop_container.
 */
public class AnonymousPersonHomeActivity extends BaseActivity {
    public static final String USER_ID = "uid";
    /**
     * Also used as the tag that a PaiGreetEvent must carry for this activity to send a greeting.
     */
    public static final String TAG = "PersonHomeActivity";
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.space_company)
    View topSpace;

    @BindView(R.id.rl_title)
    LinearLayout rl_title;

    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;

    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.divider_bottom)
    View divider_bottom;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;

    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    @BindView(R.id.view_active_company)
    LinearLayout ll_sayhi; //聊天

    @BindView(R.id.cl_root)
    RelativeLayout cl_root;

    public CompanyActivityPagerAdapter pagerAdapter;
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabList = new ArrayList<>();
    /**
     * Read once in init, so a later login change does not update it; openShare uses it for the
     * blacklist menu entry.
     */
    public int selfUid; // 自己ID
    public int uid;//进入主页的uid
    public String userName;
    public static final int REQUEST_CODE_LIST = 291;
    /**
     * Only the value 1 is tested; every other value takes the non-personal branches of the title
     * bar, share text, report type and background colour.
     */
    public int isUser;//1：个人，其他：企业
    public ShareDialog shareDialog;
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;
    public String enterFrom;
    public String hxId;
    public String cursor = "";
    public String avatarUrl = "";// 头像链接
    public int gender; // 性别

    public int inBlacklist; //是否被当前用户加入黑名单
    public ConfirmDialog confirmDialog;
    public BlacklistHelper blacklistHelper;
    public ApiRequest<ResultUserCheckRelationEntity> relationRequest;
    public String blacklistAction = "";
    public String resultMessage = "";
    public ProgressDialog waitDialog;

    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    public ProgressDialog loadingDialog;
    public String userAvatar;
    public boolean fromNotify = false;
    public PaiGreetDialog greetDialog;
    public int isJoinMeet;
    public PopupWindow popupWindow;
    public View popupView;
    public GiftDialog giftDialog;
    /**
     * Stays -1 until setupViewPager finds a type 3 tab. It is never reset, so a later rebuild
     * without that tab keeps the old index.
     */
    public int dataTabIndex = -1;
    public int inHerBlacklist = 0;
    /**
     * Set only by a successful album result; once true, handleBlacklistView leaves the pager and
     * blacklist panel untouched on every later reload.
     */
    public boolean albumUpdated = false;
    public boolean dataLoaded = false;
    public int isFollow;
    public int isBeFollowed;
    public int isServiceAccount;
    public boolean enterFrom24Active = false; // 24小时活跃用户
    public boolean enterFromTotalActive = false; // 活跃用户
    public boolean enterFromZanActive = false; //点赞排行榜
    public int activePosition = -1;
    public String remarkName;
    public static final String BLACK_LIST_KEY = "BLACK_LIST";
    public static final int REQUEST_ALBUM_CODE = 1000;
    /**
     * Both stay -1 until bindUserInfo copies the page's privacy settings, and are then passed to
     * the album tab.
     */
    public int userListWho = -1, userListHowLong = -1;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    public ProgressDialog progressDialog;
    public CompanyActivityEntity.DataEntity dataEntity;

    public UserHeaderDelegateAdapter headerAdapter;
    public VirtualLayoutManager layoutManager;

    /**
     * 设置标题栏透明度
     */
    public final void setTitleAlpha(float ratio) {
        // The remark name is shown in full-width parentheses next to the user name and hidden
        // entirely when empty.
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);

        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(userName);
        // Both title texts use the same base colour with the ratio as alpha. Ratio 0 makes them
        // invisible, as bindUserInfo does at load, and 1 makes them fully opaque.
        tv_title_bakname.setTextColor(GreyModeUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.color_333333), ratio));
        tv_title_username.setTextColor(GreyModeUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.color_333333), ratio));
    }

    /**
     * Type 1 is the collapsible style over the header image; any other value gives a plain white
     * bar with a bottom divider.
     */
    public final void setupTopBarStyle(int type) {
        if (type == 1) {
            updateIconStyle(type);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            // Only the transparent style tells the scroll layout how much stays pinned. For
            // example, at density 3, 43 dp is 129 px, and with a 72 px status bar the pinned
            // height is 201 px.
            scrollableLayout.setToolbarHeight(DensityUtils.dp2px(this, 43f) + StatusBarUtil.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIconStyle(type);
        }

    }

    /**
     * Both branches tint the same two drawables and differ only in colour: white on the
     * transparent bar, grey on the white one.
     */
    public final void updateIconStyle(int type) {
        if (type == 1) {
            ImageView imageView = icon_arrow_left;
            Drawable drawable = ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_arrow_left_expand);
            TintedImageUtil.setTintedImage(mContext, R.color.white,
                    drawable, imageView);
            ImageView moreIcon = icon_more;
            Drawable moreDrawable = ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_share_collapse_white);
            TintedImageUtil.setTintedImage(mContext, R.color.white,
                    moreDrawable, moreIcon);
        } else {
            ImageView imageView = icon_arrow_left;
            Drawable drawable = ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_arrow_left_expand);
            TintedImageUtil.setTintedImage(mContext, R.color.color_666666,
                    drawable, imageView);

            ImageView moreIcon = icon_more;
            Drawable moreDrawable = ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_share_collapse_white);
            TintedImageUtil.setTintedImage(mContext, R.color.color_666666,
                    moreDrawable, moreIcon);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds the fields, and binding must come before
        // init(), which reads topSpace and rv_header.
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();
        ButterKnife.bind(this);
        // The private init creates headerAdapter, which getData uses right after, so this call
        // must come first.
        init();

        // Scrolling is enabled first so that handleBlacklistView, run inside getData, can switch
        // it off when there are no tabs.
        scrollableLayout.setCanScroll(true);
        getData();
        setListener();
        // This runs after getData, so the share button stays hidden no matter what the page data
        // says.
        rl_share.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_finish, R.id.rl_share})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                openShare();
                break;
        }
    }

    /**
     * The PERSON_HOME extra tells the login screen where it was opened from; this helper is reused
     * by every action that needs a login.
     */
    private void navigateToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    private void getData() {
        // The embedded response has a null ext user, is_user 1, no tabs, a null share and one head
        // item of type 140. The UI therefore shows the privacy message instead of tabs.
        CompanyActivityEntity response = JSON.parseObject("{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"用户头像\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"用户名\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP归属地：未知\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"对方设置了隐私保护，\\n您无法查看他的信息\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}",
                CompanyActivityEntity.class);
        // The response must contain data and ext; a missing one throws here or on the next line,
        // because only the user lookup is guarded.
        dataEntity = response.getData();
        CompanyActivityEntity.ExtItemEntity ext = dataEntity.getExt();
        // When ext has no user, uid and hxId keep their earlier values; with the embedded response
        // uid stays 0.
        try {
            if (ext.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = ext.getUser();
                uid = userInfo.getUser_id();
                hxId = userInfo.getHx_id() == null ? "" : userInfo.getHx_id();
            }
        } catch (Exception e) {
        }

        // Personal pages must run bindUserInfo before handleBlacklistView and setupTopBarStyle,
        // because those read tabList and isUser, which it sets.
        if (dataEntity.getExt().getIs_user() == 1) {
            headerAdapter.updateData(dataEntity);
            bindUserInfo(ext);
            handleBlacklistView(dataEntity);
            setupTopBarStyle(isUser);
        } else {
            // Non-personal pages load the share URL in a web fragment, so this branch needs a
            // non-null share entry.
            flShopContainer.setVisibility(View.VISIBLE);

            loadRootFragment(R.id.fl_shop_container, SystemWebViewFragment.newInstance(
                    dataEntity.getExt().getShare().getUrl(), "",true));
        }
        try {
            // A logged-off account hides the say-hi bar; a failure while reading the flag is
            // ignored so the rest of the header still loads.
            if (dataEntity.getExt().getIs_logoff() == 1) {
                ll_sayhi.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // When bindUserInfo found no user, the header falls back to the name and avatar passed in
        // the intent.
        headerAdapter.setUsername(userName);
        headerAdapter.setAvatar(avatarUrl);
        headerAdapter.notifyDataSetChanged();

    }

    /**
     * 根据反射的类，获取相应的对象
     */
    private <T> T getInfoFlowEntity(Object data, Class cls) {
        T entity = null;
        try {
            // data must be a JSONObject. Any other type throws ClassCastException, which is caught
            // here, and null is returned. Other parse errors are not caught.
            entity = (T) JSON.parseObject(((JSONObject) data).toJSONString(), cls);
            // Returns the parsed object, or null when parsing produced nothing or data was not a
            // JSONObject.
            if (entity != null) {
                return entity;
            }
        } catch (ClassCastException e) {
        }
        return entity;
    }


    /**
     * The listener receives the current offset and the maximum collapsible offset of the scroll
     * layout.
     */
    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (isUser == 1) {
                    // Ratio of scrolled distance to the collapsible height: 0 at rest and 1 when
                    // fully collapsed. For example, currentY 150 of maxY 300 gives 0.5, a half-opaque white
                    // bar.
                    float scaleValue = (float) currentY / maxY;
                    rl_title.setBackgroundColor(
                            GreyModeUtils.INSTANCE.getAlphaColor(
                                    ContextCompat.getColor(mContext, R.color.white), scaleValue));
                    setTitleAlpha(scaleValue);
                    // The exact value 1 occurs only when currentY equals maxY. Only at full
                    // collapse does the bar get the divider and grey icons; every partial offset
                    // keeps white icons.
                    if (scaleValue == 1) {
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateIconStyle(0);
                    } else {
                        divider_bottom.setVisibility(View.GONE);
                        updateIconStyle(1);
                    }

                } else {
                    // Non-personal pages fade only the title text, over the first 200 px. For
                    // example, currentY 100 gives 0.5. Beyond 200 the last value set stays.
                    if (currentY <= 200) {
                        float scaleValue = (float) currentY / 200;
                        setTitleAlpha(scaleValue);
                    }
                }
            }
        });
    }


    /**
     * Logged-in users with isJoinMeet 1 open the profile editor with type 3; other logged-in users
     * open the detail screen; guests go to login.
     */
    public final void openPersonDetail() {
        if (UserManager.getInstance().isLogin()) {
            // isJoinMeet is copied from the page data in bindUserInfo, so before a load it is 0
            // and the detail screen opens.
            if (isJoinMeet == 1) {
                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                startActivity(new Intent(mContext, PersonDetailActivity.class));
            }

        } else {
            navigateToLogin();
        }
    }


    public final void openShare() {
        // shareBean comes only from bindUserInfo; with the embedded response share is null, so
        // this toast is all that appears.
        if (shareBean == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty server title becomes the user name plus a personal-page or company-page follow
        // invitation, chosen by isUser.
        String title = shareBean.getTitle();
        String content, url, pic;
        if (StringUtils.isEmpty(title)) {
            if (isUser == 1) {
                title = userName + "的个人主页，快来关注吧";

            } else {
                title = userName + "的企业主页，快来关注吧";
            }
        }
        // An empty content falls back to the app's default share text; url and pic are passed on
        // as they come.
        content = shareBean.getContent();
        if (StringUtils.isEmpty(content)) {
            content = getString(R.string.share_default_content);
        }
        url = shareBean.getUrl();
        pic = shareBean.getPic();

        // The dialog is built only once. Its report and remark-name entries reflect the state at
        // the first opening and are not recomputed.
        if (shareDialog == null) {
            ShareDialog.Builder builder = new ShareDialog.Builder(mContext, 2);
            // isSelf compares against the current login uid, while the blacklist entry compares against
            // selfUid captured in init.
            boolean isSelf = (UserManager.getInstance().getUid() == uid);
            builder.setWithReport(!isSelf); // 举报
            builder.setWithBakName(!isSelf && isFollow == 1); // 设置备注名
            builder.setWithBlacklist(!(uid == selfUid)); // 拉黑
            shareDialog = builder.build();
        }


        // Each opening rebuilds the share entities from the current fields, while the dialog
        // itself is kept.
        ShareEntity shareEntity = new ShareEntity(String.valueOf(uid), title, url, content, pic, 2, 0, 0, 1, shareBean.getDirect());
        shareEntity.setUserName(userName);
        shareEntity.setUserAvatar(userAvatar);
        shareEntity.setIsUser(isUser);
        // The fourth argument turns inBlacklist into a boolean, so only the value 1 counts as
        // already blacklisted.
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, String.valueOf(uid), inBlacklist == 1, remarkName, userName, null);
        localShareEntity.setReportBelongId(uid);
        // Personal pages are reported with type 1 and every other page with type 2; the reported
        // id and uid are both the page owner.
        if (isUser == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(uid);
        shareDialog.showShare(shareEntity, localShareEntity, null);

        // The listener is attached after showShare on every opening, replacing the one set by the
        // previous call.
        shareDialog.setListener(new ShareActionListener() {
            @Override
            public void onAddToBlacklist() {

                if (!UserManager.getInstance().isLogin()) {
                    navigateToLogin();
                    return;
                }
                // The confirm dialog is reused, and its button listeners are replaced on each
                // request so they act on the current uid.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                confirmDialog.showInfo(userName, "确定", "取消");
                // Confirming adds the user with blacklist type 0; cancelling only closes the
                // dialog.
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invokeBlacklist(0, String.valueOf(uid));
                        confirmDialog.dismiss();
                    }
                });

                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void onRemoveFromBlacklist() {
                if (!UserManager.getInstance().isLogin()) {
                    navigateToLogin();
                    return;
                }
                invokeBlacklist(1, String.valueOf(uid));
            }
        });
    }

    /**
     * The chat screen gets the uid as a string plus the name and avatar from bindUserInfo. Guests
     * are sent to login instead.
     */
    public final void openChat() {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", "" + uid);
            intent.putExtra("nickname", userName);
            intent.putExtra("headimagename", userAvatar);
            startActivity(intent);
        } else {
            navigateToLogin();
        }

    }

    /**
     * Guests are sent to login. Logged-in users get a gift picker aimed at the page owner as both
     * recipient and target.
     */
    public final void sendGift() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSource = new GiftSourceEntity();
            giftSource.setType(4);
            giftSource.setToUid(uid);
            giftSource.setTargetId(uid);
            giftDialog.showGift(getSupportFragmentManager(), giftSource);
            // The reference is cleared right after showing, so each call builds a new GiftDialog.
            giftDialog = null;
        } else {
            navigateToLogin();
        }
    }

    /**
     * Builds one fragment per recognised tab type, in tab order, then links the pager, tab strip
     * and scroll layout.
     */
    public final void setupViewPager() {
        if (null == tabList) {
            tabList = new ArrayList<>();
        }
        //创建所有的fragment放入数组
        final List<Fragment> fragments = new ArrayList<>();
        // Types 1, 4 and 5 share BlendFragment with their own type value; types outside 1 to 6 add
        // no fragment.
        for (int i = 0; i < tabList.size(); i++) {
            switch (tabList.get(i).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(uid, 1));
                    break;
                case 2://相册
                    // The album tab gets the privacy settings and follow state copied by
                    // bindUserInfo, so it must be built after that call.
                    fragments.add(AlbumFragment.newInstance(uid, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3://数据
                    fragments.add(DataListFragment.newInstance(uid));
                    dataTabIndex = i;
                    break;
                case 6://网站
                    fragments.add(SystemWebViewFragment.newInstance(tabList.get(i).getUrl(), "",false,true));
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(uid, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(uid, 5));
                    break;


            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabList, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // Each fragment must implement ScrollableContainer, or this cast and the one in
        // onPageSelected throw. The first page becomes the scroll target.
        if (fragments.size() > 0) {
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // Selecting a page points the scroll layout at that page's fragment, so dragging the
        // header scrolls the visible list.
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //更新scrollableLayout当前的ScollableView
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opening with the enter_jiayou source jumps to the data tab when one exists; otherwise
        // the first page stays selected.
        if ("enter_jiayou".equals(enterFrom)) {
            if (dataTabIndex != -1) {
                mViewPager.setCurrentItem(dataTabIndex);
            }
        }

    }

    /**
     * Copies the page's ext fields into activity state. A null argument changes nothing, and a
     * null privacy entry throws further down.
     */
    public final void bindUserInfo(CompanyActivityEntity.ExtItemEntity data) {
        if (data != null) {
            // tabList is replaced by the server list here and may become null; setupViewPager and
            // handleBlacklistView both check for that.
            inHerBlacklist = data.getIn_her_blacklist();
            tabList = data.getTabs();
            isFollow = data.getIs_follow();
            isBeFollowed = data.getIs_be_followed();
            isServiceAccount = data.getIs_service_account();
            isUser = data.getIs_user();
            // Name, avatar and remark name are updated only with a user object; otherwise the
            // intent's values remain. The title starts fully transparent.
            if (data.getUser() != null) {
                userName = data.getUser().getUsername();
                userAvatar = data.getUser().getAvatar();
                remarkName = data.getRemark_name();
                tv_title_username.setText(userName);
                setTitleAlpha(0);
            }
            isJoinMeet = data.getIs_join_meet();
            PrivacyEntity privacyEntity = data.getHome_page_privacy();
            userListHowLong = privacyEntity.getUser_list_how_long();
            userListWho = privacyEntity.getUser_list_who();
            shareBean = data.getShare();
            inBlacklist = data.getIn_blacklist();

            // The status bar style is set here, not in setAppTheme, so it can follow the page
            // kind: dark over black for personal pages, light over white otherwise.
            if(isUser==1){
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtil.setDarkBackgroundStyle(this);
            }else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtil.setLightBackgroundStyle(this);

            }


        }
    }

    /**
     * 处理现实黑名单的相关内容
     */
    public final void handleBlacklistView(CompanyActivityEntity.DataEntity data) {
        // Looks for the first head module of type 140 and parses its data into the message shown
        // when no tabs exist.
        List<ModuleItemEntity> head = data.getHead();
        NoDataEntity noDataEntity = null;

        if (head != null && head.size() > 0) {
            for (int i = 0; i < head.size(); i++) {
                ModuleItemEntity moduleItemEntity = head.get(i);
                if (moduleItemEntity.getType() == 140) {
                    noDataEntity = (NoDataEntity) getInfoFlowEntity(moduleItemEntity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }

        // After an album result this whole block is skipped, so a reload does not rebuild the
        // pager.
        if (!albumUpdated) {
            if (tabList != null && tabList.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                setupViewPager();
            } else {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                // Without a type 140 module the panel shows no message and the say-hi bar is
                // hidden; with the embedded response the message text is the privacy notice.
                if (noDataEntity != null) {
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    ll_sayhi.setVisibility(View.GONE);
                }
                // With no tabs there is nothing to scroll into, so the header is pinned; this
                // overrides the true set in init.
                scrollableLayout.setCanScroll(false);
            }
        }
    }


    /**
     * Asks the server for a greeting to uid using textId, then forwards any returned message
     * through the chat sender.
     */
    public final void sendGreeting(int uid, int textId) {
        final FriendChooseApi friendChooseApi = ApiClient.getInstance().create(FriendChooseApi.class);
        friendChooseApi.paiChat(uid, textId, 0)
                .enqueue(new EntityCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> result) {
                        PaiChatEntity.PaiChatData data = result.getData();
                        if (data != null) {
                            // An empty or missing message sends nothing; send success and failure
                            // are both ignored.
                            if (data.getMessage() != null && data.getMessage().length() > 0) {
                                ChatSender.INSTANCE.sendPaiChatMessage(data, new ImCore.ImSendMessageStatusListener() {
                                    @Override
                                    public void sendFailure(@NotNull QfMessage message, int errCode, @NotNull String desc) {
                                    }

                                    @Override
                                    public void sendSuccess(@NotNull QfMessage message) {
                                    }
                                });
                            }
                        }
                        // The success toast appears for any successful response, even when no chat
                        // message was sent; failures show nothing.
                        Toast.makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable e, int httpCode) {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> result, int ret) {

                    }
                });
    }

    /**
     * Reads the say-hi switch from the app config. An exception anywhere in the chain, such as a
     * null config level, yields 0, as does a missing global icon or chat entry.
     */
    public int getSayHi(Context context) {
        int is_say_hi = 0;
        try {
            Global_icon global_icon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (global_icon != null) {
                Chat chat = global_icon.getChat();
                if (chat != null) {
                    is_say_hi = chat.getSay_hi();
                }
            }
        } catch (Exception ex) {

        }

        return is_say_hi;
    }


    /**
     * The pager is rebuilt from the current tabList before any reload, and the page data is
     * reloaded only when the gift succeeded (value 1).
     */
    public void onEvent(GiftResultEvent data) {
        setupViewPager();
        if (data.getIsSuccess() == 1) {
            getData();
        }
    }


    /**
     * Registers with the bus at most once, reads the intent extras and prepares the header list
     * and progress dialog used later by invokeBlacklist.
     */
    private void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        userName = getIntent().getStringExtra("username");
        // Concatenation turns a missing avatar extra into the text "null", not a null reference.
        avatarUrl = "" + getIntent().getStringExtra("avatar");
        // The gender is read under the key "genear", so a sender must use that exact key.
        gender = getIntent().getIntExtra("genear", 0);
        getIntent().getAction();
        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        selfUid = UserManager.getInstance().getUid();
        // 给空白部分设置高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        // The spacer matches the status bar height so content starts below it.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        topSpace.setLayoutParams(layoutParams);
        // The cursor starts at "0" for each new page.
        cursor = "0";

        layoutManager = new VirtualLayoutManager(this);
        // The header adapter shares the RecyclerView's view pool and the virtual layout manager;
        // getData and the bus handlers fill it later.
        headerAdapter = new UserHeaderDelegateAdapter(this,
                rv_header.getRecycledViewPool(), layoutManager, true);
        if (rv_header.getItemAnimator() != null) {
            // A zero change duration stops header items from cross-fading on each
            // notifyDataSetChanged.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext,
                headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        // The say-hi bar starts hidden.
        ll_sayhi.setVisibility(View.GONE);
        // This dialog is shown by invokeBlacklist while a blacklist request runs, and touches
        // outside it are ignored.
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        setUniversalTitle(tv_title_username);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in init so the bus stops delivering events to a destroyed
        // activity.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_ALBUM_CODE) {
            try {
                // The flag is set before reloading so that handleBlacklistView keeps the existing
                // pager.
                albumUpdated = true;
                getData();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Updates the title and header name but not the userName field, so share and chat still use
     * the earlier name.
     */
    public void onEvent(NameChangedEvent data) {
        tv_title_username.setText(data.getName());
        headerAdapter.setUsername(data.getName());
    }

    /**
     * Any open greet dialog is closed first. Only events tagged with TAG send a greeting, and a
     * null tag throws here.
     */
    public void onEvent(PaiGreetEvent data) {
        if (greetDialog != null && greetDialog.isShowing()) {
            greetDialog.dismiss();
        }
        LogUtils.e(TAG, "PaiGreetEvent");
        if (data.getTag().equals(TAG)) {
            sendGreeting(data.getUid(), data.getNotifytext_id());
        }
    }


    public final void getBlacklist() {
    }

    /**
     * type 1 removes uid s from the blacklist and type 0 adds it. Other values keep the action
     * text from the previous call.
     */
    public final void invokeBlacklist(int type, String s) {
        // The helper is created once and reused for every later request.
        if (blacklistHelper == null) {
            blacklistHelper = new BlacklistHelper(0);
        }
        if (type == 1) {
            blacklistAction = "移出黑名单";
            progressDialog.setMessage("正在移出黑名单...");
        } else if (type == 0) {
            blacklistAction = "拉进黑名单";
            progressDialog.setMessage("正在加入黑名单...");
        }
        // The share button stays disabled while the request runs and is re-enabled in onAfter.
        rl_share.setClickable(false);
        progressDialog.show();
        blacklistHelper.submit(String.valueOf(type), s, new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> result) {
                try {
                    // After a successful add, the share dialog's flag is cleared; a successful
                    // removal only sets the message.
                    if (type != 1 && type == 0 && shareDialog != null) {
                        shareDialog.setShareFlag(false);
                    }
                    resultMessage = blacklistAction + "成功";
                } catch (Exception e) {
                    resultMessage = blacklistAction + "失败";
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable e, int httpCode) {
                // A network or HTTP failure shows the generic request-failed text instead of the
                // action name.
                resultMessage = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> result, int ret) {
                // For a non-success response code, the server's text is shown as it comes.
                resultMessage = "" + result.getText();
            }

            @Override
            public void onAfter() {
                // resultMessage is shared state written by the outcome callbacks and read here,
                // together with cleanup of the dialog and button.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Rebuilds the pager from the current tabList, then reloads the page, which may set the tabs
     * again.
     */
    public void onEvent(RefreshPersonHomeEvent data) {
        setupViewPager();
        getData();
    }

    /**
     * Only redraws the header; no data is reloaded.
     */
    public void onEvent(RefreshHeaderEvent data) {
        headerAdapter.notifyDataSetChanged();
    }


    /**
     * A non-empty name sets the text but leaves visibility as it was. An empty one hides the text;
     * the header always gets the new value.
     */
    public void onEvent(RemarkNameChangedEvent data) {
        remarkName = data.getRemarkName();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");

        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");

        }
        headerAdapter.setRemarkName(remarkName);
    }

    /**
     * Left empty so the base class does not apply its status bar style; bindUserInfo sets the
     * style for each page kind.
     */
    @Override
    public void setAppTheme() {
        // 状态栏样式在 bindUserInfo 中设置
    }
}
