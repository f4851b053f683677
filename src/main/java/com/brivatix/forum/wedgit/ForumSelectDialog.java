/*
 * Builds the whole dialog in code: a white card with rounded corners holding the message, a
 * hairline, and a row of two equal buttons split by a hairline divider. The buttons get no
 * listeners here. The caller fetches them with the getters, sets what each one does, and decides
 * when to dismiss.
 */
package com.brivatix.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatix.forum.R;

/**
 * Asks before a post goes to the chosen section (its category settings change with it): cancel and
 * confirm, whose clicks the screen sets.
 */
public class ForumSelectDialog extends Dialog {

    private final TextView cancelView;
    private final TextView confirmView;

    public ForumSelectDialog(Context context) {
        super(context, R.style.DialogTheme);
        // Must come before setContentView, or the window feature can no longer be changed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView message = new TextView(context);
        message.setText("发布到该版块后，已选的分类和主题将重新选择，是否继续？");
        message.setTextColor(0xFF333333);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        message.setPadding(dp(20), dp(24), dp(20), dp(24));
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE6E6E6);
        // A height of 1 is raw pixels, not dp, so the hairline stays one pixel thick on every
        // screen.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = makeButton("取消", 0xFF666666);
        confirmView = makeButton("确定", 0xFF4A90E2);
        // Width 0 with weight 1 on both buttons splits the width left after the 1-pixel divider
        // evenly between them.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, dp(48), 1f));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE6E6E6);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons);
        // The card is 280dp wide and as tall as its content.
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float v) {
        // The int cast drops fractions: 20dp at density 2.625 is 52.5 and becomes 52.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Buttons are plain centred text views with no background; their size comes from the layout
     * params given where they are added.
     */
    private TextView makeButton(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }
}
