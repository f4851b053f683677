/*
 * Appends the current user's URL prefix and then pos to the caller's builder, and returns its full
 * text.
 */
package com.brivatix.forum;

import user.UserManager;

public final class UrlUtils {
     public static String buildUrl(StringBuilder sb, String pos) {
         sb.append(UserManager.getInstance().getUrlPrefix());
         sb.append(pos);
         return sb.toString();
     }
 }
