/*
 * Measures the keyboard as the gap between the root view's bottom and the bottom of the window's
 * visible frame; the show check and the listeners all use that one value. A registered listener is
 * a global layout listener on the decor view. It is kept in a static map, at most one per
 * activity, and reports only when the measured height changes. unregister, or removeListener,
 * detaches it.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The soft keyboard of an activity: hide it, tell whether it shows, and report its height
 * whenever it changes (0 when hidden) to a listener registered for the activity.
 */
public class SoftInputUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /**
     * Adds no methods, so a listener of either type can be passed as an
     * OnSoftInputChangedListener.
     */
    public interface SoftInputChangedListener extends OnSoftInputChangedListener {
    }

    public interface SoftInputListener extends OnSoftInputChangedListener {
    }

    /**
     * Keyed by activity, one layout listener each, so unregister can find the exact instance to
     * remove.
     */
    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view still gives the window token needed to hide
            // the keyboard.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether the part of the window the keyboard covers is more than threshold px high. */
    public static boolean isSoftInputShowing(Activity activity, int threshold) {
        // Example: threshold 200 and a measured 150 give false, so a small height still reads as
        // hidden.
        return keyboardHeight(activity) > threshold;
    }

    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        // Removing first keeps one listener per activity; a second register replaces the first
        // listener instead of adding another callback.
        unregisterSoftInputChangedListener(activity);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 cannot be a measured height, so the first layout always reports, even a height of
            // 0.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                int height = keyboardHeight(activity);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, layoutListener);
    }

    public static void addListener(Activity activity, OnSoftInputChangedListener listener) {
        registerSoftInputChangedListener(activity, listener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public static void removeListener(Activity activity) {
        unregisterSoftInputChangedListener(activity);
    }

    private static int keyboardHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // Example: a root height of 2400 and a visible bottom of 1560 give 840. Equal values give
        // 0, and a negative result is clamped to 0.
        int height = decor.getRootView().getHeight() - visible.bottom;
        return Math.max(height, 0);
    }
}
