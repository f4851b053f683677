/*
 * Click listener whose only effect is to dismiss the LogoutReasonDialog passed to its constructor,
 * whatever view was clicked.
 */
package com.brivatix.forum.wedgit.dialog;

import android.view.View;

public final class LogoutReasonDismissListener implements View.OnClickListener {
    public final LogoutReasonDialog dialog;

    public LogoutReasonDismissListener(LogoutReasonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
