package com.brivatix.forum.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/** The text a screen was opened with: the "content" of a route, or a text shared in from another app. */
public class ShareIntentUtils {

    public static String getSharedText(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return "";
        }
        String content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        if (Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())) {
            CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }
}
