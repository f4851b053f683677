/*
 * Shows a level-up notice with a styled level line, a rank text and two buttons. Callers get an
 * instance from Factory.create and chain showLevel, setRank and setRightAction; each writes into
 * bound views and returns the same dialog, so those views must already be bound. The left button
 * only dismisses. The right button does nothing until setRightAction gives it an action, which
 * opens with the context saved in initData and then closes the dialog.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;

import base.BaseDialog;

public class LevelUpDialog extends BaseDialog {

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    /**
     * Set only in initData from getContext(). The handler installed by setRightAction reads it
     * when the button is clicked, not when the action is set.
     */
    public Context context;

    public LevelUpDialog(Context context) {
        super(context);
    }

    public LevelUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // The two int arguments are ignored.
    public LevelUpDialog(Context context, int i, int i1) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_level_up;
    }

    @Override
    public void initWindow(Dialog dialog) {

    }

    @Override
    public void initData() {
        context = getContext();
    }

    @Override
    public void setListener() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {

    }

    /**
     * 等级
     *
     * @param level
     */
    public LevelUpDialog showLevel(int level, String levelName) {
        // Joins three spans in this order: a bold fixed prefix, the level number in bold #ffba00,
        // then levelName in #ffba00 at 16dip. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a
        // span's edge from taking its style, and append carries each span to its new offset. For
        // level 7, the number span covers only the single character 7 right after the prefix.
        SpannableStringBuilder levelStyle = new SpannableStringBuilder();
        SpannableString levelTips = new SpannableString("恭喜你升级为 ");
        levelTips.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, levelTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString generalStyle = new SpannableString("" + level);
        generalStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#ffba00")), 0, generalStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        generalStyle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, generalStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // String concatenation turns a null levelName into the text null rather than throwing.
        SpannableString suffixStyle = new SpannableString("" + levelName);
        suffixStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#ffba00")), 0, suffixStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        suffixStyle.setSpan(new AbsoluteSizeSpan(16, true), 0, suffixStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        levelStyle.append(levelTips);
        levelStyle.append(generalStyle);
        levelStyle.append(suffixStyle);

        tvLevel.setText(levelStyle);
        return this;
    }

    /**
     * 排名
     *
     * @param rank
     */
    public LevelUpDialog setRank(int rank) {
        // Concatenation renders the int as decimal text, so rank 12 shows as 12.
        tvRank.setText("" + rank + "");
        return this;
    }

    /**
     * 设置按钮点击动作
     */
    public LevelUpDialog setRightAction(final String action) {
        // Replaces any earlier listener, so only the last action set is opened.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openWebviewWithBundle(context, action, null);
                dismiss();
            }
        });
        return this;
    }

    public static class Factory {
        public static LevelUpDialog create(Context context) {
            // Uses the three-argument constructor, so the dialog gets the plain super(context)
            // setup.
            return new LevelUpDialog(context, 0, 0);
        }
    }
}
