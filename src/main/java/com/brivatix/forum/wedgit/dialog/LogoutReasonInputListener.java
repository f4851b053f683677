package com.brivatix.forum.wedgit.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatix.forum.R;

/**
 * Submit handler that passes the input, error view and dialog, plus the clicked view, to
 * LogoutReasonDialog.submitReason.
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
        LogoutReasonDialog.submitReason(inputView, errorView, R.drawable.bg_logout_reason_input_error, dialog, view);
    }
}
