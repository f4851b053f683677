/*
 * Kotlin Function0 that returns DatingHomeHeaderAdapter.postUnlockEvent() on each invoke. Neither
 * constructor stores state, and the int is ignored.
 */
package com.brivatix.forum.activity.adapter;

import kotlin.jvm.functions.Function0;

public final class DatingHeaderProvider implements Function0 {
    public DatingHeaderProvider() {
    }

    public final Object invoke() {
        return DatingHomeHeaderAdapter.postUnlockEvent();
    }

    public DatingHeaderProvider(int i) {
    }
}
