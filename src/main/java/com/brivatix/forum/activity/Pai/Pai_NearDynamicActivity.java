/*
 * Shows a paged feed of nearby posts. `init` binds the views, registers on the app bus and reads
 * the launch intent, then wires the adapter and listeners. It then either requests the device
 * location, which runs a permission check, then a location fix, then the load, or loads straight
 * away with coordinates taken from the intent. Every pull-to-refresh or load-more goes back
 * through `requestLocation`, so coordinates are fetched again for each page, and the page number
 * comes from the list widget. Bus events patch likes, replies and deletions into the adapter; the
 * bus registration in `init` is paired with the unregistration in `onDestroy`.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.BindPhoneSuccEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.event.pai.PaiDeleteEvent;
import com.cyrofen.base.entity.event.pai.PaiNewLikeEvent;
import com.cyrofen.base.entity.event.pai.PaiNewReplyEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.LogUtils;

import app.forum.support.PermissionHelper;
import app.forum.support.IntentExtras;

import location.LocationHelper;

import app.http.ApiClient;

import app.http2.EntityCallback;

import user.UserManager;

import retrofit2.Call;

public class Pai_NearDynamicActivity extends BaseActivity {
    /**
     * Passed as the type argument to both `BindPhoneUtils.checkBindPhone` and
     * `FaceAuthLimitUtil.isLimited` in the long-press handler on the publish button.
     */
    public static final int BAIDU_LBS = 2;
    /**
     * Replaced by a new instance each time `initView` runs, including on `onNewIntent`; the bus
     * handlers always act on the current instance.
     */
    public PaiDelegateAdapter paiAdapter;
    public int sideId;
    /**
     * Filled by `parseIntent` and overwritten on each location success; either coordinate can
     * become null when the query parameter or extra is absent.
     */
    public String latitude = "";
    public String longitude = "";
    public String address = "";
    /**
     * Decides the first load path in `init`: true goes through the location request, false loads
     * with the coordinates parsed from the intent.
     */
    public boolean needLocate = true;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_pai)
    RelativeLayout rl_pai;


    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before `ButterKnife.bind`, which looks the bound views up in the
        // window's decor view.
        setContentView(R.layout.activity_pai_neardynamic);
        ButterKnife.bind(this);
        // Registration is what makes the `onEvent` and `onEventMainThread` handlers below receive
        // posts.
        MyApplication.getBus().register(this);
        setSlideBack();
        parseIntent();
        initView();

        initListener();
        // Dismissed again by `onSuc` or `onOtherRet` of the list request.
        mLoadingView.showLoading(false);
        if (needLocate) {
            requestLocation();
        } else {
            loadNearDynamicList(sideId, latitude, longitude);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from the bus so that events stop reaching this activity after it is
        // destroyed.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mLoadingView.showLoading(false);
        parseIntent();
        initView();
        initListener();
        loadNearDynamicList(sideId, latitude, longitude);
    }

    public void onEvent(PaiNewLikeEvent paiNewLikeEvent) {
        // Finds the post by its side id and updates its like state in the list.
        paiAdapter.updateLike(paiNewLikeEvent.getSideId(), paiNewLikeEvent.isLike());
    }

    public void onEvent(PaiNewReplyEvent paiNewReplyEvent) {
        paiAdapter.addReply(paiNewReplyEvent.getSideId(), paiNewReplyEvent.getReplyEntity());
    }

    public void onEventMainThread(BindPhoneSuccEvent bindPhoneSuccEvent) {
    }

    public void onEventMainThread(PaiDeleteEvent paiDeleteEvent) {
        // Removes the deleted post, matched by id, from the list.
        paiAdapter.deletePai(paiDeleteEvent.getId());
    }


    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.startPaiPublishWithBundle(Pai_NearDynamicActivity.this, null);
            }
        });

        // A logged-in user must pass the phone-binding check and the face-auth limit check before
        // the publish screen opens; a user who is not logged in is sent to login instead. Every
        // branch returns false, so the long press is never reported as consumed.
        rl_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    if (!BindPhoneUtils.checkBindPhone(mContext, BAIDU_LBS)) {
                        return false;
                    }
                    if (FaceAuthLimitUtil.INSTANCE.isLimited(BAIDU_LBS)) {
                        return false;
                    }
                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                    // Sets the boolean extra `long_click_publish_text` to true on the intent for
                    // the publish screen.
                    intent.putExtra("long_click_publish_text", true);
                    LogUtils.e("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    private void initView() {
        /*附近的人需要在这里请求,在分页里面请求*/
        tv_name.setText(address);

        toolbar.setContentInsetsAbsolute(0, 0);
        // Both refresh and load-more fetch the location again; `loadNearDynamicList` then reads
        // the current page from the widget.
        recyclerView.setRefreshListener(new QfPullRefreshRecycleView.RefreshListener() {
            @Override
            public void refrishOrLoadMore(int pageindex) {
                requestLocation();
            }
        });
        // The adapter shares the recycler's view pool and layout manager, so it must be built
        // after the views are bound.
        paiAdapter = new PaiDelegateAdapter(this, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager(), getSupportFragmentManager());
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            // A change duration of 0 makes item change animations instant when likes or replies
            // update a row in place.
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setAdapter(paiAdapter);
        recyclerView.setLoadingView(mLoadingView);
    }


    /**
     * Reads the launch parameters from a deep link (`ACTION_VIEW` with URI query parameters) or
     * otherwise from extras. For example,
     * `?is_need_locate=false&side_id=5&latitude=30.1&longitude=120.2` gives `needLocate` false,
     * `sideId` 5 and those coordinates as strings.
     */
    public final void parseIntent() {
        String action = getIntent().getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // A missing parameter yields true; a value of "false" or "0" yields false.
                    needLocate = uri.getBooleanQueryParameter("is_need_locate", true);
                    latitude = uri.getQueryParameter("latitude");
                    longitude = uri.getQueryParameter("longitude");
                    try {
                        // A missing `side_id` passes null to `parseInt`, and a non-numeric one
                        // fails to parse; both throw and leave `sideId` at 0.
                        sideId = Integer.parseInt(uri.getQueryParameter("side_id"));
                    } catch (Exception e) {
                        sideId = 0;
                    }
                    try {
                        address = uri.getQueryParameter("address");
                    } catch (Exception e) {
                        address = "附近动态";
                    }
                }
            } catch (Exception e) {
            }
        } else if (getIntent() != null) {
            Intent intent = getIntent();
            // Each extra falls back to its default when it cannot be read
            boolean locate = true;
            try {
                locate = intent.getBooleanExtra("is_need_locate", true);
            } catch (Exception e) {
            }
            needLocate = locate;
            String lat = null;
            try {
                lat = intent.getStringExtra("latitude");
            } catch (Exception e) {
            }
            latitude = lat;
            String lng = null;
            try {
                lng = intent.getStringExtra("longitude");
            } catch (Exception e) {
            }
            longitude = lng;
            int side = 0;
            try {
                side = intent.getIntExtra("side_id", 0);
            } catch (Exception e) {
            }
            sideId = side;
            // The address extra feeds the title text set in `initView`.
            address = IntentExtras.getStringExtraOrDefault(intent, "address", "附近动态");
        }
    }

    /**
     * Location permission is checked first. When it is granted, a location fix is requested: on
     * success the coordinates are stored and the list loads, and on error a dialog offers to open
     * system settings. When permission is denied, the activity finishes and shows a toast.
     */
    public final void requestLocation() {
        PermissionHelper.checkLocationPermission(this, "附近的人功能", new PermissionHelper.PermissionCallback() {
            @Override
            public void hasPermission() {
                LocationHelper.getInstance().getLocation(mContext, new LocationListener() {
                    @Override
                    public void locationError(String errorMessage) {
                        buildSettingsDialog().showInfo("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消");
                    }

                    @Override
                    public void locationSuccess(LocationResultEntity locationResultEntity) {
                        LocationHelper.getInstance().convertLocationData(locationResultEntity);
                        // The double is concatenated with "" to make the string sent to the API;
                        // for example, 30.25 becomes "30.25".
                        latitude = locationResultEntity.getLatitude() + "";
                        longitude = locationResultEntity.getLongitude() + "";
                        loadNearDynamicList(sideId, locationResultEntity.getLatitude() + "", locationResultEntity.getLongitude() + "");
                    }
                });
            }

            @Override
            public void noPermission() {
                finish();
                Toast.makeText(mContext, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadNearDynamicList(int sideId, String latitude, String longitude) {
        // The page comes from the list widget's own counter, so paging state lives in
        // `recyclerView`, not in this activity.
        ApiClient.getInstance().create(PaiService.class).getNearDynamicList(sideId, recyclerView.getmPage(), latitude, longitude)
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                        // Runs after the request completes, stopping the refresh indicator whether
                        // the request succeeded or failed.
                        recyclerView.stopRefresh();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        recyclerView.loadFailed(code);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> info, int ret) {
                        mLoadingView.dismissLoadingView();
                        // A server reply with a non-success `ret` code is passed to the list as a
                        // failure code, just like a transport failure in `onFail`.
                        recyclerView.loadFailed(ret);
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> info) {
                        mLoadingView.dismissLoadingView();
                        // The empty state appears only for an empty first page. For example, page
                        // 1 with a null or size-0 feed shows it, while an empty page 2 just goes
                        // to `loadSuccess`; the data is handed to the list in both cases.
                        if (recyclerView.getmPage() == 1 && (info.getData().getFeed() == null || info.getData().getFeed().size() == 0)) {
                            mLoadingView.showEmpty("");
                        }
                        recyclerView.loadSuccess(info);
                    }
                });
    }

    /**
     * Builds a new dialog on every location error. Cancel dismisses it, while confirm opens the
     * system settings screen and leaves the dialog showing.
     */
    private Custom2btnDialog buildSettingsDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(Pai_NearDynamicActivity.this, R.style.DialogTheme);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });

        return dialog;
    }
}
