/*
 * A confirm dialog with a scrollable message and OK and cancel buttons. Each show method fills in
 * the texts, chooses one or two buttons and shows the dialog itself. No listeners are attached
 * here, so callers take the buttons from the getters to react to taps.
 */
package com.brivatix.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivatix.forum.R;

public class DraftDeleteDialog extends Dialog {
    public TextView contentView;
    public Button okButton;
    public Button cancelButton;

    public DraftDeleteDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public DraftDeleteDialog(Context context, int style) {
        super(context, style);
        initViews();
    }


    public final void initViews(){
        setContentView(R.layout.draft_delete_dialog);
        contentView = findViewById(R.id.content);
        okButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public TextView getContentView() {
        return contentView;
    }

    public Button getOkButton() {
        return okButton;
    }

    public void showWithButtons(String content, String ok, String cancel){

        contentView.setText(content);
        // Lets text longer than the view's height be scrolled by touch.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(ok);
        cancelButton.setText(cancel);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    public void showOkOnly(String content, String ok){
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(ok);
        okButton.setVisibility(View.VISIBLE);
        // The cancel button is hidden, leaving OK as the only button.
        cancelButton.setVisibility(View.GONE);
        show();
    }
}
