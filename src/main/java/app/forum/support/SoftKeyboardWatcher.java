package app.forum.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window and tells the listener when the soft keyboard comes up or goes
 * away (the visible part of the window shrinks by more than a quarter of the screen).
 */
public class SoftKeyboardWatcher {

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public KeyboardListener listener;
    private boolean shown;

    public SoftKeyboardWatcher(Activity activity) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int screenHeight = root.getRootView().getHeight();
                boolean nowShown = screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (listener != null) {
                        if (nowShown) {
                            listener.onKeyboardShown();
                        } else {
                            listener.onKeyboardHidden();
                        }
                    }
                }
            }
        });
    }
}
