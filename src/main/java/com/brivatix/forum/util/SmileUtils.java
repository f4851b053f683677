package com.brivatix.forum.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrofen.base.util.SpanLinkUtil;

import java.util.regex.Matcher;

/**
 * A chat text with its emoji codes turned into emoji pictures (SpanLinkUtil.parseEmoji); with a
 * text view and a colour, web links in it are shown in that colour.
 */
public class SmileUtils {

    private static final int DEFAULT_TEXT_SIZE = 42;

    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text) {
        return new SpannableStringBuilder(SpanLinkUtil.parseEmoji(context, text == null ? "" : text.toString(), DEFAULT_TEXT_SIZE));
    }

    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text, TextView textView, int linkColorRes) {
        int size = textView != null ? (int) textView.getTextSize() : DEFAULT_TEXT_SIZE;
        SpannableStringBuilder builder = new SpannableStringBuilder(SpanLinkUtil.parseEmoji(context, text == null ? "" : text.toString(), size));
        int color = ContextCompat.getColor(context, linkColorRes);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
