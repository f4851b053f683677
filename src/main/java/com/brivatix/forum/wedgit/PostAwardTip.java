/*
 * Styles a text view in code as a small badge: centred white 10sp text, 6dp side and 2dp top and
 * bottom padding, on a red background with rounded corners.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The small red bubble over the share button of a post ("分享领红包"). */
public class PostAwardTip extends AppCompatTextView {

    public PostAwardTip(Context context) {
        this(context, null);
    }

    public PostAwardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // h and v are the paddings converted from dp to pixels; h is reused for the corner radius.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        setPadding(h, v, h, v);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF2453D);
        // The radius is twice the side padding, e.g. at density 2, h is 12px and the radius 24px;
        // the ends are fully round while the badge is no taller than twice the radius.
        bg.setCornerRadius(h * 2);
        setBackground(bg);
    }
}
