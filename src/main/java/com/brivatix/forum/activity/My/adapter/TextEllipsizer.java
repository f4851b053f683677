/*
 * Appends text[start, end) and then a suffix to builder, and returns the builder's whole content.
 */
package com.brivatix.forum.activity.My.adapter;

public final class TextEllipsizer {
    public static String appendSubstring(String text, int start, int end, StringBuilder builder, String suffix) {
        builder.append(text.substring(start, end));
        builder.append(suffix);
        return builder.toString();
    }
}
