/*
 * A click listener that closes the WhiteConfirmDialog it was constructed with, so the same dialog
 * can be dismissed from any view it is set on.
 */
package com.brivatix.forum.webviewlibrary;

import android.view.View;

import com.brivatix.forum.wedgit.dialog.WhiteConfirmDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final WhiteConfirmDialog dialog;

    public DismissDialogClickListener(WhiteConfirmDialog whiteConfirmDialog) {
        this.dialog = whiteConfirmDialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
