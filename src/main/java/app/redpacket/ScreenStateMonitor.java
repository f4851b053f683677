/*
 * Watches the screen turning on, turning off and being unlocked through a runtime broadcast
 * receiver, and forwards each event to one listener. registerListener stores the listener and
 * registers the receiver. It then calls onScreenOff at once if the screen is already off, so the
 * listener starts from the current state.
 */
package app.redpacket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.wangjing.utilslibrary.ActivityUtils;

public class ScreenStateMonitor {

    public ScreenStateListener listener;

    public Context context;

    public ScreenReceiver screenReceiver;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        screenReceiver = new ScreenReceiver();
    }

    public void registerListener(ScreenStateListener listener) {
        this.listener = listener;
        registerReceiver();
        dispatchScreenOff();
    }

    /**
     * 屏幕的初始化操作
     */
    public final void dispatchScreenOff() {
        // Reports only the off state; a lit screen produces no callback.
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = manager.isScreenOn();
        if (isScreenOn) {
            return;
        }

        if (listener != null) {
            listener.onScreenOff();
        }
    }

    /**
     * Falls back to the top activity when no context was given, and registers with a broadcaster
     * permission named after the package. Any exception during registration is swallowed, and the
     * monitor then receives no events.
     */
    public final void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);

            if (context == null) {
                context = ActivityUtils.getTopActivity();
            }
            if (screenReceiver == null) {
                screenReceiver = new ScreenReceiver();
            }
            context.registerReceiver(screenReceiver, filter, context.getPackageName() + ".permission.PROTECTED_RECEIVER", null);
        } catch (Exception e) {
        }

    }

    /**
     * Must use the same context that registered the receiver.
     */
    public void unregisterReceiver() {
        context.unregisterReceiver(screenReceiver);
    }

    /**
     * 屏幕状态信息的监听
     */
    public interface ScreenStateListener {

        /**
         * 屏幕解锁
         */
        void onUserPresent();

        /**
         * 屏幕被锁定
         */
        void onScreenOff();

        /**
         * 屏幕开启
         */
        void onScreenOn();

    }

    public class ScreenReceiver extends BroadcastReceiver {

        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the last action received. The listener must be set before any broadcast
            // arrives, and registerListener ensures this by storing it before registering.
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }
}
