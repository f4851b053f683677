package com.brivatix.forum.activity.login;

import android.os.Bundle;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.OneClickLoginFragment;
import com.cyrofen.base.base.BaseActivity;

/**
 * Registration by the carrier's one-click sign-in (offered only where it is available): hosts
 * OneClickLoginFragment, which signs the number in and makes the account when there is none, and
 * falls back to the other sign-in pages where the one-click page can't be shown.
 */
public class OneClickRegisterActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            Bundle args = getIntent() != null && getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            args.putString("comeType", "register");
            loadRootFragment(R.id.fl_container, OneClickLoginFragment.newInstance(args));
        }
    }
}
