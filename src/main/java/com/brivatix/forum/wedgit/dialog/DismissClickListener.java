/*
 * Closes the DeclarationSelectDialog given at construction whenever the view carrying this
 * listener is clicked.
 */
package com.brivatix.forum.wedgit.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final DeclarationSelectDialog dialog;

	public DismissClickListener(DeclarationSelectDialog mDialog) {
		this.dialog = mDialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
