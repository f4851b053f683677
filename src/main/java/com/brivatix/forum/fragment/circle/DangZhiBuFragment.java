/*
 * Shows a tribe page: a module header in a recycler view inside a collapsing app bar, with a tab
 * bar and a ViewPager of child fragments below it. init wires refresh, the header adapter and the
 * app bar listener, then starts one of two load paths. Without a "tribe_id" argument,
 * loadMyTribeStatus first asks the server for the user's tribe and stores it in tribeId. It then
 * either shows an alert and empty state or continues into loadTribeData; with the argument,
 * loadTribeData runs at once. loadTribeData replaces the header modules and builds the tabs once;
 * later loads only refresh the selected child. applyModule colors the tab bar and the status-bar
 * spacer from the skin module config.
 */
package com.brivatix.forum.fragment.circle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.entity.MyTribeStatusEntity;
import com.brivatix.forum.fragment.circle.adapter.DangZhiBuChildAdapter;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;
import com.brivatix.forum.wedgit.dialog.ViewDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.CustomRecyclerView;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.TribeApi;

import app.http.ApiClient;

/**
 * 描述：党支部页面
 */
public class DangZhiBuFragment extends BaseHomeFragment {

    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srfRefresh;
    @BindView(R.id.heard_recycleview)
    CustomRecyclerView heardRecycleview;
    @BindView(R.id.nest_empty)
    NestedScrollView nestEmpty;
    @BindView(R.id.ll_topbar)
    LinearLayout ll_topbar;
    @BindView(R.id.view_bar)
    View view_bar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_tab_bar)
    RelativeLayout rlTabBar;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    /**
     * One child fragment per server tab, in tab order; indexed by currentPosition when a later
     * load refreshes the selected page.
     */
    public List<BaseFragment> tabFragments;
    public boolean fromMainActivity;
    public boolean hidden;
    public BaseQfDelegateAdapter delegateAdapter;
    /**
     * False until a response with at least one tab has built the pager; after that, successful
     * loads refresh the current child instead of rebuilding the adapter.
     */
    public boolean tabsLoaded = false;
    /**
     * Stays -1 until tabs are built, then 0, then follows page selection; -1 makes later loads
     * skip the child refresh.
     */
    public int currentPosition = -1;
    /**
     * -1 until set from the "tribe_id" argument or from the status response; a status value of 0
     * means the user has no tribe, and loadTribeData sends whatever value is stored here.
     */
    public int tribeId = -1;
    /**
     * Built at most once, on the first status response that has exactly two buttons, and shown
     * again on each later response whose tribe id is 0.
     */
    public ViewDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu;
    }

    @Override
    public void onFirstUserVisible() {
        LogUtils.d("dangzhibu=================onFirstUserVisible");
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void init() {
        MyApplication.getBus().register(this);
        // Unboxes the argument directly, so the fragment must be created through one of the two
        // factories below, which both put this boolean; a missing value would fail on unboxing.
        fromMainActivity = (boolean) getArguments().get("fromMainActivity");
        srfRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh takes the same branch as the first load, so without a "tribe_id"
        // argument each refresh re-resolves tribeId from the status request.
        srfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getArguments().get("tribe_id") == null) {
                    loadMyTribeStatus();
                } else {
                    loadTribeData();
                }
            }
        });
        final VirtualLayoutManager virtuallayoutManager = new VirtualLayoutManager(context);
        heardRecycleview.setLayoutManager(virtuallayoutManager);
        // A zero change duration makes item updates redraw at once rather than cross-fading when
        // the header is reloaded.
        if (heardRecycleview.getItemAnimator() != null) {
            heardRecycleview.getItemAnimator().setChangeDuration(0);
        }
        // The override adds nothing, so the header shows only the modules passed to addData.
        delegateAdapter = new BaseQfDelegateAdapter(ActivityUtils.getTopActivity(), heardRecycleview.getRecycledViewPool(), virtuallayoutManager) {

            @Override
            public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity single) {

            }
        };

        heardRecycleview.setAdapter(delegateAdapter);
        // The divider takes the adapter's list of sub-adapters, so the delegate adapter must exist
        // before this line.
        heardRecycleview.addItemDecoration(new ModuleDivider(context, delegateAdapter.getAdapters()));
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative while
                // collapsing, so swipe-to-refresh works only at the very top and does not fight
                // the collapse scroll.
                if (verticalOffset >= 0) {
                    srfRefresh.setEnabled(true);
                } else {
                    srfRefresh.setEnabled(false);
                }
                // Height is 0 before the first layout; skipping then avoids a negative scroll
                // range and a wrong top-bar state.
                if (heardRecycleview.getHeight() != 0) {
                    try {
                        // Overwrites the app bar's private scroll range so the header collapses
                        // only until 45dp plus the status bar is left. Example: header 600px, 45dp
                        // = 135px at density 3, status bar 72px gives a range of 393px. If
                        // reflection throws, the default range is kept.
                        Field field = appBar.getClass().getDeclaredField("totalScrollRange");
                        field.setAccessible(true);
                        field.setInt(appBar, heardRecycleview.getHeight() - DensityUtils.dp2px(ActivityUtils.getTopActivity(), 45) - ScreenUtils.getStatusBarHeight());
                    } catch (Exception e) {
                        // 反射失败时忽略
                    }

                    // Shows the compact top bar once the visible part of the header is no taller
                    // than 45dp plus the status bar; with the numbers above, 600 + (-393) = 207 ≤
                    // 135 + 72, so it appears at full collapse.
                    if (heardRecycleview.getHeight() + verticalOffset <= DensityUtils.dp2px(ActivityUtils.getTopActivity(), 45) + ScreenUtils.getStatusBarHeight()) {
                        ll_topbar.setVisibility(View.VISIBLE);
                    } else {
                        ll_topbar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The loading view covers the page until a success callback dismisses it or a failure
        // replaces it with the failed view.
        statusView.showLoading(false);
        if (getArguments().get("tribe_id") == null) {
            loadMyTribeStatus();
        } else {
            // Cast to int matches the putInt in newInstanceWithTribeId.
            tribeId = (int) getArguments().get("tribe_id");
            loadTribeData();
        }

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting activity only when this page was opened on its own;
                // inside the main screen it does nothing, and the button is hidden below.
                if (ActivityUtils.getTopActivity() != null
                        && !fromMainActivity) {
                    ActivityUtils.instance.currentActivity().finish();
                }
            }
        });
        if (fromMainActivity) {
            rl_back.setVisibility(View.GONE);
        } else {
            rl_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyModule(Module module) {
        // A null module falls back to the configured module of type "tribe"; if that is also
        // missing, nothing is styled.
        if (module == null) {
            module = ConfigProvider.getInstance(ActivityUtils.getTopActivity()).getModuleByType("tribe");
        }

        if (module == null) return;
        mainTabBar.bindModule(module);
        // Blank color strings are dropped before parsing; any non-blank entry must be a valid
        // Color.parseColor string or parsing throws.
        String[] mainColor = module.getBar_color();
        List<String> colors = new ArrayList<>();
        for (int i = 0; i < mainColor.length; i++) {
            if (!TextUtils.isEmpty(mainColor[i])) {
                colors.add(mainColor[i]);
            }
        }
        int[] color = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            color[i] = Color.parseColor(colors.get(i));
        }
        // Two or more colors give a left-to-right gradient, one gives a solid fill, none falls
        // back to the app's main color; e.g. {"#FF0000", "", "#0000FF"} keeps two entries and
        // becomes a gradient.
        if (color.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
            mainTabBar.setBackground(gradientDrawable);
        } else if (color.length == 1) {
            ColorDrawable colorDrawable = new ColorDrawable(color[0]);
            mainTabBar.setBackground(colorDrawable);
        } else {
            ColorDrawable colorDrawable = new ColorDrawable(ConfigHelper.getColorMainInt(context));
            mainTabBar.setBackground(colorDrawable);

        }
        // Final copy so the layout listener below can read the resolved module.
        final Module finalModule = module;
        view_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the spacer is sized and colored only on the
                // first layout pass after each applyModule call.
                view_bar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取状态栏高度
                ViewGroup.LayoutParams params = view_bar.getLayoutParams();
                // The spacer takes the status bar height so content below it starts under the
                // status bar.
                params.height = ScreenUtils.getStatusBarHeight();
                view_bar.setLayoutParams(params);
                if (finalModule != null) {
                    // Same color rule as the tab bar above, so the status-bar area matches the tab
                    // bar background.
                    String[] mainColor = finalModule.getBar_color();
                    List<String> colors = new ArrayList<>();
                    for (int i = 0; i < mainColor.length; i++) {
                        if (!TextUtils.isEmpty(mainColor[i])) {
                            colors.add(mainColor[i]);
                        }
                    }
                    int[] color = new int[colors.size()];
                    for (int i = 0; i < colors.size(); i++) {
                        color[i] = Color.parseColor(colors.get(i));
                    }
                    if (color.length > 1) {
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
                        view_bar.setBackground(gradientDrawable);
                    } else if (color.length == 1) {
                        ColorDrawable colorDrawable = new ColorDrawable(color[0]);
                        view_bar.setBackground(colorDrawable);
                    } else {
                        ColorDrawable colorDrawable = new ColorDrawable(ConfigHelper.getColorMainInt(context));
                        view_bar.setBackground(colorDrawable);
                    }
                }
            }
        });
    }

    /**
     * 获取我的部落状态
     */
    public final void loadMyTribeStatus() {
        // Asks the server whether the current user belongs to a tribe; onAfter stops the refresh
        // spinner on every outcome.
        ApiClient.getInstance().create(TribeApi.class)
                .getMyTribeStatus()
                .enqueue(new EntityCallback<BaseEntity<MyTribeStatusEntity>>() {
                    @Override
                    public void onAfter() {
                        srfRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MyTribeStatusEntity>> call, Throwable error, int id) {
                        // Network failure shows the failed view, whose click reruns this whole
                        // status request.
                        statusView.showFailed(false, id);
                        statusView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadMyTribeStatus();
                            }
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MyTribeStatusEntity> data, int id) {
                        // A non-success return code is treated like a network failure, with the
                        // same retry.
                        statusView.showFailed(false, id);
                        statusView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadMyTribeStatus();
                            }
                        });
                    }

                    @Override
                    public void onSuc(BaseEntity<MyTribeStatusEntity> data) {
                        final MyTribeStatusEntity status = data.getData();
                        // The assignment stores the server's tribe id in the shared field before
                        // testing it; 0 leads to the alert and empty state, and any other value is
                        // passed on to loadTribeData.
                        if ((tribeId = status.tribe_id) == 0) {
                            statusView.dismissLoadingView();
                            // The dialog needs exactly two buttons: button 0 goes on the cancel
                            // view and button 1 on the ok view. Each dismisses, routes to its
                            // button's target, then closes the activity when not opened from the
                            // main screen.
                            if (dialog == null && status.alert_obj.buttons.size() == 2) {
                                ViewDialog.Builder builder = new ViewDialog.Builder(ActivityUtils.getTopActivity());
                                builder.setContentViewLayout(R.layout.dialog_custom);
                                builder.theme = R.style.DialogTheme;
                                builder.setScrollableText(R.id.content, status.alert_obj.message);
                                builder.cancelable = false;
                                builder.setClickableText(R.id.cancel, status.alert_obj.buttons.get(0).text, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        UrlRouter.route(context, status.alert_obj.buttons.get(0).direct, false);
                                        if (ActivityUtils.getTopActivity() != null
                                                && !fromMainActivity) {
                                            ActivityUtils.instance.currentActivity().finish();
                                        }
                                    }
                                });
                                builder.setClickableTextAlt(R.id.ok, status.alert_obj.buttons.get(1).text, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        UrlRouter.route(context, status.alert_obj.buttons.get(1).direct, false);
                                        if (ActivityUtils.getTopActivity() != null
                                                && !fromMainActivity) {
                                            ActivityUtils.instance.currentActivity().finish();
                                        }
                                    }
                                });
                                dialog = builder.create();
                            }
                            if (dialog != null) {
                                dialog.show();
                            }
                            // The empty view repeats the alert message as well, so the page still
                            // offers the action after the non-cancelable dialog is gone.
                            statusView.showEmptyWithIcon(0, status.alert_obj.message, DensityUtils.dp2px(ActivityUtils.getTopActivity(), 50));
                            statusView.setOnEmptyClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The empty view's click uses the second button's target, so
                                    // it acts only when there are at least two buttons.
                                    if (status.alert_obj.buttons.size() > 1) {
                                        UrlRouter.route(context, status.alert_obj.buttons.get(1).direct, false);
                                        if (ActivityUtils.getTopActivity() != null
                                                && !fromMainActivity) {
                                            ActivityUtils.instance.currentActivity().finish();
                                        }
                                    }
                                }
                            });
                        } else {
                            loadTribeData();
                        }
                    }
                });
    }

    /**
     * 获取部落头部模块和标签页
     */
    private void loadTribeData() {
        // Loads header modules and tab definitions for the stored tribeId; the remaining arguments
        // are fixed.
        ApiClient.getInstance().create(TribeApi.class)
                .getTribeData(tribeId, "", "1", "0")
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                        srfRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable error, int id) {
                        // Failure and non-success return codes both show the failed view with a
                        // retry that reruns this request.
                        statusView.showFailed(false, id);
                        statusView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadTribeData();
                            }
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int id) {
                        statusView.showFailed(false, id);
                        statusView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadTribeData();
                            }
                        });
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                        LogUtils.d(data.toString());
                        statusView.dismissLoadingView();
                        // The header is replaced only when the response has a non-empty top or
                        // head list; only head is added to the adapter, and the title comes from
                        // ext.
                        if (data.getData() != null && ((data.getData().getTop() != null && data.getData().getTop().size() > 0) || (data.getData().getHead() != null && data.getData().getHead().size() > 0))) {
                            delegateAdapter.cleanData();
                            delegateAdapter.addData(data.getData().getHead());
                            mainTabBar.setTitle(data.getData().getExt().getTitle());
                        }
                        // The first response with tabs builds one child fragment per tab, passing
                        // its tab id and the tribe id. Later responses skip this block.
                        if (!tabsLoaded) {
                            List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs = data.getData().getExt().getTabs();
                            if (tabs != null && tabs.size() > 0) {
                                viewpager.setVisibility(View.VISIBLE);
                                nestEmpty.setVisibility(View.GONE);
                                tabFragments = new ArrayList<>();
                                List<String> labels = new ArrayList<>();
                                for (ModuleDataEntity.DataEntity.ExtEntity.Tabs tab : tabs) {
                                    tabFragments.add(DangZhiBuChildFragment.newInstance(tab.getTab_id(), tribeId));
                                    labels.add(tab.getTab_name());
                                }
                                viewpager.setAdapter(new DangZhiBuChildAdapter(getChildFragmentManager(), tabFragments, labels));
                                tabLayout.setViewPager(viewpager);
                                // A page limit equal to the tab count keeps every child fragment
                                // alive, so switching tabs does not recreate them.
                                viewpager.setOffscreenPageLimit(tabs.size());
                                currentPosition = 0;
                                viewpager.setCurrentItem(0);
                                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        currentPosition = position;
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                tabsLoaded = true;
                            } else {
                                // With no tabs the empty view is shown and tabsLoaded stays false,
                                // so the next load tries again to build the pager.
                                viewpager.setVisibility(View.GONE);
                                nestEmpty.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (currentPosition != -1) {
                                ((DangZhiBuChildFragment) tabFragments.get(currentPosition)).refresh();
                            }
                        }
                    }
                });
    }

    /**
     * Putting "tribe_id" makes init skip the status request and load this tribe directly.
     */
    public static DangZhiBuFragment newInstanceWithTribeId(int tribeId, boolean fromMainActivity) {
        DangZhiBuFragment dangZhiBuFragment = new DangZhiBuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tribe_id", tribeId);
        bundle.putBoolean("fromMainActivity", fromMainActivity);
        dangZhiBuFragment.setArguments(bundle);
        return dangZhiBuFragment;
    }

    /**
     * Without "tribe_id", init resolves the user's own tribe through loadMyTribeStatus.
     */
    public static DangZhiBuFragment newInstanceFromMainActivity(boolean fromMainActivity) {
        DangZhiBuFragment dangZhiBuFragment = new DangZhiBuFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromMainActivity", fromMainActivity);
        dangZhiBuFragment.setArguments(bundle);
        return dangZhiBuFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init so the bus drops this fragment when it is destroyed.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("onHiddenChanged" + hidden);
        this.hidden = hidden;
    }

    /**
     * Receives LoginEvent posts through the bus registration made in init; the body does nothing.
     */
    public void onEventMainThread(final LoginEvent event) {

    }

    /**
     * Converts a fastjson JSONObject to the given class by serializing it to a JSON string and
     * parsing that string back. An argument of any other type gives null instead of throwing.
     */
    public static <T> T parseJsonObject(Object object, Class<T> clazz) {
        try {
            JSONObject jsonObject = (JSONObject) object;
            String jsonString = jsonObject.toJSONString();
            return JSON.parseObject(jsonString, clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }
}
