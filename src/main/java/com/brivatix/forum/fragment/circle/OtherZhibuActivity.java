/*
 * Hosts ZhiBuListFragment as a standalone screen: navToActivity launches this activity, and init
 * inflates its layout and loads the list fragment into fl_container with false, so the back row is
 * shown.
 */
package com.brivatix.forum.fragment.circle;

import android.content.Context;
import android.os.Bundle;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.ActivityLauncher;
import com.cyrofen.base.base.BaseActivity;

public class OtherZhibuActivity extends BaseActivity {

    public static void navToActivity(Context context) {
        ActivityLauncher.startActivity(context, OtherZhibuActivity.class);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_zhibu);
        loadRootFragment(R.id.fl_container, ZhiBuListFragment.newInstance(false));
    }

    @Override
    public void setAppTheme() {
    }
}
