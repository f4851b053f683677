/*
 * Non-cancelable notice dialog with a title, a message and one button. The constructor binds the
 * three views, showWithTexts fills them and shows the dialog, and setOkClickListener supplies the
 * only way out, since nothing here dismisses on OK.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivatix.forum.R;

public class DisclaimerDialog extends Dialog {

    public TextView titleText;
    public TextView contentText;
    public Button okButton;

    public DisclaimerDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public void setOkClickListener(View.OnClickListener onClickListener) {
        okButton.setOnClickListener(onClickListener);
    }

    public void showWithTexts(String title, String message, String okText) {
        titleText.setText(title);
        contentText.setText(message);
        okButton.setText(okText);
        show();
    }

    public DisclaimerDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_disclaimer);
        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        okButton = (Button) findViewById(R.id.btn_ok);
        // Neither the back key nor outside touches can close it, so the OK listener must call
        // dismiss.
        setCancelable(false);
    }
}
