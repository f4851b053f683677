/*
 * Joins four strings in order; a null argument appears as the text null.
 */
package com.brivatix.forum.wedgit;

public final class StringConcatUtil {

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
