/*
 * Returns the current user's id from the UserManager singleton, converted to a String with
 * String.valueOf.
 */
package com.brivatix.forum.activity.Forum;

import user.UserManager;

//用于获取当前用户Id
public final class UserIdProvider {

    public static String getCurrentUserId(){
        return String.valueOf(UserManager.getInstance().getUserId());
    }

}
