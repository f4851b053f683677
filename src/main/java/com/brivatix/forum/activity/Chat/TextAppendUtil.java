/*
 * Appends the number and suffix to the passed StringBuilder in place, then shows its full
 * contents.
 */
package com.brivatix.forum.activity.Chat;

import android.widget.TextView;

public final class TextAppendUtil {
    public static void appendAndSet(StringBuilder sb, int extra, String suffix, TextView textView) {
        textView.setText(sb.append(extra).append(suffix).toString());
    }
}
