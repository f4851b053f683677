// Stand-in for the runtime-permission library the app uses (not served): asks the system for permissions through the activity and reports the granted and denied ones.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionRequest2 {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    public PermissionRequest2(Context context) {
        this.context = context;
    }

    public PermissionRequest2 permission(String... names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public PermissionRequest2 addPermission(String... names) {
        return permission(names);
    }

    public PermissionRequest2 addPermissions(String... names) {
        return permission(names);
    }

    public PermissionRequest2 setPermissions(String... names) {
        permissions.clear();
        return permission(names);
    }

    public void start(PermissionListener listener) {
        request(listener);
    }

    /** Asks for the permissions not granted yet; the listener is called on the main thread. */
    public void request(final PermissionListener listener) {
        final List<String> asked = new ArrayList<>(permissions);
        final List<String> missing = new ArrayList<>();
        for (String name : asked) {
            if (!isGranted(context, name)) {
                missing.add(name);
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        if (missing.isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onGranted(asked, true);
                }
            });
            return;
        }
        final Activity activity = activityOf(context);
        if (!(activity instanceof ComponentActivity)) {
            // No screen to ask from: what is not granted stays denied.
            main.post(new Runnable() {
                @Override
                public void run() {
                    report(activity, asked, missing, listener);
                }
            });
            return;
        }
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission.request." + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        List<String> denied = new ArrayList<>();
                        for (String name : missing) {
                            Boolean ok = result.get(name);
                            if (ok == null || !ok) {
                                denied.add(name);
                            }
                        }
                        report(activity, asked, denied, listener);
                    }
                });
        holder[0].launch(missing.toArray(new String[0]));
    }

    private static void report(Activity activity, List<String> asked, List<String> denied, PermissionListener listener) {
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            listener.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            listener.onGranted(granted, false);
        }
        boolean never = false;
        for (String name : denied) {
            if (activity == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                never = true;
            }
        }
        listener.onDenied(denied, never);
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String... names) {
        return isGranted(context, names);
    }

    public static boolean hasPermissions(Context context, String... names) {
        return isGranted(context, names);
    }

    /** Opens the app's page of the system settings. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPermissionSettings(Context context, String... names) {
        openAppSettings(context);
    }

    public static void startSettingsActivity(Context context, String[] names) {
        openAppSettings(context);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
