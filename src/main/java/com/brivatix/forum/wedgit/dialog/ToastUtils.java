/*
 * Shows a toast whose text is resolved from id through context, displayed on toastContext for the
 * given duration.
 */
package com.brivatix.forum.wedgit.dialog;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static void showToast(Context context, int id, Context toastContext, int duration) {
        Toast.makeText(toastContext, context.getString(id), duration).show();
    }
}
