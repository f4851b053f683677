/*
 * Restores the system density on screens that switched AutoSize off, before AutoSize adapts them.
 */
package com.cyrofen.base.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.cyrofen.base.base.BaseActivity;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * Runs before AutoSize adapts a screen: a screen that turned adaptation off
 * (BaseActivity.setUseAutoSize(false)) gets the system density back.
 */
public final class AutoSizeHelper {

    private AutoSizeHelper() {
    }

    public static void beforeAdapt(Activity activity) {
        if (activity instanceof BaseActivity && !((BaseActivity) activity).isUseAutoSize()) {
            AutoSizeConfig config = AutoSizeConfig.getInstance();
            // A density of zero or less means AutoSize has no system density recorded, so nothing
            // is written and zero never reaches the metrics.
            if (config.getInitDensity() <= 0) {
                return;
            }
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            metrics.density = config.getInitDensity();
            metrics.scaledDensity = config.getInitScaledDensity();
            metrics.densityDpi = config.getInitDensityDpi();
        }
    }
}
