package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, shared by the app (reached as HandlerUtils.Holder.getInstance() and
 * under the other nested names its callers use).
 */
public class HandlerUtils {

    private static final HandlerUtils MAIN = new HandlerUtils();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    /** Runs r now when called on the main thread, else posts it there. */
    public void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public static class Holder {
        public static HandlerUtils getInstance() {
            return MAIN;
        }
    }

    public static class DelayedTaskRunner {
        public static HandlerUtils getInstance() {
            return MAIN;
        }
    }

    public static class HandlerUtilsHolder {
        public static HandlerUtils getInstance() {
            return MAIN;
        }
    }
}
