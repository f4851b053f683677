package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Small view helpers shared by the list adapters. */
public class ChatAdapterUtils {

    /** Sets the text colour of textView from the colour resource colorRes. */
    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        setTextColor(context, colorRes, textView);
    }
}
