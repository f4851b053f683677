/*
 * Provides runtime-permission helpers that show an explanatory dialog before the system prompt.
 * The camera and record checks return true at once when already granted; otherwise they show a
 * dialog and return false, leaving the outcome to system callbacks. The location check reports
 * through PermissionCallback instead. It skips its dialog for two days after a refusal, using a
 * timestamp in PreferenceHelper written by saveLocationRefuseTime and read by isLocationRefused.
 */
package app.forum.support;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.quadalio.qqlib.R;
import com.cyrofen.base.util.PermissionUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.dialog.permission.CameraPermissionDialog;
import com.cyrofen.base.wedgit.dialog.permission.LocationPermissionDialog;
import com.cyrofen.base.wedgit.dialog.permission.RecordPermissionDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import analytics.AnalyticsLogger;
import permission.PermissionListener;
import permission.PermissionRequest2;
import preference.PreferenceHelper;

import java.util.List;

public class PermissionHelper {

    public static final int REQUEST_CODE_PHONE = 123;
    public static final int REQUEST_LOCATION = 124;
    public static final int REQUEST_CAMERA = 125;
    public static final int REQUEST_RECORD_AUDIO = 126;
    public static final int REQUEST_CODE_CONTACTS = 127;
    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000, which fits in an int before
     * widening to long.
     */
    public static final long REFUSE_INTERVAL_MS = 2 * 24 * 60 * 60 * 1000;

    /**
     * Stamps the current time as a refusal, so isLocationRefused returns true for the next two
     * days; it does not clear the stamp.
     */
    public static void resetLocationRefuse() { saveLocationRefuseTime(); }

    /**
     * The system prompt appears only after the user confirms, and cancel does nothing. A
     * non-AppCompat activity gives a null owner, so the dialog is not bound to a lifecycle.
     * Results arrive in the activity's onRequestPermissionsResult under requestCode.
     */
    public static void requestPermissionsWithDialog(Activity activity, String[] permissions, int requestCode, String dialogMessage) {
        AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        showConfirmDialog(appCompatActivity, new Custom2btnDialog.OperationLisenter() {
            @Override
            public void onConfirm() {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }

            @Override
            public void onCancel() { }
        }, dialogMessage);
    }

    /**
     * Returns false whenever the dialog is shown, even if the user then grants; the grant reaches
     * the activity's onRequestPermissionsResult with REQUEST_CAMERA.
     */
    public static boolean checkCameraPermission(final Activity activity, final String circleId) {
        LogUtils.e("checkPermission", "checkCameraPermission");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            final CameraPermissionDialog dialog = new CameraPermissionDialog(activity, circleId);
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AnalyticsLogger.INSTANCE.logCameraRequest(circleId);
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }
            });
            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling finishes the calling activity, not just the dialog.
                    activity.finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Checks run in order. Already granted calls hasPermission. A refusal within the last two days
     * calls noPermission with no dialog. Otherwise the explanation dialog is shown.
     */
    public static void checkLocationPermission(final Activity activity, final String circleId, final PermissionCallback callback) {
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (PermissionRequest2.isGranted(activity, permissions)) {
            callback.hasPermission();
            return;
        }
        if (isLocationRefused()) {
            callback.noPermission();
            return;
        }
        final LocationPermissionDialog dialog = new LocationPermissionDialog(activity, circleId);
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AnalyticsLogger.INSTANCE.logPermissionRequest(circleId);
                PermissionRequest2 request = new PermissionRequest2(activity);
                request.addPermissions(permissions);
                request.start(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        AnalyticsLogger.INSTANCE.onPermissionResult();
                        // When not all location permissions are granted, this branch reports
                        // noPermission but saves no refusal time; only onDenied and the cancel
                        // button do.
                        if (all) {
                            callback.hasPermission();
                        } else {
                            callback.noPermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        AnalyticsLogger.INSTANCE.onPermissionResult();
                        // Saving the time starts the two-day window in which
                        // checkLocationPermission skips the dialog.
                        saveLocationRefuseTime();
                        callback.noPermission();
                    }
                });
            }
        });
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the explanation dialog also counts as a refusal, so it stays hidden
                // for two days.
                dialog.cancel();
                saveLocationRefuseTime();
                callback.noPermission();
            }
        });
        dialog.show();
    }

    public static boolean checkRecordPermission(final Activity activity, final String circleId) {
        LogUtils.e("checkPermission", "checkVoicePermission");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            final RecordPermissionDialog dialog = new RecordPermissionDialog(activity, circleId);
            // Not cancelable, so the dialog closes only through its buttons.
            dialog.setCancelable(false);
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AnalyticsLogger.INSTANCE.onRecordPermissionRequest(circleId);
                    PermissionRequest2 request = new PermissionRequest2(activity);
                    request.addPermission(Manifest.permission.RECORD_AUDIO);
                    request.start(new PermissionListener() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A grant is only logged; nothing is passed back, since the
                                    // method already returned false.
                                    AnalyticsLogger.INSTANCE.onPermissionResult();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    AnalyticsLogger.INSTANCE.onPermissionResult();
                                    // Only a permanent denial leads to the settings dialog; an
                                    // ordinary denial is just logged.
                                    if (never) {
                                        PermissionUtils.showPermissionSettingDialog(activity, 3);
                                    }
                                }
                            });
                }
            });
            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }
    /**
     * Returns the dialog without showing it or setting its text, so the caller must do both.
     * Confirm opens the system settings screen from whichever activity is on top at click time.
     */
    public static Custom2btnDialog createSettingsDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(ActivityUtils.getTopActivity(), R.style.DialogTheme);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                ActivityUtils.getTopActivity().startActivity(intent);
            }
        });
        return dialog;
    }

    /**
     * True only when a refusal was stored and less than REFUSE_INTERVAL_MS has passed; the default
     * 0 means never refused. Example: refused at T and checked at T plus one day gives true, at T
     * plus three days false.
     */
    public static boolean isLocationRefused() {
        long ts = PreferenceHelper.getInstance().getLong("location_permission_refuse_ts", 0L);
        return ts > 0 && (System.currentTimeMillis() - ts) < REFUSE_INTERVAL_MS;
    }

    public static void saveLocationRefuseTime() {
        PreferenceHelper.getInstance().putLong("location_permission_refuse_ts", System.currentTimeMillis());
    }

    /**
     * tips is used only when exactly one string is passed; none or several fall back to the
     * default message. A non-null owner gets the dialog as a lifecycle observer.
     */
    public static Custom2btnDialog showConfirmDialog(LifecycleOwner owner, Custom2btnDialog.OperationLisenter lisenter, String... tips) {
        String dialogMessage = "需权限请求才能进行下一步";
        if (tips != null && tips.length == 1) {
            dialogMessage = tips[0];
        }
        Custom2btnDialog dialog = new Custom2btnDialog(ActivityUtils.getTopActivity(), R.style.DialogTheme);
        if (owner != null) {
            owner.getLifecycle().addObserver(dialog);
        }
        dialog.setOperationListener(lisenter);
        dialog.showInfo(dialogMessage, "确认", "取消");
        return dialog;
    }
    /**
     * Result channel for checkLocationPermission: hasPermission when all requested location
     * permissions are granted, noPermission on denial, cancel or a recent refusal.
     */
    public interface PermissionCallback {
        void hasPermission();
        void noPermission();
    }
}
