/*
 * Shows a 15-day forecast for the city passed in the "city_name" extra. init binds the view, turns
 * a missing or empty name into "", and calls getData. getData fetches the forecast using the
 * selected city adcode and hands at most 15 entries to Weather15DayView. On either error path it
 * shows the error state with a retry that runs getData again.
 */
package com.brivatix.forum.activity.weather;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.cyrofen.base.apiservice.OtherService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.weather.Weather15DayEntity;
import com.cyrofen.base.wedgit.WeatherView.Weather15DayView;
import com.wangjing.utilslibrary.StringUtils;

import app.forum.support.ColumnHelper;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class Weather15DayActivity extends BaseActivity {
    @BindView(R.id.weather15DayView)
    Weather15DayView weather15DayView;
    /**
     * Never null after init; an absent or empty extra becomes "".
     */
    public String cityName;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weather15_day);
        ButterKnife.bind(this);
        setSlideBack();
        cityName = getIntent().getStringExtra("city_name");
        if (StringUtils.isEmpty(cityName)) {
            cityName = "";
        }
        getData();
    }

    private void getData() {
        // The loading state is shown before every request, including retries from the error view.
        mLoadingView.showLoading(false);
        ApiClient.getInstance().create(OtherService.class).getWeather15Day(cityName, ColumnHelper.INSTANCE.getSelectedCityAdcode()).enqueue(new EntityCallback<BaseEntity<List<Weather15DayEntity.DataEntity>>>() {
            @Override
            public void onOtherRet(BaseEntity<List<Weather15DayEntity.DataEntity>> data, int statusCode) {
                mLoadingView.showErrorState(false, statusCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }

            @Override
            public void onFail(Call<BaseEntity<List<Weather15DayEntity.DataEntity>>> call, Throwable cause, int code) {
                mLoadingView.showErrorState(false, code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<List<Weather15DayEntity.DataEntity>> data) {
                mLoadingView.showSuccess();
                // A response with 20 entries is cut to subList(0, 15), the first 15, and a
                // response with 15 or fewer is passed whole.
                if (data.getData().size() > 15) {
                    weather15DayView.setData(data.getData().subList(0, 15));
                } else {
                    weather15DayView.setData(data.getData());
                }

            }

            @Override
            public void onAfter() {

            }
        });

    }


    /**
     * Takes a View so it can serve as a click handler, and just routes to onBackPressed.
     */
    public void backClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
