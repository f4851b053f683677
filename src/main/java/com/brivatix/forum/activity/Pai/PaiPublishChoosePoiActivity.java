/*
 * Lets the user pick a nearby place for a post. It shows a map, gets the device location once
 * location permission is granted, lists points of interest around that spot, and hands the chosen
 * address back through the static dataListener. Control runs init, then initMap, then
 * mapLoadFinish, then the permission check, then requestLocation, then locationSuccess.
 * locationSuccess stores myLocation, centres the map, adds a marker and calls searchPois to fill
 * the adapter. Callers launch the screen through startWithCallBack, which sets dataListener before
 * init passes it to the adapter.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.MapAddrSearchActivity;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.Pai.adapter.PaiPublishChoosePoiAdapter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.PoisEntity;
import com.cyrofen.base.map.IMapServiceProvider;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.map.MapStateChangeListener;
import com.cyrofen.base.map.PoiDataListener;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import app.forum.support.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import location.LocationHelper;

public class PaiPublishChoosePoiActivity extends BaseActivity implements LocationListener {
    /**
     * Intent extra keys written by startWithCallBack; SCENE_KEY is read back in mapLoadFinish and
     * passed to the permission check.
     */
    public static final String SCENE_KEY = "scene";
    public static final String LATITUDE_KEY = "latitude";
    public static final String LONTITUDE_KEY = "lontitude";
    /**
     * Shared static callback that receives the chosen address. startWithCallBack sets it before
     * launch, initViews hands it to the adapter, and the address-search path calls it and then
     * clears it to null. Being a single static field, it holds at most one pending caller at a
     * time.
     */
    public static GetDataListener<MapAddressResultData> dataListener;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.choosepoi_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.choosepoi_title)
    TextView choose_title;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.btn_zoom_in)
    ImageButton btn_zoom_in;
    @BindView(R.id.btn_zoom_out)
    ImageButton btn_zoom_out;
    @BindView(R.id.btn_reset_location)
    ImageButton btn_reset_location;


    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.fl_root)
    View flRoot;


    public double latitude;
    public double longitude;
    public PaiPublishChoosePoiAdapter adapter;
    /**
     * Last successful location fix. It stays null until locationSuccess runs, and both the
     * search-address tap and the map getData callback check it before acting.
     */
    public LocationResultEntity myLocation;

    public LinearLayoutManager layoutManager;
    public IMapServiceProvider mapService;
    /**
     * Self reference used as the Context and owner in anonymous callbacks, and returned by the
     * static getActivity accessor.
     */
    public PaiPublishChoosePoiActivity activity = this;

    /**
     * List passed to the adapter when it is built; its contents are later replaced through the
     * adapter's clear and addData.
     */
    public List<PoisEntity> pois = new ArrayList<>();
    public int page = 1;

    /**
     * Sets up the result list and the search-address row. It must run after ButterKnife.bind
     * because it uses the bound views, and after dataListener is set because the adapter captures
     * the listener's current value.
     */
    private void initViews() {
        choose_title.setText("所在位置");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true); // 设置RecyclerView缓存
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PaiPublishChoosePoiAdapter(pois, activity, this, dataListener);
        recyclerView.setAdapter(adapter);
        tvText.setText("搜索地址");

        flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address search needs a city name from the location fix, so a tap before
                // locationSuccess only shows a waiting toast.
                if (myLocation != null) {
                    AppLogHelper.getInstance().log("CURRENT_CITY+\n" + myLocation.getCity() + "CURRENT_CITY——code+\n" + myLocation.getCityCode() + "\n" + "myLocation tostring\n" + myLocation.toString());
                    String city = myLocation.getCity();
                    // A city code of "1713" overrides the reported city name with a fixed one
                    // before it is used for the search.
                    if ("1713".equals(myLocation.getCityCode())) {
                        city = "仙桃市";
                    }
                    // An empty city name stops here with a toast instead of opening the search
                    // screen.
                    if (StringUtils.isEmpty(city)) {
                        Toast.makeText(activity, "当前定位城市为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    AppLogHelper.getInstance().log("CURRENT_CITY+\n" + myLocation.getCity() + "\n" + "myLocation tostring\n" + myLocation.toString());
                    MapAddrSearchActivity.startWithCallBack(activity, city, new GetDataListener<MapAddressResultData>() {
                        @Override
                        public void getData(MapAddressResultData data) {
                            LogUtils.d(" 之前的 data.latitude" + data.latitude);
                            LogUtils.d(" 之前的 data.lontitude" + data.lontitude);
                            // Forwards the searched address to the original caller, then clears
                            // the static listener and closes this screen, so the result is
                            // delivered once.
                            dataListener.getData(data);
                            dataListener = null;
                            finish();
                        }
                    });

                } else {
                    Toast.makeText(activity, "正在获取定位信息", Toast.LENGTH_LONG).show();

                }

            }
        });

    }

    /**
     * Reports only whether the GPS provider is enabled; network-based location is not checked.
     */
    private boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Builds the settings dialog and sets its message and button labels; confirming it opens
     * system settings.
     */
    private void showGpsDisabledDialog() {
        Custom2btnDialog createGpsSettingsDialog = createGpsSettingsDialog();
        createGpsSettingsDialog.setContent("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    /**
     * Both buttons dismiss the dialog and close the activity, so after a permission refusal the
     * user can only leave this screen.
     */
    private void showLocationFailedDialog() {
        Custom2btnDialog dialog = new Custom2btnDialog(this);
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
        dialog.setContent("定位失败，请检查是否打开定位权限", "确定", "取消");
    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and opens the general system settings
     * screen rather than a location-specific page.
     */
    private Custom2btnDialog createGpsSettingsDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(this, R.style.DialogTheme);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return dialog;
    }

    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Order matters here. Views must be bound before initViews and initListeners touch them, and
     * mapService must be assigned before initMap registers the map callbacks that start the
     * location flow.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paipublish_choosepoi);
        ButterKnife.bind(this);
        mapService = LocationHelper.getInstance();
        initViews();
        initListeners();
        mLoadingView.setVisible(false);
        initMap(savedInstanceState);
    }

    /**
     * Asks the map service for a location fix, with this activity as the LocationListener; the
     * result comes back through locationSuccess or locationError.
     */
    public final void requestLocation() {
        mapService.getLocation(activity, this, true);
    }

    /**
     * Queries points of interest around the given coordinates and replaces the list contents with
     * the result.
     */
    public final void searchPois(double latitude, double longitude) {
        String type = getString(R.string.lbs_type);
        String apiKey;
        // The provider is chosen by the lbs_type string resource. For "gaode" an empty key is
        // passed; for any other value the Baidu key resource is used.
        if ("gaode".equals(type)) {
            apiKey = "";
        } else {
            apiKey = getResources().getString(R.string.location_baidu_appkey);
        }
        mapService.getPoiData(activity, apiKey, latitude, longitude, new PoiDataListener() {
            @Override
            public void getPoiDataSuccess(List<PoisEntity> list) {
                // The old results are cleared first. A search with zero results therefore leaves
                // the list empty and shows a toast; when there are results, addData appends them
                // at the current item count.
                adapter.clear();
                try {
                    int size = list.size();
                    if (size == 0) {
                        showToast("什么都没发现");
                    }
                    if (size > 0) {
                        adapter.addData(list, adapter.getItemCount());
                    }
                } catch (Exception e) {
                    // A failure while reading the list, such as a null list, sets the loading view
                    // status with code 888. The loading view is hidden afterwards in both cases.
                    getExceptionLoadingView(PaiPublishChoosePoiActivity.this).setStatus(false, 888);
                }
                getSuccessLoadingView(PaiPublishChoosePoiActivity.this).hide();
            }

            @Override
            public void getPoiDateError(String errorMsg) {
                getErrorLoadingView(PaiPublishChoosePoiActivity.this).hide();
                adapter.clear();
                adapter.notifyDataSetChanged();

                // The error toast is suppressed only when the type is "baidu" and its key resource
                // is empty. For example, type "gaode" always toasts, and type "baidu" with a
                // non-empty key toasts too.
                if (!"baidu".equals(activity.getString(R.string.lbs_type)) || !StringUtils.isEmpty(getResources().getString(R.string.location_baidu_appkey))) {
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Creates the map inside framelayout and wires its callbacks and the zoom and reset buttons.
     * The location flow begins only once the map reports that it has finished loading.
     */
    public final void initMap(Bundle savedInstanceState) {
        mapService.initMap(savedInstanceState, activity, framelayout, new MapStateChangeListener() {
            @Override
            public void mapLoadFinish() {
                String scene = "";
                // The scene extra defaults to an empty string when the activity was started
                // without extras.
                if (getIntent().getExtras() != null) {
                    scene = getIntent().getExtras().getString(SCENE_KEY, "");
                }
                PermissionHelper.checkLocationPermission(getActivity(PaiPublishChoosePoiActivity.this), scene, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void hasPermission() {
                        requestLocation();
                    }

                    @Override
                    public void noPermission() {
                        // Without permission, the loading view gets status 6666 and the failure
                        // dialog shown next only lets the user close the screen.
                        getPermissionLoadingView(PaiPublishChoosePoiActivity.this).setStatus(false, 6666);
                        showLocationFailedDialog();
                    }
                });
            }

            @Override
            public void getData(double latitude, double longitude) {
                // Coordinate updates from the map start a new search only after the first location
                // fix; earlier callbacks are ignored.
                if (myLocation != null) {
                    searchPois(latitude, longitude);
                }
            }
        });
        btn_zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapService.zoomInMapView();
            }
        });

        btn_zoom_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapService.zoomOutMapView();
            }
        });

        btn_reset_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-requests the fix. A success re-centres the map, adds the marker again and
                // reruns the search.
                mapService.getLocation(activity, PaiPublishChoosePoiActivity.this, true);
            }
        });
    }

    @Override
    public void setAppTheme() {

    }


    /**
     * Static accessors that expose instance members to callers holding only an activity reference.
     */
    public static PaiPublishChoosePoiAdapter getAdapter(PaiPublishChoosePoiActivity activity) {
        return activity.adapter;
    }

    public static PaiPublishChoosePoiActivity getActivity(PaiPublishChoosePoiActivity activity) {
        return activity.activity;
    }

    /**
     * Static wrappers that run the location request, the point search and the failure dialog on
     * the given activity.
     */
    public static void callRequestLocation(PaiPublishChoosePoiActivity activity) {
        activity.requestLocation();
    }

    public static void callSearchPois(PaiPublishChoosePoiActivity activity, double latitude, double longitude) {
        activity.searchPois(latitude, longitude);
    }

    public static void callShowLocationFailedDialog(PaiPublishChoosePoiActivity activity) {
        activity.showLocationFailedDialog();
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi; no active network
     * gives false.
     */
    public final boolean isWifiConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Hides the loading view and shows the provider's error text; myLocation keeps its previous
     * value, which may still be null.
     */
    @Override
    public void locationError(String error) {
        mLoadingView.hide();
        showToast(error);
    }

    @Override
    public void locationSuccess(LocationResultEntity locationResultEntity) {
        // Storing the fix first enables the address-search row and map-driven searches. The same
        // coordinates then centre the map, place the marker and seed the point search.
        myLocation = locationResultEntity;
        mapService.move2MyLocation(locationResultEntity.getLatitude(), locationResultEntity.getLongitude());//移动到我的位置
        mapService.addMarkersToMap(locationResultEntity.getLatitude(), locationResultEntity.getLongitude(), R.mipmap.icon_mylocation);//并添加标注物
        searchPois(locationResultEntity.getLatitude(), locationResultEntity.getLongitude());//搜索位置
    }

    /**
     * Back closes the screen without delivering any result to dataListener.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * All four loading-view accessors return the same mLoadingView from the base activity; each is
     * called from a different callback.
     */
    public static LoadingView getPermissionLoadingView(PaiPublishChoosePoiActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getExceptionLoadingView(PaiPublishChoosePoiActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getSuccessLoadingView(PaiPublishChoosePoiActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getErrorLoadingView(PaiPublishChoosePoiActivity activity) {
        return activity.mLoadingView;

    }

    public static final int PaiPublishChoosePoiActivity_REQUESTCODE = 621;

    /**
     * Stores the callback in the static dataListener and starts the screen. Empty latitude or
     * longitude strings become 0.0, and other strings are parsed with Double.valueOf, which throws
     * NumberFormatException for non-numeric text. For example, "30.5" and "" give extras of 30.5
     * and 0.0.
     */
    public static void startWithCallBack(Context context, String latitude, String lontitude, String scene, GetDataListener<MapAddressResultData> dataListener) {
        Double defaultLat = 0.0, defaultLon = 0.0;
        Intent intent = new Intent(context, PaiPublishChoosePoiActivity.class);
        if (StringUtils.isEmpty(latitude)) {
            intent.putExtra(LATITUDE_KEY, defaultLat);
        } else {
            intent.putExtra(LATITUDE_KEY, Double.valueOf(latitude));
        }
        if (StringUtils.isEmpty(lontitude)) {
            intent.putExtra(LONTITUDE_KEY, defaultLon);
        } else {
            intent.putExtra(LONTITUDE_KEY, Double.valueOf(lontitude));
        }
        intent.putExtra(SCENE_KEY, scene);
        PaiPublishChoosePoiActivity.dataListener = dataListener;
        context.startActivity(intent);
    }

    /**
     * Forwards pause to the map service before the base class handles it; onResume does the same
     * for resume, so the map follows the activity lifecycle.
     */
    @Override
    public void onPause() {
        mapService.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapService.onResume();
        super.onResume();
    }

}
