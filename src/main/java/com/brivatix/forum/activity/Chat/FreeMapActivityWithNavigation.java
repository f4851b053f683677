/*
 * Shows a map page inside a WebView and runs in one of two modes, chosen by the
 * close_choose_address intent extra. In display mode it centres the map on coordinates passed in
 * the intent, marks them, and offers a navigation dialog from the device location to that point.
 * In pick mode it finds the device location, queries nearby places over HTTP, lists them, and lets
 * the user send one back. Results leave through the static
 * ActivityLauncher.FreeMapLauncher.callback, which is cleared after one delivery and before the
 * activity finishes. The map page reports map moves and asks for the initial point through bus
 * events handled by the two onEvent methods, and init must run initView before setupMap because
 * setupMap's listeners use the adapter that initView creates.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.BaiduMapAdapter;
import com.brivatix.forum.entity.freemap.LocationResult;
import com.brivatix.forum.freemap.FreeMapAddressSearchActivity;
import com.brivatix.forum.freemap.PoiService;
import com.brivatix.forum.js.WebAppInterface;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.wedgit.dialog.MapNavigationDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.PoisEntity;
import com.cyrofen.base.entity.event.webview.QfH5_GetLocationEvent;
import com.cyrofen.base.entity.event.webview.QfH5_InitMapEvent;
import com.cyrofen.base.map.IMapServiceProvider;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.FontScaleUtils;
import com.cyrofen.base.util.WebViewSettingsUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.CoordinateUtil;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import webview.IWebview;
import webview.WebViewBuilder;
import webview.WebViewHelper;

import jsbridge.JsCallbackUtil;
import jsbridge.WebviewCookieUtil;

import location.LocationHelper;

import app.http.ApiClient;

import router.ActivityLauncher;

import app.forum.support.H5AssetManager;
import app.forum.support.PermissionHelper;
import app.forum.support.UrlUtil;

import config.AppConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeMapActivityWithNavigation extends BaseActivity {
    @BindView(R.id.btn_reset_location)
    ImageButton btn_reset_location;
    @BindView(R.id.btn_zoom_in)
    ImageButton btn_zoom_in;
    @BindView(R.id.btn_zoom_out)
    ImageButton btn_zoom_out;
    @BindView(R.id.fl_root)
    View fl_root;
    @BindView(R.id.image_selected)
    ImageView image_selected;
    @BindView(R.id.imb_back)
    RelativeLayout imb_back;
    @BindView(R.id.imv_center_mark)
    ImageView imvCenterMark;

    @BindView(R.id.ll_location_detail)
    LinearLayout ll_location_detail;
    @BindView(R.id.recyclerView)
    RecyclerView locationRecyclerView;
    @BindView(R.id.rl_mylocation)
    RelativeLayout rl_mylocation;
    @BindView(R.id.btn_location_send)
    Button sendButton;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_mylocation_name)
    TextView tv_mylocation_name;
    @BindView(R.id.tv_text)
    TextView tv_text;

    @BindView(R.id.baidu_mapView)
    FrameLayout web_layout;
    /**
     * Created in initView over poiList; initListener attaches its item click handler, so it must
     * exist before setupMap runs.
     */
    public BaiduMapAdapter adapter;
    /**
     * Address of the current target point: the intent's address extra in display mode, or the
     * tapped place's address in pick mode. It may be null when the extra is absent.
     */
    public String address = "";
    /**
     * Read from the close_choose_address extra in init; true selects display mode, false selects
     * pick mode.
     */
    public boolean closeChooseAddress = false;
    public LinearLayoutManager layoutManager;
    /**
     * Built lazily on the first tap of image_selected with the coordinates known at that moment,
     * then reused for later taps.
     */
    public MapNavigationDialog navigationDialog;
    public IMapServiceProvider mapProvider;
    public WebViewHelper webviewStrategy;
    /**
     * Local asset page that draws the map; its file scheme sends loadUrl down the
     * loadUrlWithReferer branch.
     */
    public String pageUrl = "file:///android_asset/map/map.html";


    /**
     * Path and query prefix appended to the tianditu_api_url resource; the request JSON follows it
     * directly.
     */
    public static final String ROOT_URL_NEARSEARCH = "v2/search?postStr=";
    /**
     * Keyword sent with every nearby search. searchStart is the paging offset sent as start.
     */
    public String searchKeyword = "美食";
    public int searchStart = 0;
    public List<PoisEntity> poiList = new ArrayList<>();
    public PoisEntity selectedPoi; // 记录选中的位置
    public boolean skipNextLocation = false; // 表示是否需要跳过下一次位置回调
    /**
     * Device location from the latest locationSuccess; null until then, which both the search bar
     * and the navigation tap check.
     */
    public LocationResultEntity myLocation = null;

    public String userAgent;
    /**
     * Set in initWebview to the current time in milliseconds followed by pageUrl, so each
     * initialisation gets a different key.
     */
    public String webviewKey;
    /**
     * Current target point. A zero in either coordinate is treated as no point by the navigation
     * tap, setupMap and the QfH5_InitMapEvent reply. For a place, latitude comes from its Y and
     * longitude from its X.
     */
    public double latitude = 0;
    public double longitude = 0;

    /**
     * Shown when location permission is refused; either button dismisses the dialog and closes the
     * activity.
     */
    private void showLocationFailDialog() {
        Custom2btnDialog dialog = new Custom2btnDialog(this);
        dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.showInfo("定位失败，请检查是否打开定位权限", "确定", "取消");
    }

    /**
     * Applies the mode-specific map UI, installs listeners, then asks for location permission. The
     * WebView is only created and loaded once the device location arrives in locationSuccess, so
     * no map page exists before then.
     */
    private void setupMap(Bundle savedInstanceState) {
        mapProvider = LocationHelper.getMapProvider();
        // 初始化样式
        if (closeChooseAddress) {
            rl_mylocation.setVisibility(View.VISIBLE);
            tv_mylocation_name.setText(address);
            image_selected.setVisibility(View.VISIBLE);
            imvCenterMark.setVisibility(View.GONE);
            image_selected.setImageResource(R.mipmap.icon_map_go);
            image_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero in either coordinate counts as no destination, so the toast is shown
                    // instead of the dialog.
                    if (latitude != 0 && longitude != 0) {
                        // Without a device location the start point falls back to 0,0 with an
                        // empty address.
                        double myLatitude = myLocation != null ? myLocation.getLatitude() : 0;
                        double myLongitude = myLocation != null ? myLocation.getLongitude() : 0;
                        String myAddress = myLocation != null ? myLocation.getAddress() : "";
                        double currentLatitude = FreeMapActivityWithNavigation.this.latitude;
                        double currentLongitude = FreeMapActivityWithNavigation.this.longitude;
                        String currentAddress = address;
                        if (currentAddress == null) currentAddress = "";
                        if (navigationDialog == null) {
                            navigationDialog = new MapNavigationDialog(FreeMapActivityWithNavigation.this,
                                    myLatitude, myLongitude, myAddress,
                                    currentLatitude, currentLongitude, currentAddress);
                        }
                        navigationDialog.show();
                    } else {
                        Toast.makeText(mContext, "未找到地址定位，请沟通后前往", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Display mode runs no search, so loading is dismissed here; pick mode dismisses it
            // when the search finishes or fails.
            mLoadingView.dismissLoadingView();
        } else {
            rl_mylocation.setVisibility(View.GONE);
            image_selected.setVisibility(View.GONE);
            imvCenterMark.setVisibility(View.VISIBLE);
        }
        initListener();
        String scene = "";
        if (getIntent().getExtras() != null) {
            scene = getIntent().getExtras().getString("scene","");
        }
      // In display mode the intent point is centred at once, and the marker is added by a task
      // posted 500 ms later rather than right after the move.
      if (closeChooseAddress){
          if (latitude!=0&&longitude!=0){
              mapProvider.move2MyLocation(
                      latitude,
                      longitude
              );
              HandlerUtils.DelayedTaskRunner.getInstance().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      mapProvider.addMarkersToMap(latitude,longitude,R.mipmap.icon_choose_location);
                  }
              },500);
          }
      }
        // Permission is checked on the top activity with the scene extra; on grant, the provider's
        // location request drives the rest of the setup.
        PermissionHelper.checkLocationPermission(ActivityUtils.getTopActivity(), scene, new PermissionHelper.PermissionCallback() {
            @Override
            public void hasPermission() {
                mapProvider.getLocation(mContext,new LocationListener() {
                    @Override
                    public void locationError(String msg) {
                        mLoadingView.dismissLoadingView();
                        showToast(msg);
                    }

                    @Override
                    public void locationSuccess(LocationResultEntity entity) {
                        myLocation = entity;
                        // In pick mode the device location becomes the target point and the first
                        // nearby search starts from it; display mode keeps the intent point and
                        // only loads the page.
                        if (!closeChooseAddress) {
                            mapProvider.move2MyLocation(
                                    entity.getLatitude(),
                                    entity.getLongitude()
                            );
                            latitude = entity.getLatitude();
                            longitude = entity.getLongitude();
                            initWebview();
                            searchPois(""+entity.getLatitude(), ""+entity.getLongitude());
                        } else {
                            initWebview();
                        }
                    }
                });

            }

            @Override
            public void noPermission() {
                // Both the failed loading state and the dialog are shown; the dialog's buttons end
                // the activity.
                mLoadingView.showFailed(false, 6666);
                showLocationFailDialog();
            }
        });
    }

    /**
     * Wires list taps, the back and send buttons, zoom controls and the search bar. The list and
     * zoom handlers set skipNextLocation, which onEvent uses.
     */
    private void initListener() {
        adapter.setOnItemClickListener(new BaiduMapAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                LogUtils.e("onLocationClick", "position===>" + position);
                // Ignores taps on an index no longer in poiList: if the list had 5 items and a new
                // search returned 2, a tap reported for position 4 does nothing.
                if (!(poiList.size() == 0) && position < poiList.size()) {
                    latitude = poiList.get(position).getPoint().getY();
                    longitude = poiList.get(position).getPoint().getX();
                    address = poiList.get(position).getAddr();
                    selectedPoi = poiList.get(position);
                    // The move below is app-driven, so the flag stops the next
                    // QfH5_GetLocationEvent from starting a search that would replace the list the
                    // user just picked from.
                    skipNextLocation = true;
                    mapProvider.move2MyLocation(
                            latitude,
                            longitude
                    );
                }
            }
        });
        imb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLocation();
            }
        });
        btn_zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zooming also sets the flag, so the next map location event after a zoom does not
                // trigger a search.
                skipNextLocation = true;
                mapProvider.zoomInMapView();
            }
        });
        btn_zoom_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipNextLocation = true;
                mapProvider.zoomOutMapView();
            }
        });
        btn_reset_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The search screen needs the device city, so it only opens once myLocation has arrived;
        // until then a toast is shown.
        fl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myLocation != null) {
                    AppLogHelper.getInstance().log("CURRENT_CITY+\n" + myLocation.getCity() + "CURRENT_CITY——code+\n" + myLocation.getCityCode() +
                            "\nmyLocation tostring\n" + myLocation.toString());
                    String currentCity = myLocation.getCity();
                    // For this one city code, the provider's city name is replaced by a fixed name
                    // before searching.
                    if ("1713".equals(myLocation.getCityCode())) {
                        currentCity = "仙桃市";
                    }
                    if (StringUtils.isEmpty(currentCity)) {
                        Toast.makeText(mContext, "当前定位城市为空", Toast.LENGTH_LONG).show();
                    } else {
                        AppLogHelper.getInstance().log("CURRENT_CITY+\n" + myLocation.getCity()  +
                                "\nmyLocation tostring\n" + myLocation.toString());
                        // A result from the search screen is forwarded to the caller's static
                        // callback and also ends this activity; if that callback is already null,
                        // the result is dropped and this screen stays open.
                        FreeMapAddressSearchActivity.startWithCallBack(mContext,currentCity, new GetDataListener<MapAddressResultData>() {
                            @Override
                            public void getData(MapAddressResultData mapAddressResultData) {
                                GetDataListener<MapAddressResultData> callback = ActivityLauncher.FreeMapLauncher.callback;
                                if (callback != null) {
                                    callback.getData(mapAddressResultData);
                                    ActivityLauncher.FreeMapLauncher.callback = null;
                                    finish();

                                }

                            }
                        });

                    }
                } else {
                    Toast.makeText(mContext, "正在获取定位信息", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Applies mode-specific visibility and, in display mode, loads the target point from the
     * intent. It must run before setupMap, which reads these fields and the adapter.
     */
    private void initView() {
        tool_bar.setContentInsetsAbsolute(0, 0);
        sendButton.setText(mContext.getResources().getString(R.string.button_send));
        if (closeChooseAddress) {
            locationRecyclerView.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            btn_reset_location.setVisibility(View.GONE);
            longitude = getIntent().getDoubleExtra("longitude", 0);
            latitude = getIntent().getDoubleExtra("latitude", 0);
            // Converts the intent coordinates with CoordinateUtil.convert; if conversion throws,
            // the raw intent values are kept.
            try {
                double[] doubles = CoordinateUtil.convert(latitude, longitude);
                latitude = doubles[0];
                longitude = doubles[1];
            } catch (Exception e) {
            }
            address = getIntent().getStringExtra("address");
            fl_root.setVisibility(View.GONE);
        } else {
            fl_root.setVisibility(View.VISIBLE);
            tv_text.setText(mContext.getResources().getString(R.string.search_addr));
        }
        // The adapter is given poiList itself; searchPois changes that list in place and then
        // notifies the adapter.
        adapter = new BaiduMapAdapter(mContext, poiList);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        locationRecyclerView.setAdapter(adapter);
        locationRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setNoAnimation(locationRecyclerView);
    }


    /**
     * Requests up to 20 places matching searchKeyword within a queryRadius of 5000 around the
     * given point, starting at searchStart. It then replaces poiList with them in a posted task
     * and selects the first place.
     */
    public final void searchPois(final String latitude, final String longitude) {
        JSONObject postJsonObject = new JSONObject();
        JSONObject postStr = new JSONObject();
        try {
            postJsonObject.put("keyWord", searchKeyword);
            postJsonObject.put("queryRadius", 5000);
            // The service expects longitude first: latitude "30.5" and longitude "114.3" become
            // pointLonlat "114.3,30.5".
            postJsonObject.put("pointLonlat", longitude + "," + latitude);
            postJsonObject.put("queryType", 3);
            postJsonObject.put("start", searchStart);
            postJsonObject.put("count", 20);
            // The JSON text is appended to the URL as is, followed by the query type and the key
            // from the tianditu_map_api_key resource.
            String encoderJson = mContext.getResources().getString(R.string.tianditu_api_url) + ROOT_URL_NEARSEARCH + postJsonObject.toString() + "&type=query" +
                    "&tk=" + mContext.getResources().getString(R.string.tianditu_map_api_key);
            ApiClient.getInstance().create(PoiService.class).getPoi(encoderJson).enqueue(new Callback<LocationResult>() {
                @Override
                public void onFailure(Call<LocationResult> call, Throwable t) {
                    // Prefixing with an empty string turns a null message into the text null, so
                    // the toast always has text.
                    String errorMessage = "" + t.getMessage();
                    HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.dismissLoadingView();
                            poiList.clear();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call<LocationResult> call, Response<LocationResult> response) {
                    final List<PoisEntity> results = new ArrayList<>();
                    results.clear();
                    List<LocationResult.PoisDTO> pois = response
                            .body().getPois();
                    if (pois != null) {
                        for (LocationResult.PoisDTO dto : pois) {
                            PoisEntity poisEntity = new PoisEntity();
                            poisEntity.setName(dto.getName());
                            poisEntity.setAddr(dto.getAddress());
                            PoisEntity.PointEntity point = new PoisEntity.PointEntity();
                            // Each lonlat is "longitude,latitude": "114.3,30.5" gives X 114.3 and
                            // Y 30.5, matching how the click handler reads Y as latitude and X as
                            // longitude.
                            point.setY(Double.valueOf(dto.getLonlat().split(",")[1]));
                            point.setX(Double.valueOf(dto.getLonlat().split(",")[0]));
                            poisEntity.setPoint(point);
                            results.add(poisEntity);
                        }
                    }
                    // Places are collected in a local list and only swapped into poiList inside
                    // the posted task, so the adapter never sees a half-filled list.
                    HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.dismissLoadingView();
                            poiList.clear();
                            poiList.addAll(results);

                            // 默认选中第一个位置
                            if (poiList.size() > 0) {
                                // selectedPoi follows the first item so sendLocation works without
                                // a tap; an empty result clears the selection, and Send then does
                                // nothing.
                                poiList.get(0).setHasSelected(true);
                                selectedPoi = poiList.get(0);
                            } else {
                                selectedPoi = null;
                            }

                            adapter.notifyDataSetChanged();
                            if (adapter.getItemCount() != 0) {
                                locationRecyclerView.smoothScrollToPosition(0);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Only errors thrown while building or enqueueing the request land here; exceptions
            // inside the callbacks above are not caught by this block. The cleanup mirrors
            // onFailure.
            HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.dismissLoadingView();
                    poiList.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Passed as webviewId into the WebViewBuilder in initWebview.
     */
    public final int getWebviewId() {
        return -1;
    }

    /**
     * Cookies are synced for pageUrl first. URL-like values, including the default file asset, go
     * through loadUrlWithReferer; anything else is treated as HTML markup and loaded with loadData
     * after a 300 ms delay on web_layout.
     */
    public final void loadUrl() {
        SystemCookieUtil.syncBBSCookie(mContext, pageUrl);
        LogUtils.e("loadUrl", "url==>" + pageUrl);
        if (Patterns.WEB_URL.matcher(pageUrl).find() || pageUrl.startsWith("http") ||
                pageUrl.startsWith("https") || pageUrl.startsWith("file")) {
            loadUrlWithReferer();
        } else {
            web_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIWebview().loadData(pageUrl, "text/html; charset=UTF-8", null);
                }
            }, 300);
        }
    }

    // 使用map附加封装的请求头
    public final void loadUrlWithReferer() {
        Map<String, String> map = new HashMap<>();
        // Concatenation keeps the header value non-null; a null current URL becomes the text null.
        // pageUrl is passed through H5AssetManager.mapAssetUrl before loading.
        map.put("Referer", "" + getIWebview().getCurrentUrl());
        getIWebview().loadUrl(H5AssetManager.mapAssetUrl(mContext,pageUrl), map);
    }

    /**
     * 返回用于操作Webview的IWebview对象。
     */

    public IWebview getIWebview() {
        // Goes through getWebviewStrategy, so calling it may create a new WebView.
        return getWebviewStrategy().getWebview();
    }

    /**
     * 返回WebviewStrategy策略，该对象下有用于操作Webview通用方法。
     * 请勿使用此对象直接操作webview。
     * 操作webview时请使用getIWebview函数返回的IWebview对象。
     *
     * @return 用于操作Webview。
     */

    public final WebViewHelper getWebviewStrategy() {
        // A new CustomWebview is made when there is no helper yet or its webview is null. It is
        // not attached to web_layout here; only initWebview adds it to the layout.
        if (this.webviewStrategy == null || this.webviewStrategy.getWebview() == null) {
            // 首次初始化或webview销毁后重新创建
            BaseSettingUtils.getInstance().getWebviewConfig();
            CustomWebview webView = new CustomWebview(this);
            webviewStrategy = new WebViewHelper(webView);
        }
        return this.webviewStrategy;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_map_with_navigation);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy and lets the two onEvent
        // methods receive map page events.
        MyApplication.getBus().register(this);
        closeChooseAddress = getIntent().getBooleanExtra("close_choose_address", false);
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        // initView must come first: it reads the intent point and creates the adapter that
        // setupMap's listeners use.
        initView();
        setupMap(savedInstanceState);
    }

    /**
     * Attaches the WebView to web_layout, syncs cookies, and configures it through a
     * WebViewBuilder with JavaScript, DOM storage and cache turned on. It then loads the map page.
     */
    public final void initWebview() {
        this.webviewKey = System.currentTimeMillis() + this.pageUrl;
        // Emptied first so that repeated calls, one per locationSuccess, leave a single child.
        web_layout.removeAllViews();
        web_layout.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        userAgent = getIWebview().getUserAgentString();
        getIWebview().setAcceptThirdPartyCookies(true);
        SystemCookieUtil.syncBBSCookie(this, pageUrl);
        WebviewCookieUtil.syncCookie(getIWebview());
        WebViewSettingsUtil.initWebSettings(getIWebview().getWebView());
        IWebview iWebview = getIWebview();
        WebViewBuilder webViewBuilder = new WebViewBuilder();
        webViewBuilder.domain = AppConfig2.getDomain();
        webViewBuilder.sandboxUrl = H5AssetManager.isSandboxUrl(this, pageUrl);
        webViewBuilder.userAgent = UrlUtil.appendUserAgent(this.pageUrl, userAgent);
        webViewBuilder.fontScale = FontScaleUtils.getFontScale();
        webViewBuilder.key = this.webviewKey;
        webViewBuilder.webviewId = getWebviewId();
        webViewBuilder.jsEnabled = true;
        webViewBuilder.domStorageEnabled = true;
        webViewBuilder.cacheEnabled = true;
        // The same bridge class is exposed to the page under two names, QFNew and QFH5, each with
        // its own instance.
        webViewBuilder.addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, 0, DensityUtils.dp2px(mContext, 50f)), "QFNew");
        webViewBuilder.addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, 0, DensityUtils.dp2px(mContext, 50f)), "QFH5");
        // The builder is applied before loadUrl so the page loads with the interfaces, user agent
        // and settings already in place.
        iWebview.setWebviewBuilderWithBuild(webViewBuilder);
        loadUrl();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Leaves without calling the static callback, so the caller receives no result.
        finish();
    }

    @Override
    public void onDestroy() {
        // Lifecycle calls are forwarded to the shared map provider from LocationHelper, and the
        // bus registration made in init is released here.
        LocationHelper.getMapProvider().onDestroy();

        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Reports a new map location from the page. In pick mode it searches around that point unless
     * an app-driven move set the flag, and the flag is cleared after each event, so only one event
     * is skipped.
     */
    public void onEvent(QfH5_GetLocationEvent event) {
        LogUtils.e("onEvent", "QfH5_GetLocationEvent" + event.toString());
        // Display mode ignores these events, so the intent point stays unchanged.
        if (!closeChooseAddress) {
            // 如果不是跳过下一次回调，才执行搜索周边位置
            if (!skipNextLocation) {
                searchPois(event.getLat(), event.getLng());
            }
            skipNextLocation = false; // 重置标志
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocationHelper.getMapProvider().onPause();
    }

    @Override
    public void onResume() {
        // The map provider resumes before super.onResume, while onPause forwards to it after
        // super.onPause.
        LocationHelper.getMapProvider().onResume();
        super.onResume();
    }

    /**
     * Does nothing unless both a caller callback and a selected place exist. The place's Y and X
     * go into the provider's conversion as latitude and longitude; if fewer than two values come
     * back, the result's coordinates are left unset.
     */
    public void sendLocation() {
        if (ActivityLauncher.FreeMapLauncher.callback != null && selectedPoi != null) {
            MapAddressResultData mapAddressResultData = new MapAddressResultData();
            mapAddressResultData.poi_name = selectedPoi.getName();
            List<Double> doubles = mapProvider.locationDataConvertBaiDuCoordinate(selectedPoi.getPoint().getY(),
                    selectedPoi.getPoint().getX());
            if (doubles.size()>1){
                mapAddressResultData.latitude = ""+doubles.get(0);
                mapAddressResultData.lontitude = ""+doubles.get(1);
            }
            // A null place address becomes the text null here.
            mapAddressResultData.address = ""+selectedPoi.getAddr();
            ActivityLauncher.FreeMapLauncher.callback.getData(mapAddressResultData);
            // Clearing the static callback before finish stops a second delivery, whether from
            // here or from the search screen path.
            ActivityLauncher.FreeMapLauncher.callback = null;
            finish();
        }
    }


    /**
     * 使用javascript返回地图的位置信息
     */
    public void onEvent(QfH5_InitMapEvent event) {
        // Answers the page's JS callback with the current target as lat and lng. When either
        // coordinate is zero, no reply is sent at all.
        if (latitude!=0&&longitude!=0) {
            LogUtils.e("onEvent", "QfH5_InitMapEvent" + event.toString());
            JSONObject data = new JSONObject();
            data.put("lat", latitude);
            data.put("lng", longitude);
            JsCallbackUtil.invokeCallback(getIWebview(), 1, data.toString(), event.getJsCallbackName());
        }
    }
}
