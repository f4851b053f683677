/*
 * Lets the user choose between following the system, light mode and dark mode, and passes a
 * changed choice to the main screen for a restart. initialMode holds the mode in effect on entry.
 * Each toggle or option tap writes pendingMode and redraws the controls through applyThemeMode,
 * which in turn shows or hides the manual choices through updateFollowSystem. Nothing is saved
 * here. The confirm button compares pendingMode with initialMode, and only when they differ does
 * it ask for confirmation and then start the main tab activity with the new mode as an extra.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.DrawableUtils;
import com.cyrofen.base.util.ThemeUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

public class DarkThemeActivity extends BaseActivity {
    /**
     * These fields are filled by DarkThemeActivity_ViewBinding, which assigns them directly from
     * the same package, so they cannot be private.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tlb_follow_system)
    ToggleButton tlbFollowSystem;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.tv_night)
    TextView tvNight;

    /**
     * 进入时的模式（AppCompatDelegate常量），用于判断是否需要重启
     */
    public int initialMode = ThemeUtils.getNightMode();
    /**
     * 用户当前选择的目标模式，尚未保存
     */
    public int pendingMode = INVALID_MODE;

    /**
     * Sentinel value for pendingMode before any tap; the confirm handler treats it as no change.
     */
    private static final int INVALID_MODE = -100;
    /**
     * Tinted check mark shown on the right of whichever manual option is selected; it is built
     * once in init and shared by both option TextViews.
     */
    public Drawable checkDrawable;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dark_theme);
        ButterKnife.bind(this);
        setSlideBack();
        checkDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_private_check);
        checkDrawable = DrawableUtils.tint(checkDrawable, getResources().getColor(R.color.qf_skin_color_main));
        // setCompoundDrawables draws nothing unless the drawable has bounds, so this sizing must
        // happen before applyThemeMode first uses checkDrawable.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());

        // Draws the controls for the entry mode while pendingMode stays at the sentinel, so
        // confirming without any tap simply closes the screen.
        applyThemeMode(initialMode);
        toolbar.setContentInsetsAbsolute(0, 0);
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: entering in light mode and tapping dark makes initialMode NO and
                // pendingMode YES, so the dialog appears; tapping light again makes the two equal,
                // and confirm only finishes.
                if (initialMode != pendingMode && pendingMode != INVALID_MODE) {
                    Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent mainActivity = new Intent(mContext, MainTabActivity.class);
                            // CLEAR_TOP brings an existing main tab activity forward and finishes
                            // the activities above it; the restart and new_mode extras carry the
                            // choice, because this screen never stores it itself.
                            mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mainActivity.putExtra("restart", true);
                            mainActivity.putExtra("new_mode", pendingMode);
                            startActivity(mainActivity);
                            finish();
                        }
                    });
                    dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.showInfo("新的设置需要重启app才能生效", "确定", "取消");
                } else {
                    finish();
                }
            }
        });
        // Turning follow-system off selects light as the manual mode, so the check mark moves to
        // the light option.
        tlbFollowSystem.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    pendingMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                } else {
                    pendingMode = AppCompatDelegate.MODE_NIGHT_NO;
                }
                applyThemeMode(pendingMode);
            }
        });
        tvWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingMode = AppCompatDelegate.MODE_NIGHT_NO;
                applyThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        });
        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingMode = AppCompatDelegate.MODE_NIGHT_YES;
                applyThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        });
    }

    /**
     * Keeps the toggle state and the manual light/dark choices in step: the choices are hidden
     * while following the system and shown otherwise.
     */
    public final void updateFollowSystem(boolean on) {
        if (on) {
            tlbFollowSystem.setToggleOn();
            llChoose.setVisibility(View.GONE);
        } else {
            tlbFollowSystem.setToggleOff();
            llChoose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For a manual mode, the check mark moves to the chosen option and is removed from the other.
     * Any value outside the three cases, the sentinel included, leaves the controls as they are.
     */
    public final void applyThemeMode(int mode) {
        switch (mode) {
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                updateFollowSystem(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                updateFollowSystem(false);
                tvWhite.setCompoundDrawables(null, null, checkDrawable, null);
                tvNight.setCompoundDrawables(null, null, null, null);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                updateFollowSystem(false);
                tvNight.setCompoundDrawables(null, null, checkDrawable, null);
                tvWhite.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    @Override
    public void setAppTheme() {

    }
}
