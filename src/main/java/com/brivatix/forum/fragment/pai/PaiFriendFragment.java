/*
 * Hosts a three-tab ViewPager of friend-matching pages under a MainTabBar. On first open it shows
 * a disclaimer, then fetches the device location when coarse location permission is held and
 * requests a notice that drives a tappable tips banner. initView builds the pager and reads the
 * arguments, and applySkinModule fills the top bar either from a skin Module or from a built-in
 * default. refreshLocation followed by loadNoticeAt is the shared path used by the disclaimer
 * button, the edit-info result, the permission result, and the login, logout and refresh events.
 * userType, mapService and currentPage are shared between these callbacks, and the bus
 * registration made in initView is undone in onDestroy.
 */
package com.brivatix.forum.fragment.pai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.EditPersonInfoActivity;
import com.brivatix.forum.activity.NewFriendMeetActivity;
import com.brivatix.forum.activity.Pai.adapter.PaiFriendPagerAdapter;
import com.brivatix.forum.entity.NoticeEntity;
import com.brivatix.forum.wedgit.dialog.DisclaimerDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.pai.PaiFriendRefreshEvent;
import com.cyrofen.base.entity.event.pai.PaiFriendTabChangeEvent;
import com.cyrofen.base.map.IMapServiceProvider;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.base.wedgit.RightIconWithDot;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Entrance;
import com.cyrofen.skinlibrary.bean.config.Left;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.bean.config.Right;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ResUtils;

import com.orhanobut.logger.Logger;

import app.forum.support.PermissionHelper;

import java.util.ArrayList;

import zhy.com.highlight.shape.RectLightShape;

import location.LocationHelper;

import app.http.ApiClient;

import permission.PermissionRequest2;

import retrofit2.Call;

import app.http2.EntityCallback;

import preference.PreferenceHelper;

import user.UserManager;

import api.FriendChooseApi;

import zhy.com.highlight.HighLight;

public class PaiFriendFragment extends BaseHomeFragment implements View.OnClickListener {
    public static final String TAG = "PaiFriendFragment";
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.floatButton)
    FloatingActionButton floatingActionButton;
    /**
     * Matched in onActivityResult, where a result with this code re-runs refreshLocation so the
     * notice reflects the edited profile.
     */
    public static final int REQUEST_CODE_EDIT_INFO = 1;
    public PaiFriendPagerAdapter pagerAdapter;
    /**
     * Kept in step by onPageSelected so onFragmentShow and onFragmentHide forward visibility to
     * the page actually on screen.
     */
    public int currentPage = 0;
    /**
     * Set false while the pager settles after a swipe; see onPageScrollStateChanged for when it is
     * set back to true.
     */
    public boolean pageIdle = true;

    /**
     * When true and this is the only open activity, the default back button starts MainTabActivity
     * in a new task before finishing, so the user does not leave the app entirely.
     */
    public boolean fromAppContext = false;
    /**
     * Assigned only in refreshLocation; requestLocationPermission and the disclaimer button use it
     * afterwards, so they depend on refreshLocation having run first.
     */
    public IMapServiceProvider mapService;
    /**
     * Created lazily once and reused, so repeated showFriendAlert calls reuse the same dialog and
     * listener slot.
     */
    public DisclaimerDialog alertDialog;

    /**
     * Read from the "pagettitle" argument and shown as the bar title in initView; an empty string
     * when no arguments are given.
     */
    public String pageTitle = "";
    /**
     * A value of 1 blocks the edit button and the location/notice path and shows the enterprise
     * message instead; it is read from settings only when the fragment is not opened with
     * isFromActivity.
     */
    public int userType;
    /**
     * Gates the one-time highlight guide in onResume; taken from the "IsFromPaiFragment" argument.
     */
    public boolean fromPaiFragment;
    public RelativeLayout tipsLayout;
    public TextView tipsText;
    /**
     * The bundle may carry IsFromPaiFragment, isFromAppContext, pagettitle and isFromActivity,
     * which initView reads.
     */
    public static PaiFriendFragment newInstance(Bundle bundle) {
        PaiFriendFragment fragment = new PaiFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Exceptions from the bar refresh are swallowed so a bus event cannot crash the fragment.
     */
    private void refreshMainTabBar() {
        try{
            if (mainTabBar!=null){
                mainTabBar.refresh();
            }
        }catch (Exception e){
        }
    }


    @Override
    public void onLazyInit() {

    }

    /**
     * With no module, builds a default bar: a left option of 100, a custom back handler and a
     * single right entrance whose link carries entertype=2 and refresh=true. With a module, it
     * only applies the center title color to the tab indicator and hides the floating button. Both
     * paths then configure the bar, bind the tabs to the pager and wire the "editfriendinfo" right
     * icon.
     */
    @Override
    public void applySkinModule(Module module) {
        if (mainTabBar != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_friend_top_center, null, false);
            // The center tab strip is 200 dp wide, full bar height, and centered.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 200), ViewGroup.LayoutParams.MATCH_PARENT,Gravity.CENTER);
            QFSlidingTabLayout tabLayout = view.findViewById(R.id.tabLayout);
            if (module == null) {
                module = new Module();
                Left left = new Left();
                left.setLeft_option(100);
                module.setLeft(left);

                mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getActivityCount of 1 means closing this activity would leave no screen,
                        // so the main tab screen is launched first.
                        if (fromAppContext && ActivityUtils.getActivityCount() == 1) {
                            Intent intent = new Intent(context, MainTabActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();

                        } else {
                            getActivity().finish();
                        }
                    }
                });

                Right right = new Right();

                ArrayList<Entrance> rightEntrances = new ArrayList<>();
                {
                    Entrance entrance = new Entrance();
                    entrance.setIcon("icon_edit_data");
                    // The "editfriendinfo" token in this link is the same key later passed to
                    // findViewByKey to find and restyle this entrance.
                    entrance.setDirect(ResUtils.getString(R.string.app_name_pinyin) + "://editfriendinfo?entertype=2&refresh=true");
                    rightEntrances.add(entrance);
                }
                ;
                right.setFlat_entrances(rightEntrances);
                module.setRight(right);

            } else {
                // A supplied module is expected to have a center section; its title color doubles
                // as the tab indicator color.
                String titleColor = module.getCenter().getTitle_color();
                if (!TextUtils.isEmpty(titleColor)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as "red1".
                    tabLayout.setIndicatorColor(Color.parseColor(titleColor));
                }
                floatingActionButton.setVisibility(View.GONE);
            }

            mainTabBar.setConfig(module);
            tabLayout.setViewPager(viewpager);

            mainTabBar.addCenterView(view, layoutParams);
            // The lookup can return null when the module has no such entrance; then no icon or
            // click handler is set.
            View rightView = mainTabBar.getRightView().findViewByKey("editfriendinfo");
            if (rightView != null) {
                // 25 dp converted to pixels and used for both width and height, giving a square
                // icon.
                final int widthHeight = DensityUtils.dp2px(context, 25);
                ((RightIconWithDot) rightView).setIcon(widthHeight, widthHeight, ContextCompat.getDrawable(context, R.mipmap.ic_friend_edit));
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enterprise users (type 1) get a long toast instead of the edit screen.
                        if (userType != 1) {
                            openEditPersonInfo();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        }
    }


    /**
     * Forwards visibility to the current page only; other cached pages are not notified.
     */
    @Override
    public void onFragmentShow() {
        if(pagerAdapter!=null){
            pagerAdapter.onPageShow(currentPage);
        }
    }

    @Override
    public void onFragmentHide() {
        if(pagerAdapter!=null){
            pagerAdapter.onPageHide(currentPage);
        }
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pai_friend;
    }

    /**
     * initTipsViews must run before any notice callback touches tipsLayout, and the bus is
     * registered here so onDestroy can unregister it.
     */
    @Override
    public void initView() {
        initTipsViews();
        MyApplication.getBus().register(this);
        // Three matches the three tab titles below, so every page stays alive once created.
        viewpager.setOffscreenPageLimit(3);
        // The first tab title is fixed, and the other two come from the remote copywriting config.
        String[] tabsTitle = {"热门", ConfigProvider.getInstance(context).getConfig().getOther_setting().getCopywriting().getFemale_god(), ConfigProvider.getInstance(context).getConfig().getOther_setting().getCopywriting().getMale_god()};
        pagerAdapter = new PaiFriendPagerAdapter(getChildFragmentManager(), tabsTitle);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded for onFragmentShow and onFragmentHide.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling marks the pager busy. On any other state, pageIdle becomes true, except
                // for idle while already idle on page 0, which leaves it unchanged (still true).
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    pageIdle = false;
                } else {
                    if (state == ViewPager.SCROLL_STATE_IDLE && pageIdle && currentPage == 0) {

                    } else {
                        pageIdle = true;
                    }
                }

            }
        });
        // When isFromActivity is true, userType keeps its current value (0 unless assigned from
        // outside).
        boolean isFromActivity = false;
        if (getArguments() != null) {
            fromPaiFragment = getArguments().getBoolean("IsFromPaiFragment", false);
            fromAppContext = getArguments().getBoolean("isFromAppContext", false);
            pageTitle = getArguments().getString("pagettitle", "");
            isFromActivity = getArguments().getBoolean("isFromActivity", false);
        }

        if (!isFromActivity) {
            //用户通用配置信息
            userType = BaseSettingUtils.getInstance().getUserType();
        }
        //设置标题
        setTitleText(mainTabBar.getTvTitle(), pageTitle);
        // Type 1 replaces the content with the enterprise message and skips the location and
        // notice requests.
        if (userType == 1) {
            loadingView.showMessage(context.getResources().getString(R.string.is_enterprise_message), true);
        } else {
            refreshLocation();
        }
        floatingActionButton.setOnClickListener(this);
    }

    /**
     * 刷新位置
     */
    private void refreshLocation() {
        mapService = LocationHelper.getMapProvider();
        // The disclaimer flag defaults to true, so on first use the dialog is shown and the
        // location fetch is left to its OK button.
        boolean isFirstFriendAlert = PreferenceHelper.getInstance().getBoolean("show_friend_alert", true);
        if (isFirstFriendAlert) {
            showFriendAlert();
        } else {
            //拿位置
            //是否有权限
            boolean hasPermission = PermissionRequest2.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasPermission) {
                mapService.getLocation(context, new LocationListener() {
                    @Override
                    public void locationSuccess(LocationResultEntity data) {
                        // The provider converts the result before its coordinates are read.
                        LocationHelper.getMapProvider().convertLocationData(data);
                        // Coordinates become strings by concatenation, e.g. longitude 116.4
                        // becomes "116.4".
                        loadNoticeAt(data.getLongitude() + "", data.getLatitude() + "");
                    }

                    @Override
                    public void locationError(String msg) {
                        loadNoticeAt("", "");
                    }
                });
            } else {
                loadNoticeAt("", "");
            }
        }
    }

    /**
     * Requests the notice for the given coordinates and shows, hides and wires the tips banner
     * from the returned number and text; empty strings stand for an unknown location.
     */
    private void loadNoticeAt(String longitude, String latitude) {
        ApiClient.getInstance().create(FriendChooseApi.class).getNotice(longitude, latitude).enqueue(new EntityCallback<BaseEntity<NoticeEntity.NoticeEntityData>>() {
            @Override
            public void onSuc(final BaseEntity<NoticeEntity.NoticeEntityData> entity) {
                // The banner is shown when number is non-zero, the text is non-empty and the user
                // has not dismissed tips. Otherwise it is shown only for number 2 and hidden for
                // every other number. For example, number 1 with empty text is hidden, while
                // number 2 is shown even after dismissal.
                if (entity.getData().getNumber() != 0 && !TextUtils.isEmpty(entity.getData().getTxt()) && PreferenceHelper.getInstance().getBoolean("friend_tips", true)) {

                } else {
                    //无提示语，不出现
                    if (entity.getData().getNumber() != 2) {
                        tipsLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        tipsLayout.setVisibility(View.VISIBLE);
                    }

                }
                ImageView ivDelete = tipsLayout.findViewById(R.id.iv_delete);
                // Number 2 cannot be dismissed, so its close icon is hidden.
                if (entity.getData().getNumber() == 2) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
                tipsLayout.setVisibility(View.VISIBLE);
                tipsText.setText(entity.getData().getTxt());

                tipsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1 and 2 open profile editing, 3 asks for location permission, and 0 or
                        // any other number does nothing.
                        switch (entity.getData().getNumber()) {
                            case 0:
                                //不触发

                                break;
                            case 1:
                                openEditPersonInfo();
                                break;
                            case 2:
                                openEditPersonInfo();
                                break;
                            case 3:
                                //定位权限
                                requestLocationPermission();
                                break;

                        }
                    }
                });

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Persisting the dismissal hides later notices unless their number is 2.
                        PreferenceHelper.getInstance().putBoolean("friend_tips", false);
                        tipsLayout.setVisibility(View.GONE);
                    }
                });


            }

            @Override
            public void onFail(Call<BaseEntity<NoticeEntity.NoticeEntityData>> call, Throwable t, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<NoticeEntity.NoticeEntityData> entity, int code) {
                // Any non-success response hides the banner.
                tipsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Looks the tips views up in the inflated content view, which must already exist.
     */
    private void initTipsViews() {
        tipsLayout = getContentView().findViewById(R.id.rl_tips);
        tipsText = getContentView().findViewById(R.id.tv_tips);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_EDIT_INFO:
                refreshLocation();
                break;
        }
    }

    /**
     * Logged-in users get the profile editor with type 2 and refresh true, the same values the
     * default bar link carries. Others are sent to login.
     */
    public void openEditPersonInfo() {
        if (UserManager.getInstance().isLogin()) {
            //已登录
            Intent intent = new Intent(context, EditPersonInfoActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("refresh", true);
            // SINGLE_TOP reuses the editor when it is already at the top instead of stacking a
            // second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            //未登录
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Reached from the banner's case 3, which only exists after loadNoticeAt, by which point
     * refreshLocation has set mapService. Unlike the other paths, a location error here shows a
     * toast instead of reloading the notice with empty coordinates, and a denial does nothing in
     * this callback.
     */
    public final void requestLocationPermission() {
        PermissionHelper.checkLocationPermission(getActivity(), "交友匹配提供位置信息", new PermissionHelper.PermissionCallback() {
            @Override
            public void hasPermission() {
                mapService.getLocation(context, new LocationListener() {
                    @Override
                    public void locationSuccess(LocationResultEntity data) {
                        LocationHelper.getMapProvider().convertLocationData(data);
                        loadNoticeAt(data.getLongitude() + "", data.getLatitude() + "");
                    }

                    @Override
                    public void locationError(String msg) {
                        Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void noPermission() {

            }
        });
    }

    /**
     * Clearing "show_friend_alert" on OK means later refreshLocation calls go straight to the
     * location check, which then follows the same permission and location branch as
     * refreshLocation.
     */
    public final void showFriendAlert() {
        if (alertDialog == null) {
            alertDialog = new DisclaimerDialog(context);
        }
        alertDialog.showWithTexts("免责声明", getResources().getString(R.string.pai_friend_alert), "我知道了");
        alertDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                PreferenceHelper.getInstance().putBoolean("show_friend_alert", false);
                boolean hasPermission = PermissionRequest2.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (hasPermission) {
                    mapService.getLocation(context, new LocationListener() {
                        @Override
                        public void locationSuccess(LocationResultEntity data) {
                            LocationHelper.getMapProvider().convertLocationData(data);
                            loadNoticeAt(data.getLongitude() + "", data.getLatitude() + "");
                        }

                        @Override
                        public void locationError(String msg) {
                            loadNoticeAt("", "");
                        }
                    });
                } else {
                    loadNoticeAt("", "");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floatButton:
                startActivity(new Intent(context, NewFriendMeetActivity.class));
                break;
        }
    }
    /**
     * While "pai_friend" is still true, shows a highlight guide over the edit entry, clears the
     * flag so it appears once, and stores the guide so onDestroy can remove it. It then detaches
     * itself from the right view so it runs once per registration in onResume.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Logger.d("paiFriendActivity onGlobalLayoutListener");
            if (PreferenceHelper.getInstance().getBoolean("pai_friend", true)) {
                HighLight highLight = new HighLight(context);
                highLight.a = getContentView().findViewById(R.id.activity_pai_friend);
                highLight.n();
                highLight.addHighLight(R.id.sdw_edit_data, R.layout.highlight_pai_friend, new HighLight.OnPosCallback() {
                            @Override
                            public void getPos(float rightMargins, float bottomMargins, RectF rectF, HighLight.MarginInfo marginInfo) {
                                // Both offsets are computed from dp: 30 dp, and the anchor
                                // rectangle's top plus 35 dp.
                                marginInfo.c = DensityUtils.dp2px(context, 30);
                                marginInfo.a = rectF.top + DensityUtils.dp2px(context, 35);
                            }
                        }, new RectLightShape());
                highlightGuide = highLight;
                highlightGuide.show();

                PreferenceHelper.getInstance().putBoolean("pai_friend", false);
            }
            // Looked up again because the right view can be rebuilt; if it is gone, the listener
            // stays attached.
            View rightView = mainTabBar.getRightView().findViewByKey("editfriendinfo");

            if (rightView != null) {
                rightView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
        }
    };
    public HighLight highlightGuide;

    @Override
    public void onResume() {
        super.onResume();

        // Registers the guide listener only until it has been shown once, and only when opened
        // from the pai fragment.
        if (PreferenceHelper.getInstance().getBoolean("pai_friend", true) && fromPaiFragment) {
            View rightView = mainTabBar.getRightView().findViewByKey("editfriendinfo");
            if (rightView != null) {
                rightView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removal errors are swallowed so unregistering from the bus and super.onDestroy still
        // run.
        try{
            if(highlightGuide!=null){
                highlightGuide.remove();
                highlightGuide=null;
            }
        }catch (Exception e){

        }
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新定位
     */
    public void onEvent(final PaiFriendRefreshEvent event) {
        // Re-runs the full disclaimer, permission, location and notice path.
        refreshLocation();
    }

    /**
     * 切换tab
     */
    public void onEvent(final PaiFriendTabChangeEvent event) {

        // Only indexes 1 and 2 switch tabs; 0 and anything else are ignored.
        switch (event.getTabIndex()) {
            case 1:
                viewpager.setCurrentItem(1);
                break;
            case 2:
                viewpager.setCurrentItem(2);
                break;
        }

    }


    /**
     * 用户信息更新
     */
    public void onEvent(final UpdateUserInfoEvent event) {
        // Refreshes the bar so it reflects the updated profile.
        refreshMainTabBar();
    }

    /**
     * 登录
     */
    public void onEvent(final LoginEvent event) {
        // The notice depends on the user, so it is requested again after login; the disclaimer
        // reappears if it was never confirmed.
        refreshMainTabBar();
        refreshLocation();
    }

    /**
     * 退出登录刷新
     */
    public void onEventMainThread(final LoginOutEvent event) {
        // Same refresh as login, so the bar and banner reflect the logged-out state.
        refreshMainTabBar();
        refreshLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, is treated like a denial and
        // loads the notice without coordinates.
        if (requestCode == PermissionHelper.REQUEST_LOCATION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshLocation();
            } else {
                loadNoticeAt("", "");
            }
        }
    }
}
