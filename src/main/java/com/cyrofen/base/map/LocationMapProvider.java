/*
 * Gets the device position through the platform LocationManager and turns it into a
 * LocationResultEntity with address fields from Geocoder. getLocation first tries cached
 * last-known fixes. Only if none exists does it register a listener on one chosen provider,
 * guarded by a CountDownTimer that falls back to that provider's last-known fix. Every path that
 * yields a Location goes through resolveLocation, which records the coordinates and reverse
 * geocodes them asynchronously before calling locationSuccess. The manager, listener and timer are
 * public fields that each getLocation call replaces, and the callbacks read them when they fire.
 */
package com.cyrofen.base.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.FrameLayout;

import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.util.AppLogHelper;
import com.wangjing.utilslibrary.CoordinateUtil;
import com.wangjing.utilslibrary.LogUtils;

import location.LocationRecordUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationMapProvider implements IMapServiceProvider {
    // 超时计时器
    public CountDownTimer timeoutTimer;
    // 定位超时时间（单位：秒）
    public int timeoutSeconds = 5;
    public LocationManager locationManager;
    public android.location.LocationListener locationListener;
    @Override
    public void initSdk(Context context, String key, boolean isOptimizeAppInitEnable) {

    }
    @Override
    public void initMap(Bundle savedInstanceState, Context context, FrameLayout container, MapStateChangeListener listener) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @SuppressLint("MissingPermission")
    @Override
    public void getLocation(Context context, LocationListener callback, boolean once) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // 位置更新时的处理
                resolveLocation(location, context, callback);
                // 取消超时计时器
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                // Removing updates after the first fix makes this a one-shot request, despite the
                // 60 s interval used when registering.
                locationManager.removeUpdates(locationListener); // Stop updates after receiving a location
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // 状态变化时的处理
            }
            @Override
            public void onProviderEnabled(String provider) {
                // Provider 启用时的处理
            }
            @Override
            public void onProviderDisabled(String provider) {
                AppLogHelper.getInstance().log("定位失败onProviderDisabled");
                callback.locationError("onProviderDisabled");
            }
        };
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A lower getAccuracy means a smaller error radius, so the most precise cached fix
            // wins, e.g. 20 m beats 150 m; providers with no cached fix are skipped.
            if (bestLocation == null || (l.getAccuracy() < bestLocation.getAccuracy())) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {//如果存在历史数据，不需要启动监听位置变化
            Logger.d("bestLocation存在");
            AppLogHelper.getInstance().log("bestLocation存在");
            // On this path the listener built above is never registered and the timer is never
            // started.
            resolveLocation(bestLocation, context, callback);
            return;
        }
        String provider;
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Network is preferred over GPS when both are on; if neither is enabled, getBestProvider
        // with enabledOnly true picks another enabled provider and can return null.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
            LogUtils.e("EmptyMapProvider", "当前是 NETWORK_PROVIDER");
        } else if (isGpsEnabled) {
            provider = LocationManager.GPS_PROVIDER;
            LogUtils.e("EmptyMapProvider", "当前是 GPS_PROVIDER");

        } else {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            provider = locationManager.getBestProvider(criteria, true);
        }
        if (provider == null) {
            AppLogHelper.getInstance().log("定位失败provider==null");
            callback.locationError("provider==null");
            return;
        }

        // 启动定位
        try {
            // With 60000 ms and 10000 m, further updates would need a minute and 10 km, so the 5 s
            // timer below bounds the wait, not repeated updates.
            locationManager.requestLocationUpdates(provider, 60000, 10000, locationListener);//最小时间间隔，最小距离间隔
        } catch (Exception e) {
            // A failure here is only logged; the timer still starts, so its onFinish reports the
            // outcome.
            AppLogHelper.getInstance().log("定位失败requestLocationUpdates");
        }
        // 初始化超时计时器

        if (timeoutTimer != null) {
            // Cancels a timer left from an earlier call so that only the newest one can fire
            // onFinish.
            timeoutTimer.cancel();
        }
        // timeoutSeconds of 5 gives 5 * 1000 = 5000 ms in total, with 1000 ms ticks that do
        // nothing.
        timeoutTimer = new CountDownTimer(timeoutSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 定位过程中不需要处理
            }

            @Override
            public void onFinish() {
                // Runs only if no update arrived first, because onLocationChanged cancels the
                // timer; it reuses the provider chosen above, which may have cached a fix during
                // the wait.
                Location lastLocation = locationManager.getLastKnownLocation(provider);
                if (lastLocation != null) {
                    resolveLocation(lastLocation, context, callback);
                } else {
                    AppLogHelper.getInstance().log("定位失败lastLocation == null provider==>" + provider);
                    callback.locationError("lastLocation == null");
                }
                // 超时后停止定位并取消监听
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                locationManager.removeUpdates(locationListener);
            }
        };
        timeoutTimer.start();
    }
    /**
     * 解析 location 信息
     */
    public final void resolveLocation(Location location, Context context, LocationListener callback) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        LocationRecordUtils.record(latitude, longitude);
        LocationResultEntity result = new LocationResultEntity();
        result.setLatitude(latitude);
        result.setLongitude(longitude);
        // 使用 Geocoder 将经纬度转换为地址
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        GeocoderHelper.reverseGeocodeAsync(location.getLatitude(), location.getLongitude(), geocoder, 3, new GeocoderHelper.GeocoderCallback() {
            @Override
            public void onSuccess(List<Address> addresses) {
                if (addresses != null && addresses.size() > 0) {
                    // 获取到的地址
                    LogUtils.d("address====" + addresses.get(0).toString());
                    AppLogHelper.getInstance().log("定位获取的位置信息为===========" + addresses.get(0).toString());
                    result.setCountry(addresses.get(0).getCountryName());
                    result.setCountryCode(addresses.get(0).getCountryCode());
                    result.setAddress(addresses.get(0).getAddressLine(0));
                    result.setCity(addresses.get(0).getLocality());
                    // Address has no city code getter, so a fixed "0" is set; district is filled
                    // from getThoroughfare.
                    result.setCityCode("0");
                    result.setProvince(addresses.get(0).getAdminArea());
                    result.setDistrict(addresses.get(0).getThoroughfare());
                }
                callback.locationSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                callback.locationSuccess(result);
            }
        });

    }

    @Override
    public void addMarkersToMap(double latitude, double longitude, int resId) {

    }
    @Override
    public List<Double> locationDataConvertBaiDuCoordinate(Double latitude, Double longitude) {
        // Returns a two-element list with latitude at index 0 and longitude at index 1, the same
        // order convertLocationData writes back.
        double[] convertArr = CoordinateUtil.toBaiduCoordinate(latitude, longitude);
        List<Double> result = new ArrayList<>();
        result.add(convertArr[0]);
        result.add(convertArr[1]);
        return result;
    }
    @Override
    public void move2MyLocation(double latitude, double longitude) {

    }
    @Override
    public void zoomInMapView() {

    }
    @Override
    public void zoomOutMapView() {

    }

    @Override
    public void getPoiData(Context activity, String cityCode, double lat, double lng, PoiDataListener poiDataListener) {

    }

    @Override
    public void getPoiDataWithKey(Context activity, String keyWord, String cityCode, PoiDataListener poiDataListener) {

    }

    @Override
    public void convertLocationData(LocationResultEntity entity) {
        // Converts in place by overwriting the entity's latitude and longitude, so calling it
        // twice converts twice.
        double[] convertArr = CoordinateUtil.toBaiduCoordinate(entity.getLatitude(), entity.getLongitude());
        entity.setLatitude(convertArr[0]);
        entity.setLongitude(convertArr[1]);
    }
    /**
     * 转换为对对应的地址相关信息
     *
     * @param context context
     * @param bestLocation bestLocation
     */
    public final List<Address> geocodeLocation(Context context, Location bestLocation) {
        // A synchronous form of the lookup in resolveLocation: it blocks the calling thread and
        // returns null for a null location or on any exception, so callers must handle null.
        List<Address> addresses = null;
        try {
            if (bestLocation != null) {
                Geocoder gCoder = new Geocoder(context, Locale.getDefault());
                addresses = gCoder.getFromLocation(bestLocation.getLatitude(), bestLocation.getLongitude(), 1);
            }
        } catch (Exception e) {

        }
        return addresses;
    }
    @Override
    public void getLocation(Context context, LocationListener locationListener) {
        getLocation(context, locationListener, true);
    }
}
