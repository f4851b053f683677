/*
 * Splits the query part of a URL into a key-to-value map, dropping any #fragment and URL-decoding
 * the values but not the keys.
 */
package com.wangjing.utilslibrary;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL.
 */
public class UrlUtils {

    public static final UrlUtils INSTANCE = new UrlUtils();

    /** The query parameters of url as a HashMap (values URL-decoded); empty when it has none. */
    public Map<String, String> getUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return params;
        }
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // A value that fails to decode, such as one with a stray "%", stays as written; a
                // '+' decodes to a space.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception ignored) {
            }
            params.put(key, value);
        }
        return params;
    }
}
