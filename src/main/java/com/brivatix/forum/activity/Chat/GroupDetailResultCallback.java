package com.brivatix.forum.activity.Chat;

import kotlin.jvm.functions.Function1;

public final class GroupDetailResultCallback implements Function1 {
    public final GroupDetailActivity activity;
    public final boolean flag;

    public GroupDetailResultCallback(GroupDetailActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object msg) {
        return this.activity.showMsgBlockResult(this.flag, (String) msg);
    }
}
