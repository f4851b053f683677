/*
 * A single shared instance keeps an observer on the external images table; start and stop register
 * and unregister it, and each change notification makes it query the newest picture. The callback
 * runs on the main thread, only for a new path that passes the screenshot checks, and the last
 * reported path is remembered so one file is not reported twice.
 */
package screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the picture store while started and tells the callback of each new screenshot (a
 * picture whose path contains "screenshot", added in the last 10 seconds).
 */
public class ScreenshotHelper {

    public interface Callback {
        void onScreenshot(String imgPath);
    }

    private static ScreenshotHelper instance;

    private final Context context;
    private final ContentObserver observer;
    private String lastPath;
    public Callback callback;

    private ScreenshotHelper(Context context) {
        // The application context is kept because the instance lives in a static field and would
        // otherwise hold on to an activity.
        this.context = context.getApplicationContext();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
    }

    public static synchronized ScreenshotHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenshotHelper(context);
        }
        return instance;
    }

    public void start() {
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private void checkLatest() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Any failure of the query or cursor, such as missing storage permission, is swallowed and
        // the change is ignored.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long addedSeconds = cursor.getLong(1);
            // DATE_ADDED is in seconds, hence the division by 1000; a picture added at 1000 s
            // counts until 1010 s.
            boolean recent = System.currentTimeMillis() / 1000 - addedSeconds <= 10;
            if (path != null && recent && path.toLowerCase().contains("screenshot") && !path.equals(lastPath)) {
                lastPath = path;
                if (callback != null) {
                    callback.onScreenshot(path);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
