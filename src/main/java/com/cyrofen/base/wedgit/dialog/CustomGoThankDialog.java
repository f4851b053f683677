/*
 * A centred card dialog, built in code, shows a title, a message and cancel and confirm buttons
 * with fixed Chinese texts. Cancel only dismisses. Confirm gets no listener here, so the caller
 * attaches one through the public fields, which it can also use to change the texts. show() sizes
 * the window to 80% of the screen width.
 */
package com.cyrofen.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks before thanking someone who liked the user's content (a thank-you message opens the chat
 * with them). The caller wires {@link #confirmButton} and {@link #cancelButton}.
 */
public class CustomGoThankDialog extends Dialog {

    public final TextView titleView;
    public final TextView contentView;
    public final Button confirmButton;
    public final Button cancelButton;

    public CustomGoThankDialog(Context context) {
        super(context);
        // Comes before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        // A white card with 10dp rounded corners; the window background is made transparent below
        // so that only these corners show.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setText("答谢");
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setText("向对方发送一条答谢消息，对方回复后即可开始聊天。");
        contentView.setTextSize(14);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, dp(12), 0, dp(18));
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        confirmButton = new Button(context);
        confirmButton.setText("答谢");
        confirmButton.setTextColor(Color.parseColor("#3D8EC1"));
        // Zero width and weight 1 split the row equally between the two buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(cancelButton, lp);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
        cancelButton.setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Set after super.show(), once the window is up. On a 1080-pixel-wide screen the card
            // is 864 pixels wide and as tall as its content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 10dp at density 2.625 is 26.25 + 0.5,
     * truncated to 26.
     */
    private int dp(float v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
