/*
 * A dialog with one text field and OK and cancel buttons. showButtons labels both buttons and
 * shows the dialog. Callers attach their own listeners to the buttons from the getters and read
 * the typed text with getInputText.
 */
package com.brivatix.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivatix.forum.R;

public class InputDialog extends Dialog {
    public EditText inputField;
    public Button okButton;
    public Button cancelButton;

    public InputDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public InputDialog(Context context, int style) {
        super(context, style);
        initViews();
    }


    public final void initViews(){
        setContentView(R.layout.dialog_input_custom);
        inputField = findViewById(R.id.content);
        okButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns the field's current text, which is empty if nothing was typed; it returns null only
     * when the layout had no view with id content.
     */
    public String getInputText(){
        if(inputField != null){
            return inputField.getText().toString();
        }
        return null;
    }

    public Button getOkButton() {
        return okButton;
    }

    public void showButtons(String ok, String cancel){
        okButton.setText(ok);
        cancelButton.setText(cancel);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }
}
