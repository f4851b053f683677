/*
 * Configures the window for the red-packet dialog fragments that extend this class. Each dialog
 * sits at the bottom, spans the full width, has a transparent background and its own window
 * animation, and lets touches outside it reach the screen behind. setDialogStyle computes the
 * height once: screen height minus a fixed 50dp gap and the status bar, with the navigation bar
 * added back when full-screen mode is on.
 */
package com.brivatix.forum.wedgit.dialog.RedPacketDialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivatix.forum.R;
import com.cyrofen.base.base.dialog.BaseDialogFragment;
import com.cyrofen.base.util.StatusBarUtil;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.NavigationBarUtils;

public abstract class BaseRedPacketDialog extends BaseDialogFragment {


    @Override
    public void setDialogStyle(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (ActivityUtils.getTopActivity() != null) {
            // For example, a 2000px screen at density 3 with a 75px status bar gives 2000 - 150 -
            // 75 = 1775px. If the top activity is null, setLayout is skipped and the window keeps
            // its default size.
            int height = DensityUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 50) - StatusBarUtil.getStatusBarHeight(ActivityUtils.instance.getCurrentActivity());
            //开启全面屏沉浸后
            if (AppUtils.isFullScreenEnabled()) {
                if (NavigationBarUtils.hasNavigationBar(getContext())) {
                    // With a 120px navigation bar, the 1775px example grows to 1895px.
                    height += NavigationBarUtils.getNavigationBarHeight(getContext());
                }
            }
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dim flag is set but with zero amount, so the content behind stays undimmed.
        layoutParams.dimAmount = 0;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);
        // Touches outside the dialog window go to the windows behind it instead of being consumed.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
