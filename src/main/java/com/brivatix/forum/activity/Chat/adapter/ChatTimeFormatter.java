package com.brivatix.forum.activity.Chat.adapter;

import android.widget.TextView;

/** Shows a number with a unit after it ("12\"", "3/10", "120字"). */
public class ChatTimeFormatter {

    public static void setTextWithSuffix(int number, String suffix, TextView textView) {
        textView.setText(number + (suffix == null ? "" : suffix));
    }

    public static void setCountText(int count, String suffix, TextView textView) {
        setTextWithSuffix(count, suffix, textView);
    }
}
