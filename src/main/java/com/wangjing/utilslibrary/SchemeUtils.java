/*
 * Joins scheme, "://" and host, then appends each map entry as key=value, URL-encoding the values
 * as UTF-8. Entries appear in the map's iteration order.
 */
package com.wangjing.utilslibrary;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the app's own scheme URLs: scheme://host?key=value&...
 */
public class SchemeUtils {

    public static final SchemeUtils INSTANCE = new SchemeUtils();

    public String buildUrl(String scheme, String host, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(scheme).append("://").append(host);
        if (params != null && !params.isEmpty()) {
            char sep = '?';
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Keys are appended as given, without encoding.
                sb.append(sep).append(e.getKey()).append('=');
                try {
                    // URLEncoder uses form encoding: a value of "a b&c" under key q becomes
                    // ?q=a+b%26c. A null value becomes an empty one.
                    sb.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                } catch (Exception ex) {
                    // If encoding fails, the raw value is appended.
                    sb.append(e.getValue());
                }
                sep = '&';
            }
        }
        return sb.toString();
    }
}
