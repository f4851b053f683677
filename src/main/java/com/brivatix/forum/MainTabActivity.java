package com.brivatix.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.HomeTabFragmentFactory;
import com.brivatix.forum.wedgit.dialog.PublishListDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Module;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main screen: one bottom tab per module of the skin config (layout_setting.modules), each tab's page built by
 * HomeTabFragmentFactory. The "publish" module has no page: its tab opens PublishListDialog.
 */
public class MainTabActivity extends BaseActivity {

    public static final String TYPE_PUBLISH = "publish";
    public static final String TYPE_MESSAGE = "message";

    public LinearLayout tabBar;
    public final List<Module> modules = new ArrayList<>();
    public final List<TextView> tabViews = new ArrayList<>();
    /** The index of the tab shown, -1 before the first one. */
    public int currentIndex = -1;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_tab);
        tabBar = findViewById(R.id.main_tab_bar);
        buildTabs();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("restart", false)) {
            int newMode = intent.getIntExtra("new_mode", Integer.MIN_VALUE);
            if (newMode != Integer.MIN_VALUE) {
                // recreates the screens in the new mode
                AppCompatDelegate.setDefaultNightMode(newMode);
            }
            buildTabs();
        }
        handleIntent(intent);
    }

    /** (Re)builds the tab bar from the config and shows the first tab that has a page. */
    public void buildTabs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction clear = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            clear.remove(f);
        }
        clear.commitNowAllowingStateLoss();
        modules.clear();
        tabViews.clear();
        tabBar.removeAllViews();
        currentIndex = -1;
        List<Module> configured = ConfigProvider.getInstance(this).getConfig().getLayout_setting().getModules();
        if (configured != null) {
            modules.addAll(configured);
        }
        for (int i = 0; i < modules.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(modules.get(i).getTab_name());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        for (int i = 0; i < modules.size(); i++) {
            if (!TYPE_PUBLISH.equals(modules.get(i).getType())) {
                switchTab(i);
                break;
            }
        }
    }

    /**
     * Shows the tab at index (0-based). The publish module opens the publish dialog and leaves the current tab.
     * An index outside the tabs is ignored.
     */
    public void switchTab(int index) {
        if (index < 0 || index >= modules.size()) {
            return;
        }
        if (TYPE_PUBLISH.equals(modules.get(index).getType())) {
            PublishListDialog dialog = new PublishListDialog();
            if (modules.get(index).getPublish_entrances() != null) {
                dialog.setEntrances(modules.get(index).getPublish_entrances());
            }
            dialog.showDialog(getSupportFragmentManager(), this);
            return;
        }
        if (index == currentIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment current = currentIndex < 0 ? null : fm.findFragmentByTag(tag(currentIndex));
        if (current != null) {
            ft.hide(current);
        }
        Fragment next = fm.findFragmentByTag(tag(index));
        if (next == null) {
            next = HomeTabFragmentFactory.createFragment(this, index);
            if (next == null) {
                // a module without a page of its own (shop/define without a direct url)
                ft.commitAllowingStateLoss();
                return;
            }
            ft.add(R.id.main_tab_content, next, tag(index));
        } else {
            ft.show(next);
        }
        ft.commitAllowingStateLoss();
        currentIndex = index;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == index ? getResources().getColor(R.color.color_main) : 0xFF666666);
        }
    }

    /** The index of the first tab whose module type is type, or -1. */
    public int indexOfType(String type) {
        for (int i = 0; i < modules.size(); i++) {
            if (TextUtils.equals(type, modules.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    private static String tag(int index) {
        return "main_tab_" + index;
    }

    /** The extras the callers put: a stored push, a chat to show, a sign-in to ask for, a removed account. */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String pushMsg = intent.getStringExtra("pushMsg");
        if (!TextUtils.isEmpty(pushMsg)) {
            intent.removeExtra("pushMsg");
            UrlRouter.dispatch(this, pushMsg, null);
        }
        if (intent.getBooleanExtra("should_chat", false) && !intent.getBooleanExtra("jumpChat", false)) {
            switchTab(indexOfType(TYPE_MESSAGE));
        }
        if (intent.getBooleanExtra("account_removed", false)) {
            intent.removeExtra("account_removed");
            Toast.makeText(this, "账号已退出，请重新登录", Toast.LENGTH_SHORT).show();
        }
        if (intent.getBooleanExtra("should_login", false)) {
            intent.removeExtra("should_login");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /** One "key=value" pair of a tab's parameters, split on "=": the key and the value ("" when absent). */
    public static Map.Entry<String, String> mapTabParams(String[] pair) {
        return new AbstractMap.SimpleEntry<>(pair[0], pair.length > 1 ? pair[1] : "");
    }

    /** A tab route split on "=": its route name. */
    public static String mapTabRoute(String[] pair) {
        return pair[0];
    }

    /** Whether a tab's tag is the one asked for. */
    public static boolean matchTabTag(String tag, String value) {
        return TextUtils.equals(tag, value);
    }
}
