/*
 * Wraps a themed dialog with a title, a body text and one button, all inflated from a fixed
 * layout. Both constructors end in initView, which binds the three views into the public fields,
 * so every setter works right after construction. Each setter returns the dialog itself, so a
 * caller can chain create, the text and color setters, the click listener and show in one
 * expression.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivatix.forum.R;

public class CustomOneButtonDialog extends Dialog {

    public TextView contentText;
    public Button okButton;
    public String text1;
    public String text2;
    public String text3;
    public TextView titleText;

    public CustomOneButtonDialog(Context context) {
        // The one-argument form supplies the DialogTheme style and leaves the layout work to the
        // two-argument constructor.
        this(context, R.style.DialogTheme);
        initView();
    }

    public static CustomOneButtonDialog create(Context context) {
        return new CustomOneButtonDialog(context);
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * Sets the layout as the dialog content, then looks up views by id. Every later setter
     * dereferences these fields, so they stay null until this runs.
     */
    public final void initView() {
        setContentView(R.layout.dialog_custom_one_button);
        contentText = findViewById(R.id.content);
        okButton = findViewById(R.id.ok);
        titleText = findViewById(R.id.title);

    }

    public CustomOneButtonDialog setOkClickListener(View.OnClickListener onClickListener) {
        okButton.setOnClickListener(onClickListener);
        return this;
    }

    public CustomOneButtonDialog setOkTextColor(int color) {
        okButton.setTextColor(color);
        return this;
    }

    public CustomOneButtonDialog setOkText(String message) {
        okButton.setText(message);
        return this;
    }

    public CustomOneButtonDialog setContentText(String message) {
        contentText.setText(message);
        return this;
    }

    public CustomOneButtonDialog setContentTextColor(int color) {
        contentText.setTextColor(color);
        return this;
    }

    public CustomOneButtonDialog setTitleText(String message) {
        titleText.setText(message);
        return this;
    }

    public CustomOneButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }
}
