/*
 * Logs target and value, joined with no separator, as one error-level entry under the given tag.
 */
package com.brivatix.forum.activity.Forum;

import com.wangjing.utilslibrary.LogUtils;

//用于记录log
public final class ErrorLog {

    public static void logError(String target, String value, String tag){
        LogUtils.e(tag, target + value);
    }

}
