/*
 * Centered dialog for entering a page number: the constructor inflates the layout, wraps the
 * window around it and binds four views. Only cancel gets a listener here, and it dismisses.
 * Callers wire the confirm button through getConfirmButton, read the typed value from getPageInput
 * and fill getCurrentPageText themselves.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatix.forum.R;

public class JumpPageDialog extends Dialog {

    public TextView cancelButton, confirmButton, currentPageText;
    public EditText pageInput;
    public View rootView;
    public Context context;

    public JumpPageDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_forum_jump_page, null);
        setContentView(rootView);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Both values are WRAP_CONTENT, so the window wraps its content in width and height.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close it, which leaves cancel, the confirm handling or the back
        // key.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCurrentPageText() {
        return currentPageText;
    }

    public EditText getPageInput() {
        return pageInput;
    }

    /**
     * All four lookups search rootView, so this must follow its inflation in the constructor; a
     * missing cancel id would leave a null field and fail at setOnClickListener.
     */
    public final void bindViews() {
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
        pageInput = (EditText) rootView.findViewById(R.id.edit_page);
        currentPageText = (TextView) rootView.findViewById(R.id.tv_forum_current_page);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
