/*
 * Concatenation turns a null argument into the text null, never returning null.
 */
package com.brivatix.forum.activity;

public final class StringHelper {
    public static final String toStringSafe(String value) {
        return ((("" + value)));
    }
}
