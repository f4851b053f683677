/*
 * A styled text bar that is hidden by default. showWarning sets the text, shows the bar and posts
 * hideTask on the view's queue to hide it after SHOW_MILLIS. showMessage is the same call.
 * Detaching drops any pending hide.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A warning bar over a form: showWarning shows the text for a few seconds, then the bar hides.
 */
public class WarningView extends AppCompatTextView {

    private static final long SHOW_MILLIS = 3000;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public WarningView(Context context) {
        this(context, null);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFFE5534B);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setVisibility(View.GONE);
    }

    public void showWarning(String message) {
        // Drops a pending hide so a new message gets its full 3000 ms instead of vanishing when
        // the earlier timer fires.
        removeCallbacks(hideTask);
        setText(message);
        setVisibility(View.VISIBLE);
        postDelayed(hideTask, SHOW_MILLIS);
    }

    public void showMessage(String message) {
        showWarning(message);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued hide so it doesn't run on a view that has left the window.
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }
}
