/*
 * A Kotlin no-argument function whose invoke does nothing and returns null; the int constructor
 * ignores its argument.
 */
package com.brivatix.forum.activity.Chat;

import kotlin.jvm.functions.Function0;

public final class GroupDetailNoArgCallback implements Function0 {
    public GroupDetailNoArgCallback() {
    }

    @Override
    public final Object invoke() {
        return null;
    }

    public GroupDetailNoArgCallback(int unused) {
    }
}
