package helper;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location service (GPS or network) is on.
 */
public class LocationUtils {

    public static boolean isLocationAvailable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
