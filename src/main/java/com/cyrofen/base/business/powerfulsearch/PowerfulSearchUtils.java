package com.cyrofen.base.business.powerfulsearch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import preference.PreferenceHelper;

/**
 * The search page's stored state: the keywords searched (newest last, at most MAX_HISTORY, no
 * repeats) and the search settings of the site (from the base settings at start).
 */
public final class PowerfulSearchUtils {

    public static final int MAX_HISTORY = 10;
    private static final String HISTORY_KEY = "powerful_search_history";
    private static final String SETTING_KEY = "powerful_search_setting";

    private PowerfulSearchUtils() {
    }

    public static synchronized List<String> getHistory() {
        String saved = PreferenceHelper.getInstance().getString(HISTORY_KEY, "");
        if (saved == null || saved.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            return new ArrayList<>(JSON.parseArray(saved, String.class));
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Adds a searched keyword to the history (moving it to the end when already there). */
    public static synchronized void recordKeyword(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        List<String> history = getHistory();
        history.remove(keyword);
        history.add(keyword);
        while (history.size() > MAX_HISTORY) {
            history.remove(0);
        }
        PreferenceHelper.getInstance().putString(HISTORY_KEY, JSON.toJSONString(history));
    }

    public static synchronized void clearHistory() {
        PreferenceHelper.getInstance().putString(HISTORY_KEY, "");
    }

    /** Keeps the site's search settings (null leaves them as they were). */
    public static void updateSetting(JSONObject setting) {
        if (setting != null) {
            PreferenceHelper.getInstance().putString(SETTING_KEY, setting.toJSONString());
        }
    }

    public static JSONObject getSetting() {
        String saved = PreferenceHelper.getInstance().getString(SETTING_KEY, "");
        try {
            return saved == null || saved.isEmpty() ? new JSONObject() : JSON.parseObject(saved);
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }
}
