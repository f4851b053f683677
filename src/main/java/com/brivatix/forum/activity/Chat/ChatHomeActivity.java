/*
 * Opens a screen that only hosts a ChatFragment. The fragment is built with 2 and the scheme value
 * named pagettitle, then loaded as the root fragment into fl_container, with slide-back enabled.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.ChatFragment;
import com.cyrofen.base.base.BaseActivity;

public class ChatHomeActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_home);
        setSlideBack();
        ChatFragment chatFragment = ChatFragment.newInstance(2, getValueFromScheme("pagettitle"));
        loadRootFragment(R.id.fl_container, chatFragment);
    }

    @Override
    public void setAppTheme() {

    }
}
