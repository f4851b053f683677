/*
 * Shows a centered dialog with a body text and a single tappable text view that acts as its
 * button, using a layout of its own. Construction runs initView, which binds both views and sizes
 * the window. The chaining setters then write straight into those views before show.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;

public class OneButtonDialog extends Dialog {

    public TextView contentText;
    public TextView okButton;


    public OneButtonDialog(Context context) {
        this(context, R.style.DialogTheme);
        initView();
    }

    public static OneButtonDialog create(Context context) {
        return new OneButtonDialog(context);
    }

    /**
     * The view lookups need setContentView to have run first. The window is present from the
     * Dialog constructor, so it can be sized here.
     */
    public final void initView() {
        setContentView(R.layout.dialog_niming_one_button);
        contentText = findViewById(R.id.tv_content);
        okButton = findViewById(R.id.ok);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is fixed, derived from 268 through DensityUtils.dip2px for the current
        // context. The height wraps the layout's content.
        window.setLayout(DensityUtils.dip2px(getContext(), 268.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public OneButtonDialog setOkClickListener(View.OnClickListener onClickListener) {
        okButton.setOnClickListener(onClickListener);
        return this;
    }

    public OneButtonDialog setOkTextColor(int color) {
        okButton.setTextColor(color);
        return this;
    }

    public OneButtonDialog setOkText(String message) {
        okButton.setText(message);
        return this;
    }

    public OneButtonDialog setContentText(String message) {
        contentText.setText(message);
        return this;
    }

    public OneButtonDialog setContentTextColor(int color) {
        contentText.setTextColor(color);
        return this;
    }

    public OneButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }
}
