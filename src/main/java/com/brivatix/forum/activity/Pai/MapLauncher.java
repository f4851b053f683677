/*
 * Opens a location picker, choosing between two screens by comparing the lbs_type string resource
 * with a fixed type constant. Both methods make the same choice and pass the caller's coordinates,
 * name and listener straight through. Only the first also forwards the phrase flag and photo id,
 * and it goes through the router launchers.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Context;

import com.brivatix.forum.R;
import com.brivatix.forum.freemap.FreeMapActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.MapAddressResultData;

import router.ActivityLauncher;

/**
 * @Description lbs 工厂类
 */
public class MapLauncher {

    /**
     * The lbs_type value that selects the FreeMap screens; any other value falls to the picker
     * screens.
     */
    public static final String TIANDITU_TYPE = "tianditu";

    public static void chooseLocation(Context context, String latitude, String longitude, String name, boolean showPhrase, String photo_id, GetDataListener<MapAddressResultData> listener) {
        if (TIANDITU_TYPE.equals(context.getString(R.string.lbs_type))) {
            ActivityLauncher.FreeMapLauncher.launch(context, latitude, longitude, name, showPhrase, photo_id, listener);
        } else {
            ActivityLauncher.MapPickerLauncher.launch(context, latitude, longitude, name, showPhrase, photo_id, listener);
        }
    }

    public static void chooseLocationWithCallback(Context context, String latitude, String longitude, String name, GetDataListener<MapAddressResultData> listener) {
        if (TIANDITU_TYPE.equals(context.getString(R.string.lbs_type))) {
            FreeMapActivity.startWithCallBack(context, latitude, longitude, name, listener);
        } else {
            PaiPublishChoosePoiActivity.startWithCallBack(context, latitude, longitude, name, listener);
        }
    }
}
