package com.cyrofen.base.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cyrofen.base.entity.LocationResultEntity;

import java.util.List;

/**
 * A map and location service (the device's own, or a map SDK's): locating the user, a map view
 * with markers, places (POIs) near a point or matching a keyword, and coordinate conversion.
 */
public interface IMapServiceProvider {

    void initSdk(Context context, String key, boolean isOptimizeAppInitEnable);

    void initMap(Bundle savedInstanceState, Context context, FrameLayout container, MapStateChangeListener listener);

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    /** Locates the user; once: a single fix, else updates until stopped. */
    void getLocation(Context context, LocationListener callback, boolean once);

    void getLocation(Context context, LocationListener locationListener);

    void addMarkersToMap(double latitude, double longitude, int resId);

    /** [latitude, longitude] in the map's coordinate system. */
    List<Double> locationDataConvertBaiDuCoordinate(Double latitude, Double longitude);

    void move2MyLocation(double latitude, double longitude);

    void zoomInMapView();

    void zoomOutMapView();

    void getPoiData(Context activity, String cityCode, double lat, double lng, PoiDataListener poiDataListener);

    void getPoiDataWithKey(Context activity, String keyWord, String cityCode, PoiDataListener poiDataListener);

    /** Converts the entity's coordinates to the map's system, in place. */
    void convertLocationData(LocationResultEntity entity);
}
