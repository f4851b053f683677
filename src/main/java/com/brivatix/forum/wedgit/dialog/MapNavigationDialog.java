/*
 * Offers a list of map apps and, on a tap, starts a route from an origin to a destination in the
 * chosen app. The constructor passes both points to initView, whose item listener captures them
 * and calls one navigate method per list position. Each navigate method first checks that the
 * app's package is installed, then builds an app-specific URI and starts an activity. It returns
 * false when the app is missing or the launch throws. A false result opens the shared error dialog
 * from showError, and the list dialog dismisses itself after every tap.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.CoordinateUtil;

import config.AppConfig;

public class MapNavigationDialog extends Dialog {
    /**
     * Set by the constructor before initView runs, because initView, every install check and every
     * navigate method read it.
     */
    public Context context;
    /**
     * Labels from R.array.map. Their count decides the list height, and their order must match the
     * position checks in the item listener.
     */
    public String[] mapNames;
    /**
     * Created on the first showError call and reused for later errors.
     */
    public Custom2btnDialog errorDialog;


    /**
     * List inside the inflated dialog_custom_list layout; its adapter shows mapNames.
     */
    public ListView listView;

    /**
     * Coordinates are latitude and longitude as supplied by the caller. The Amap and Tencent paths
     * convert them with CoordinateUtil, while the Baidu path passes them unchanged.
     */
    public MapNavigationDialog(Context context, double originLatitude, double originLongitude, String originName, double destinationLatitude, double destinationLongitude, String destinationName) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView(originLatitude, originLongitude, originName, destinationLatitude, destinationLongitude, destinationName);
    }

    /**
     * Fills the positional slots %1$s to %8$s in order, giving an intent: URI whose scheme and
     * package parts let IntentHelper.parseIntentUriFlags turn it into an Intent aimed at
     * com.baidu.BaiduMap. For example, an origin of 31.2, 121.4 named A yields
     * origin=latlng:31.2,121.4|name:A.
     */
    public static String buildBaiduUri(String slat, String slon, String sname, String dlat, String dlon, String dname, String region, String src) {
        String baiduUri = String.format("intent://map/direction?origin=latlng:%1$s,%2$s|name:%3$s" +
                        "&destination=latlng:%4$s,%5$s|name:%6$s&mode=driving&region=%7$s&src=%8$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                slat, slon, sname, dlat, dlon, dname, region, src
        );
        return baiduUri;
    }

    /**
     * Places the source application first, then the origin latitude, longitude and name, then the
     * same three for the destination, into the androidamap route URI. navigateAmap passes
     * coordinates that CoordinateUtil.toAmapCoordinates has already converted.
     */
    public static String buildAmapUri(String sourceApplication, String slat, String slon, String sname, String dlat, String dlon, String dname) {
        String amapUri = String.format("androidamap://route?" +
                        "sourceApplication=%1$s&slat=%2$s&slon=%3$s&sname=%4$s" +
                        "&dlat=%5$s&dlon=%6$s&dname=%7$s&dev=0&m=0&t=2",
                sourceApplication, slat, slon, sname, dlat, dlon, dname
        );
        return amapUri;
    }

    /**
     * Inflates the list layout, sizes it by the number of map names and wires the item listener.
     * The parameters are final so the anonymous listener can capture them for later taps.
     */
    public final void initView(final double originLatitude, final double originLongitude, final String originName, final double destinationLatitude, final double destinationLongitude, final String destinationName) {
        this.setCanceledOnTouchOutside(true);
        mapNames = context.getResources().getStringArray(R.array.map);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams params;
        // Sizes are in pixels. More than six entries fixes the box at 600 by 580; otherwise the
        // height wraps its content. With seven names the box is 600 by 580, and with four it is
        // 600 wide and as tall as its rows.
        if (mapNames.length > 6) {
            params = new LinearLayout.LayoutParams(600, 580);
        } else {
            params = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.setContentView(view, params);
        listView = (ListView) view.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 select the Baidu, Amap, Tencent and Google paths in that order.
                // Any other position launches nothing and only dismisses.
                if (position == 0) {
                    if (!navigateBaidu(originLatitude, originLongitude, originName, destinationLatitude, destinationLongitude, destinationName, "")) {
                        showError("请先安装百度地图");
                    }
                } else if (position == 1) {
                    if (!navigateAmap(originLatitude, originLongitude, originName, destinationLatitude, destinationLongitude, destinationName)) {
                        showError("请先安装高德地图");
                    }
                } else if (position == 2) {
                    if (!navigateTencent(originLatitude, originLongitude, originName, destinationLatitude, destinationLongitude, destinationName)) {
                        showError("请先安装腾讯地图");
                    }
                } else if (position == 3) {
                    if (!navigateGoogle(originLatitude, originLongitude, originName, destinationLatitude, destinationLongitude, destinationName)) {
                        showError("请先安装谷歌地图");
                    }
                }
                // Runs after every branch, so the list closes whether the launch worked or the
                // error dialog was shown; the error dialog is a separate Custom2btnDialog.
                dismiss();
            }
        });
        // ArrayAdapter puts each mapNames string into the tv_content TextView of an
        // item_content_detail row.
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.item_content_detail, R.id.tv_content, mapNames);
        listView.setAdapter(adapter);
    }

    /**
     * Each install check asks AppUtils whether the given package is present. The navigate methods
     * call these before building any URI.
     */
    public boolean isBaiduInstalled() {
        return AppUtils.isAppInstalled(context, "com.baidu.BaiduMap");
    }

    public boolean isAmapInstalled() {
        return AppUtils.isAppInstalled(context, "com.autonavi.minimap");
    }

    public boolean isGoogleInstalled() {
        return AppUtils.isAppInstalled(context, "com.google.android.apps.maps");
    }

    public boolean isTencentInstalled() {
        return AppUtils.isAppInstalled(context, "com.tencent.map");
    }

    /**
     * Returns false without launching when the package is missing, and false when building,
     * parsing or starting the intent throws, for example when no activity handles it. The double
     * coordinates go in through String.valueOf, so 31.23 becomes "31.23", and AppConfig.appName
     * fills the src slot.
     */
    public final boolean navigateBaidu(double originLatitude, double originLongitude, String originName, double destinationLatitude, double destinationLongitude, String destinationName, String region) {
        if (isBaiduInstalled()) {
            try {
                String baiduUri = buildBaiduUri(
                        String.valueOf(originLatitude), String.valueOf(originLongitude), originName,
                        String.valueOf(destinationLatitude), String.valueOf(destinationLongitude), destinationName,
                        region, AppConfig.appName
                );
                Intent intent = IntentHelper.parseIntentUriFlags(baiduUri, 0);
                if (intent != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts both points with CoordinateUtil.toAmapCoordinates; element 0 fills the latitude
     * slot and element 1 the longitude slot. It then starts an ACTION_VIEW intent restricted to
     * the com.autonavi.minimap package, so only that app resolves the URI. Any exception gives
     * false.
     */
    public final boolean navigateAmap(double originLatitude, double originLongitude, String originName, double destinationLatitude, double destinationLongitude, String destinationName) {
        if (isAmapInstalled()) {
            try {
                double[] origin = CoordinateUtil.toAmapCoordinates(originLatitude, originLongitude);
                double[] destination = CoordinateUtil.toAmapCoordinates(destinationLatitude, destinationLongitude);
                String amapUri = buildAmapUri(AppConfig.appName,
                        String.valueOf(origin[0]), String.valueOf(origin[1]), originName,
                        String.valueOf(destination[0]), String.valueOf(destination[1]), destinationName);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setPackage("com.autonavi.minimap");
                intent.setData(Uri.parse(amapUri));
                context.startActivity(intent);
            } catch (Exception e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a google.navigation URI from the converted destination alone, as q=latitude,longitude
     * (for example q=31.2,121.4). It opens the URI in the com.google.android.apps.maps package
     * through an explicit ACTION_VIEW intent.
     */
    public final boolean navigateGoogle(double originLatitude, double originLongitude, String originName, double destinationLatitude, double destinationLongitude, String destinationName) {
        if (isGoogleInstalled()) {
            try {
                CoordinateUtil.toGoogleCoordinates(originLatitude, originLongitude);
                double[] destination = CoordinateUtil.toGoogleCoordinates(destinationLatitude, destinationLongitude);
                String uri = "google.navigation:q=" + destination[0] + "," + destination[1];
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setPackage("com.google.android.apps.maps");
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            } catch (Exception e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Places the converted origin and destination into a qqmap routeplan URI with type=drive, each
     * written as element 0, element 1. IntentHelper.parseIntentUriFlags then builds the Intent
     * before it is started.
     */
    public final boolean navigateTencent(double originLatitude, double originLongitude, String originName, double destinationLatitude, double destinationLongitude, String destinationName) {
        if (isTencentInstalled()) {
            try {
                double[] origin = CoordinateUtil.toAmapCoordinates(originLatitude, originLongitude);
                double[] destination = CoordinateUtil.toAmapCoordinates(destinationLatitude, destinationLongitude);

                String tencent = "qqmap://map/routeplan?type=drive&fromcoord=" + origin[0] + "," + origin[1]
                        + "&tocoord=" + destination[0] + "," + destination[1] + "&referer=TENCENT_MAP_KEY_PLACEHOLDER";
                Intent intent = IntentHelper.parseIntentUriFlags(tencent, 0);
                if (intent != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reuses one Custom2btnDialog across errors. Each call replaces its message and button text
     * and sets a fresh listener on its OK button that only dismisses it.
     */
    public final void showError(String message) {
        if (errorDialog == null) {
            errorDialog = new Custom2btnDialog(context);
        }
        errorDialog.showInfo(message, "知道了");
        errorDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });
    }
}
