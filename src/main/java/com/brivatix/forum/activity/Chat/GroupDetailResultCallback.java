/*
 * Adapts a one-argument Kotlin function to GroupDetailActivity: each invoke casts its argument to
 * String and passes it to showMsgBlockResult with the blocked flag fixed at construction,
 * returning that method's result.
 */
package com.brivatix.forum.activity.Chat;

import kotlin.jvm.functions.Function1;

public final class GroupDetailResultCallback implements Function1 {
    public final GroupDetailActivity activity;
    public final boolean blocked;

    public GroupDetailResultCallback(GroupDetailActivity activity, boolean blocked) {
        this.activity = activity;
        this.blocked = blocked;
    }

    @Override
    public final Object invoke(Object msg) {
        return this.activity.showMsgBlockResult(this.blocked, (String) msg);
    }
}
