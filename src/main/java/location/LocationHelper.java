package location;

import android.content.Context;

import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.map.IMapServiceProvider;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.map.LocationMapProvider;

/**
 * The app's entry to location and maps: one map service provider (the platform LocationManager
 * based LocationMapProvider) shared by all screens.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    private static IMapServiceProvider mapProvider;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public static synchronized IMapServiceProvider getMapProvider() {
        if (mapProvider == null) {
            mapProvider = new LocationMapProvider();
        }
        return mapProvider;
    }

    public static IMapServiceProvider getMapServiceProvider() {
        return getMapProvider();
    }

    /** Asks once for the current location; the listener gets the result or the error. */
    public void getLocation(Context context, LocationListener listener) {
        getMapProvider().getLocation(context, listener, true);
    }

    /** Turns the coordinates of a location result into the map's coordinate system. */
    public void convertLocationData(LocationResultEntity entity) {
        getMapProvider().convertLocationData(entity);
    }

    public void onDestroy() {
        getMapProvider().onDestroy();
    }
}
