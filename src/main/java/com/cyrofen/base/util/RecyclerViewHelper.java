package com.cyrofen.base.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.ServiceConfigEntity;
import com.cyrofen.base.listener.NormalResultCallback;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;

import java.util.ArrayList;
import java.util.List;

import location.LocationHelper;
import preference.PreferenceHelper;

/**
 * The site's areas (the service config's fenlei_area, read from the base settings): the area tree
 * (a parent area with its children, e.g. a region with its countries or a province with its
 * cities), the hot areas, and the area the user chose (kept as "select_city_adcode" and
 * "select_name", which the column requests send).
 */
public class RecyclerViewHelper {

    private static final String KEY_CODE = "select_city_adcode";
    private static final String KEY_NAME = "select_name";

    private static RecyclerViewHelper instance;

    private ServiceConfigEntity.FenleiAreaEntity areaConfig;

    /** A child area with the parent area it sits under. */
    public static class AreaPair {
        public final ServiceConfigEntity.AreaItem region;
        public final ServiceConfigEntity.AreaItem country;

        public AreaPair(ServiceConfigEntity.AreaItem region, ServiceConfigEntity.AreaItem country) {
            this.region = region;
            this.country = country;
        }
    }

    public static synchronized RecyclerViewHelper getInstance() {
        if (instance == null) {
            instance = new RecyclerViewHelper();
        }
        return instance;
    }

    /** Loads the base settings (when not loaded yet) and takes their areas; true when that worked. */
    public void loadServiceConfig(final NormalResultCallback<Boolean> callback) {
        callback.onBefore();
        BaseSettingUtils.getInstance().checkInit(success -> {
            if (success) {
                JSONObject settings = BaseSettingUtils.getInstance().getSettingJson();
                ServiceConfigEntity config = settings == null ? null : settings.toJavaObject(ServiceConfigEntity.class);
                areaConfig = config == null ? null : config.getFenlei_area();
                callback.onSuc(true);
            } else {
                callback.onFail(new IllegalStateException("base settings not loaded"));
            }
            callback.onAfter();
        });
    }

    public void loadAreaList(NormalResultCallback<Boolean> callback) {
        loadServiceConfig(callback);
    }

    public boolean isAreaListLoaded() {
        return areaConfig != null;
    }

    /** The area tree (parents with their children); empty before it is loaded. */
    public List<ServiceConfigEntity.AreaItem> getAreas() {
        List<ServiceConfigEntity.AreaItem> areas = areaConfig == null ? null : areaConfig.getFenlei_areas();
        return areas == null ? new ArrayList<ServiceConfigEntity.AreaItem>() : areas;
    }

    public List<ServiceConfigEntity.AreaItem> getAreaList() {
        return getAreas();
    }

    public List<ServiceConfigEntity.AreaItem> getHotAreas() {
        List<ServiceConfigEntity.AreaItem> areas = areaConfig == null ? null : areaConfig.getFenlei_hot_areas();
        return areas == null ? new ArrayList<ServiceConfigEntity.AreaItem>() : areas;
    }

    /** The first hot area, else the first child area; null when there are no areas. */
    public ServiceConfigEntity.AreaItem getDefaultArea() {
        if (!getHotAreas().isEmpty()) {
            return getHotAreas().get(0);
        }
        for (ServiceConfigEntity.AreaItem area : getAreas()) {
            if (area != null && area.getChildren() != null && !area.getChildren().isEmpty()) {
                return area.getChildren().get(0);
            }
        }
        return null;
    }

    public String getSelectedAreaCode() {
        return PreferenceHelper.getInstance().getString(KEY_CODE, "");
    }

    public void setSelectedArea(String areaCode, String areaName) {
        PreferenceHelper.getInstance().putString(KEY_CODE, areaCode);
        PreferenceHelper.getInstance().putString(KEY_NAME, areaName);
    }

    /**
     * The child area whose code is areaCode, else the one named areaName (either may be null), with
     * its parent; null when none matches.
     */
    public AreaPair findArea(String areaCode, String areaName) {
        for (ServiceConfigEntity.AreaItem parent : getAreas()) {
            if (parent == null || parent.getChildren() == null) {
                continue;
            }
            for (ServiceConfigEntity.AreaItem child : parent.getChildren()) {
                if (child != null && !TextUtils.isEmpty(areaCode) && areaCode.equals(child.getArea_code())) {
                    return new AreaPair(parent, child);
                }
            }
        }
        if (TextUtils.isEmpty(areaName)) {
            return null;
        }
        for (ServiceConfigEntity.AreaItem parent : getAreas()) {
            if (parent == null || parent.getChildren() == null) {
                continue;
            }
            for (ServiceConfigEntity.AreaItem child : parent.getChildren()) {
                if (child != null && areaName.equals(child.getName())) {
                    return new AreaPair(parent, child);
                }
            }
        }
        return null;
    }

    /**
     * Locates the device and answers the area of its city (or district, or province); onFail when
     * locating fails or no area matches.
     */
    public void locateAndMatchArea(Activity activity, final NormalResultCallback<ServiceConfigEntity.AreaItem> callback) {
        callback.onBefore();
        LocationHelper.getInstance().getLocation(activity, new LocationListener() {
            @Override
            public void locationSuccess(LocationResultEntity result) {
                ServiceConfigEntity.AreaItem area = null;
                if (result != null) {
                    area = matchByName(result.getCity());
                    if (area == null) {
                        area = matchByName(result.getDistrict());
                    }
                    if (area == null) {
                        area = matchByName(result.getProvince());
                    }
                }
                if (area != null) {
                    callback.onSuc(area);
                } else {
                    callback.onFail(new IllegalStateException("no area matches the location"));
                }
                callback.onAfter();
            }

            @Override
            public void locationError(String errorMessage) {
                callback.onFail(new IllegalStateException(errorMessage));
                callback.onAfter();
            }
        });
    }

    /** A child area named like the place ("杭州" matches "杭州市" either way round). */
    private ServiceConfigEntity.AreaItem matchByName(String place) {
        if (TextUtils.isEmpty(place)) {
            return null;
        }
        for (ServiceConfigEntity.AreaItem parent : getAreas()) {
            if (parent == null || parent.getChildren() == null) {
                continue;
            }
            for (ServiceConfigEntity.AreaItem child : parent.getChildren()) {
                String name = child == null ? null : child.getName();
                if (!TextUtils.isEmpty(name) && (place.startsWith(name) || name.startsWith(place))) {
                    return child;
                }
            }
        }
        return null;
    }
}
