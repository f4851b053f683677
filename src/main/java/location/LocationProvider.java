package location;

import android.content.Context;

import com.cyrofen.base.map.LocationListener;

/**
 * The current location for a screen (see LocationHelper).
 */
public class LocationProvider {

    private static final LocationProvider INSTANCE = new LocationProvider();

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public void getLocation(Context context, LocationListener listener) {
        LocationHelper.getInstance().getLocation(context, listener);
    }

    /** once: a single fix, not updates. */
    public void getLocation(Context context, LocationListener listener, boolean once) {
        LocationHelper.getInstance().getLocation(context, listener, once);
    }
}
