/*
 * Runs a nearby-people radar screen. init binds the layout and, through initView, calls
 * startLocating, which starts the scan animation, checks location permission and gets a fix from
 * LocationHelper. The fix goes to showNoticeThenRequest, which shows a one-time notice, then to
 * requestNearbyPeople, which passes each page of users to RadarView. pageIndex is shared across
 * these calls, so each tap on the next button asks for the following page and wraps back to page 1
 * once a page comes back empty. RadarView's loading callbacks hide the bottom controls during a
 * scan and show them when it stops.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.Pai.PaiNearActivity;
import com.brivatix.forum.entity.chat.RadarEntity;
import com.brivatix.forum.radar.RandomLinearlayout;
import com.brivatix.forum.wedgit.RadarView.RadarView;
import com.brivatix.forum.wedgit.RadarView.RadarViewHelper;
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.chat.InfoFlowNearByPeople;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ResUtils;

import app.forum.support.PermissionHelper;

import app.share.ConfirmDialog2;
import app.share.DialogFactory;

import app.event.EmptyEntityK;
import app.http2.EntityCallback;

import user.UserManager;
import location.LocationHelper;
import app.http.ApiClient;
import preference.PreferenceHelper;
import api.FriendApi;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Serves as its own listener for ripple taps, button clicks and radar loading-state changes, all
 * registered in initListener.
 */
public class
RadarActivity extends BaseActivity
        implements RandomLinearlayout.OnRippleViewClickListener, View.OnClickListener,
        RadarViewHelper.OnLoadingStateChangedListener {
    public static final String TAG = "RadarActivity";
    public static final int RESET_LOACTIONCLIENT = 1205;
    /**
     * Filled by ButterKnife.bind in init, so none of these views may be touched before that call.
     */
    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.rl_delete_location)
    RelativeLayout rlDeleteLoacation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_view_all)
    TextView tvViewAll;
    @BindView(R.id.tv_view_next)
    TextView tvViewNext;
    @BindView(R.id.tv_view_dynamic)
    TextView tvViewDynamic;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public List<InfoFlowNearByPeople> peopleList;
    /**
     * One-based page number sent with the next nearby-people request; only requestNearbyPeople
     * advances or resets it.
     */
    public int pageIndex = 1;
    public Vector<RadarEntity> radarEntities = new Vector<>();
    public ProgressDialog progressDialog;
    public ConfirmDialog2 deleteLocationDialog;
    public CustomOneButtonDialog radarNoticeDialog;
    /**
     * Set true only for an ACTION_VIEW launch that is the task root; onBackPressed then leaves
     * through finishAndGoToMain instead of finish.
     */
    public boolean launchedFromView = false;

    /**
     * Returns false when there is no active network, and for any active network whose type is not
     * Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
    /**
     * Non-cancelable, so the user must pick a button, and both buttons close this screen because
     * it cannot locate without permission. Confirm opens the system app-details page for the
     * package named by R.string.package_name, in a new task.
     */
    private void showLocationPermissionDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
        dialog.setCancelable(false);
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                localIntent.setData(Uri.parse("package:" + ResUtils.getString(R.string.package_name)));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
                finish();
            }
        });
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.showInfo("请检查是否打开定位权限", "去设置", "取消");
    }
    /**
     * Clicks on all five controls go to this activity's onClick, which dispatches on view id.
     */
    private void initListener() {
        rlDeleteLoacation.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);
        tvViewNext.setOnClickListener(this);
        tvViewDynamic.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        radarView.setOnLoadingStateChangedListener(this);
    }

    /**
     * Can run from both init and onResume, so deleteLocationDialog is created only when null while
     * peopleList and progressDialog are rebuilt on each call. It ends with startLocating, which
     * begins the whole locate-and-fetch flow.
     */
    private void initView() {
        peopleList = new ArrayList<>();
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载中...");
        if (deleteLocationDialog == null) {
            deleteLocationDialog = new ConfirmDialog2(mContext);
        }
        deleteLocationDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLocationDialog.dismiss();
            }
        });
        setUniversalTitle(tvTitle);
        initListener();
        startLocating();
    }

    public final void clearLocation() {
        // progressDialog is handed to DialogRequestUtil together with the API type; on success it
        // is dismissed here and the screen is left through onBackPressed, so launchedFromView
        // decides where the user ends up.
        FriendApi api = DialogRequestUtil.requestService(progressDialog, FriendApi.class);
        api.clearLocation().enqueue(new EntityCallback<BaseEntity<Void>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<Void> data) {
                try {
                    Toast.makeText(mContext, "已清除地理位置", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    onBackPressed();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errno) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int ret) {

            }

        });

    }

    /**
     * Sends the coordinates as strings, three fixed zeros and the current pageIndex.
     */
    public final void requestNearbyPeople(String longitude, String latitude) {
        ApiClient.getInstance().create(FriendApi.class).getNearbyPeople(longitude, latitude, 0, 0, 0, pageIndex).enqueue(new EntityCallback<BaseEntity<List<InfoFlowNearByPeople>>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<List<InfoFlowNearByPeople>> data) {
                try {
                    if (data.getData() == null || data.getData().isEmpty()) {//没有数据的情况下，查看第一页即可
                        // Example: page 3 comes back empty, so pageIndex becomes 1 and
                        // startLocating fetches page 1 again; if page 1 is itself empty, the scan
                        // stops and the bottom controls show, which ends the cycle.
                        if (pageIndex != 1) {
                            pageIndex = 1;
                            startLocating();
                            return;
                        }
                        radarView.stopScan();
                        showBottomControls();
                        return;
                    }
                    // Advances only after a non-empty page, so the next request asks for the
                    // following page.
                    pageIndex++;
                    radarView.setUserData(data.getData());
                    radarView.stopScan();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<InfoFlowNearByPeople>>> call, Throwable t, int errno) {
                try {
                    radarView.stopScan();
                    Toast.makeText(RadarActivity.this, "网络开小差了……", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }

            }

            // A non-success return code only reveals the bottom bar, and the change is posted to
            // the UI thread.
            @Override
            public void onOtherRet(BaseEntity<List<InfoFlowNearByPeople>> data, int ret) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rlBottom != null) {
                                rlBottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Builds the dialog without showing it; showGpsDialog supplies the text. Confirm opens the
     * general system Settings screen, not a location-specific page, and then dismisses.
     */
    public final Custom2btnDialog createGpsSettingsDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(RadarActivity.this, R.style.DialogTheme);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gpsOptionsIntent = new Intent(
                        Settings.ACTION_SETTINGS);
                startActivity(gpsOptionsIntent);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * The scan starts before the permission check, so the radar animates while the location is
     * being found. Permission granted leads to a location request; denial leads to the settings
     * dialog, which closes this screen.
     */
    public final void startLocating() {
        radarView.startScan();
        PermissionHelper.checkLocationPermission(this, "附近的人功能", new PermissionHelper.PermissionCallback() {
            @Override
            public void hasPermission() {
                LocationHelper.getInstance().getLocation(mContext, new LocationListener() {
                    @Override
                    public void locationError(String msg) {
                        // The error toast appears on whatever activity is on top, and only when
                        // msg is non-null.
                        if (msg != null) {
                            Toast.makeText(ActivityUtils.getTopActivity(), msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void locationSuccess(LocationResultEntity result) {
                        // result goes through convertLocationData before its longitude and
                        // latitude are read for the request.
                        LocationHelper.getInstance().convertLocationData(result);
                        showNoticeThenRequest(String.valueOf(result.getLongitude()), String.valueOf(result.getLatitude()));
                    }
                });

            }

            @Override
            public void noPermission() {
                showLocationPermissionDialog();
            }
        });

    }

    /**
     * Checks only the GPS provider; network-based location is not considered.
     */
    public final boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * The flag is written false before the dialog shows, so the notice appears at most once while
     * the stored value stays false, and later calls go straight to the request. The dialog cannot
     * be cancelled, so the request waits for OK, and the OK listener keeps the coordinates passed
     * on the call that built it.
     */
    public final void showNoticeThenRequest(String longitude, String latitude) {
        if (PreferenceHelper.getInstance().getBoolean("showRadarNotity", true)) {
            PreferenceHelper.getInstance().putBoolean("showRadarNotity", false);
            if (radarNoticeDialog == null) {
                final CustomOneButtonDialog customOneButtonDialog = CustomOneButtonDialog.create(mContext);
                customOneButtonDialog.titleText.setText("请注意");
                customOneButtonDialog.contentText.setText("你可以看到你附近使用此功能的人和TA的动态，同样你也会被他们看到。\n\n你的地理位置信息会被自动保存一定时间，你也可以手动清除位置信息。\n\n不要轻信附近的陌生人，加为好友时要谨慎核实对方身份。如果对方发布的信息对你造成了骚扰，可向我们举报。");
                customOneButtonDialog.okButton.setText("知道了");
                View.OnClickListener okListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        radarNoticeDialog.dismiss();
                        requestNearbyPeople(longitude, latitude);
                    }
                };
                customOneButtonDialog.okButton.setOnClickListener(okListener);
                radarNoticeDialog = customOneButtonDialog;
                radarNoticeDialog.setCancelable(false);
                radarNoticeDialog.show();
            } else {
                // Shows the dialog that already exists; its OK listener still holds the
                // coordinates from the call that created it.
                radarNoticeDialog.show();
            }
        } else {
            requestNearbyPeople(longitude, latitude);
        }
    }

    /**
     * The null check on rlBottom also guards the rlDeleteLoacation call that follows; both
     * controls become visible together.
     */
    public final void showBottomControls() {
        if (rlBottom != null) {
            rlBottom.setVisibility(View.VISIBLE);
            rlDeleteLoacation.setVisibility(View.VISIBLE);
        }
    }

    public final void showGpsDialog() {
        Custom2btnDialog createGpsSettingDialog = createGpsSettingsDialog();
        createGpsSettingDialog.showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind, the bus registration is
     * paired with the unregister in onDestroy, and initView comes last because it starts locating.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_radar);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        // The login redirect applies only when mLoadingView exists; without it, init goes on
        // whether or not the user is logged in.
        if (mLoadingView != null) {
            if (!UserManager.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                return;
            }
        }
        // launchedFromView is changed only for ACTION_VIEW intents and otherwise keeps its default
        // of false.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            if (isTaskRoot()) {
                launchedFromView = true;
            } else {
                launchedFromView = false;
            }
        }
        initView();
    }

    /**
     * Reached from the back key, the finish button and a successful clearLocation.
     */
    @Override
    public void onBackPressed() {
        if (launchedFromView) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete_location:
                if (deleteLocationDialog == null) {
                    deleteLocationDialog = new ConfirmDialog2(mContext);
                }
                // The confirm listener is attached again on each tap, so confirming always
                // dismisses and then runs clearLocation.
                deleteLocationDialog.showInfo("清除位置信息并退出", "清除位置信息后，别人将不能查看到你", "确定", "取消");
                deleteLocationDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteLocationDialog.dismiss();
                        clearLocation();
                    }
                });
                deleteLocationDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteLocationDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_finish:
                onBackPressed();
                break;
            case R.id.tv_view_all:
                Intent intent = new Intent(this, PaiNearActivity.class);
                startActivity(intent);
                break;
            // Locates again and requests the page pageIndex now points to.
            case R.id.tv_view_next:
                startLocating();
                break;
            case R.id.tv_view_dynamic:
                // Opens the same screen as the view-all button, with show_dynamic set to true.
                Intent intentNew = new Intent(this, PaiNearActivity.class);
                intentNew.putExtra("show_dynamic", true);
                startActivity(intentNew);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before super.onDestroy, matching the register in init.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Any EmptyEntityK event delivered through the bus registered in init closes this screen.
     */
    public void onEventMainThread(EmptyEntityK event) {
        finish();
    }

    @Override
    public void onRippleViewClicked(View view, int index) {
        Intent intent = new Intent(RadarActivity.this, PersonHomeActivity.class);
        // index is looked up in radarEntities, and the uid is joined to an empty string so it is
        // passed as a String extra.
        intent.putExtra("uid", "" + radarEntities.get(index).getUid());
        startActivity(intent);
    }

    @Override
    public void onLoadingStart() {
        if (rlBottom != null) {
            rlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingStop() {
        showBottomControls();
    }

    /**
     * Runs initView again only when the loading view is still showing and the user is now logged
     * in; the loading view is hidden first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLoadingView != null && mLoadingView.isShowing() && UserManager.getInstance().isLogin()) {
            mLoadingView.hide();
            initView();
        }
    }
}
