/*
 * Lets the user search places by keyword and hands the chosen place back to whoever opened the
 * screen. startWithCallBack stores a static listener and then launches the activity. init binds
 * the views and creates the adapter before it wires the listeners. A search builds a URL with JSON
 * parameters and sends it through PoiService, and the posted runnables of PoiSearchCallback fill
 * the adapter and hide mLoadingView. Tapping a result converts its coordinates with mapService,
 * passes a MapAddressResultData to the listener, clears the listener and finishes.
 */
package com.brivatix.forum.freemap;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.MapSeachAdapter;
import com.brivatix.forum.entity.freemap.LocationResult;
import com.brivatix.forum.wedgit.SearchForumBar;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.PoisEntity;
import com.cyrofen.base.map.IMapServiceProvider;
import com.cyrofen.base.wedgit.LoadingView;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

import location.LocationHelper;

import app.http.ApiClient;

import retrofit2.Call;

public class FreeMapAddressSearchActivity extends BaseActivity {

    @BindView(R.id.search_forum_Bar)
    SearchForumBar searchForumBar; // 搜索框
    @BindView(R.id.rv_search)
    RecyclerView recyclerView;
    /**
     * Created in initView. PoiSuccessRunnable also reads it from outside the class to add results.
     */
    public MapSeachAdapter adapter;
    /**
     * Holds the LocationHelper singleton, the same instance that onDestroy shuts down. It is used
     * only to convert a tapped point's coordinates.
     */
    public IMapServiceProvider mapService;
    /**
     * Read from the CURRENT_CITY extra and sent as "specify" in each request. It stays null if the
     * extra is absent, and onTextChange then warns.
     */
    public String currentCity; // 当前读取到的城市
    public String searchText; // 搜索的关键字
    /**
     * Appended to the tianditu_api_url string resource. Because it ends with "postStr=", the JSON
     * text follows it directly in the URL.
     */
    public static final String ROOT_URL_NEARSEARCH = "v2/search?postStr="; //poi 检索服务地址（服务的地址：tianditu_api_url）

    /**
     * Static, so the listener set before the activity exists reaches the new instance. Only one
     * listener is held at a time: a second startWithCallBack replaces the first, and a tap
     * delivers to it and then clears it.
     */
    public static GetDataListener<MapAddressResultData> dataListener;

    @Override
    public void setAppTheme() {

    }

    /**
     * The listener must be stored before startActivity, since the activity reads it only when a
     * result is tapped.
     */
    public static void startWithCallBack(Context context, String currentCity, GetDataListener<MapAddressResultData> getDataListener) {
        Intent intent = new Intent(context, FreeMapAddressSearchActivity.class);
        intent.putExtra("CURRENT_CITY", currentCity);
        dataListener = getDataListener;
        context.startActivity(intent);
    }

    /**
     * Gives PoiSuccessRunnable the inherited mLoadingView. The failure variant returns the same
     * view.
     */
    public static LoadingView getLoadingViewForSuccess(FreeMapAddressSearchActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewForFailure(FreeMapAddressSearchActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * Gives PoiErrorRunnable the inherited mContext for its toast.
     */
    public static Context getErrorToastContext(FreeMapAddressSearchActivity activity) {
        return activity.mContext;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (getIntent() != null) {
            currentCity = getIntent().getStringExtra("CURRENT_CITY");
        }
        mapService = LocationHelper.getInstance();
        // initView must run before initListener: initListener dereferences searchForumBar and
        // adapter, which initView binds and creates, so swapping them would throw a
        // NullPointerException.
        initView();

        initListener();
    }

    private void initListener() {
        // 搜索框监听
        searchForumBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {
            @Override
            public void onClean() {
                // Shows the list again and scrolls it to the top. Any exception here is swallowed.
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                }
            }

            @Override
            public void onSearch(String query) {
                searchText = query;
                searchForumBar.setSearchText(query);
                hideKeyboard(recyclerView);
                // Blank input such as "   " trims to empty, so only a toast is shown and no
                // request is made.
                if (query.trim().isEmpty()) {
                    Toast.makeText(FreeMapAddressSearchActivity.this, "请输入搜索内容……", Toast.LENGTH_SHORT).show();
                } else {
                    searchPois(query);
                }
            }

            @Override
            public void onTextChange(String text) {
                // Fires on every text change while the city is missing, so the warning repeats as
                // the user types. No search starts from here.
                if (StringUtils.isEmpty(currentCity)) {
                    Toast.makeText(mContext, "未获取到当前定位的城市", Toast.LENGTH_LONG).show();
                }
            }
        });

        // 地点点击回调
        adapter.setOnPoiClickListener(new MapSeachAdapter.OnPoiClickListener() {
            @Override
            public void onPoiClick(int which) {
                // which is the adapter position, used as an index into the adapter's current
                // locations.
                PoisEntity model = adapter.getLocations().get(which);
                // A result without a point is ignored, and the activity stays open.
                if (model != null && model.getPoint() != null) {
                    MapAddressResultData addressData = new MapAddressResultData();
                    addressData.poi_name = model.getName();
                    // Passes y then x, which PoiSearchCallback filled with latitude then
                    // longitude. With fewer than two values returned, latitude and longitude are
                    // left unset.
                    List list = mapService.locationDataConvertBaiDuCoordinate(model.getPoint().getY(), model.getPoint().getX());
                    if (list.size() > 1) {
                        addressData.latitude = list.get(0) + "";
                        addressData.lontitude = list.get(1) + "";
                    }
                    // The + "" turns a null address into the text "null".
                    addressData.address = model.getAddr() + "";
                    hideKeyboard(recyclerView);
                    if (dataListener != null) {
                        dataListener.getData(addressData);
                    }
                    // Cleared so each listener receives at most one result.
                    dataListener = null;
                    finish();
                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Closes without calling the listener, so dataListener stays set.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationHelper.getInstance().onDestroy();
    }

    private void initView() {
        // Must come before ButterKnife.bind, because binding looks up the layout's view ids.
        setContentView(R.layout.activity_free_map_address_search);
        ButterKnife.bind(this);
        setSlideBack();
        adapter = new MapSeachAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        searchForumBar.setActivity(this);

        //强制获取焦点
        View etSearch = searchForumBar.getSearchEditText();
        // Focus is requested so typing can start at once. The null check covers a bar without an
        // edit text.
        if (etSearch != null) {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            etSearch.findFocus();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View v) {
        // Hides the keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 搜索poi
     *
     * @param query
     */
    private void searchPois(String query) {
        // Shows loading and clears old results before the request. Loading is hidden by
        // PoiSuccessRunnable, PoiErrorRunnable or the catch block below.
        mLoadingView.showLoading(true);
        adapter.clearLocations();
        try {
            // These parameters are serialized as JSON text. For a query "cafe", the URL becomes
            // base + "v2/search?postStr=" + the JSON + "&type=query&tk=" + key.
            JSONObject postContent = new JSONObject();
            postContent.put("keyWord", query);
            postContent.put("mapBound", "-180,-90,180,90");
            postContent.put("level", 12);
            postContent.put("specify", currentCity);
            postContent.put("start", 0);
            postContent.put("count", 50);
            postContent.put("queryType", 1);
            String requestUrl = mContext.getResources().getString(R.string.tianditu_api_url) + ROOT_URL_NEARSEARCH + postContent.toString() + "&type=query" + "&tk=" + mContext.getResources().getString(R.string.tianditu_map_api_key);
            // Because PoiService takes the whole URL via @Url, the base URL of ApiClient does not
            // decide the address. enqueue runs asynchronously.
            Call<LocationResult> searchPoi = ApiClient.getInstance().create(PoiService.class).getPoi(requestUrl);
            searchPoi.enqueue(new PoiSearchCallback(this, query));
        } catch (Exception e) {
            // Any exception thrown while building or enqueueing the request ends here. Hiding the
            // loading view and showing the toast are posted through DelayedTaskRunner, matching
            // how the callbacks report.
            HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.hide();
                    Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
