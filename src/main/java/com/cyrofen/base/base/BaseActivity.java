package com.cyrofen.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cyrofen.base.router.QfRouterClass;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.slideback.SwipePanel;

import java.util.ArrayList;
import java.util.List;

import debug.DebugFunction;
import router.Router;

/**
 * Base of the app's screens. onCreate sets mContext, calls setAppTheme() before the window is
 * made, then init(savedInstanceState). setContentView puts the content under a LoadingView
 * (mLoadingView) unless setIsShowLoadingView(false) was called in setAppTheme. Subclasses
 * register themselves on the EventBus where they need it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivityContext;
    public LoadingView mLoadingView;

    private boolean isShowLoadingView = true;
    private boolean transparencyBar = true;
    private boolean useAutoSize = true;
    private boolean slideBackGoMain;
    private SwipePanel swipePanel;
    private final List<DebugFunction> debugFunctions = new ArrayList<>();

    /** Theme and window flags, called before the window content exists. */
    public abstract void setAppTheme();

    /** Builds the screen: set the content view, find views, start loading. */
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        mActivityContext = this;
        setAppTheme();
        super.onCreate(savedInstanceState);
        if (isSecureScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        init(savedInstanceState);
    }

    /** Screens showing secrets (passwords, pay) return true: no screenshots, no recents preview. */
    public boolean isSecureScreen() {
        return false;
    }

    /** Screens where a password is typed return true: leaving the app while on them shows a warning. */
    public boolean needAntiHijackTip() {
        return false;
    }

    /** Called when the base settings have been (re)loaded. */
    public void onBaseSettingReceived(boolean success) {
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (needAntiHijackTip()) {
            Toast.makeText(getApplicationContext(), "应用已切换到后台运行，请注意账号安全", Toast.LENGTH_SHORT).show();
        }
    }

    // ---- content and loading view

    public void setIsShowLoadingView(boolean show) {
        isShowLoadingView = show;
    }

    public void setTransparencyBar(boolean transparent) {
        transparencyBar = transparent;
    }

    public void setUseAutoSize(boolean use) {
        useAutoSize = use;
    }

    public boolean isUseAutoSize() {
        return useAutoSize;
    }

    /** Makes the views the base adds around the content (the loading view); before setContentView. */
    public void initExtraViews() {
        if (isShowLoadingView && mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        initExtraViews();
        if (isShowLoadingView && mLoadingView != null) {
            if (mLoadingView.getParent() != null) {
                ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
            }
            FrameLayout root = new FrameLayout(this);
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(root);
        } else {
            super.setContentView(view);
        }
        if (transparencyBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // ---- slide back

    /** A drag from the left edge closes the screen. */
    public void setSlideBack() {
        setSlideBack((panel, direction) -> {
            panel.close(false);
            if (slideBackGoMain) {
                finishAndGoToMain();
            } else {
                finish();
            }
        });
    }

    /** A drag from the left edge calls the listener. */
    public void setSlideBack(SwipePanel.OnFullSwipeListener listener) {
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (swipePanel == null) {
            swipePanel = new SwipePanel(this);
            List<View> children = new ArrayList<>();
            for (int i = 0; i < content.getChildCount(); i++) {
                children.add(content.getChildAt(i));
            }
            content.removeAllViews();
            FrameLayout holder = new FrameLayout(this);
            for (View child : children) {
                holder.addView(child);
            }
            swipePanel.addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(swipePanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        swipePanel.setOnFullSwipeListener(listener);
    }

    /** Slide back that goes to the main screen when goToMain is set (a deep-link root screen). */
    public void setSlidrCanBackIsGoMain(boolean goToMain, int viewId) {
        slideBackGoMain = goToMain;
        setSlideBack();
    }

    // ---- title, bars, keyboard

    /** Applies the app's common title style to a screen title. */
    public void setUniversalTitle(TextView title) {
        if (title != null) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public void setBaseBackToolbar(Toolbar toolbar, String title) {
        setBaseBackToolbar(toolbar, title, false);
    }

    /** A toolbar with a title and a back arrow; back goes to the main screen when goToMain is set. */
    public void setBaseBackToolbar(Toolbar toolbar, String title, boolean goToMain) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView titleView = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                titleView = (TextView) toolbar.getChildAt(i);
                break;
            }
        }
        if (titleView != null) {
            titleView.setText(title);
        } else {
            toolbar.setTitle(title);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
        }
        toolbar.setNavigationOnClickListener(v -> {
            if (goToMain) {
                finishAndGoToMain();
            } else {
                onBackPressed();
            }
        });
    }

    /** Dark status-bar icons for light title bars, light icons otherwise. */
    public void setStatusBarIconDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * The night frame: while the app shows its dark theme a dim cover lies over the screen (it
     * takes no touches); otherwise it is taken away.
     */
    public void setNightFrame() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View frame = decor.findViewWithTag("night_frame");
        if (com.cyrofen.base.util.DarkModeUtils.isDarkMode()) {
            if (frame == null) {
                frame = new View(this);
                frame.setTag("night_frame");
                frame.setBackgroundColor(0x66000000);
                decor.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else if (frame != null) {
            decor.removeView(frame);
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // ---- navigation

    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** A query parameter of the uri that opened this screen, or "" when there is none. */
    public String getValueFromScheme(String key) {
        Uri data = getIntent() == null ? null : getIntent().getData();
        if (data == null || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            String value = data.getQueryParameter(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /** Closes the screen; a screen that is the root of its task opens the main screen first. */
    public void finishAndGoToMain() {
        if (isTaskRoot()) {
            try {
                startActivity(new Intent(this, Router.getTargetClass(QfRouterClass.MainTabActivity)));
            } catch (RuntimeException ignored) {
            }
        }
        finish();
    }

    // ---- debug menu

    /** Adds an entry to this screen's debug functions (listed by the debug tools). */
    public void addDebugFunction(DebugFunction function) {
        debugFunctions.add(function);
    }

    public List<DebugFunction> getDebugFunctions() {
        return debugFunctions;
    }
}
