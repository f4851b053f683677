/*
 * Full-screen dimmed dialog that shows a description and two buttons. The left button dismisses;
 * the right one opens a caller-given URL in a web view and then dismisses. It overrides
 * BaseDialog's getLayoutId, initListener, initData and setDialogWindow hooks, and
 * RankLowDialog_ViewBinding fills its button and text fields. Callers chain setDescription and
 * setRightAction on the instance.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.wangjing.utilslibrary.DensityUtils;

import base.BaseDialog;

public class RankLowDialog extends BaseDialog {


    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_des)
    TextView tv_des;

    public RankLowDialog(Context context) {
        super(context);
    }

    public RankLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RankLowDialog(Context context, int themeResId, int unused) {
        super(context);
    }

    /**
     * Filled from getContext() in initData and read when the right button is tapped.
     */
    public Context context;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_low;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    @Override
    public void initData() {
        context = getContext();

    }


    /**
     * Makes the window cover the full screen size with a transparent background and a 0.65 dim
     * behind it, centered, with new_gift_dialog_anim animations.
     */
    @Override
    public void setDialogWindow(Dialog dialog) {
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(getContext()),
                DensityUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.65f;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    /**
     * Returns this for chaining. String concatenation shows a null text as the word null instead
     * of failing.
     */
    public  RankLowDialog setDescription(String text) {
        tv_des.setText("" + text);
        return this;
    }


    /**
     * The URL is captured when the listener is set, so a later call replaces the action. The
     * context is read at click time.
     */
    public RankLowDialog setRightAction(final String url) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openWebviewWithBundle(context, url, null);
                dismiss();
            }
        });
        return this;
    }

    /**
     * create uses the three-argument constructor, which calls super(context) with no theme.
     */
    public static class RankLowDialogFactory {
        public static RankLowDialog create(Context context) {
            return new RankLowDialog(context, 0, 0);
        }
    }
}
