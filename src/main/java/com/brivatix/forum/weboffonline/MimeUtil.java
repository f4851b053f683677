/*
 * Derives a file extension from a URL and maps it to a MIME type, using either Android's
 * MimeTypeMap or the com.tencent.smtt SDK's MimeTypeMap. Each of the three lookup methods passes
 * either a given extension or getUrlExtension's result to one of those singletons.
 */
package com.brivatix.forum.weboffonline;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeUtil {

    public static String getUrlExtension(String url) {
        String suffix = "";
        if (!TextUtils.isEmpty(url)) {
            String temp = url.toLowerCase();
            int posJing = temp.lastIndexOf('#');
            if (posJing > 0) {
                temp = temp.substring(0, posJing);
            }
            int posQue = temp.lastIndexOf('?');
            if (posQue > 0) {
                temp = temp.substring(0, posQue);
            }
            int posXie = temp.lastIndexOf('/');
            if (posXie >= 0) {
                temp = temp.substring(posXie + 1);
            }
            if (!temp.isEmpty()) {
                int posDian = temp.lastIndexOf('.');
                if (posDian >= 0) {
                    suffix = temp.substring(posDian + 1);
                }
            }
        }
        return suffix;
    }

    public static String getMimeType(String extension) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url) {
        String extension = MimeUtil.getUrlExtension(url);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }

    public static String getTbsMimeTypeFromUrl(String url) {
        String extension = MimeUtil.getUrlExtension(url);
        com.tencent.smtt.sdk.MimeTypeMap mimeTypeMap = com.tencent.smtt.sdk.MimeTypeMap.getSingleton();
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }
}
