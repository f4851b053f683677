package helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import tips.PermissionTipHelper;

/**
 * The microphone permission: true when granted; otherwise it is asked for (with a tip naming the
 * purpose) and false is returned.
 */
public class AudioPermissionUtils {

    public static final int REQUEST_CODE = 0x5A1;

    public static boolean check(Activity activity, String purpose) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PermissionTipHelper.INSTANCE.show(purpose);
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE);
        return false;
    }
}
