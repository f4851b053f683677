package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu shown over a long-pressed chat message: a dark row of items (copy, quote, recall, ...)
 * above the message. type / side / direction tell whether the message was received (1) or sent
 * (2), which decides where the row sits; mode 1 is the compact row.
 */
public class ChatLongClickPopupWindow extends PopupWindow {

    /** One menu item: its text and what it does (the menu closes first). */
    public interface Item {
        String getText();

        View.OnClickListener getClickListener();
    }

    private final Context context;
    private final List<Item> items = new ArrayList<>();
    private int type = 1;
    private int mode;

    private ChatLongClickPopupWindow(Context context) {
        super(context);
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new GradientDrawable());
    }

    public static ChatLongClickPopupWindow create(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public void addItem(Item item) {
        if (item != null) {
            items.add(item);
        }
    }

    /** 1 a received message (the row starts at its left), 2 a sent one (at its right). */
    public void setType(int type) {
        this.type = type;
    }

    public void setSide(int side) {
        setType(side);
    }

    public void setDirection(int direction) {
        setType(direction);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private View build() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xE6333333);
        bg.setCornerRadius(6 * dp);
        row.setBackground(bg);
        int padH = (int) ((mode == 1 ? 10 : 14) * dp);
        int padV = (int) (8 * dp);
        for (final Item item : items) {
            TextView text = new TextView(context);
            text.setText(item.getText());
            text.setTextColor(0xFFFFFFFF);
            text.setTextSize(13);
            text.setGravity(Gravity.CENTER);
            text.setPadding(padH, padV, padH, padV);
            text.setOnClickListener(v -> {
                dismiss();
                View.OnClickListener listener = item.getClickListener();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            row.addView(text);
        }
        return row;
    }

    /** Shows the menu above the anchor (below it when there is no room above). */
    public void show(View anchor) {
        if (items.isEmpty() || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View content = build();
        setContentView(content);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        setWidth(width);
        setHeight(height);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = type == 2 ? location[0] + anchor.getWidth() - width : location[0];
        int y = location[1] - height;
        if (y < 0) {
            y = location[1] + anchor.getHeight();
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }

    public void showAt(View anchor) {
        show(anchor);
    }
}
