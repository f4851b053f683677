/*
 * Lets the user search places by keyword within a city and returns the chosen one to a caller.
 * startWithCallBack stores the caller's listener in a static field and passes the city as an
 * extra. init reads the city, gets the map service, and builds the list before wiring listeners. A
 * search clears the list and asks the map service for matching places, which fill the adapter.
 * Tapping a result converts its point to Baidu coordinates, hands the result to the stored
 * listener, clears the listener and closes the screen.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.MapSeachAdapter;
import com.brivatix.forum.wedgit.SearchForumBar;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.PoisEntity;
import com.cyrofen.base.map.IMapServiceProvider;
import com.cyrofen.base.map.PoiDataListener;
import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

import location.LocationHelper;

public class MapAddrSearchActivity extends BaseActivity {
    @BindView(R.id.search_forum_Bar)
    SearchForumBar searchForumBar;
    @BindView(R.id.rv_search)
    RecyclerView recyclerView;
    /**
     * Static so the callback survives the Intent hop. It is set by startWithCallBack and nulled
     * after one result is delivered.
     */
    public static GetDataListener<MapAddressResultData> dataListener;
    public MapSeachAdapter adapter;
    public IMapServiceProvider mapService;
    private static final String CURRENT_CITY = "CURRENT_CITY";
    /**
     * May be empty. Typing then only shows a warning toast, and searching still goes ahead with
     * the empty city.
     */
    public String currentCity;
    /**
     * The last submitted keyword, passed to the adapter along with the results.
     */
    public String searchKeyword;

    /**
     * Start the screen through this method, because a plain Intent does not set dataListener.
     */
    public static void startWithCallBack(Context context, String currentCity, GetDataListener<MapAddressResultData> dataListener) {
        Intent intent = new Intent(context, MapAddrSearchActivity.class);
        intent.putExtra(CURRENT_CITY, currentCity);
        MapAddrSearchActivity.dataListener = dataListener;
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // Sets a translucent window format and hardware acceleration before initView creates the
        // content view.
        window.setFormat(PixelFormat.TRANSLUCENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (getIntent() != null) {
            currentCity = getIntent().getStringExtra(CURRENT_CITY);
        }
        mapService = LocationHelper.getMapServiceProvider();
        // initView must run first, because it creates the adapter that initListener attaches its
        // click listener to.
        initView();
        initListener();
    }

    private void initListener() {
        searchForumBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {
            @Override
            public void onTextChange(String searchText) {
                // Only warns; the typed text is not searched until onSearch.
                if (StringUtils.isEmpty(currentCity)) {
                    Toast.makeText(mContext, "未获取到当前定位的城市", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onClean() {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {

                }
            }

            @Override
            public void onSearch(String s) {
                searchKeyword = s;
                searchForumBar.setSearchText(s);
                hideKeyboard(recyclerView);
                // Whitespace-only input such as "   " is rejected with a toast instead of being
                // searched.
                if (!s.trim().isEmpty()) {
                    searchPoi(s);
                } else {
                    Toast.makeText(MapAddrSearchActivity.this, "请输入搜索内容……", Toast.LENGTH_SHORT).show();
                }
            }
        });
        adapter.setOnPoiClickListener(new MapSeachAdapter.OnPoiClickListener() {
            @Override
            public void onPoiClick(int pos) {
                PoisEntity data = adapter.getLocations().get(pos);
                if (data != null && data.getPoint() != null) {
                    MapAddressResultData result = new MapAddressResultData();

                    result.poi_name = data.getName();
                    //转换为百度经纬度
                    List<Double> ll = mapService.locationDataConvertBaiDuCoordinate(data.getPoint().getY(), data.getPoint().getX());
                    // The converter is given Y before X. Index 0 becomes the latitude and index 1
                    // the longitude; if fewer than two values come back, both fields stay unset.
                    if (ll.size() > 1) {
                        result.latitude = ll.get(0) + "";
                        result.lontitude = ll.get(1) + "";
                    }
                    result.address = data.getAddr() + "";
                    hideKeyboard(recyclerView);
                    // The listener is cleared after its single delivery, and the screen closes.
                    dataListener.getData(result);
                    dataListener = null;
                    finish();
                }
            }
        });

    }

    private void initView() {
        setContentView(R.layout.activity_addr_search);
        ButterKnife.bind(this);
        setSlideBack();
        adapter = new MapSeachAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        searchForumBar.setActivity(this);
        // Focuses the search box on open so the user can start typing at once.
        View view = searchForumBar.getSearchEditText();
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.findFocus();
        }
    }

    public final void searchPoi(final String searchKey) {
        mLoadingView.showLoading(true);
        // Old results are cleared before the request, so an error leaves the list empty.
        adapter.clearLocations();
        mapService.getPoiDataWithKey(mContext, searchKey, currentCity, new PoiDataListener() {
            @Override
            public void getPoiDataSuccess(List<PoisEntity> locationList) {
                // Uses searchKeyword, the last submitted text, rather than the searchKey
                // parameter.
                adapter.addLocations(locationList, searchKeyword);
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void getPoiDateError(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                mLoadingView.dismissLoadingView();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard for the given view's window. Called on every search and before a
     * result is returned.
     */
    public final void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
