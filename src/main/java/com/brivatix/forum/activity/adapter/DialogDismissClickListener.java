/*
 * Click listener that dismisses the Custom2btnDialog passed to its constructor. Every click
 * dismisses that same dialog, and the listener holds no other state.
 */
package com.brivatix.forum.activity.adapter;

import android.view.View;

import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissClickListener(Custom2btnDialog custom2btnDialog) {
        this.dialog = custom2btnDialog;
    }

    public final Custom2btnDialog dialog;
}
