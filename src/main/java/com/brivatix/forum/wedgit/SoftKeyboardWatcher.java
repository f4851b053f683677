package com.brivatix.forum.wedgit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a fifth of the screen the keyboard is up, when it grows back it is down. Both
 * listener kinds are told.
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Told the keyboard's height when it comes up, and when it closes. */
    public interface OnKeyboardChangeListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }

    /** Told when the keyboard comes up and when it goes away. */
    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public KeyboardListener listener;
    private OnKeyboardChangeListener changeListener;
    private final View rootView;
    private boolean shown;

    public SoftKeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardChangeListener listener) {
        this.changeListener = listener;
    }

    /** Stops watching. */
    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - r.bottom;
        boolean nowShown = keyboardHeight > screenHeight / 5;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (nowShown) {
            if (changeListener != null) {
                changeListener.onKeyboardShown(keyboardHeight);
            }
            if (listener != null) {
                listener.onKeyboardShown();
            }
        } else {
            if (changeListener != null) {
                changeListener.onKeyboardClosed();
            }
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }
}
