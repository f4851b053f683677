/*
 * Shows a map page in a web view next to a list of nearby places, and hands a chosen address back
 * to the caller. The flow is: startWithCallBack stores the result listener in a static field and
 * starts the activity; init builds the list and calls locateUser; after a location fix,
 * initWebview loads the map page and getDataWithLocation fills the list through a network search.
 * The map page talks back through bus events: it can move the search point or ask for the current
 * coordinates. The latitude/longitude strings are shared by the search, the map page's init reply
 * and the event handlers.
 */
package com.brivatix.forum.freemap;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.Pai.adapter.PaiPublishChoosePoiAdapter;
import com.brivatix.forum.entity.freemap.LocationResult;
import com.brivatix.forum.js.WebAppInterface;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.PoisEntity;
import com.cyrofen.base.entity.event.webview.QfH5_GetLocationEvent;
import com.cyrofen.base.entity.event.webview.QfH5_InitMapEvent;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.FontScaleUtils;
import com.cyrofen.base.util.WebViewSettingsUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import webview.IWebview;
import webview.WebViewBuilder;
import webview.WebViewHelper;

import app.forum.support.H5AssetManager;
import app.forum.support.PermissionHelper;
import app.forum.support.UrlUtil;

import jsbridge.JsCallbackUtil;
import jsbridge.WebviewCookieUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import location.LocationHelper;

import app.http.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listener.NoDoubleClickListener;

import config.AppConfig2;

public class FreeMapActivity extends BaseActivity {
    public static final int PaiPublishChoosePoiActivity_REQUESTCODE = 621;
    public static final String ROOT_URL_NEARSEARCH = "v2/search?postStr=";
    public FrameLayout webLayout;
    public String userAgent;
    public String sessionId;
    public WebViewHelper webviewStrategy;
    public RecyclerView recyclerView;
    public PaiPublishChoosePoiAdapter poiAdapter;
    public LocationResultEntity location;
    public String keyword = "美食";
    public int pageStart = 0;
    public String mapUrl = "file:///android_asset/map/map.html";
    public List<PoisEntity> pois = new ArrayList<>();
    public String latitude = "";
    public String longitude = "";

    /**
     * The value -1 equals Android's WebSettings.LOAD_DEFAULT constant; it is passed into the web
     * view builder in initWebview.
     */
    private int getCacheMode() {
        return -1;
    }

    /**
     * Chooses how to load mapUrl. Anything that looks like a web URL or starts with http or file
     * goes through loadUrlWithReferer; any other text is treated as raw HTML. The default asset
     * path starts with "file", so it takes the first branch.
     */
    private void loadMapUrl() {
        SystemCookieUtil.syncBBSCookie(mContext, mapUrl);
        LogUtils.e("loadUrl", "url==>" + mapUrl);

        // URL detection: loadUrl for actual URLs, loadData for HTML content
        if (Patterns.WEB_URL.matcher(mapUrl).find() || mapUrl.startsWith("http") || mapUrl.startsWith("https")
                || mapUrl.startsWith("file")) {
            loadUrlWithReferer();
        } else {
            // Delay loading HTML content
            webLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIWebview().loadData(mapUrl,
                            "text/html; charset=UTF-8", null);
                }
            }, 300);
        }
    }

    /**
     * Sends the web view's current URL as the Referer header. Concatenating with "" turns a null
     * current URL into the text "null". The URL may be remapped by H5AssetManager.mapAssetUrl
     * first.
     */
    private void loadUrlWithReferer() {
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "" + getIWebview().getCurrentUrl());
        getIWebview().loadUrl(H5AssetManager.mapAssetUrl(mContext, mapUrl), extraHeaders);
    }

    /**
     * Starts the activity in a new task, which lets a non-activity context launch it. The content
     * argument is not put into the intent.
     */
    public static void jump(Context context, String content) {
        Intent intent = new Intent(context, FreeMapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both buttons dismiss the dialog and close the activity, so the user cannot stay on the map
     * without a location.
     */
    private void showLocationErrorDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(FreeMapActivity.this);
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.showInfo("定位失败，请检查是否打开定位权限", "确定", "取消");
    }

    /**
     * Creates the web view helper lazily, and makes a new one when the helper or its web view is
     * null. Every getIWebview call goes through here, so the first caller creates the view.
     */
    private WebViewHelper getWebviewStrategy() {
        if (webviewStrategy == null || webviewStrategy.getIWebview() == null) {
            BaseSettingUtils.getInstance().getSettings();
            CustomWebview customWebview = new CustomWebview(FreeMapActivity.this);
            webviewStrategy = new WebViewHelper(customWebview);
        }
        return webviewStrategy;
    }

    /**
     * Call only after a location fix. It ends in loadMapUrl, so the page can load and ask for
     * coordinates through QfH5_InitMapEvent. Cookies, settings, the builder and the download
     * listener are all set before that load.
     */
    private void initWebview() {
        // The result id is the current time in milliseconds followed by the URL, so each setup
        // gets a distinct id.
        sessionId = System.currentTimeMillis() + mapUrl;
        // Clears the container first, so a repeat call does not stack a second web view.
        webLayout.removeAllViews();
        webLayout.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        userAgent = getIWebview().getUserAgentString();
        getIWebview().setAcceptThirdPartyCookies(true);
        SystemCookieUtil.syncBBSCookie(FreeMapActivity.this, mapUrl);
        WebviewCookieUtil.syncCookie(getIWebview());
        WebViewSettingsUtil.initWebSettings(getIWebview().getWebView());
        IWebview iWebview = getIWebview();
        WebViewBuilder builder = new WebViewBuilder();
        builder.darkMode = AppConfig2.isDarkMode();
        builder.isSandbox = H5AssetManager.isSandboxUrl(FreeMapActivity.this, mapUrl);
        builder.url = UrlUtil.appendUserAgent(mapUrl, userAgent);
        builder.disableZoom = FontScaleUtils.isFontScaled();
        builder.resultId = sessionId;
        builder.cacheMode = getCacheMode();
        builder.supportMultipleWindows = true;
        builder.enableConsoleLog = true;
        builder.permissionEnabled = true;
        // The same bridge object is exposed under two names, QFNew and QFH5, so pages using either
        // name reach it.
        builder.setJsInterface(new WebAppInterface(FreeMapActivity.this, getIWebview(), true, 0, DensityUtils.dp2px(mContext, 50f)), "QFNew");
        builder.setJsInterface(new WebAppInterface(FreeMapActivity.this, getIWebview(), true, 0, DensityUtils.dp2px(mContext, 50f)), "QFH5");
        iWebview.setWebviewBuilderWithBuild(builder);
        // Downloads are handed to an external viewer through ACTION_VIEW. If no app can resolve
        // the intent, nothing happens.
        getIWebview().getWebView().setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse("" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        loadMapUrl();
    }

    /**
     * Empty coordinates are stored as 0.0. A non-numeric string makes Double.valueOf throw
     * NumberFormatException before the activity starts. The listener goes into a static field
     * before startActivity, so init can pass it to the adapter.
     */
    public static void startWithCallBack(Context context, String lat, String lon, String scene, GetDataListener<MapAddressResultData> dataListener) {
        Double zero = 0.0;
        Intent i = new Intent(context, FreeMapActivity.class);
        if (StringUtils.isEmpty(lat)) {
            i.putExtra(KEY_LATITUDE, zero);
        } else {
            i.putExtra(KEY_LATITUDE, Double.valueOf(lat));
        }
        if (StringUtils.isEmpty(lon)) {
            i.putExtra(KEY_LONTITUDE, zero);
        } else {
            i.putExtra(KEY_LONTITUDE, Double.valueOf(lon));
        }
        i.putExtra(KEY_SCENE, scene);
        FreeMapActivity.dataListener = dataListener;
        context.startActivity(i);
    }

    /**
     * The scene extra (empty if the intent has no extras) goes to the permission check. Webview
     * setup and the first search only happen inside the success callback.
     */
    public final void locateUser() {
        PermissionHelper.checkLocationPermission(FreeMapActivity.this, getIntent().getExtras() != null ? getIntent().getExtras().getString(KEY_SCENE, "") : "", new PermissionHelper.PermissionCallback() {
            @Override
            public void hasPermission() {
                LocationHelper.getInstance().getLocation(mContext, new LocationListener() {
                    @Override
                    public void locationError(String errorMsg) {
                        showLocationErrorDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void locationSuccess(LocationResultEntity myLocation) {
                        // The numbers are stored as strings, e.g. 39.9 becomes "39.9". Both the
                        // search query and the map page's init reply read these strings.
                        location = myLocation;
                        latitude = myLocation.getLatitude() + "";
                        longitude = myLocation.getLongitude() + "";
                        initWebview();
                        getDataWithLocation();

                    }
                });
            }

            @Override
            public void noPermission() {
                // Stops the loading state, then shows the same closing dialog used for a location
                // error.
                getLoadingOnNoPermission(FreeMapActivity.this).showFailed(false, 6666);
                showLocationErrorDialog();
            }
        });
    }

    /**
     * Searches near the current point and refills the shared pois list. The map page runs it again
     * when it reports new coordinates. UI work from every outcome is posted through
     * HandlerUtils.DelayedTaskRunner, not done on the network callback.
     */
    public void getDataWithLocation() {
        JSONObject textJo = new JSONObject();
        JSONObject postStrJo = new JSONObject();
        try {
            textJo.put("keyWord", keyword);
            textJo.put("queryRadius", 5000);
            // The point is written longitude first, e.g. longitude "116.4" and latitude "39.9"
            // give "116.4,39.9".
            textJo.put("pointLonlat", longitude + "," + latitude);
            textJo.put("queryType", 3);
            textJo.put("start", pageStart);
            textJo.put("count", 20);
            // The full URL is the configured API base, then "v2/search?postStr=", then the JSON
            // text, then "&type=query&tk=" and the key from resources.
            String reGeoUrl = mContext.getResources().getString(R.string.tianditu_api_url) + ROOT_URL_NEARSEARCH + textJo.toString() + "&type=query&tk=" + mContext.getResources().getString(R.string.tianditu_map_api_key);
            PoiService poiService = ApiClient.getInstance().create(PoiService.class);
            Call<LocationResult> getPoiCall = poiService.getPoi(reGeoUrl);
            getPoiCall.enqueue(new Callback<LocationResult>() {
                @Override
                public void onFailure(Call<LocationResult> call, Throwable t) {
                    String errorMessage = "" + t.getMessage();
                    HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            getLoadingOnFailure(FreeMapActivity.this).dismissLoadingView();
                            poiAdapter.clear();
                            poiAdapter.notifyDataSetChanged();
                            Toast.makeText(getContextForError(FreeMapActivity.this), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call<LocationResult> call, Response<LocationResult> response) {
                    if (response.body() != null) {
                        List<LocationResult.PoisDTO> locationResultEntities = response.body().getPois();
                        // The adapter is cleared before new items are added, so results from an
                        // earlier search don't stay in the list.
                        getPoiAdapter(FreeMapActivity.this).clear();
                        if (locationResultEntities != null) {
                            for (LocationResult.PoisDTO item : locationResultEntities) {
                                PoisEntity poisEntity = new PoisEntity();
                                poisEntity.setName(item.getName());
                                poisEntity.setAddr(item.getAddress());
                                PoisEntity.PointEntity pointEntity = new PoisEntity.PointEntity();
                                // lonlat is "lon,lat": for "116.4,39.9", index 1 gives Y = 39.9
                                // and index 0 gives X = 116.4. Text with no comma throws
                                // ArrayIndexOutOfBoundsException here.
                                pointEntity.setY(Double.valueOf(item.getLonlat().split(",")[1]));
                                pointEntity.setX(Double.valueOf(item.getLonlat().split(",")[0]));
                                poisEntity.setPoint(pointEntity);
                                // pois is the list passed to the adapter in init, so adding here
                                // fills the adapter's data; the posted notify then redraws.
                                pois.add(poisEntity);
                            }
                        }
                        HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                getLoadingOnSuccess(FreeMapActivity.this).dismissLoadingView();
                                poiAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                getLoadingOnEmpty(FreeMapActivity.this).dismissLoadingView();
                                poiAdapter.clear();
                                poiAdapter.notifyDataSetChanged();
                                Toast.makeText(getContextForToast(FreeMapActivity.this), "数据获取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getLoadingOnException(FreeMapActivity.this).dismissLoadingView();
                    poiAdapter.clear();
                    poiAdapter.notifyDataSetChanged();
                    Toast.makeText(getContextForException(FreeMapActivity.this), e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Never null from the helper's side: the helper is rebuilt whenever its web view is missing.
     */
    public IWebview getIWebview() {
        return getWebviewStrategy().getIWebview();
    }

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.fl_root)
    View flRoot;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_map);
        ButterKnife.bind(this);
        // Registers for the QfH5 bus events handled below; onDestroy unregisters.
        MyApplication.getBus().register(this);
        webLayout = (FrameLayout) findViewById(R.id.web_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RelativeLayout rlFinish = (RelativeLayout) findViewById(R.id.rl_finish);
        rlFinish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the static result listener, so it must already be set by
        // startWithCallBack for a tap on a list item to reach the caller.
        poiAdapter = new PaiPublishChoosePoiAdapter(pois, mContext, FreeMapActivity.this, dataListener);
        recyclerView.setAdapter(poiAdapter);

        tvText.setText("搜索地址");
        // Opens address search only after a location fix, because it needs the current city. Until
        // then a toast shows.
        flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (location != null) {
                    AppLogHelper.getInstance().log("CURRENT_CITY+\n" + location.getCity() + "CURRENT_CITY——code+\n" + location.getCityCode() + "\nmyLocation tostring\n" + location.toString());
                    String currentCity = location.getCity();
                    AppLogHelper.getInstance().log("CURRENT_CITY+\n" + location.getCity() + "\nmyLocation tostring\n" + location.toString());
                    FreeMapAddressSearchActivity.startWithCallBack(getContextForSearch(FreeMapActivity.this), currentCity, new GetDataListener<MapAddressResultData>() {
                        @Override
                        public void getData(MapAddressResultData data) {

                            LogUtils.d(" 之前的 data.latitude" + data.latitude);
                            LogUtils.d(" 之前的 data.lontitude" + data.lontitude);


                            // Forwards the chosen address to the original caller. Clearing the
                            // static listener afterwards stops a later instance from reusing it.
                            if (dataListener != null) {
                                dataListener.getData(data);
                            }
                            dataListener = null;
                            finish();
                        }
                    });
                } else {
                    Toast.makeText(getContextForWaitToast(FreeMapActivity.this), "正在获取定位信息", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The loading view stays up until the first search posts its result or a failure path
        // dismisses it.
        mLoadingView.showLoading(false);
        // Start standard location for map
        locateUser();
    }

    /**
     * Static, so it lives across instances and is kept until a search result clears it.
     */
    public static GetDataListener<MapAddressResultData> dataListener;
    public static final String KEY_LATITUDE = "latitude";
    /**
     * The spelling of the key is part of the intent contract; callers reading the extra must use
     * it as is.
     */
    public static final String KEY_LONTITUDE = "lontitude";
    public static final String KEY_SCENE = "scene";

    //region Accessors for anonymous inner classes
    public static PaiPublishChoosePoiAdapter getPoiAdapter(FreeMapActivity a) {
        return a.poiAdapter;
    }
    public static Context getContextForError(FreeMapActivity a) {
        return a.mContext;
    }
    public static Context getContextForException(FreeMapActivity a) {
        return a.mContext;
    }
    public static LoadingView getLoadingOnEmpty(FreeMapActivity a) {
        return a.mLoadingView;
    }
    public static LoadingView getLoadingOnFailure(FreeMapActivity a) {
        return a.mLoadingView;
    }
    public static LoadingView getLoadingOnNoPermission(FreeMapActivity a) {
        return a.mLoadingView;
    }
    public static LoadingView getLoadingOnSuccess(FreeMapActivity a) {
        return a.mLoadingView;
    }
    public static Context getContextForToast(FreeMapActivity a) {
        return a.mContext;
    }
    public static LoadingView getLoadingOnException(FreeMapActivity a) {
        return a.mLoadingView;
    }
    public static List getPois(FreeMapActivity a) {
        return a.pois;
    }
    public static void initWebviewFor(FreeMapActivity a) { a.initWebview(); }
    public static void showLocationErrorFor(FreeMapActivity a) { a.showLocationErrorDialog(); }
    public static Context getContextForSearch(FreeMapActivity a) {
        return a.mContext;
    }
    public static Context getContextForWaitToast(FreeMapActivity a) {
        return a.mContext;
    }
    public static Context getContextForLocation(FreeMapActivity a) {
        return a.mContext;
    }
    //endregion
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location helper along with the bus registration made in init.
        LocationHelper.getInstance().onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void setAppTheme() {
        // Sets translucent pixel format, no title bar, hardware acceleration and a resizing
        // soft-input mode. Android requires requestWindowFeature to be called before any content
        // is set.
        Window window = getWindow();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);


        // Any exception from setting the flags or input mode is swallowed, so the activity still
        // opens.
        try {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
        }
    }

    //region Event handlers
    public void onEvent(QfH5_GetLocationEvent event) {
        LogUtils.e("onEvent", "QfH5_GetLocationEvent" + event.toString());
        this.latitude = event.getLat();
        this.longitude = event.getLng();
        getDataWithLocation();
    }

    /**
     * Answers the map page's init request with the current coordinates as JSON. Before a fix both
     * values are the initial empty strings.
     */
    public void onEvent(QfH5_InitMapEvent event) {
        LogUtils.e("onEvent", "QfH5_InitMapEvent" + event.toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("lat",latitude);
        jsonObject.put("lng",longitude);
        JsCallbackUtil.callJs(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
    }
    //endregion
}
