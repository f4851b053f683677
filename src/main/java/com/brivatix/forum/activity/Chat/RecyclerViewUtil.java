/*
 * Installs a new DefaultItemAnimator on the given RecyclerView, replacing whatever item animator
 * it had before.
 */
package com.brivatix.forum.activity.Chat;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewUtil {
    public static void setNoAnimation(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
