/*
 * Lets the user pick a province, then a city, then optionally an area, reusing one RecyclerView
 * and adapter for every level. Which level is showing is not stored directly: it follows from
 * which of provinceName and cityName are still empty, so the click handler, onBackPressed and the
 * three loaders all read and write the same name and id fields. Province and city lists are cached
 * after their first successful request, while areas are always fetched. When the last level is
 * chosen, finishWithResult posts a bus event and sets the activity result before the activity
 * closes.
 */
package com.brivatix.forum.activity.My.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.My.adapter.AddressProvinceAdapter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.wallet.AddressAreaEntity;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.AccountApiService;

import event.BusEvent;

/**
 * <p>地址选择
 * */
public class AddressProvinceActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public AddressProvinceAdapter adapter;
    /**
     * Cache of the province list from the first successful request, so going back to the province
     * level needs no new request.
     */
    public List<AddressAreaEntity.AddressAreaData> provinces;
    /**
     * Cache of cities for the province currently chosen; it is not keyed by provinceId, so
     * onBackPressed clears it whenever the province choice is dropped.
     */
    public List<AddressAreaEntity.AddressAreaData> cities;
    public int provinceId;
    public int cityId;
    public String provinceName;
    public String cityName;
    public String areaName;
    /**
     * True while a load is running; the click handler ignores taps meanwhile, so a double tap
     * cannot fill two levels with the same item.
     */
    public boolean loading;
    /**
     * Read from the launching intent; when true, selection ends at the city level and no areas are
     * requested.
     */
    public boolean isCity = false;

    /**
     * Goes through onBackPressed, so this back action steps up one level exactly like the system
     * back key.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    }

    /**
     * <p>
     * 界面控件初始化
     **/
    private void initView() {
        adapter = new AddressProvinceAdapter(mContext);
        // Each level's list is handed to the same adapter, so the RecyclerView instance is reused
        // for every level.
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        isCity = getIntent().getBooleanExtra("isCity", false);
        adapter.setOnAreaClickListener(new AddressProvinceAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(AddressAreaEntity.AddressAreaData item) {
                // Taps during a request are dropped, because the level fields below would change
                // before the list on screen matches them.
                if (loading) return;
                // An empty province name means the province list is showing, so the tapped item is
                // a province; the city branch runs the same way once a province is set.
                if (TextUtils.isEmpty(provinceName)) {
                    provinceId = item.getId();
                    provinceName = item.getName();
                    loadCities();
                } else if (TextUtils.isEmpty(cityName)) {
                    cityId = item.getId();
                    cityName = item.getName();
                    // In city-only mode, picking a city ends selection, and areaName is never set.
                    if (isCity) {
                        finishWithResult();
                        finish();
                    } else {
                        loadAreas();
                    }
                } else {
                    areaName = item.getName();
                    finishWithResult();
                    finish();
                }
            }
        });
    }

    /**
     * <p>请求省份数据
     * @see AccountApiService
     * */
    public final void loadProvinces() {
        loading = true;
        // With cached provinces no request is made, and loading is cleared at once because no
        // callback will clear it.
        if (null != provinces && provinces.size() > 0) {
            adapter.addData(provinces);
            loading = false;
        } else {
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
            ApiClient.getInstance().create(AccountApiService.class).getProvinceList().enqueue(new EntityCallback<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>() {
                @Override
                public void onAfter() {
                    // Cleared in onAfter rather than in each outcome, so taps work again after
                    // success, failure or an unexpected ret.
                    loading = false;
                }

                @Override
                public void onFail(Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> call, Throwable t, int id) {
                    if (mLoadingView != null) {
                        // Network failure shows the error view; tapping it reruns loadProvinces.
                        mLoadingView.showFailed(false, id);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadProvinces();
                            }
                        });
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<List<AddressAreaEntity.AddressAreaData>> exception, int id) {
                    if (mLoadingView != null) {
                        // A response with a ret the callback does not treat as success shows the
                        // failure view with that ret code, with the same retry.
                        mLoadingView.showFailed(false, exception.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadProvinces();
                            }
                        });
                    }
                }

                @Override
                public void onSuc(BaseEntity<List<AddressAreaEntity.AddressAreaData>> entity) {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    // An empty or null list leaves the cache unset and adds nothing, so the next
                    // call to loadProvinces requests again.
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        provinces = entity.getData();
                        adapter.addData(entity.getData());
                    }
                }
            });
        }
    }

    /**
     * <p>请求所选省份下的城市数据
     * @see AccountApiService
     * */
    public final void loadCities() {
        loading = true;
        // The cache is only reused when returning from the area level; onBackPressed clears it
        // before another province can be chosen.
        if (null != cities && cities.size() > 0) {
            adapter.addData(cities);
            loading = false;
        } else {
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
            // Uses the provinceId stored by the click handler; a retry from the failure view
            // reuses the same id.
            ApiClient.getInstance().create(AccountApiService.class).getCityList(provinceId).enqueue(new EntityCallback<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>() {
                @Override
                public void onAfter() {
                    loading = false;
                }

                @Override
                public void onFail(Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> call, Throwable t, int id) {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, id);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCities();
                            }
                        });
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<List<AddressAreaEntity.AddressAreaData>> exception, int id) {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, exception.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCities();
                            }
                        });
                    }
                }

                @Override
                public void onSuc(BaseEntity<List<AddressAreaEntity.AddressAreaData>> entity) {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        cities = entity.getData();
                        adapter.addData(entity.getData());
                    }
                }
            });
        }
    }

    /**
     * <p>请求城镇数据
     * @see AccountApiService
     * */
    public final void loadAreas() {
        // Areas have no cache, so every visit to the area level, including after a back step,
        // makes a new request.
        loading = true;
        if (mLoadingView != null) {
            mLoadingView.showLoading(true);
        }
        ApiClient.getInstance().create(AccountApiService.class).getAreaList(cityId).enqueue(new EntityCallback<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>() {
            @Override
            public void onAfter() {
                loading = false;
            }

            @Override
            public void onFail(Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> call, Throwable t, int id) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, id);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadAreas();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<AddressAreaEntity.AddressAreaData>> exception, int id) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, exception.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadAreas();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<List<AddressAreaEntity.AddressAreaData>> entity) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // The area list is handed to the adapter but not kept, since leaving this level
                // always goes back to the city list.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    adapter.addData(entity.getData());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Steps back one level at a time: a chosen city is dropped first and the city list is
        // shown again from the cache.
        if (!TextUtils.isEmpty(cityName)) {
            cityName = "";
            cityId = 0;
            loadCities();
        } else if (!TextUtils.isEmpty(provinceName)) {
            provinceName = "";
            provinceId = 0;
            // Clearing the city cache here makes the next province choice fetch that province's
            // own cities instead of reusing these.
            if (null != cities) cities.clear();
            loadProvinces();
        } else {
            // Only when no province is chosen does back close the activity.
            finish();
        }
    }

    /**
     * <p>地址选择完成后通知订阅者
     * @see BusEvent
     * */
    public final void finishWithResult() {
        // Type 25 marks an address selection result for bus subscribers. For example, province
        // "A", city "B" and area "C" give content "ABC", or "AB" in city-only mode.
        BusEvent event = new BusEvent(0);
        event.type = 25; // 地址选择结果
        if (isCity) event.content = provinceName + cityName; // 只选到城市时为省市组合
        else event.content = provinceName + cityName + areaName; // 省市区组合
        MyApplication.getBus().post(event);

        // 启动本界面的 Intent
        Intent intent = getIntent();

        // 向Intent对象传递数据
        intent.putExtra("address_province_name", provinceName);
        // The same intent that started the activity carries the separate names back; in city-only
        // mode areaName was never assigned.
        intent.putExtra("address_city_name", cityName);
        intent.putExtra("address_area_name", areaName);

        // 向上一个 Activity 设置返回结果
        setResult(103, intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before bindViews looks up views, and initView needs the bound
        // RecyclerView and sets isCity before the first load fills the adapter.
        setContentView(R.layout.activity_address_province);
        setSlideBack();
        bindViews();
        // Removes the toolbar's default content insets so its content starts at the edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        loadProvinces();
    }

    /**
     * Left empty, so no theme is applied here by this activity.
     */
    @Override
    public void setAppTheme() {
    }

}
