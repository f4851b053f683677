/*
 * Reads screen size and density from the application context's display metrics and converts
 * between dp and px with them. One lazily created instance is kept in a static field. getInstance
 * keeps the context from the first call and ignores the context passed later.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;

/**
 * 屏幕和设备相关辅助类
 */
public class DisplayMetricsHelper {

    public static DisplayMetricsHelper instance;
    public Context appContext;

    /**
     * 构造函数，在这里进行了初始化
     *
     * @param context
     */
    public DisplayMetricsHelper(Context context) {
        // Only the application context is stored, so the static instance does not hold an
        // activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 获取唯一实例
     *
     * @param context
     * @return DisplayMetricsHelper
     */
    public static DisplayMetricsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DisplayMetricsHelper(context);
        }
        return instance;
    }

    /**
     * 拿到屏幕的宽高
     */
    public int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 拿到屏幕的dpi = densityDpi
     */
    public int getDensityDpi() {
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (getDensity(appContext) * dp + 0.5);

    }
    public int dpToPxInt(int dp) {
        return (int) (getDensity(appContext) * dp + 0.5);

    }
    public int pxToDp(float px) {
        // No rounding here; the cast truncates, so 28 px at density 2.75 gives 10.18, returned as
        // 10.
        return (int) (px / getDensity(appContext));
    }
    public int pxToDpInt(int px) {
        return (int) (px / getDensity(appContext));
    }

    public int scaleWidth(int srcWidth) {
        // Scales proportionally to the screen width over 480 with integer division: on a 1080 px
        // screen, 240 becomes 1080 * 240 / 480 = 540.
        return getScreenWidth() * srcWidth / 480;
    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }


    /**
     * 获取宽度的百分比单位
     */
    public int getWidthPercentUnit() {
        // Same as scaleWidth(100): a 1080 px wide screen gives 225.
        return getScreenWidth() * 100 / 480;
    }

    /**
     * 获取横向像素密度（ xdpi horizontal dots per inch:水平方向每英寸上的像素数量。）
     */
    public float getXDpi() {
        return appContext.getResources().getDisplayMetrics().xdpi;
    }

    /**
     * 获取纵向像素密度（ ydpi vertical dots per inch:垂直方向每英寸上的像素数量。）
     */
    public float getYDpi() {
        return appContext.getResources().getDisplayMetrics().ydpi;
    }
}
