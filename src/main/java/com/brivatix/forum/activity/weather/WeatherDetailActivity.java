/*
 * Shows a weather detail screen for one city: the current conditions, a three-day forecast, a
 * 24-hour chart, four advice entries and an optional cycling ad banner. The city comes from the
 * launching intent, then from the saved "select_name" preference, and otherwise from a device
 * location fix, asking for location permission first if needed. Once a city name is known,
 * fetchWeatherDetail requests the data through Retrofit, and a successful reply is passed to the
 * bind methods that fill the bound views. Every way of leaving the screen goes through
 * finishWithRefresh, which can post a "refresh_action" event on the application bus.
 */
package com.brivatix.forum.activity.weather;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.ActionEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.WeatherAdPagerAdapter;
import com.brivatix.forum.wedgit.CyclePaiViewPager;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.apiservice.OtherService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.weather.WeatherAdviseEntity;
import com.cyrofen.base.entity.weather.WeatherDetailDataEntity;
import com.cyrofen.base.entity.weather.WeatherHourEntity;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.util.StatusBarUtil;
import com.cyrofen.base.wedgit.CircleIndicator;
import com.cyrofen.base.wedgit.WeatherView.Weather24HourView;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.dialog.permission.LocationPermissionDialog;
import com.wangjing.utilslibrary.StringUtils;

import com.cyrofen.base.wedgit.WeatherView.WeatherIcons;

import app.forum.support.ColumnHelper;

import analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;

import location.LocationHelper;

import network.RetrofitManager;

import permission.PermissionRequest2;

import app.http2.EntityCallback;

import retrofit2.Call;

import preference.PreferenceHelper;

import config.AppConfig;

/**
 * 城市天气详情
 */
public class WeatherDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 0x01;
    @BindView(R.id.imv_weather_first)
    ImageView imvWeatherFirst;
    @BindView(R.id.imv_weather_second)
    ImageView imvWeatherSecond;
    @BindView(R.id.imv_weather_third)
    ImageView imvWeatherThird;
    @BindView(R.id.tv_first_day)
    TextView tvFirstDay;
    @BindView(R.id.tv_first_day_weather)
    TextView tvFirstDayWeather;
    @BindView(R.id.tv_first_day_temperature)
    TextView tvFirstDayTemperature;
    @BindView(R.id.tv_first_day_index)
    TextView tvFirstDayIndex;
    @BindView(R.id.view_first_day_line)
    View viewFirstDayLine;
    @BindView(R.id.tv_second_day)
    TextView tvSecondDay;
    @BindView(R.id.tv_second_day_weather)
    TextView tvSecondDayWeather;
    @BindView(R.id.tv_second_day_temperature)
    TextView tvSecondDayTemperature;
    @BindView(R.id.tv_second_day_index)
    TextView tvSecondDayIndex;
    @BindView(R.id.view_second_day_line)
    View viewSecondDayLine;
    @BindView(R.id.tv_third_day)
    TextView tvThirdDay;
    @BindView(R.id.tv_third_day_weather)
    TextView tvThirdDayWeather;
    @BindView(R.id.tv_third_day_temperature)
    TextView tvThirdDayTemperature;
    @BindView(R.id.tv_third_day_index)
    TextView tvThirdDayIndex;
    @BindView(R.id.view_third_day_line)
    View viewThirdDayLine;
    @BindView(R.id.tv_see_15_day)
    TextView tvSee15Day;
    @BindView(R.id.tv_ad_divide)
    View tv_ad_divide;
    @BindView(R.id.tv_header_temperature)
    TextView tvHeaderTemperature;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.tv_header_city)
    TextView tvHeaderCity;
    @BindView(R.id.tv_lunar)
    TextView tv_lunar;
    @BindView(R.id.tv_header_weather)
    TextView tvHeaderWeather;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_wind_value)
    TextView tvWindValue;
    @BindView(R.id.tv_ray)
    TextView tvRay;
    @BindView(R.id.tv_ray_value)
    TextView tvRayValue;
    @BindView(R.id.tv_index_value)
    TextView tvIndexValue;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.view_header_line)
    View viewHeaderLine;
    @BindView(R.id.imv_weather_term)
    ImageView imvWeatherTerm;
    @BindView(R.id.tv_advise_temperature)
    TextView tvAdviseTemperature;
    @BindView(R.id.imv_advise_temperature)
    ImageView imvAdviseTemperature;
    @BindView(R.id.tv_advise_temperature_detail)
    TextView tvAdviseTemperatureDetail;
    @BindView(R.id.imv_advise_ray)
    ImageView imvAdviseRay;
    @BindView(R.id.tv_advise_ray)
    TextView tvAdviseRay;
    @BindView(R.id.tv_advise_ray_detail)
    TextView tvAdviseRayDetail;
    @BindView(R.id.imv_advise_pm)
    ImageView imvAdvisePm;
    @BindView(R.id.tv_advise_pm)
    TextView tvAdvisePm;
    @BindView(R.id.tv_advise_pm_detail)
    TextView tvAdvisePmDetail;
    @BindView(R.id.imv_advise_clothes)
    ImageView imvAdviseClothes;
    @BindView(R.id.tv_advise_clothes)
    TextView tvAdviseClothes;
    @BindView(R.id.tv_advise_clothes_detail)
    TextView tvAdviseClothesDetail;
    @BindView(R.id.iv_add_city)
    ImageView iv_add_city;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.weather24HourView)
    Weather24HourView weather24HourView;
    @BindView(R.id.cycleViewpager)
    CyclePaiViewPager cycleViewpager;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.indicator_default)
    CircleIndicator indicator_default;
    @BindView(R.id.activity_weather_detail)
    FrameLayout activityWeatherDetail;
    @BindView(R.id.sdv_weather_head)
    ImageView sdvHead;


    /**
     * City sent to the weather request and to the 15-day screen; init and onNewIntent turn a
     * missing or empty value into "", which getData treats as "not known yet".
     */
    private String cityName;
    /**
     * Read from the "change_city" extra; when true, leaving the screen also posts a refresh event.
     */
    private boolean changeCity;

    /**
     * Both location permissions, filled in init; getData asks for these two together.
     */
    private String[] locationPermissions;

    /**
     * Ads shown by the banner pager. The list object is created once in initAdViewPager and then
     * cleared and refilled by each bindAds call.
     */
    private List<WeatherDetailDataEntity.WeatherAdEntity> adList;

    /**
     * Pager position reported by the last onPageSelected call; closeAd uses it to pick which ad to
     * drop.
     */
    private int adIndex; //广告位位置



    private WeatherAdPagerAdapter adPagerAdapter = null;

    /**
     * Holds the remaining ads when one is closed. It is a separate list because bindAds clears
     * adList before copying the new ads in, which would empty a list passed by reference to
     * itself.
     */
    private List<WeatherDetailDataEntity.WeatherAdEntity> dismissedAds = new ArrayList<>();

    /**
     * Click target for a view; it routes through onBackPressed, so it also ends in
     * finishWithRefresh.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before any bound field is used, including
        // rl_toolbar just below.
        setContentView(R.layout.activity_weather_detail);
        setStatusBarIconDark(false);
        ButterKnife.bind(this);
        setSlideBack();
        // Pushes the toolbar down by the status bar height so it does not sit under the status
        // bar.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rl_toolbar.getLayoutParams();
        lp.topMargin = StatusBarUtil.getStatusBarHeight(this);
        // A deep-link URI takes priority: its "city_name" query parameter is used and the extra is
        // not read at all.
        Uri uri = getIntent().getData();
        if (null != uri) {
            cityName = uri.getQueryParameter("city_name");
        } else {
            String extraCityName = null;
            try {
                extraCityName = getIntent().getStringExtra("city_name");
            } catch (Exception e) {
            }
            cityName = extraCityName;
        }
        // Normalises null to "" so later checks only need to handle the empty case.
        if (StringUtils.isEmpty(cityName)) {
            cityName = "";
        }
        boolean extraChangeCity = false;
        try {
            extraChangeCity = getIntent().getBooleanExtra("change_city", false);
        } catch (Exception e) {
        }
        changeCity = extraChangeCity;
        // The ad pager has to be set up before getData, because a fast reply reaches bindAds,
        // which writes into adList.
        initAdViewPager();
        iv_add_city.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        locationPermissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Starts the city-resolution chain; nothing is shown until it reaches fetchWeatherDetail.
        getData();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent first means the getIntent() call below reads "change_city"
        // from this new intent, not the one that first launched the screen.
        setIntent(intent);
        String extraCityName = null;
        try {
            // Unlike init, only the extra is read here; a URI on the new intent is not looked at.
            extraCityName = intent.getStringExtra("city_name");
        } catch (Exception e) {
        }
        cityName = extraCityName;
        boolean extraChangeCity = false;
        try {
            extraChangeCity = getIntent().getBooleanExtra("change_city", false);
        } catch (Exception e) {
        }
        changeCity = extraChangeCity;
        if (StringUtils.isEmpty(cityName)) {
            cityName = "";
        }

        // Reloads the screen for the new city, or falls back through the preference and location
        // steps if no name was given.
        getData();
    }

    /**
     * Resolves a city in a fixed order: the current cityName, then the saved "select_name"
     * preference, then a location fix. Only if both location permissions are missing does it show
     * the explanation dialog. The failure view's retry also calls this method, so a retry repeats
     * the whole chain.
     */
    private void getData() {
        if (!StringUtils.isEmpty(cityName)) {
            fetchWeatherDetail();
            return;
        }

        String savedCityName = PreferenceHelper.getInstance().getString("select_name", "");
        if (!StringUtils.isEmpty(savedCityName)) {
            cityName = savedCityName;
            fetchWeatherDetail();
            return;
        }
        // Both fine and coarse permission must already be granted to skip the dialog; having just
        // one of them still leads to the prompt.
        if (ContextCompat.checkSelfPermission(WeatherDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(WeatherDetailActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            // The loading view is shown before the dialog opens. Cancel only dismisses the dialog,
            // so no request or location lookup follows from it.
            mLoadingView.showLoading(false);
            final LocationPermissionDialog permissionDialog = new LocationPermissionDialog(mContext, "根据定位获取天气信息");
            permissionDialog.setOperationListener(new Custom2btnDialog.OperationLisenter() {
                @Override
                public void onCancel() {
                    permissionDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    AnalyticsLogger.INSTANCE.logRequest("根据定位获取天气信息");
                    // The answer comes back in onRequestPermissionsResult with
                    // REQUEST_LOCATION_PERMISSION.
                    ActivityCompat.requestPermissions(WeatherDetailActivity.this, locationPermissions, REQUEST_LOCATION_PERMISSION);
                }
            });
            permissionDialog.show();
        }
    }

    private void initAdViewPager() {
        adList = new ArrayList<>();
        // The banner height is the screen width divided by 3.3023. For example, a width of 1080
        // gives 1080 / 3.3023 ≈ 327.04, which the int cast truncates to 327. The outer layout and
        // the pager get the same height.
        rl_ad.getLayoutParams().height = (int) (AppConfig.screenWidth / 3.3023);
        cycleViewpager.getLayoutParams().height = (int) (AppConfig.screenWidth / 3.3023);
        cycleViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected position is recorded; the other callbacks do nothing.
                adIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestLocation() {
        LocationHelper.getInstance().getLocation(WeatherDetailActivity.this, new LocationListener() {
            @Override
            public void locationSuccess(LocationResultEntity rst) {
                // The district becomes the queried city name, but the city value is what gets
                // saved under "select_name" for later visits.
                cityName = rst.getDistrict();
                PreferenceHelper.getInstance().putString("select_name", rst.getCity());
                fetchWeatherDetail();
            }

            @Override
            public void locationError(String msg) {
                Toast.makeText(WeatherDetailActivity.this, "获取城市失败，请稍后再试~", Toast.LENGTH_SHORT).show();
                // With no location there is nothing to show, so the screen closes through the same
                // path as back.
                finishWithRefresh();
            }
        }, true);
    }

    private void finishWithRefresh() {
        // The refresh event is posted only when the screen was opened with change_city set; finish
        // runs in either case.
        if(changeCity){
            MyApplication.getBus().post(new ActionEvent("refresh_action", null));
        }
        finish();
    }


    /**
     * Shows the loading view and queries by cityName together with the adcode from ColumnHelper.
     * Both failure callbacks show the failure view and attach a retry that runs getData again.
     */
    private void fetchWeatherDetail() {
        mLoadingView.showLoading(false);
        RetrofitManager.getInstance().create(OtherService.class).getWeatherDetail(cityName, ColumnHelper.INSTANCE.getSelectedCityAdcode()).enqueue(new EntityCallback<BaseEntity<WeatherDetailDataEntity>>() {


            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<WeatherDetailDataEntity>> call, Throwable throwable, int requsetCode) {
                mLoadingView.showFailed(false, requsetCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<WeatherDetailDataEntity> data, int requestCode) {
                // A reply that arrives but carries a non-success code shows its ret value in the
                // failure view instead of a request code.
                mLoadingView.showFailed(false, data.getRet());
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<WeatherDetailDataEntity> data) {
                // The binds run in this order. bindAds swallows its own exceptions, but the binds
                // after it do not, so an exception thrown in one of them stops the ones that
                // follow.
                mLoadingView.dismissLoadingView();
                bindAds(data.getData());
                bindCurrentWeather(data.getData());
                bindForecastDays(data.getData());
                bindHourly(data.getData().getHourData());
                bindAdvice(data.getData().getAdvices());
            }
        });
    }

    /**
     * The whole hour list is handed to the 24-hour chart view, which does its own drawing.
     */
    private void bindHourly(List<WeatherHourEntity> hourData) {
        weather24HourView.setData(hourData);
    }

    /**
     * Reads fixed positions, so at least four entries are needed. Index 0 fills the temperature
     * row, 1 the ray row, 2 the PM row and 3 the clothes row. A shorter list throws
     * IndexOutOfBoundsException.
     */
    private void bindAdvice(List<WeatherAdviseEntity> advices) {
        tvAdviseTemperature.setText(advices.get(0).getTitle());
        tvAdviseTemperatureDetail.setText(advices.get(0).getDetail());
        tvAdviseRay.setText(advices.get(1).getTitle());
        tvAdviseRayDetail.setText(advices.get(1).getDetail());
        tvAdvisePm.setText(advices.get(2).getTitle());
        tvAdvisePmDetail.setText(advices.get(2).getDetail());
        tvAdviseClothes.setText(advices.get(3).getTitle());
        tvAdviseClothesDetail.setText(advices.get(3).getDetail());
    }

    /**
     * Fills three rows from the T1, T2 and T3 entries, each with its date, weather text,
     * temperature, air quality and an icon looked up from its weather code.
     */
    private void bindForecastDays(WeatherDetailDataEntity currentData) {
        tvFirstDay.setText(currentData.getT1().getDate());
        tvFirstDayWeather.setText(currentData.getT1().getWeather());
        tvFirstDayTemperature.setText(currentData.getT1().getTemperature());
        tvFirstDayIndex.setText(currentData.getT1().getAir_quality());
        imvWeatherFirst.setImageResource(WeatherIcons.getIconRes(currentData.getT1().getWeather_code()));

        tvSecondDay.setText(currentData.getT2().getDate());
        tvSecondDayWeather.setText(currentData.getT2().getWeather());
        tvSecondDayTemperature.setText(currentData.getT2().getTemperature());
        tvSecondDayIndex.setText(currentData.getT2().getAir_quality());
        imvWeatherSecond.setImageResource(WeatherIcons.getIconRes(currentData.getT2().getWeather_code()));

        tvThirdDay.setText(currentData.getT3().getDate());
        tvThirdDayWeather.setText(currentData.getT3().getWeather());
        tvThirdDayTemperature.setText(currentData.getT3().getTemperature());
        tvThirdDayIndex.setText(currentData.getT3().getAir_quality());
        imvWeatherThird.setImageResource(WeatherIcons.getIconRes(currentData.getT3().getWeather_code()));
        // The "see 15 days" click is only hooked up here, so it does nothing until a weather reply
        // has been bound.
        tvSee15Day.setOnClickListener(this);
    }



    /**
     * Hides the banner and its divider when the data or its ad list is null or empty. Otherwise it
     * builds a new adapter and starts the auto loop. Exceptions inside the method are caught and
     * ignored. closeAd runs this again on the shortened list, so later binds decide visibility
     * again.
     */
    private void bindAds(WeatherDetailDataEntity currentData) {
        try {
            if (null == currentData || null == currentData.getAd()) {
                rl_ad.setVisibility(View.GONE);
                tv_ad_divide.setVisibility(View.GONE);
                return;
            }

            adList.clear();
            adList.addAll(currentData.getAd());
            if (adList.size() == 0) {
                rl_ad.setVisibility(View.GONE);
                tv_ad_divide.setVisibility(View.GONE);
                return;
            }
            rl_ad.setVisibility(View.VISIBLE);
            tv_ad_divide.setVisibility(View.VISIBLE);
            adPagerAdapter = new WeatherAdPagerAdapter(mContext, new BaseView.CloseAdListener() {
                @Override
                public void closeAd(View view) {
                    dismissedAds.clear();
                    dismissedAds.addAll(adList);
                    // Removes the entry at adIndex - 1 from the copy. For example, with three ads
                    // and adIndex 2, the ad at index 1 is dropped and two remain. With one ad
                    // left, the next bind uses pager type 0 and hides the indicator. With none
                    // left, it hides the whole banner.
                    dismissedAds.remove(adIndex - 1);
                    WeatherDetailDataEntity weatherDetailDataEntity = new WeatherDetailDataEntity();
                    weatherDetailDataEntity.setAd(dismissedAds);
                    bindAds(weatherDetailDataEntity);
                }
            });
            adPagerAdapter.setData(adList);
            cycleViewpager.setAdapter(adPagerAdapter);
            // The item count is set from the real list size, separately from the adapter data.
            cycleViewpager.setItemCount(adList.size());
            indicator_default.setViewPager(cycleViewpager);
            // Two or more ads use pager type 1 and a visible indicator tied to the pager. A single
            // ad uses type 0 and hides the indicator.
            if (adList.size() > 1) {
                cycleViewpager.setPagerType(1);
                indicator_default.setVisibility(View.VISIBLE);
                indicator_default.setCycleViewPager(cycleViewpager);
            } else {
                cycleViewpager.setPagerType(0);
                indicator_default.setVisibility(View.GONE);
            }
            cycleViewpager.startAutoLoop();

        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Fills the header from the current-conditions fields. The term image is chosen from the
     * season, and the header background image from the weather code.
     */
    private void bindCurrentWeather(final WeatherDetailDataEntity currentData) {
        tvHeaderTemperature.setText(currentData.getTemperature());
        tvHeaderCity.setText(currentData.getArea());
        tv_lunar.setText(currentData.getLunar());
        tvHeaderWeather.setText(currentData.getWeather());
        tvWind.setText(currentData.getWind_direction());
        tvWindValue.setText(currentData.getWind_power());
        tvRay.setText(currentData.getUv());
        tvRayValue.setText(currentData.getUv_power());
        tvIndex.setText(currentData.getAir());
        tvIndexValue.setText(currentData.getAir_quality());
        imvWeatherTerm.setImageResource(currentData.getWeatherTermImg(currentData.getSeason()));
        sdvHead.setImageResource(currentData.getWeatherHeadBgImg(currentData.getWeather_code()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the 15-day screen with the same city name this screen queried.
            case R.id.tv_see_15_day:
                Intent intent = new Intent(WeatherDetailActivity.this, Weather15DayActivity.class);
                intent.putExtra("city_name", cityName);
                startActivity(intent);
                break;
            case R.id.iv_add_city:
                Intent searchCityIntent = new Intent(WeatherDetailActivity.this, SearchCityActivity.class);
                // Opens city search with is_asked_location set to true.
                searchCityIntent.putExtra("is_asked_location", true);
                startActivity(searchCityIntent);
                break;
            case R.id.iv_back:
                // The back icon ends the screen through the same path as system back, so the
                // refresh rule is applied the same way.
                finishWithRefresh();
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the base class call above.
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        AnalyticsLogger.INSTANCE.onPermissionResult();//这是打开弹框返回来的
        // Only the first result is checked, which is fine location because it comes first in
        // locationPermissions. An empty result array, such as from an interrupted request, counts
        // as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            showLocationPermissionDenied();
        }
    }

    /**
     * The only button opens the app's permission settings for both location permissions and then
     * closes this screen, so the user reopens it after granting access.
     */
    private void showLocationPermissionDenied() {
        new AlertDialog.Builder(this).setTitle("注意！").setMessage("请前往设置->应用->权限中打开定位权限，否则功能无法正常运行！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionRequest2.openPermissionSettings(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                finish();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithRefresh();
    }

}
