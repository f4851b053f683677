package com.brivatix.forum.wedgit;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** One toast at a time in the middle of the screen: a new message replaces the one showing. */
public class AppToast {

    private static final AppToast INSTANCE = new AppToast();
    private Toast toast;

    private AppToast() {
    }

    public static AppToast getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
