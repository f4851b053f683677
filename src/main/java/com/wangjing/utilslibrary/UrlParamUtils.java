package com.wangjing.utilslibrary;

import java.util.Map;

/**
 * Reads the query parameters of a URL (see {@link UrlUtils}).
 */
public class UrlParamUtils {

    public static final UrlParamUtils INSTANCE = new UrlParamUtils();

    public Map<String, String> parseParams(String url) {
        return UrlUtils.INSTANCE.getUrlParams(url);
    }
}
