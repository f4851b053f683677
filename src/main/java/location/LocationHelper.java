package location;

import com.cyrofen.base.map.IMapServiceProvider;
import com.cyrofen.base.map.LocationMapProvider;

/**
 * The app's one map service provider (the platform LocationManager based LocationMapProvider),
 * shared by all screens for location and maps.
 */
public class LocationHelper {

    private static IMapServiceProvider mapProvider;

    public static synchronized IMapServiceProvider getMapProvider() {
        if (mapProvider == null) {
            mapProvider = new LocationMapProvider();
        }
        return mapProvider;
    }

    public static IMapServiceProvider getMapServiceProvider() {
        return getMapProvider();
    }

    public static IMapServiceProvider getInstance() {
        return getMapProvider();
    }
}
