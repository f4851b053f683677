/*
 * Starts the given activity class with a plain explicit intent built from the supplied context.
 */
package com.brivatix.forum.activity;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {
    public static final void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
