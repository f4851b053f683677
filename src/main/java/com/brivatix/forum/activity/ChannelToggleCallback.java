/*
 * Adapts a Kotlin one-argument function to the channel screen: it casts the argument to Boolean,
 * passes it to setStatusBarIconDark, and returns null.
 */
package com.brivatix.forum.activity;

import kotlin.jvm.functions.Function1;

public final class ChannelToggleCallback implements Function1 {
    public final ChannelActivity channelActivity;

    public ChannelToggleCallback(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public final Object invoke(Object dark) {
        channelActivity.setStatusBarIconDark((Boolean) dark);
        return null;
    }
}
