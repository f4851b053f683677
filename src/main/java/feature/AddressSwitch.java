package feature;

import android.content.Context;
import android.text.TextUtils;

import com.brivatix.forum.R;

/**
 * Whether a post can carry a place: picking one needs the app's map service (the lbs_type
 * resource names it; empty or "none" means the app has none).
 */
public final class AddressSwitch {

    private AddressSwitch() {
    }

    public static boolean isAddressEnabled(Context context) {
        String type = context.getString(R.string.lbs_type);
        return !TextUtils.isEmpty(type) && !"none".equals(type);
    }
}
