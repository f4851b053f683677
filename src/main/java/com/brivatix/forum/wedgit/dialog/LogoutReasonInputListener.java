package com.brivatix.forum.wedgit.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatix.forum.R;

/**
 * Submit handler of LogoutReasonDialog: checks the input and hands the reason to the dialog's
 * reasonListener.
 */
public final class LogoutReasonInputListener implements View.OnClickListener {
    public final EditText inputView;
    public final TextView errorView;
    public final int errorDrawableId;
    public final LogoutReasonDialog dialog;

    public LogoutReasonInputListener(EditText inputView, TextView errorView, int errorDrawableId, LogoutReasonDialog dialog) {
        this.inputView = inputView;
        this.errorView = errorView;
        this.errorDrawableId = errorDrawableId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // As the dialog's own confirm button: a trimmed empty reason shows the error, any other is
        // passed to the dialog's reasonListener before the dialog closes.
        String reason = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            errorView.setVisibility(View.VISIBLE);
            inputView.setBackgroundResource(R.drawable.bg_logout_reason_input_error);
        } else {
            if (dialog.reasonListener != null) {
                dialog.reasonListener.onReasonSubmitted(reason);
            }
            dialog.dismiss();
        }
    }
}
