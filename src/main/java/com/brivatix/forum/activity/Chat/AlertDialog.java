/*
 * Builds its whole layout in code: a white rounded card 280 dp wide holding an optional title, the
 * message and a row of buttons. Each button sets the result and finishes, so the caller reads the
 * choice in its activity result.
 */
package com.brivatix.forum.activity.Chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A message shown as a dialog over the current screen (reached through the router as
 * QfRouterClass.AlertDialog): extras "title" and "msg", and "cancel" (true: a cancel button too).
 * OK finishes with RESULT_OK and the extra "position" passed back, cancel with RESULT_CANCELED.
 */
public class AlertDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String msg = intent.getStringExtra("msg");
        boolean showCancel = intent.getBooleanExtra("cancel", false);
        // Read only to be echoed back: a caller that passes none gets -1 with RESULT_OK.
        final int position = intent.getIntExtra("position", -1);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // dp converts to pixels for this screen and truncates; at density 3, 8 dp gives 24 px.
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        root.setPadding(dp(20), dp(20), dp(20), dp(8));

        // A null or empty title leaves the title view out, so the message sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setTextColor(0xFF222222);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        TextView msgView = new TextView(this);
        // A null message is shown as empty text.
        msgView.setText(msg == null ? "" : msg);
        msgView.setTextColor(0xFF555555);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(0, dp(12), 0, dp(16));
        root.addView(msgView);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel is added before OK, so it sits on the left; with weight 1 each, the two share the
        // row equally, and OK alone fills it.
        if (showCancel) {
            TextView cancel = makeButton("取消", 0xFF666666);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving with the back key also yields RESULT_CANCELED, since that is an
                    // activity's result until setResult is called.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        }
        TextView ok = makeButton("确定", 0xFF4A90E2);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("position", position));
                finish();
            }
        });
        buttons.addView(ok, new LinearLayout.LayoutParams(0, dp(44), 1f));
        root.addView(buttons);

        // The root's layout params fix the width at 280 dp and let the height follow the content.
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Buttons are plain centred text views; the tappable area is the whole weighted cell, 44 dp
     * high, given when each is added.
     */
    private TextView makeButton(String text, int color) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
